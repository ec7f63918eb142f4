/*
 * Builds a 1550 request whose Body holds InstitutionID and a Date rendered as year-month-day.
 * setDate must be called before process, which formats the date, assembles a fresh Document and
 * passes it to postProcess.
 */
package cfca.payment.api.tx;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Tx1550Request extends TxBaseRequest {

    private String institutionID;
    private Date date;

    public Tx1550Request() {
        this.txCode = "1550";
    }

    @Override
    public void process() throws Exception {
        Document xmlDoc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element request = xmlDoc.createElement("Request");
        Element head = xmlDoc.createElement("Head");
        Element body = xmlDoc.createElement("Body");
        Element txCode = xmlDoc.createElement("TxCode");
        Element institutionID = xmlDoc.createElement("InstitutionID");
        Element dateElement = xmlDoc.createElement("Date");
        // A local formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe;
        // it formats in the default time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        request.setAttribute("version", "2.1");
        xmlDoc.appendChild(request);
        request.appendChild(head);
        request.appendChild(body);
        head.appendChild(txCode);
        txCode.setTextContent(this.txCode);
        body.appendChild(institutionID);
        institutionID.setTextContent(this.institutionID);
        body.appendChild(dateElement);
        // The time of day is dropped, and month and day are zero-padded to two digits; a null date
        // makes format throw, so postProcess is never reached.
        dateElement.setTextContent(dateFormat.format(this.date));
        postProcess(xmlDoc);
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
