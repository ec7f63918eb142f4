/*
 * Reads the reply to the 1321 payer account query. When the inherited code equals
 * PaymentEnvironment.SUCCESS_CODE, process copies the institution, payment number and five payer
 * account values out of the document as text. On any other code every getter returns null.
 */
package cfca.payment.api.tx;

import cfca.payment.api.system.PaymentEnvironment;
import cfca.util.XmlUtil;

import org.w3c.dom.Document;

/**
 * 付款方账户信息查询响应实体
 */
public class Tx1321Response extends TxBaseResponse {
	private String institutionID; // 机构识别号：Institution Identification Number
	private String paymentNo; // 划款编号：Payment Number
	private String payerAccountName; // 付款方账户名称
	private String payerAccountNumber; // 付款方账户号
	private String payerBranchName; // 付款方开户银行
	private String payerProvince; // 付款方开户省份
	private String payerCity; // 付款方开户城市

	public Tx1321Response(String xmlBase64, String signature) throws Exception {
		super(xmlBase64, signature);
	}

	/**
	 * Each value is found by tag name through XmlUtil.getNodeText and kept as a string. Nothing
	 * here is parsed into a number, so this method performs no conversion that could throw.
	 */
	protected void process(Document doc) throws Exception {
		if (PaymentEnvironment.SUCCESS_CODE.equals(code)) {
			institutionID = XmlUtil.getNodeText(doc, "InstitutionID");
			paymentNo = XmlUtil.getNodeText(doc, "PaymentNo");
			payerAccountName = XmlUtil.getNodeText(doc, "PayerAccountName");
			payerAccountNumber = XmlUtil.getNodeText(doc, "PayerAccountNumber");
			payerBranchName = XmlUtil.getNodeText(doc, "PayerBranchName");
			payerProvince = XmlUtil.getNodeText(doc, "PayerProvince");
			payerCity = XmlUtil.getNodeText(doc, "PayerCity");
		}
	}

	public String getInstitutionID() {
		return institutionID;
	}

	public String getPayerAccountName() {
		return payerAccountName;
	}

	public String getPayerAccountNumber() {
		return payerAccountNumber;
	}

	public String getPayerBranchName() {
		return payerBranchName;
	}

	public String getPayerCity() {
		return payerCity;
	}

	public String getPayerProvince() {
		return payerProvince;
	}
	
	public String getPaymentNo() {
        return paymentNo;
    }
}
