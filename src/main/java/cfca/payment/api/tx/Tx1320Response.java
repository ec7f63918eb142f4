/*
 * Reads the reply to the 1320 order query from a parsed response document. The base class supplies
 * code, and process fills the fields only when code equals PaymentEnvironment.SUCCESS_CODE. On any
 * other code the strings stay null and amount and status stay 0.
 */
package cfca.payment.api.tx;

import cfca.payment.api.system.PaymentEnvironment;
import cfca.util.XmlUtil;

import org.w3c.dom.Document;

/**
 * 订单查询响应实体
 */
public class Tx1320Response extends TxBaseResponse {
	private String institutionID; // 机构识别号：Institution Identification Number
	private String paymentNo; // 子商户订单号
	private long amount; // 金额：单位为分的划款金额
	private String remark; // 备注
	private int status; // 状态：Status
	private String bankNotificationTime; // 银行通知时间

	public Tx1320Response(String xmlBase64, String signature) throws Exception {
		super(xmlBase64, signature);
	}

	protected void process(Document doc) throws Exception {
		if (PaymentEnvironment.SUCCESS_CODE.equals(code)) {
			institutionID = XmlUtil.getNodeText(doc, "InstitutionID");
			paymentNo = XmlUtil.getNodeText(doc, "PaymentNo");
			// Amount and Status are converted to numbers, so non-numeric text in either makes
			// process throw NumberFormatException.
			amount = Long.parseLong(XmlUtil.getNodeText(doc, "Amount"));
			remark = XmlUtil.getNodeText(doc, "Remark");
			status = Integer.parseInt(XmlUtil.getNodeText(doc, "Status"));
			bankNotificationTime = XmlUtil.getNodeText(doc,
					"BankNotificationTime");
		}
	}

	public String getInstitutionID() {
		return institutionID;
	}

	public String getPaymentNo() {
		return paymentNo;
	}

	public long getAmount() {
		return amount;
	}

	public String getRemark() {
		return remark;
	}

	public int getStatus() {
		return status;
	}

	public String getBankNotificationTime() {
		return bankNotificationTime;
	}
}
