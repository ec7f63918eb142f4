/*
 * Holds one bank account's details for requests such as 1343 and 1741. Every field is plain text
 * set by its setter, none is checked, and unset fields stay null.
 */
package cfca.payment.api.vo;

/**
 * 银行账户
 */
public class BankAccount {
	private String bankID; // 银行ID

	private String accountName; // 账户名称

	/**
	 * Kept as text, so a number such as 6225000011112222 keeps every digit and any leading zero.
	 */
	private String accountNumber; // 账户号码

	private String branchName; // 分支行

	private String province; // 省份

	private String city; // 城市

	public String getBankID() {
		return bankID;
	}

	public void setBankID(String bankID) {
		this.bankID = bankID;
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

}
