/*
 * Reads the fields of a payment-result notice from an already parsed XML Document, such as the one
 * NoticeRequest builds, and exposes them read-only.
 */
package cfca.payment.api.notice;

import cfca.util.XmlUtil;

import org.w3c.dom.Document;

public class Notice7258Request
{
  private String institutionID; //付款机构代码
  private String orderNo; //订单号
  private String paymentNo; //交易流水号
  private long amount; //订单金额
  private int status; //支付状态
  private String bankTxTime; //交易时间
  
  /**
   * Each value is looked up by element name. Amount and Status are parsed as numbers, so text that
   * is not a plain integer makes parseLong or parseInt throw NumberFormatException, and no object
   * is built.
   */
  public Notice7258Request(Document msgDoc) throws Exception
  {
    this.institutionID = XmlUtil.getNodeText(msgDoc, "InstitutionID");
    this.orderNo = XmlUtil.getNodeText(msgDoc, "OrderNo");
    this.paymentNo = XmlUtil.getNodeText(msgDoc, "PaymentNo");
    this.amount = Long.parseLong(XmlUtil.getNodeText(msgDoc, "Amount"));
    this.status = Integer.parseInt(XmlUtil.getNodeText(msgDoc, "Status"));
    this.bankTxTime = XmlUtil.getNodeText(msgDoc, "BankTxTime");
  }
  
  public String getInstitutionID()
  {
    return institutionID;
  }

  public String getOrderNo()
  {
    return orderNo;
  }

  public String getPaymentNo()
  {
    return paymentNo;
  }

  public long getAmount()
  {
    return amount;
  }

  public int getStatus()
  {
    return status;
  }

  public String getBankTxTime()
  {
    return bankTxTime;
  }
  
}
