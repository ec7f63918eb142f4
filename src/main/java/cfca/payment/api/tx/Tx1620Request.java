package cfca.payment.api.tx;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Builds the 1620 request. Head carries the transaction code, and Body carries only InstitutionID
 * and BatchNo.
 */
public class Tx1620Request extends TxBaseRequest {

    private String institutionID;
    private String batchNo;


    public Tx1620Request() {
        this.txCode = "1620";
    }

    @Override
    public void process() throws Exception {
        Document xmlDoc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element body = xmlDoc.createElement("Request");
        Element head = xmlDoc.createElement("Head");
        // The variable body is the Request root and request is the Body element.
        Element request = xmlDoc.createElement("Body");
        Element txCode = xmlDoc.createElement("TxCode");
        Element institutionID = xmlDoc.createElement("InstitutionID");
        Element batchNo = xmlDoc.createElement("BatchNo");
        body.setAttribute("version", "2.1");
        xmlDoc.appendChild(body);
        body.appendChild(head);
        body.appendChild(request);
        head.appendChild(txCode);
        txCode.setTextContent(this.txCode);
        request.appendChild(institutionID);
        institutionID.setTextContent(this.institutionID);
        request.appendChild(batchNo);
        batchNo.setTextContent(this.batchNo);
        // Called after every element is appended. A null ID or batch number produces an empty
        // element.
        postProcess(xmlDoc);
    }

    public String getInstitutionID() {
        return institutionID;
    }

    public void setInstitutionID(String institutionID) {
        this.institutionID = institutionID;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }
}
