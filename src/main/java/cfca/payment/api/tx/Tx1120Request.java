/*
 * Builds the smallest request, transaction code 1120, whose Body holds only InstitutionID and
 * PaymentNo. It uses the shared Request root at version 2.1 with TxCode in Head, then hands the
 * Document to the inherited postProcess.
 */
package cfca.payment.api.tx;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Tx1120Request extends TxBaseRequest
{
  private String institutionID;
  private String paymentNo;
  
  public Tx1120Request()
  {
    super();
    
    this.txCode = "1120";
  }
  
  @Override
  public void process() throws Exception
  {
    // A new Document is made on each call, so process can be repeated after changing a field.
    Document msg = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();

    Element eleRoot = msg.createElement("Request");

    Element eleHead = msg.createElement("Head");

    Element eleBody = msg.createElement("Body");

    Element eleTxCode = msg.createElement("TxCode");

    Element eleInstitutionID = msg.createElement("InstitutionID");

    Element elePaymentNo = msg.createElement("PaymentNo");

    eleRoot.setAttribute("version", "2.1"); // 版本号

    msg.appendChild(eleRoot);

    eleRoot.appendChild(eleHead);

    eleRoot.appendChild(eleBody);
    
    eleHead.appendChild(eleTxCode);
    eleTxCode.setTextContent(txCode);

    // Both elements are appended even when their fields are null, which gives empty tags, so
    // neither setter is enforced here.
    eleBody.appendChild(eleInstitutionID);
    eleInstitutionID.setTextContent(institutionID);
    
    eleBody.appendChild(elePaymentNo);
    elePaymentNo.setTextContent(paymentNo);
    
    postProcess(msg);
  }
  
  public String getInstitutionID()
  {
    return institutionID;
  }

  public void setInstitutionID(String institutionID)
  {
    this.institutionID = institutionID;
  }

  public String getPaymentNo()
  {
    return paymentNo;
  }

  public void setPaymentNo(String paymentNo)
  {
    this.paymentNo = paymentNo;
  }
  
  
  
}
