/*
 * Builds the XML request for transaction code 7241 from values set through the setters. process()
 * creates a new DOM with a Request root. The root holds a Head with TxCode and InstitutionID, and
 * a Body with TxSN, OrderNo, PaymentNo, Amount, Remark and a nested UserAccountInfo block of
 * nineteen fields. The finished document is then handed to postProcess. The account block is read
 * from the userAccountInfo field directly, so it must be filled before process() runs, either
 * through getUserAccountInfo() or setUserAccountInfo().
 */
package cfca.payment.api.tx;

import cfca.payment.api.vo.CmbUserAccountInfo;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 7241请求类
 */
public class Tx7241Request extends Tx134xRequest {

  /**
   * 机构ID
   */
  private String institutionID;

  /**
   *  请求序列号----受理类订单流水号，是保证订单每次请求都可唯一标识的参数，商户自己生成
   */
  private String txSN;

  /**
   * 订单号----商户网上支付订单流水号
   */
  private String orderNo;

  /**
   * 支付订单号----招行返回的支付订单号
   */
  private String paymentNo;

  /**
   * 金额
   */
  private long amount;

  /**
   * 备注
   */
  private String remark;

  /**
   * 用户账户信息
   */
  private CmbUserAccountInfo userAccountInfo;

  /**
   * Sets the transaction code that is written into Head/TxCode; the string fields start as null
   * and amount starts as 0.
   */
  public Tx7241Request()
  {
    super();
    this.txCode = "7241";
  }

  /**
   * Serializes the current field values and passes the finished document to postProcess. A null
   * field gives an empty element, since DOM setTextContent with null adds no text.
   */
  @Override
  public void process() throws Exception {

    // A fresh document is made on each call, so repeated calls build independent trees from the
    // current values.
    DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
    Document doc = db.newDocument();

    /** 以下部分用于生成请求信息的XML**/

    // 根节点
  Element requestNode = doc.createElement("Request");
    Element head = doc.createElement("Head");
    Element body = doc.createElement("Body");

    Element txCodeNode = doc.createElement("TxCode");
    Element institutionIDNode = doc.createElement("InstitutionID");

    Element txSNNode = doc.createElement("TxSN");
    Element orderNoNode = doc.createElement("OrderNo");
    Element paymentNoNode = doc.createElement("PaymentNo");
    Element amountNode = doc.createElement("Amount");
    Element remarkNode = doc.createElement("Remark");

    Element userAccountInfoNode = doc.createElement("UserAccountInfo");

    Element usrNbrNode = doc.createElement("USRNBR");
    Element usrNamNode = doc.createElement("USRNAM");
    Element accSeqNode = doc.createElement("ACCSEQ");
    Element eacNamNode = doc.createElement("EACNAM");
    Element eacNbrNode = doc.createElement("EACNBR");
    Element eacBnkNode = doc.createElement("EACBNK");
    Element bankIDNode = doc.createElement("BANKID");
    Element pvcCodNode = doc.createElement("PVCCOD");
    Element pvcNamNode = doc.createElement("PVCNAM");
    Element ctyCodNode = doc.createElement("CTYCOD");
    Element ctyNamNode = doc.createElement("CTYNAM");
    Element bnkNamNode = doc.createElement("BNKNAM");
    Element brdNbrNode = doc.createElement("BRDNBR");
    Element ctfTypNode = doc.createElement("CTFTYP");
    Element ctfIdcNode = doc.createElement("CTFIDC");
    Element rolTypNode = doc.createElement("ROLTYP");


    Element sigTimNode = doc.createElement("SIGTIM");
    Element sigDatNode = doc.createElement("SIGDAT");
    Element sigTypNode = doc.createElement("SIGTYP");

    // The order of appendChild calls fixes the element order in the output: Request first, then
    // Head before Body.
    doc.appendChild(requestNode);


    requestNode.appendChild(head);
    requestNode.appendChild(body);


    head.appendChild(txCodeNode);
    txCodeNode.setTextContent(this.txCode);
    head.appendChild(institutionIDNode);
    institutionIDNode.setTextContent(this.institutionID);

    body.appendChild(txSNNode);
    txSNNode.setTextContent(this.txSN);
    body.appendChild(orderNoNode);
    orderNoNode.setTextContent(this.orderNo);
    body.appendChild(paymentNoNode);
    paymentNoNode.setTextContent(this.paymentNo);
    body.appendChild(amountNode);
    // The long amount is written in decimal without grouping, for example 1500 becomes "1500"; an
    // amount that was never set is written as "0".
    amountNode.setTextContent(String.valueOf(this.amount));
    body.appendChild(remarkNode);
    remarkNode.setTextContent(this.remark);

    // The account block sits inside Body after Remark, and its children appear in the order they
    // are appended below.
    body.appendChild(userAccountInfoNode);
    userAccountInfoNode.appendChild(usrNbrNode);
    // The field is read directly, not through getUserAccountInfo(), so if it was never set or
    // fetched this line throws NullPointerException.
    usrNbrNode.setTextContent(this.userAccountInfo.getUsrNbr());
    userAccountInfoNode.appendChild(usrNamNode);
    usrNamNode.setTextContent(this.userAccountInfo.getUsrNam());
    userAccountInfoNode.appendChild(accSeqNode);
    accSeqNode.setTextContent(this.userAccountInfo.getAccSeq());
    userAccountInfoNode.appendChild(eacNamNode);
    eacNamNode.setTextContent(this.userAccountInfo.getEacNam());
    userAccountInfoNode.appendChild(eacNbrNode);
    eacNbrNode.setTextContent(this.userAccountInfo.getEacNbr());
    userAccountInfoNode.appendChild(eacBnkNode);
    eacBnkNode.setTextContent(this.userAccountInfo.getEacBnk());
    userAccountInfoNode.appendChild(bankIDNode);
    bankIDNode.setTextContent(this.userAccountInfo.getBankId());
    userAccountInfoNode.appendChild(pvcCodNode);
    pvcCodNode.setTextContent(this.userAccountInfo.getPvcCod());
    userAccountInfoNode.appendChild(pvcNamNode);
    pvcNamNode.setTextContent(this.userAccountInfo.getPvcNam());
    userAccountInfoNode.appendChild(ctyCodNode);
    ctyCodNode.setTextContent(this.userAccountInfo.getCtyCod());
    userAccountInfoNode.appendChild(ctyNamNode);
    ctyNamNode.setTextContent(this.userAccountInfo.getCtyNam());
    userAccountInfoNode.appendChild(bnkNamNode);
    bnkNamNode.setTextContent(this.userAccountInfo.getBnkNam());
    userAccountInfoNode.appendChild(brdNbrNode);
    brdNbrNode.setTextContent(this.userAccountInfo.getBrdNbr());
    userAccountInfoNode.appendChild(ctfTypNode);
    ctfTypNode.setTextContent(this.userAccountInfo.getCtfTyp());
    userAccountInfoNode.appendChild(ctfIdcNode);
    ctfIdcNode.setTextContent(this.userAccountInfo.getCtfIdc());
    userAccountInfoNode.appendChild(rolTypNode);
    rolTypNode.setTextContent(this.userAccountInfo.getRolTyp());


    userAccountInfoNode.appendChild(sigTimNode);
    sigTimNode.setTextContent(this.userAccountInfo.getSigTim());

    userAccountInfoNode.appendChild(sigDatNode);
    sigDatNode.setTextContent(this.userAccountInfo.getSigDat());
    userAccountInfoNode.appendChild(sigTypNode);
    sigTypNode.setTextContent(this.userAccountInfo.getSigTyp());

    // postProcess runs only after the whole tree is built, so it receives everything appended
    // above.
    this.postProcess(doc);
  }



  /**
   * Overrides the parent accessor; this class's own institutionID field is the one that process()
   * writes into Head.
   */
  @Override
  public String getInstitutionID() {
    return institutionID;
  }

  @Override
  public void setInstitutionID(String institutionID) {
    this.institutionID = institutionID;
  }

  public String getTxSN() {
    return txSN;
  }

  public void setTxSN(String txSN) {
    this.txSN = txSN;
  }

  /**
   * Overrides the parent accessor; this class's own orderNo field is the one written into
   * Body/OrderNo.
   */
  @Override
  public String getOrderNo() {
    return orderNo;
  }

  @Override
  public void setOrderNo(String orderNo) {
    this.orderNo = orderNo;
  }

  public String getPaymentNo() {
    return paymentNo;
  }

  public void setPaymentNo(String paymentNo) {
    this.paymentNo = paymentNo;
  }

  @Override
  public long getAmount() {
    return amount;
  }

  @Override
  public void setAmount(long amount) {
    this.amount = amount;
  }

  @Override
  public String getRemark() {
    return remark;
  }

  @Override
  public void setRemark(String remark) {
    this.remark = remark;
  }

  /**
   * Creates an empty CmbUserAccountInfo on the first call and keeps it, so callers can fill the
   * account fields through the returned object before calling process().
   */
  public CmbUserAccountInfo getUserAccountInfo() {
    if (this.userAccountInfo == null) {
      this.userAccountInfo = new CmbUserAccountInfo();
    }
    return this.userAccountInfo;
  }

  /**
   * Replaces the account block; passing null makes the next process() call throw, as described at
   * the first account field.
   */
  public void setUserAccountInfo(CmbUserAccountInfo userAccountInfo) {
    this.userAccountInfo = userAccountInfo;
  }


}
