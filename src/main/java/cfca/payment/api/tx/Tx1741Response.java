/*
 * Wraps the transaction 1741 response; process reads nothing, so only what the superclass keeps is
 * available.
 */
package cfca.payment.api.tx;

import org.w3c.dom.Document;

public class Tx1741Response extends TxBaseResponse {

    public Tx1741Response(String xmlBase64, String signature) throws Exception {
        super(xmlBase64, signature);
    }

    @Override
    protected void process(Document doc) throws Exception {
    }

}
