/*
 * Builds the transaction 1713 request and passes it to the inherited postProcess. It is a version
 * 2.1 Request whose Head holds the institution ID and transaction code and whose Body holds only
 * the order number. Both values should be set before process runs, since a null one yields an
 * empty element rather than an error.
 */
package cfca.payment.api.tx;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Tx1713Request extends TxBaseRequest {

    private String institutionID;

    // ==== BizContent ====
    private String orderNo;

    public Tx1713Request() {
        txCode = "1713";
    }

    @Override
    public void process() throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();

        Element eleRequest = doc.createElement("Request");

        Element eleHead = doc.createElement("Head");
        Element eleInstitutionID = doc.createElement("InstitutionID");
        Element eleTxCode = doc.createElement("TxCode");

        Element eleBody = doc.createElement("Body");
        Element eleOrderNo = doc.createElement("OrderNo");

        // Head is attached and filled before Body, which fixes the order of the two children under
        // Request.
        eleRequest.setAttribute("version", "2.1");
        doc.appendChild(eleRequest);
        eleRequest.appendChild(eleHead);
        eleHead.appendChild(eleInstitutionID);
        eleInstitutionID.setTextContent(institutionID);
        eleHead.appendChild(eleTxCode);
        eleTxCode.setTextContent(txCode);
        eleRequest.appendChild(eleBody);
        eleBody.appendChild(eleOrderNo);
        eleOrderNo.setTextContent(orderNo);

        postProcess(doc);
    }

    public String getInstitutionID() {
        return institutionID;
    }

    public void setInstitutionID(String institutionID) {
        this.institutionID = institutionID;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

}
