/*
 * Builds the XML request for transaction code 1112 in the same way: a fresh Document on each
 * process call, a Request root at version 2.1, a Head with TxCode, and a Body filled in a fixed
 * order before the Document goes to the inherited postProcess. Unlike 1111, it has no Fee, BankID
 * or AccountType, and it adds a Note element after Remark.
 */
package cfca.payment.api.tx;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Tx1112Request extends TxBaseRequest
{
  private String institutionID;
  private String paymentNo;
  private long amount;
  private String payerID;
  private String payerName;
  private String settlementFlag;
  private String usage;
  private String remark;
  private String note;
  private String notificationURL;
  
  public Tx1112Request()
  {
    super();
    
    // Only the transaction code is set here. Every other field starts as null, or as 0 for amount,
    // until its setter is called before process.
    this.txCode = "1112";
  }
  
  @Override
  public void process() throws Exception
  {
    // Each call starts from a new empty Document, so calling process twice with a changed field in
    // between yields a second, independent message.
    Document msg = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();

    Element eleRoot = msg.createElement("Request");

    Element eleHead = msg.createElement("Head");

    Element eleBody = msg.createElement("Body");

    Element eleTxCode = msg.createElement("TxCode");

    Element eleInstitutionID = msg.createElement("InstitutionID");

    Element elePaymentNo = msg.createElement("PaymentNo");

    Element eleAmount = msg.createElement("Amount");
  
    Element elePayerID = msg.createElement("PayerID");
    
    Element elePayerName = msg.createElement("PayerName");
    
    Element eleSettlementFlag = msg.createElement("SettlementFlag");
    
    Element eleUsage = msg.createElement("Usage");
        
    Element eleRemark = msg.createElement("Remark");
    
    Element eleNote = msg.createElement("Note");
    
    Element eleNotificationURL = msg.createElement("NotificationURL");

    eleRoot.setAttribute("version", "2.1"); // 版本号

    msg.appendChild(eleRoot);

    eleRoot.appendChild(eleHead);

    eleRoot.appendChild(eleBody);
    
    eleHead.appendChild(eleTxCode);
    eleTxCode.setTextContent(txCode);

    eleBody.appendChild(eleInstitutionID);
    // InstitutionID and PaymentNo are appended unconditionally, so an unset value becomes an empty
    // element rather than an error here.
    eleInstitutionID.setTextContent(institutionID);
    
    eleBody.appendChild(elePaymentNo);
    elePaymentNo.setTextContent(paymentNo);
    
    eleBody.appendChild(eleAmount);
    // Amount is always written, so an unset amount appears as the text 0.
    eleAmount.setTextContent(String.valueOf(amount));
    
    // The payer, settlement and usage fields are left out when null; any non-null value, even "",
    // produces an element.
    if(payerID!=null)
    {
      eleBody.appendChild(elePayerID);
      elePayerID.setTextContent(payerID);
    }
    
    if(payerName!=null)
    {
      eleBody.appendChild(elePayerName);
      elePayerName.setTextContent(payerName);
    }
    
    if(settlementFlag!=null)
    {
      eleBody.appendChild(eleSettlementFlag);
      eleSettlementFlag.setTextContent(settlementFlag);
    }

    if(usage!=null)
    {
      eleBody.appendChild(eleUsage);
      eleUsage.setTextContent(usage);
    }
    
    // Remark, Note and NotificationURL are always appended. When null, setTextContent adds no
    // text, so a request with none of them set still carries three empty tags.
    eleBody.appendChild(eleRemark);
    eleRemark.setTextContent(remark);

    eleBody.appendChild(eleNote);
    eleNote.setTextContent(note);

    eleBody.appendChild(eleNotificationURL);
    eleNotificationURL.setTextContent(notificationURL);
    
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

  public long getAmount()
  {
    return amount;
  }

  public void setAmount(long amount)
  {
    this.amount = amount;
  }

  public String getRemark()
  {
    return remark;
  }

  public void setRemark(String remark)
  {
    this.remark = remark;
  }

  public String getNote()
  {
    return note;
  }

  public void setNote(String note)
  {
    this.note = note;
  }

  public String getNotificationURL()
  {
    return notificationURL;
  }

  public void setNotificationURL(String notificationURL)
  {
    this.notificationURL = notificationURL;
  }

  public String getPayerName()
  {
    return payerName;
  }

  public void setPayerName(String payerName)
  {
    this.payerName = payerName;
  }

  public String getSettlementFlag()
  {
    return settlementFlag;
  }

  public void setSettlementFlag(String settlementFlag)
  {
    this.settlementFlag = settlementFlag;
  }

  public String getUsage()
  {
    return usage;
  }

  public void setUsage(String usage)
  {
    this.usage = usage;
  }

  public String getPayerID()
  {
    return payerID;
  }

  public void setPayerID(String payerID)
  {
    this.payerID = payerID;
  }

  
}
