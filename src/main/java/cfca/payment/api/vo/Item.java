/*
 * Holds one entry of a batch payment. The caller sets the account it pays, the amount, and the
 * contact and identity details for a 1510 request; a 1520 or 1550 reply fills in the status and
 * response fields. Fields are plain values with no checks, so unset strings stay null and unset
 * numbers stay 0.
 */
package cfca.payment.api.vo;

/**
 * 批量代付明细
 */
public class Item {
	private String itemNo; // 明细号

	/**
	 * The 1550 day query returns entries of every batch of that day, so callers pick out their own
	 * entries by this number.
	 */
	private String batchNo; // 批次号

	/**
	 * A long in fen: 12345 means 123.45 yuan. Sums have room far beyond an int, which tops out at
	 * 2147483647 fen, about 21.47 million yuan.
	 */
	private long amount; // 金额，单位为分

	private String bankID; // 银行ID

	/**
	 * An int code; tests set PaymentEnvironment.PERSONAL_ACCOUNT here, and an unset value is 0.
	 */
	private int accountType; // 账户类型

	private String accountName; // 账户名称

	private String accountNumber; // 账户号码

	private String branchName; // 分支行

	private String province; // 省份

	private String city; // 城市

	private String note; // 备注

	private String phoneNumber; // 手机号

	private String email; // 电子邮件

	private String identificationType; // 证件类型

	private String identificationNumber; // 证件号码

	/**
	 * Numeric status, 0 until set.
	 */
	private int status; // 交易状态

	private String responseCode; // 响应码

	private String responseMessage; // 响应消息

	public String getItemNo() {
		return itemNo;
	}

	public void setItemNo(String itemNo) {
		this.itemNo = itemNo;
	}

	public String getBatchNo() {
		return batchNo;
	}

	public void setBatchNo(String batchNo) {
		this.batchNo = batchNo;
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

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getBranchName() {
		return branchName;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getIdentificationType() {
		return identificationType;
	}

	public void setIdentificationType(String identificationType) {
		this.identificationType = identificationType;
	}

	public String getIdentificationNumber() {
		return identificationNumber;
	}

	public void setIdentificationNumber(String identificationNumber) {
		this.identificationNumber = identificationNumber;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}

	public String getResponseMessage() {
		return responseMessage;
	}

	public void setResponseMessage(String responseMessage) {
		this.responseMessage = responseMessage;
	}

}
