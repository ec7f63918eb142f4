package cfca.payment.api.tx;

import org.w3c.dom.Document;

/**
 * The 1741 reply adds no fields, so process leaves the document unread.
 */
public class Tx1741Response extends TxBaseResponse {

    public Tx1741Response(String rawXML, String plainXML) throws Exception {
        super(rawXML, plainXML);
    }

    @Override
    protected void process(Document doc) throws Exception {
    }

}
