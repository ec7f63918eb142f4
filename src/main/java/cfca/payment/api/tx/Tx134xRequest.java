/*
 * Shared builder for the 134x requests, which differ only in transaction code: subclasses set
 * txCode in their constructors and inherit every field and process. process writes a Body with
 * InstitutionID, SerialNumber, OrderNo, Amount, Remark and AccountType. It then picks the payer
 * block by account type: the two payment account fields when accountType equals
 * PaymentEnvironment.PAYMENT_ACCOUNT, otherwise a nested BankAccount element filled from the
 * bankAccount field. The finished document goes to the inherited postProcess.
 */
package cfca.payment.api.tx;

import cfca.payment.api.system.PaymentEnvironment;
import cfca.payment.api.vo.BankAccount;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The class and its constructor are package-private and the class is abstract, so only classes in
 * this package, such as Tx1341Request and Tx1343Request, can create one. The subclass must set
 * txCode, because this class never does.
 */
abstract class Tx134xRequest extends TxBaseRequest {

	private String institutionID; // 机构识别号：Institution Identification Number
	private String serialNumber; // 序号
	private String orderNo; // 平台订单编号
	private long amount; // 单位为分的扣划金额
	private String remark; // 备注
	/**
	 * Defaults to the payment account branch, so a caller who never calls setAccountType sends the
	 * payment account name and number.
	 */
	private int accountType = PaymentEnvironment.PAYMENT_ACCOUNT; // 账户类型
	private String paymentAccountName; // 付款方账户姓名
	private String paymentAccountNumber; // 付款方账户号
	private BankAccount bankAccount; // 银行账户：BankAccount

	Tx134xRequest() {

	}

	public void process() throws Exception {
		Document doc = DocumentBuilderFactory.newInstance()
				.newDocumentBuilder().newDocument();
		// The elements for both payer branches are created up front. Only those appended to the
		// tree reach the output, and the rest are dropped.
		Element Request = doc.createElement("Request");
		Element Head = doc.createElement("Head");
		Element Body = doc.createElement("Body");
		Element TxCode = doc.createElement("TxCode");
		Element InstitutionID = doc.createElement("InstitutionID");
		Element SerialNumber = doc.createElement("SerialNumber");
		Element OrderNo = doc.createElement("OrderNo");
		Element Amount = doc.createElement("Amount");
		Element Remark = doc.createElement("Remark");
		Element AccountType = doc.createElement("AccountType");
		Element PaymentAccountName = doc.createElement("PaymentAccountName");
		Element PaymentAccountNumber = doc
				.createElement("PaymentAccountNumber");

		Element BankAccount = doc.createElement("BankAccount");
		Element BankID = doc.createElement("BankID");
		Element AccountName = doc.createElement("AccountName");
		Element AccountNumber = doc.createElement("AccountNumber");
		Element BranchName = doc.createElement("BranchName");
		Element Province = doc.createElement("Province");
		Element City = doc.createElement("City");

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
		Body.appendChild(Amount);
		Amount.setTextContent(String.valueOf(amount));
		Body.appendChild(Remark);
		Remark.setTextContent(remark);
		Body.appendChild(AccountType);
		// Written as its decimal int value, ahead of the branch-specific payer elements.
		AccountType.setTextContent(String.valueOf(accountType));

		// 账户类型 20 时只发送付款方账户名和账号，其余发送银行账户信息
		if (accountType == PaymentEnvironment.PAYMENT_ACCOUNT) {
			Body.appendChild(PaymentAccountName);
			Body.appendChild(PaymentAccountNumber);
			PaymentAccountName.setTextContent(paymentAccountName);
			PaymentAccountNumber.setTextContent(paymentAccountNumber);
		} else {
			// The BankAccount element always carries all six children in this order, even when
			// their values are null.
			Body.appendChild(BankAccount);
			BankAccount.appendChild(BankID);
			BankAccount.appendChild(AccountName);
			BankAccount.appendChild(AccountNumber);
			BankAccount.appendChild(BranchName);
			BankAccount.appendChild(Province);
			BankAccount.appendChild(City);
			// With no bank account set, a new default BankAccount object is created and kept in
			// the field, so getBankAccount returns it afterwards instead of null. The name after
			// new resolves to the type, not to the local Element variable of the same name,
			// because Java reads a name after new as a type.
			if (bankAccount == null) {
				bankAccount = new BankAccount();
			}
			BankID.setTextContent(bankAccount.getBankID());
			AccountName.setTextContent(bankAccount.getAccountName());
			AccountNumber.setTextContent(bankAccount.getAccountNumber());
			BranchName.setTextContent(bankAccount.getBranchName());
			Province.setTextContent(bankAccount.getProvince());
			City.setTextContent(bankAccount.getCity());
		}
		this.postProcess(doc);
	}

	public void setInstitutionID(String institutionID) {
		this.institutionID = institutionID;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setAmount(long amount) {
		this.amount = amount;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setAccountType(int accountType) {
		this.accountType = accountType;
	}

	public void setPaymentAccountNumber(String paymentAccountNumber) {
		this.paymentAccountNumber = paymentAccountNumber;
	}

	public void setBankAccount(BankAccount bankAccount) {
		this.bankAccount = bankAccount;
	}

	public void setPaymentAccountName(String paymentAccountName) {
		this.paymentAccountName = paymentAccountName;
	}

	public String getInstitutionID() {
		return institutionID;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public long getAmount() {
		return amount;
	}

	public String getRemark() {
		return remark;
	}

	public int getAccountType() {
		return accountType;
	}

	public String getPaymentAccountName() {
		return paymentAccountName;
	}

	public String getPaymentAccountNumber() {
		return paymentAccountNumber;
	}

	/**
	 * Returns the stored object itself, which may be the default object that process created.
	 */
	public BankAccount getBankAccount() {
		return bankAccount;
	}

}
