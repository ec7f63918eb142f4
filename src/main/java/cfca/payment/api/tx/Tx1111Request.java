/*
 * Builds the XML request for transaction code 1111 from values set through the setters, then hands
 * the finished Document to postProcess from TxBaseRequest. Call process after all setters. Each
 * call builds a fresh Document with a Request root carrying version 2.1, a Head holding TxCode,
 * and a Body whose children follow the fixed append order below. Some Body elements appear only
 * when set; the others are always present.
 */
package cfca.payment.api.tx;

import cfca.payment.api.system.PaymentEnvironment;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Tx1111Request extends TxBaseRequest
{
  private String institutionID;
  private String paymentNo;
  private long amount;
  private long fee;
  private String payerID;
  private String payerName;
  private String settlementFlag;
  private String usage;
  private String remark;
  private String notificationURL;
  private String bankID;
  private int accountType;
  
  /**
   * txCode is fixed to "1111". AccountType starts as PAYMENT_ACCOUNT (20) unless setAccountType
   * changes it.
   */
  public Tx1111Request()
  {
    super();
    
    this.txCode = "1111";
    
    this.accountType = PaymentEnvironment.PAYMENT_ACCOUNT;
  }
  
  @Override
  public void process() throws Exception
  {
    // Every element is created up front, but only those appended later reach the message. The
    // order of the appendChild calls, not the order of creation, sets the element order in Body.
    Document msg = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();

    Element eleRoot = msg.createElement("Request");

    Element eleHead = msg.createElement("Head");

    Element eleBody = msg.createElement("Body");

    Element eleTxCode = msg.createElement("TxCode");

    Element eleInstitutionID = msg.createElement("InstitutionID");

    Element elePaymentNo = msg.createElement("PaymentNo");

    Element eleAmount = msg.createElement("Amount");
  
    Element eleFee = msg.createElement("Fee");
  
    Element elePayerID = msg.createElement("PayerID");
    
    Element elePayerName = msg.createElement("PayerName");
    
    Element eleSettlementFlag = msg.createElement("SettlementFlag");
    
    Element eleUsage = msg.createElement("Usage");
        
    Element eleRemark = msg.createElement("Remark");
    
    Element eleNotificationURL = msg.createElement("NotificationURL");

    Element eleBankID = msg.createElement("BankID");
    
    Element eleAccountType = msg.createElement("AccountType");

    eleRoot.setAttribute("version", "2.1"); // 版本号

    msg.appendChild(eleRoot);

    eleRoot.appendChild(eleHead);

    eleRoot.appendChild(eleBody);
    
    eleHead.appendChild(eleTxCode);
    eleTxCode.setTextContent(txCode);

    eleBody.appendChild(eleInstitutionID);
    eleInstitutionID.setTextContent(institutionID);
    
    eleBody.appendChild(elePaymentNo);
    elePaymentNo.setTextContent(paymentNo);
    
    // Numbers are written with String.valueOf, so an amount of 12345 becomes the text 12345, with
    // no formatting or scaling.
    eleBody.appendChild(eleAmount);
    eleAmount.setTextContent(String.valueOf(amount));
    
    // Fee is written only when positive: a fee of 150 yields a Fee element with text 150, while 0
    // (the default) or any negative value leaves Fee out entirely.
    if(fee>0)
    {
      eleBody.appendChild(eleFee);
      eleFee.setTextContent(String.valueOf(fee));
    }
    
    // PayerID, PayerName, SettlementFlag and Usage are each omitted when null; an empty string
    // still produces an empty element.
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
    
    // Remark, NotificationURL and BankID are appended even when unset. With null, setTextContent
    // leaves the element with no text, so the tag is always present.
    eleBody.appendChild(eleRemark);
    eleRemark.setTextContent(remark);
    
    eleBody.appendChild(eleNotificationURL);
    eleNotificationURL.setTextContent(notificationURL);

    eleBody.appendChild(eleBankID);
    eleBankID.setTextContent(bankID);

    // AccountType is always present; with the default it reads 20.
    eleBody.appendChild(eleAccountType);
    eleAccountType.setTextContent(String.valueOf(accountType));
    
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

  public String getNotificationURL()
  {
    return notificationURL;
  }

  public void setNotificationURL(String notificationURL)
  {
    this.notificationURL = notificationURL;
  }

  public String getBankID()
  {
    return bankID;
  }

  public void setBankID(String bankID)
  {
    this.bankID = bankID;
  }

  public int getAccountType()
  {
    return accountType;
  }

  public void setAccountType(int accountType)
  {
    this.accountType = accountType;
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

  public long getFee()
  {
    return fee;
  }

  /**
   * The value is not checked here; process decides later whether Fee is written, and only positive
   * values are.
   */
  public void setFee(long fee)
  {
    this.fee = fee;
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
