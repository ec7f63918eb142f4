/*
 * Carries the fields of one payment item in batch matching, on top of SuperMatchBatchItem. It has
 * only fields and accessors, and every property is null until set.
 */
package cfca.payment.api.vo;

import java.sql.Timestamp;

public class MatchBatchPaymentItem extends SuperMatchBatchItem {
	private String paymentBatchTxNo; // 代付批次号

	private String bankNo; // 银行编号

	/**
	 * Stored and returned as the same Timestamp object, so a caller that mutates the returned
	 * value changes this item.
	 */
	private Timestamp paymentTxTime;		//支付时间

	private String identificationType; // 证件类型
	private String identificationNumber; // 证件号码
	private String itemNo; // 明细号

	public String getPaymentBatchTxNo() {
		return paymentBatchTxNo;
	}

	public void setPaymentBatchTxNo(String paymentBatchTxNo) {
		this.paymentBatchTxNo = paymentBatchTxNo;
	}

	public Timestamp getPaymentTxTime() {
		return paymentTxTime;
	}

	public void setPaymentTxTime(Timestamp paymentTxTime) {
		this.paymentTxTime = paymentTxTime;
	}

	public String getBankNo() {
		return bankNo;
	}

	public void setBankNo(String bankNo) {
		this.bankNo = bankNo;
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

	public String getItemNo() {
		return itemNo;
	}

	public void setItemNo(String itemNo) {
		this.itemNo = itemNo;
	}

}
