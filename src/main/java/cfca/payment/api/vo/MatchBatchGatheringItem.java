/*
 * Carries the fields of one collection item in batch matching, on top of whatever
 * SuperMatchBatchItem holds. It has only fields and accessors, with no checks, and every property
 * is null until set.
 */
package cfca.payment.api.vo;

import java.sql.Timestamp;

public class MatchBatchGatheringItem extends SuperMatchBatchItem {
	private String gatheringBatchTxNo; // 代收批次号

	private String itemNo; // 明细号

	private String contractUserID; // 支付协议编号/电子合同编号

	private String identificationType; // 证件类型 客户证照类型

	private String identificationNumber; // 证件号码 客户证照号码

	/**
	 * Its accessors are named getmatchBatchTxNo and setmatchBatchTxNo with a lowercase m, so
	 * callers must use that exact spelling.
	 */
	private String matchBatchTxNo;
	/**
	 * The getter returns the stored Timestamp object itself, so changing it through the returned
	 * reference changes this item too.
	 */
	private Timestamp gatheringTxTime; // 批量代收交易时间

	private String batchNo; // 批量代收交易批次号

	private String institutionNo; // 机构商户编号

	public String getContractUserID() {
		return contractUserID;
	}

	public void setContractUserID(String contractUserID) {
		this.contractUserID = contractUserID;
	}

	public String getGatheringBatchTxNo() {
		return gatheringBatchTxNo;
	}

	public void setGatheringBatchTxNo(String gatheringBatchTxNo) {
		this.gatheringBatchTxNo = gatheringBatchTxNo;
	}

	public Timestamp getGatheringTxTime() {
		return gatheringTxTime;
	}

	public void setGatheringTxTime(Timestamp gatheringTxTime) {
		this.gatheringTxTime = gatheringTxTime;
	}

	public String getIdentificationNumber() {
		return identificationNumber;
	}

	public void setIdentificationNumber(String identificationNumber) {
		this.identificationNumber = identificationNumber;
	}

	public String getmatchBatchTxNo() {
		return matchBatchTxNo;
	}

	public void setmatchBatchTxNo(String matchBatchTxNo) {
		this.matchBatchTxNo = matchBatchTxNo;
	}

	public String getIdentificationType() {
		return identificationType;
	}

	public void setIdentificationType(String identificationType) {
		this.identificationType = identificationType;
	}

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

	public String getInstitutionNo() {
		return institutionNo;
	}

	public void setInstitutionNo(String institutionNo) {
		this.institutionNo = institutionNo;
	}

}
