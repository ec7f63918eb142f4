/*
 * Parses the 1620 reply when the base-class code equals the success constant. In that case process
 * reads InstitutionID, BatchNo, TotalAmount, TotalCount and Remark. It then builds one
 * GatheringItem per Item element, holding its number, bank and account data, amount, status,
 * response code and message, SettlementFlag and BankTxTime. Otherwise the strings and the list
 * remain null and the totals 0.
 */
package cfca.payment.api.tx;

import cfca.payment.api.system.PaymentEnvironment;
import cfca.payment.api.vo.GatheringItem;
import cfca.util.XmlUtil;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Tx1620Response extends TxBaseResponse {

    private String institutionID;
    private String batchNo;
    private long totalAmount;
    private int totalCount;
    private String remark;
    /**
     * Null until a successful parse; an empty list means success with no Item elements.
     */
    private ArrayList<GatheringItem> gatheringItemList;

    public Tx1620Response(String xmlBase64, String signature) throws Exception {
        super(xmlBase64, signature);
    }

    @Override
    protected void process(Document document) throws Exception {
        // Putting the constant first keeps a null code from throwing. Any other code skips parsing
        // entirely.
        if (PaymentEnvironment.SUCCESS_CODE.equals(this.code)) {
            this.institutionID = XmlUtil.getNodeText(document, "InstitutionID");
            this.batchNo = XmlUtil.getNodeText(document, "BatchNo");
            // TotalAmount and TotalCount must be plain decimal text; a parse failure throws out of
            // process with InstitutionID and BatchNo already assigned.
            this.totalAmount = Long.parseLong(XmlUtil.getNodeText(document, "TotalAmount"));
            this.totalCount = Integer.parseInt(XmlUtil.getNodeText(document, "TotalCount"));
            this.remark = XmlUtil.getNodeText(document, "Remark");
            this.gatheringItemList = new ArrayList<>();
            // Matches Item elements at any depth in document order, so list indices follow the
            // XML.
            NodeList nodeList = document.getElementsByTagName("Item");
            int len = nodeList.getLength();
            for (int i = 0; i < len; i++) {
                Node item = nodeList.item(i);
                String itemNo = XmlUtil.getChildNodeText(item, "ItemNo");
                String bankID = XmlUtil.getChildNodeText(item, "BankID");
                String accountType = XmlUtil.getChildNodeText(item, "AccountType");
                String accountName = XmlUtil.getChildNodeText(item, "AccountName");
                String accountNumber = XmlUtil.getChildNodeText(item, "AccountNumber");
                String amount = XmlUtil.getChildNodeText(item, "Amount");
                String status = XmlUtil.getChildNodeText(item, "Status");
                String responseCode = XmlUtil.getChildNodeText(item, "ResponseCode");
                String responseMessage = XmlUtil.getChildNodeText(item, "ResponseMessage");
                // SettlementFlag and BankTxTime are kept as raw strings with no parsing, so their
                // format is whatever the reply carries.
                String settlementFlag = XmlUtil.getChildNodeText(item, "SettlementFlag");
                String bankTxTime = XmlUtil.getChildNodeText(item, "BankTxTime");

                GatheringItem itemVo = new GatheringItem();
                itemVo.setItemNo(itemNo);
                itemVo.setBankID(bankID);
                // Only AccountType, Amount and Status are parsed to numbers; a missing or
                // non-numeric one throws and leaves only the earlier items in the list.
                itemVo.setAccountType(Integer.parseInt(accountType));
                itemVo.setAccountName(accountName);
                itemVo.setAccountNumber(accountNumber);
                itemVo.setAmount(Long.parseLong(amount));
                itemVo.setStatus(Integer.parseInt(status));
                itemVo.setResponseCode(responseCode);
                itemVo.setResponseMessage(responseMessage);
                itemVo.setSettlementFlag(settlementFlag);
                itemVo.setBankTxTime(bankTxTime);
                this.gatheringItemList.add(itemVo);
            }
        }
    }

    public String getBatchNo() {
        return batchNo;
    }

    public ArrayList<GatheringItem> getGatheringItemList() {
        // Returns the list held by this response, not a copy, so changes the caller makes affect
        // later calls.
        return gatheringItemList;
    }

    public String getInstitutionID() {
        return institutionID;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public String getRemark() {
        return remark;
    }

    public long getTotalAmount() {
        return totalAmount;
    }
}
