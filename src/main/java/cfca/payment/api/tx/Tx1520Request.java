/*
 * Builds a 1520 request that carries only InstitutionID and BatchNo in Body, under a Head holding
 * TxCode. The setters must run before process, which reads the fields, assembles a fresh Document
 * and passes it to postProcess.
 */
package cfca.payment.api.tx;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Tx1520Request extends TxBaseRequest {

    private String institutionID;
    private String batchNo;


    public Tx1520Request() {
        this.txCode = "1520";
    }

    @Override
    public void process() throws Exception {
        Document xmlDoc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element request = xmlDoc.createElement("Request");
        Element head = xmlDoc.createElement("Head");
        Element body = xmlDoc.createElement("Body");
        Element txCode = xmlDoc.createElement("TxCode");
        Element institutionID = xmlDoc.createElement("InstitutionID");
        Element batchNo = xmlDoc.createElement("BatchNo");
        // The version attribute is the same fixed literal used by the other request builders in
        // this package.
        request.setAttribute("version", "2.1");
        xmlDoc.appendChild(request);
        request.appendChild(head);
        request.appendChild(body);
        head.appendChild(txCode);
        txCode.setTextContent(this.txCode);
        body.appendChild(institutionID);
        institutionID.setTextContent(this.institutionID);
        body.appendChild(batchNo);
        // A null batch number or institution ID still yields its element, just empty, rather than
        // omitting it.
        batchNo.setTextContent(this.batchNo);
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
