/*
 * Turns a 7230 reply into plain values. The base class gets the Base64 XML and the signature, and
 * the overridden process(Document) reads the DOM into an institution ID, an order number and two
 * lists. Each OrderPayment element becomes an OrderPayment object. Each OrderSettlement element
 * becomes a CmbOrderSettlement, with its optional UserAccountInfo child copied in. All of this
 * happens only when the response code equals PaymentEnvironment.SUCCESS_CODE; otherwise the
 * getters return null.
 */
package cfca.payment.api.tx;

import cfca.payment.api.system.PaymentEnvironment;
import cfca.payment.api.util.XmlUtilApi;
import cfca.payment.api.vo.CmbOrderSettlement;
import cfca.payment.api.vo.OrderPayment;
import cfca.util.XmlUtil;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 7230响应类
 */
public class Tx7230Response extends TxBaseResponse {



   /**
   * 机构ID
   */
  private String institutionID;

  /**
   * 订单号
   */
  private String orderNo;


  /**
   * Payments read from OrderPayment elements, in document order; null unless process ran with a
   * success code.
   */
  private ArrayList<OrderPayment> orderPaymentList;

  /**
   * Settlements read from OrderSettlement elements, in document order; null unless process ran
   * with a success code.
   */
  private ArrayList<CmbOrderSettlement> orderSettlementList;

  public Tx7230Response(String xmlBase64, String signature)
      throws Exception {
    super(xmlBase64, signature);
  }



  /**
   * Fills the fields from the parsed reply. A NumberFormatException from a bad Amount or Status
   * propagates to the caller and leaves the fields set so far in place, with the lists only partly
   * filled.
   */
  @Override
  protected void process(Document doc) throws Exception {

    // this.code is checked first so that failure replies are not parsed; on failure every field
    // keeps its previous value, which is null on a fresh object.
    if (PaymentEnvironment.SUCCESS_CODE.equals(this.code)) {

      //成功
      this.institutionID = XmlUtil.getNodeText(doc, "InstitutionID");

      this.orderNo = XmlUtil.getNodeText(doc, "OrderNo");

      // Fresh lists are made on every successful call, so a second call replaces the earlier
      // results instead of appending to them.
      this.orderPaymentList = new ArrayList<OrderPayment>();
      this.orderSettlementList = new ArrayList<CmbOrderSettlement>();

      // getElementsByTagName searches the whole document at any depth, so nested OrderPayment
      // elements are collected too; an empty NodeList leaves the list empty.
      NodeList pNodeList = doc.getElementsByTagName("OrderPayment");
      if (pNodeList != null && pNodeList.getLength() > 0) {
        int len = pNodeList.getLength();
        for (int i = 0; i < len; ++i) {
          Node curr = pNodeList.item(i);
          String paymentNo = XmlUtil.getChildNodeText(curr, "PaymentNo");
          String amount = XmlUtil.getChildNodeText(curr, "Amount");
          String remark = XmlUtil.getChildNodeText(curr, "Remark");
          String txtype = XmlUtil.getChildNodeText(curr, "TxType");
          // Status must be decimal integer text, for example "3" becomes 3; any other text throws
          // NumberFormatException.
          int status =
              Integer.parseInt(XmlUtil.getChildNodeText(curr, "Status"));
          OrderPayment orderPayment = new OrderPayment();
          orderPayment.setPaymentNo(paymentNo);
          // Amount is parsed as a long in whatever unit the reply uses, for example "1500" becomes
          // 1500L; non-numeric text throws.
          orderPayment.setAmount(Long.parseLong(amount));
          orderPayment.setRemark(remark);
          orderPayment.setTxType(txtype);
          orderPayment.setStatus(status);
          orderPaymentList.add(orderPayment);
        }
      }

      NodeList oNodeList = doc.getElementsByTagName("OrderSettlement");
      if (oNodeList != null && oNodeList.getLength() > 0) {
        int len = oNodeList.getLength();
        for (int i = 0; i < len; ++i) {
          Node curr = oNodeList.item(i);

          String serialNumber = XmlUtil.getChildNodeText(curr, "SerialNumber");
          String amount = XmlUtil.getChildNodeText(curr, "Amount");
          String txtype = XmlUtil.getChildNodeText(curr, "TxType");
          // Unlike the payment status, the settlement Status is kept as the raw string, so no
          // parse error can arise here.
          String status = XmlUtil.getChildNodeText(curr, "Status");
          String remark = XmlUtil.getChildNodeText(curr, "Remark");

          CmbOrderSettlement cmbOrderSettlement = new CmbOrderSettlement();

          cmbOrderSettlement.setSerialNumber(serialNumber);
          cmbOrderSettlement.setAmount(Long.parseLong(amount));
          cmbOrderSettlement.setTxType(txtype);
          cmbOrderSettlement.setStatus(status);
          cmbOrderSettlement.setRemark(remark);

          // UserAccountInfo is optional: when the child is missing, the settlement is still added,
          // with nothing copied into its account info.
          Node userAccountInfoNode = XmlUtilApi.getChildNodeByName(curr, "UserAccountInfo");
          if(userAccountInfoNode != null)
          {
            String usrNbr = XmlUtil.getChildNodeText(userAccountInfoNode, "USRNBR");
            String usrNam = XmlUtil.getChildNodeText(userAccountInfoNode, "USRNAM");
            String accSeq = XmlUtil.getChildNodeText(userAccountInfoNode, "ACCSEQ");
            String eacNam = XmlUtil.getChildNodeText(userAccountInfoNode, "EACNAM");
            String eacNbr = XmlUtil.getChildNodeText(userAccountInfoNode, "EACNBR");
            String eacBnk = XmlUtil.getChildNodeText(userAccountInfoNode, "EACBNK");
            String pvcCod = XmlUtil.getChildNodeText(userAccountInfoNode, "PVCCOD");
            String ctyCod = XmlUtil.getChildNodeText(userAccountInfoNode, "CTYCOD");
            String bnkNam = XmlUtil.getChildNodeText(userAccountInfoNode, "BNKNAM");
            String brdNbr = XmlUtil.getChildNodeText(userAccountInfoNode, "BRDNBR");
            String ctfTyp = XmlUtil.getChildNodeText(userAccountInfoNode, "CTFTYP");
            String ctfIdc = XmlUtil.getChildNodeText(userAccountInfoNode, "CTFIDC");
            String rolTyp = XmlUtil.getChildNodeText(userAccountInfoNode, "ROLTYP");

            String sigTim = XmlUtil.getChildNodeText(userAccountInfoNode, "SIGTIM");

            // The fourteen values read above are set on the object returned by
            // getUserAccountInfo(), which is called once for each field.
            cmbOrderSettlement.getUserAccountInfo().setUsrNbr(usrNbr);
            cmbOrderSettlement.getUserAccountInfo().setUsrNam(usrNam);
            cmbOrderSettlement.getUserAccountInfo().setAccSeq(accSeq);
            cmbOrderSettlement.getUserAccountInfo().setEacNam(eacNam);
            cmbOrderSettlement.getUserAccountInfo().setEacNbr(eacNbr);
            cmbOrderSettlement.getUserAccountInfo().setEacBnk(eacBnk);
            cmbOrderSettlement.getUserAccountInfo().setPvcCod(pvcCod);
            cmbOrderSettlement.getUserAccountInfo().setCtyCod(ctyCod);
            cmbOrderSettlement.getUserAccountInfo().setBnkNam(bnkNam);
            cmbOrderSettlement.getUserAccountInfo().setBrdNbr(brdNbr);
            cmbOrderSettlement.getUserAccountInfo().setCtfTyp(ctfTyp);
            cmbOrderSettlement.getUserAccountInfo().setCtfIdc(ctfIdc);
            cmbOrderSettlement.getUserAccountInfo().setRolTyp(rolTyp);
            cmbOrderSettlement.getUserAccountInfo().setSigTim(sigTim);
          }
          orderSettlementList.add(cmbOrderSettlement);
        }
      }

    }
  }

  public String getInstitutionID() {
    return this.institutionID;
  }

  public String getOrderNo() {
    return this.orderNo;
  }

  /**
   * Returns the internal list itself, not a copy, so changes made by one caller are seen by later
   * callers.
   */
  public ArrayList<OrderPayment> getOrderPaymentList() {
    return this.orderPaymentList;
  }

  public ArrayList<CmbOrderSettlement> getOrderSettlementList() {
    return this.orderSettlementList;
  }

}
