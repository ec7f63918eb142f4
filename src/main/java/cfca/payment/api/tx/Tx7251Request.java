/*
 * Builds the XML request for transaction 7251 as a DOM tree: a Request root with a Head holding
 * the transaction code and institution ID, and a Body holding the order, payment, amount, usage,
 * remark, page URL, bank ID and account type. A caller fills the fields through the setters and
 * then calls process(). process() reads the fields as they are at that moment and passes the
 * finished document to the inherited postProcess. A field changed after process() returns does not
 * alter the document already handed on.
 */
package cfca.payment.api.tx;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 7251 交易请求
 */
public class Tx7251Request extends TxBaseRequest {

	private String institutionID;// 机构编号
	private String orderNo;// 订单号
	private String paymentNo;// 支付流水号
	/**
	 * Written with String.valueOf and no decimal formatting, so 12345 becomes the text "12345".
	 */
	private long amount;// 金额
	private String usage;// 支付用途
	private String remark;// 备注
	private String pageURL;// 前台跳转地址
	private String bankID;// 银行ID
	/**
	 * Defaults to 0 when never set, so the AccountType element then carries "0".
	 */
	private int accountType;// 账户类型

	/**
	 * txCode is inherited and is what process() writes into the Head's TxCode element.
	 */
	public Tx7251Request() {
		txCode = "7251";
	}

	@Override
	public void process() throws Exception {
		// Each call starts from a new empty document, so calling process() twice builds two
		// separate trees.
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();

		Element elmRequest = doc.createElement("Request");
		// Head部分
		Element elmHead = doc.createElement("Head");
		Element elmBody = doc.createElement("Body");

		Element elmTxCode = doc.createElement("TxCode");
		Element elmInstitutionID = doc.createElement("InstitutionID");// 机构号

		Element elmOrderNo = doc.createElement("OrderNo");
		Element elmPaymentNo = doc.createElement("PaymentNo");
		Element elmAmount = doc.createElement("Amount");
		Element elmUsage = doc.createElement("Usage");
		Element elmRemark = doc.createElement("Remark");
		Element elmPageURL = doc.createElement("PageURL");
		Element elmBankID = doc.createElement("BankID");
		Element elmAccountType = doc.createElement("AccountType");

		// 组装Dom结构
		doc.appendChild(elmRequest);
		elmRequest.appendChild(elmHead);
		elmRequest.appendChild(elmBody);

		elmHead.appendChild(elmTxCode);
		elmTxCode.setTextContent(txCode);
		elmHead.appendChild(elmInstitutionID);
		// Under the DOM setTextContent rules a null field leaves the element present but empty,
		// rather than dropping it.
		elmInstitutionID.setTextContent(institutionID);

		// Body children appear in the output in the order they are appended here, so reordering
		// these calls changes the message layout.
		elmBody.appendChild(elmOrderNo);
		elmOrderNo.setTextContent(orderNo);

		elmBody.appendChild(elmPaymentNo);
		elmPaymentNo.setTextContent(paymentNo);

		elmBody.appendChild(elmAmount);
		elmAmount.setTextContent(String.valueOf(amount));
		elmBody.appendChild(elmUsage);
		elmUsage.setTextContent(usage);
		elmBody.appendChild(elmRemark);
		elmRemark.setTextContent(remark);
		elmBody.appendChild(elmPageURL);
		elmPageURL.setTextContent(pageURL);
		elmBody.appendChild(elmBankID);
		elmBankID.setTextContent(bankID);
		elmBody.appendChild(elmAccountType);
		elmAccountType.setTextContent(String.valueOf(accountType));
		// 签名并完成请求报文
		postProcess(doc);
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

	public long getAmount() {
		return amount;
	}

	public void setAmount(long amount) {
		this.amount = amount;
	}

	public String getBankID() {
		return bankID;
	}

	public void setBankID(String bankID) {
		this.bankID = bankID;
	}

	public int getAccountType() {
		return accountType;
	}

	public void setAccountType(int accountType) {
		this.accountType = accountType;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getUsage() {
		return usage;
	}

	public void setUsage(String usage) {
		this.usage = usage;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getPageURL() {
		return pageURL;
	}

	public void setPageURL(String pageURL) {
		this.pageURL = pageURL;
	}

}
