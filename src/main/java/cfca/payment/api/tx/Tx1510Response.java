/*
 * Holds a 1510 reply; its process override reads nothing, so only base-class state is exposed.
 */
package cfca.payment.api.tx;

import org.w3c.dom.Document;

public class Tx1510Response extends TxBaseResponse {

    public Tx1510Response(String xmlBase64, String signature) throws Exception {
        super(xmlBase64, signature);
    }

    @Override
    protected void process(Document document) throws Exception {
    }
}
