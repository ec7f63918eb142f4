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


  private ArrayList<OrderPayment> orderPaymentList;

  private ArrayList<CmbOrderSettlement> orderSettlementList;

  public Tx7230Response(String xmlBase64, String signature)
      throws Exception {
    super(xmlBase64, signature);
  }



  /**
   * Fills the fields only when the response code is 2000. For any other code the institution ID,
   * order number and both lists stay null.
   */
  @Override
  protected void process(Document doc) throws Exception {

    if (PaymentEnvironment.SUCCESS_CODE.equals(this.code)) {

      //成功
      this.institutionID = XmlUtil.getNodeText(doc, "InstitutionID");

      this.orderNo = XmlUtil.getNodeText(doc, "OrderNo");

      // The lists are created fresh on each successful parse. A success with no matching elements
      // therefore yields empty lists, not null.
      this.orderPaymentList = new ArrayList<OrderPayment>();
      this.orderSettlementList = new ArrayList<CmbOrderSettlement>();

      // getElementsByTagName searches the whole document in document order, so every OrderPayment
      // element is collected however deeply it is nested.
      NodeList pNodeList = doc.getElementsByTagName("OrderPayment");
      if (pNodeList != null && pNodeList.getLength() > 0) {
        int len = pNodeList.getLength();
        for (int i = 0; i < len; ++i) {
          Node curr = pNodeList.item(i);
          String paymentNo = XmlUtil.getChildNodeText(curr, "PaymentNo");
          String amount = XmlUtil.getChildNodeText(curr, "Amount");
          String remark = XmlUtil.getChildNodeText(curr, "Remark");
          String txtype = XmlUtil.getChildNodeText(curr, "TxType");
          // Status and Amount must be numeric text. A non-numeric value throws
          // NumberFormatException and aborts the parse, leaving the lists partly filled.
          int status =
              Integer.parseInt(XmlUtil.getChildNodeText(curr, "Status"));
          OrderPayment orderPayment = new OrderPayment();
          orderPayment.setPaymentNo(paymentNo);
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

          String SerialNumber = XmlUtil.getChildNodeText(curr, "SerialNumber");
          String amount = XmlUtil.getChildNodeText(curr, "Amount");
          String txtype = XmlUtil.getChildNodeText(curr, "TxType");
          // Unlike OrderPayment, the settlement status is kept as a string and not parsed.
          String sstatus = XmlUtil.getChildNodeText(curr, "Status");
          String remark = XmlUtil.getChildNodeText(curr, "Remark");

          CmbOrderSettlement cmbOuderSettlement = new CmbOrderSettlement();

          cmbOuderSettlement.setSerialNumber(SerialNumber);
          cmbOuderSettlement.setAmount(Long.parseLong(amount));
          cmbOuderSettlement.setTxType(txtype);
          cmbOuderSettlement.setStatus(sstatus);
          cmbOuderSettlement.setRemark(remark);

          // UserAccountInfo is optional; when it is absent, none of the account fields below are
          // set on this settlement.
          Node UserAccountInfoNode = XmlUtilApi.getChildNodeByName(curr, "UserAccountInfo");
          if(UserAccountInfoNode != null)
          {
            // Only these fourteen fields are read; any other children of UserAccountInfo are
            // ignored.
            String usrNbr = XmlUtil.getChildNodeText(UserAccountInfoNode, "USRNBR");
            String usrNam = XmlUtil.getChildNodeText(UserAccountInfoNode, "USRNAM");
            String accSeq = XmlUtil.getChildNodeText(UserAccountInfoNode, "ACCSEQ");
            String eacNam = XmlUtil.getChildNodeText(UserAccountInfoNode, "EACNAM");
            String eacNbr = XmlUtil.getChildNodeText(UserAccountInfoNode, "EACNBR");
            String eacBnk = XmlUtil.getChildNodeText(UserAccountInfoNode, "EACBNK");
            String pvcCod = XmlUtil.getChildNodeText(UserAccountInfoNode, "PVCCOD");
            String ctyCod = XmlUtil.getChildNodeText(UserAccountInfoNode, "CTYCOD");
            String bnkNam = XmlUtil.getChildNodeText(UserAccountInfoNode, "BNKNAM");
            String brdNbr = XmlUtil.getChildNodeText(UserAccountInfoNode, "BRDNBR");
            String ctfTyp = XmlUtil.getChildNodeText(UserAccountInfoNode, "CTFTYP");
            String ctfIdc = XmlUtil.getChildNodeText(UserAccountInfoNode, "CTFIDC");
            String rolTyp = XmlUtil.getChildNodeText(UserAccountInfoNode, "ROLTYP");

            String sigTim = XmlUtil.getChildNodeText(UserAccountInfoNode, "SIGTIM");

            cmbOuderSettlement.getUserAccountInfo().setUsrNbr(usrNbr);
            cmbOuderSettlement.getUserAccountInfo().setUsrNam(usrNam);
            cmbOuderSettlement.getUserAccountInfo().setAccSeq(accSeq);
            cmbOuderSettlement.getUserAccountInfo().setEacNam(eacNam);
            cmbOuderSettlement.getUserAccountInfo().setEacNbr(eacNbr);
            cmbOuderSettlement.getUserAccountInfo().setEacBnk(eacBnk);
            cmbOuderSettlement.getUserAccountInfo().setPvcCod(pvcCod);
            cmbOuderSettlement.getUserAccountInfo().setCtyCod(ctyCod);
            cmbOuderSettlement.getUserAccountInfo().setBnkNam(bnkNam);
            cmbOuderSettlement.getUserAccountInfo().setBrdNbr(brdNbr);
            cmbOuderSettlement.getUserAccountInfo().setCtfTyp(ctfTyp);
            cmbOuderSettlement.getUserAccountInfo().setCtfIdc(ctfIdc);
            cmbOuderSettlement.getUserAccountInfo().setRolTyp(rolTyp);
            cmbOuderSettlement.getUserAccountInfo().setSigTim(sigTim);
          }
          orderSettlementList.add(cmbOuderSettlement);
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
   * Returns the live list, not a copy; it is null unless the code was 2000.
   */
  public ArrayList<OrderPayment> getOrderPaymentList() {
    return this.orderPaymentList;
  }

  public ArrayList<CmbOrderSettlement> getOrderSettlementList() {
    return this.orderSettlementList;
  }

}
