/*
 * Holds one transfer of an order as the 1330 and 7230 replies list them. The amount is in fen and
 * the status is an int, so a reply's 20 becomes the number 20.
 */
package cfca.payment.api.vo;

/**
 * 订单划款记录
 */
public class OrderPayment {
	private String paymentNo; // 划款编号

	private long amount; // 金额，单位为分

	private String remark; // 备注

	private String txType; // 交易类型

	private int status; // 状态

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

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getTxType() {
		return txType;
	}

	public void setTxType(String txType) {
		this.txType = txType;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
