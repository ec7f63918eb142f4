/*
 * Reads the reply to the 1333 refund request. process copies InstitutionID, SerialNumber, OrderNo
 * and PaymentNo as text only when the inherited code equals PaymentEnvironment.SUCCESS_CODE.
 * Otherwise all four getters return null.
 */
package cfca.payment.api.tx;

import cfca.payment.api.system.PaymentEnvironment;
import cfca.util.XmlUtil;

import org.w3c.dom.Document;

/**
 * 二级子商户间划款退款响应实体
 */
public class Tx1333Response extends TxBaseResponse {

    private String institutionID; // 机构识别号：Institution Identification Number
    private String serialNumber; // 序号
    private String orderNo; // 平台订单号
    private String paymentNo; // 子订单号

    public Tx1333Response(String xmlBase64, String signature) throws Exception {
        super(xmlBase64, signature);
    }

    /**
     * No numeric parsing happens here, so this method performs no conversion that could throw.
     */
    protected void process(Document doc) throws Exception {
        if (PaymentEnvironment.SUCCESS_CODE.equals(code)) {
            institutionID = XmlUtil.getNodeText(doc, "InstitutionID");
            serialNumber = XmlUtil.getNodeText(doc, "SerialNumber");
            orderNo = XmlUtil.getNodeText(doc, "OrderNo");
            paymentNo = XmlUtil.getNodeText(doc, "PaymentNo");
        }
    }

    public String getInstitutionID() {
        return institutionID;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPaymentNo() {
        return paymentNo;
    }

    public String getSerialNumber() {
        return serialNumber;
    }
}
