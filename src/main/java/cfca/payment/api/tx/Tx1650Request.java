/*
 * Builds the transaction 1650 request, a version 2.1 Request whose Head holds only the transaction
 * code and whose Body holds the institution ID and a yyyy-MM-dd date. The finished document is
 * then handed to the inherited postProcess. Both fields must be set through the setters before
 * process is called.
 */
package cfca.payment.api.tx;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Tx1650Request extends TxBaseRequest {

    private String institutionID;

    private Date date;

    public Tx1650Request() {
        // process copies this inherited value into the Head's TxCode element.
        txCode = "1650";
    }

    @Override
    public void process() throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();

        Element eleRequest = doc.createElement("Request");
        Element eleHead = doc.createElement("Head");
        Element eleBody = doc.createElement("Body");

        Element eleTxCode = doc.createElement("TxCode");
        Element eleInstitutionID = doc.createElement("InstitutionID");
        Element eleDate = doc.createElement("Date");

        // A new formatter is made on each call, so calls never share SimpleDateFormat's mutable
        // state; month and day are zero-padded to two digits.
        SimpleDateFormat sdFormatter = new SimpleDateFormat("yyyy-MM-dd");

        eleRequest.setAttribute("version", "2.1");

        doc.appendChild(eleRequest);
        eleRequest.appendChild(eleHead);
        eleRequest.appendChild(eleBody);

        eleHead.appendChild(eleTxCode);
        eleTxCode.setTextContent(txCode);

        eleBody.appendChild(eleInstitutionID);
        eleInstitutionID.setTextContent(institutionID);

        eleBody.appendChild(eleDate);
        // If the date was never set, format throws NullPointerException here, after the tree is
        // built, so nothing reaches postProcess.
        eleDate.setTextContent(sdFormatter.format(date));

        postProcess(doc);
    }

    public String getInstitutionID() {
        return institutionID;
    }

    public void setInstitutionID(String institutionID) {
        this.institutionID = institutionID;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
