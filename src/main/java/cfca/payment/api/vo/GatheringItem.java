/*
 * Adds the contract, settlement and bank time fields of a batch gathering entry to Item. The 1610
 * request carries a list of them, and the 1620 and 1650 replies return them.
 */
package cfca.payment.api.vo;

/**
 * 批量代收明细
 */
public class GatheringItem extends Item {
	private String contractNo; // 协议号

	private String contractUserID; // 协议用户编号

	private String settlementFlag; // 结算标识

	/**
	 * Kept as the text the reply gives; it is not parsed.
	 */
	private String bankTxTime; // 银行处理时间

	public String getContractNo() {
		return contractNo;
	}

	public void setContractNo(String contractNo) {
		this.contractNo = contractNo;
	}

	public String getContractUserID() {
		return contractUserID;
	}

	public void setContractUserID(String contractUserID) {
		this.contractUserID = contractUserID;
	}

	public String getSettlementFlag() {
		return settlementFlag;
	}

	public void setSettlementFlag(String settlementFlag) {
		this.settlementFlag = settlementFlag;
	}

	public String getBankTxTime() {
		return bankTxTime;
	}

	public void setBankTxTime(String bankTxTime) {
		this.bankTxTime = bankTxTime;
	}

}
