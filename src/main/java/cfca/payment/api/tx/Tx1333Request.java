/*
 * Builds the XML request for transaction code 1333, a refund of a payment between second-level
 * sub-merchants. Callers set the six fields, then call process. It writes Head/TxCode and a Body
 * of InstitutionID, SerialNumber, OrderNo, PaymentNo, Amount and Remark, in that order, and passes
 * the document to the inherited postProcess.
 */
package cfca.payment.api.tx;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 二级子商户间划款退款请求实体
 */
public class Tx1333Request extends TxBaseRequest {

    private String institutionID; // 机构识别号：Institution Identification Number
    private String serialNumber; // 序号
    private String orderNo; // 平台订单号
    private String paymentNo; // 子订单号
    private long amount; // 单位为分的退款金额
    private String remark; // 备注

    public Tx1333Request() {
        super();
        // txCode is inherited and is set here after super(), so the value is in place before
        // process writes it into TxCode.
        this.txCode = "1333";
    }

    /**
     * Builds a fresh document per call. Every body element is always appended, and a null string
     * field produces an empty element rather than being left out.
     */
    public void process() throws Exception {
        Document doc = DocumentBuilderFactory.newInstance()
                .newDocumentBuilder().newDocument();
        Element Request = doc.createElement("Request");
        Element Head = doc.createElement("Head");
        Element Body = doc.createElement("Body");
        Element TxCode = doc.createElement("TxCode");
        Element InstitutionID = doc.createElement("InstitutionID");
        Element SerialNumber = doc.createElement("SerialNumber");
        Element OrderNo = doc.createElement("OrderNo");
        Element PaymentNo = doc.createElement("PaymentNo");
        Element Amount = doc.createElement("Amount");
        Element Remark = doc.createElement("Remark");

        Request.setAttribute("version", "2.1");
        doc.appendChild(Request);
        Request.appendChild(Head);
        Request.appendChild(Body);
        Head.appendChild(TxCode);
        TxCode.setTextContent(txCode);
        Body.appendChild(InstitutionID);
        InstitutionID.setTextContent(institutionID);
        Body.appendChild(SerialNumber);
        SerialNumber.setTextContent(serialNumber);
        Body.appendChild(OrderNo);
        OrderNo.setTextContent(orderNo);
        Body.appendChild(PaymentNo);
        PaymentNo.setTextContent(paymentNo);
        Body.appendChild(Amount);
        // The refund amount is written as a plain decimal long, so 500 becomes the text 500, and
        // an amount never set goes out as 0.
        Amount.setTextContent(String.valueOf(amount));
        Body.appendChild(Remark);
        Remark.setTextContent(remark);
        this.postProcess(doc);
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public String getInstitutionID() {
        return institutionID;
    }

    public void setInstitutionID(String institutionID) {
        this.institutionID = institutionID;
    }

    public String getPaymentNo() {
        return paymentNo;
    }

    public void setPaymentNo(String paymentNo) {
        this.paymentNo = paymentNo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

}
