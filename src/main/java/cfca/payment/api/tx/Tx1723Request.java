/*
 * Builds the transaction 1723 request and passes it to the inherited postProcess. It is a version
 * 2.1 Request with a Head only, holding institution ID, transaction code and transaction serial
 * number in that order, and no Body element.
 */
package cfca.payment.api.tx;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Tx1723Request extends TxBaseRequest {

    private String institutionID;

    private String txSN;

    public Tx1723Request() {
        txCode = "1723";
    }

    @Override
    public void process() throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();

        Element eleRequest = doc.createElement("Request");

        Element eleHead = doc.createElement("Head");
        Element eleInstitutionID = doc.createElement("InstitutionID");
        Element eleTxCode = doc.createElement("TxCode");
        // TxSN sits in the Head, after TxCode; if setTxSN was not called before process, the
        // element is written empty.
        Element eleTxSN = doc.createElement("TxSN");

        eleRequest.setAttribute("version", "2.1");
        doc.appendChild(eleRequest);
        eleRequest.appendChild(eleHead);
        eleHead.appendChild(eleInstitutionID);
        eleInstitutionID.setTextContent(institutionID);
        eleHead.appendChild(eleTxCode);
        eleTxCode.setTextContent(txCode);
        eleHead.appendChild(eleTxSN);
        eleTxSN.setTextContent(txSN);

        postProcess(doc);
    }

    public String getInstitutionID() {
        return institutionID;
    }

    public void setInstitutionID(String institutionID) {
        this.institutionID = institutionID;
    }

    public String getTxSN() {
        return txSN;
    }

    public void setTxSN(String txSN) {
        this.txSN = txSN;
    }

}
