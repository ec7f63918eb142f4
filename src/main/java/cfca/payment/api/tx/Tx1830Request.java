/*
 * Builds the transaction 1830 request with the same layout as 1810 and passes it to the inherited
 * postProcess. It is a version 2.1 Request with a Head holding the transaction code and a Body
 * holding the institution ID and a yyyy-MM-dd date.
 */
package cfca.payment.api.tx;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Because the class is marked deprecated, code that uses it gets a compiler warning, but process
 * still builds the full request.
 */
@Deprecated
public class Tx1830Request extends TxBaseRequest {

    private String institutionID;

    private Date date;

    public Tx1830Request() {
        txCode = "1830";
    }

    @Override
    public void process() throws Exception {
        SimpleDateFormat sdFormatter = new SimpleDateFormat("yyyy-MM-dd");
        // An unset date fails here with NullPointerException before the document exists; the
        // pattern pads month and day to two digits.
        String dateText = sdFormatter.format(date);

        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();

        Element eleRequest = doc.createElement("Request");
        Element eleHead = doc.createElement("Head");
        Element eleBody = doc.createElement("Body");

        Element eleTxCode = doc.createElement("TxCode");
        Element eleInstitutionID = doc.createElement("InstitutionID");
        Element eleDate = doc.createElement("Date");

        eleRequest.setAttribute("version", "2.1");

        doc.appendChild(eleRequest);
        eleRequest.appendChild(eleHead);
        eleRequest.appendChild(eleBody);

        eleHead.appendChild(eleTxCode);
        eleTxCode.setTextContent(txCode);

        eleBody.appendChild(eleInstitutionID);
        eleInstitutionID.setTextContent(institutionID);

        eleBody.appendChild(eleDate);
        eleDate.setTextContent(dateText);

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
