/*
 * Holds one settlement of an order as a 1330 reply lists it, and CmbOrderSettlement extends it
 * with account details. Status is text here, whereas OrderPayment keeps an int.
 */
package cfca.payment.api.vo;

/**
 * 市场订单结算记录
 */
public class MarketOrderSettlement {
	private String serialNumber; // 序号

	/**
	 * In fen, so 300 is 3.00 yuan.
	 */
	private long amount; // 金额，单位为分

	private String txType; // 交易类型

	private String status; // 状态

	private String remark; // 备注

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public long getAmount() {
		return amount;
	}

	public void setAmount(long amount) {
		this.amount = amount;
	}

	public String getTxType() {
		return txType;
	}

	public void setTxType(String txType) {
		this.txType = txType;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

}
