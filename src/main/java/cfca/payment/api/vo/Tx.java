/*
 * Holds one transaction record: its type, serial number, five long amount or fee values, a remark,
 * a notification time and a status flag. There is no logic tying the amounts together, so txAmount
 * is not derived from the others. Unset amounts read as 0 and unset strings read as null.
 */
package cfca.payment.api.vo;

/**
 * 交易记录
 */
public class Tx {
	private String txType; // 交易类型

	private String txSn; // 流水号

	/**
	 * The amount fields are plain longs with no range check, so negative values are stored as
	 * given.
	 */
	private long txAmount; // 交易金额

	private long institutionAmount; // 机构转账金额

	private long paymentAmount; // 支付金额

	private long payerFee; // 支付方费用

	private long institutionFee; // 机构费用

	private String remark; // 备注

	/**
	 * Kept as a String, so the time is never parsed or checked here.
	 */
	private String bankNotificationTime; // 银行返回时间

	/**
	 * Any string is accepted; the allowed values are not checked here.
	 */
	private String settlementFlag; // 交易状态标记

	public String getTxType() {
		return txType;
	}

	public void setTxType(String txType) {
		this.txType = txType;
	}

	public String getTxSn() {
		return txSn;
	}

	public void setTxSn(String txSn) {
		this.txSn = txSn;
	}

	public long getTxAmount() {
		return txAmount;
	}

	public void setTxAmount(long txAmount) {
		this.txAmount = txAmount;
	}

	public long getInstitutionAmount() {
		return institutionAmount;
	}

	public void setInstitutionAmount(long institutionAmount) {
		this.institutionAmount = institutionAmount;
	}

	public long getPaymentAmount() {
		return paymentAmount;
	}

	public void setPaymentAmount(long paymentAmount) {
		this.paymentAmount = paymentAmount;
	}

	public long getPayerFee() {
		return payerFee;
	}

	public void setPayerFee(long payerFee) {
		this.payerFee = payerFee;
	}

	public long getInstitutionFee() {
		return institutionFee;
	}

	public void setInstitutionFee(long institutionFee) {
		this.institutionFee = institutionFee;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getBankNotificationTime() {
		return bankNotificationTime;
	}

	public void setBankNotificationTime(String bankNotificationTime) {
		this.bankNotificationTime = bankNotificationTime;
	}

	public String getSettlementFlag() {
		return settlementFlag;
	}

	public void setSettlementFlag(String settlementFlag) {
		this.settlementFlag = settlementFlag;
	}

}
