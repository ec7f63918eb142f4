/*
 * Reads the transaction 1650 response. When the inherited code equals the success code, it copies
 * the institution ID and the overall and successful totals from the document. It then turns each
 * Item element into a GatheringItem appended to a list. On any other code every field keeps its
 * default, so the amounts and counts read zero and the item list getter returns null.
 */
package cfca.payment.api.tx;

import cfca.payment.api.system.PaymentEnvironment;
import cfca.payment.api.vo.GatheringItem;
import cfca.util.XmlUtil;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Tx1650Response extends TxBaseResponse {

    private String institutionID;

    private long totalAmount;

    private int totalCount;

    private long successTotalAmount;

    private int successTotalCount;

    private ArrayList<GatheringItem> gatheringItemList;

    /**
     * The Base64 XML and signature go straight to the superclass; the constructor itself sets no
     * field of this class.
     */
    public Tx1650Response(String xmlBase64, String signature) throws Exception {
        super(xmlBase64, signature);
    }

    @Override
    protected void process(Document doc) throws Exception {
        // The constant is compared first, so a null code just fails the test instead of throwing.
        if (PaymentEnvironment.SUCCESS_CODE.equals(code)) {
            this.institutionID = XmlUtil.getNodeText(doc, "InstitutionID");
            // Each total must be plain integer text; anything else makes parseLong or parseInt
            // throw NumberFormatException out of process, and the fields parsed before it stay
            // set.
            this.totalAmount = Long.parseLong(XmlUtil.getNodeText(doc, "TotalAmount"));
            this.totalCount = Integer.parseInt(XmlUtil.getNodeText(doc, "TotalCount"));
            this.successTotalAmount = Long.parseLong(XmlUtil.getNodeText(doc, "SuccessTotalAmount"));
            this.successTotalCount = Integer.parseInt(XmlUtil.getNodeText(doc, "SuccessTotalCount"));

            gatheringItemList = new ArrayList<>();
            // getElementsByTagName finds Item elements at any depth, in document order, so the
            // list follows the XML order; with no Item elements the list is empty, not null.
            NodeList nlItem = doc.getElementsByTagName("Item");
            int count = nlItem.getLength();
            for (int i = 0; i < count; i++) {
                Node nodeItem = nlItem.item(i);

                String batchNo = XmlUtil.getChildNodeText(nodeItem, "BatchNo");
                String itemNo = XmlUtil.getChildNodeText(nodeItem, "ItemNo");
                String sAmount = XmlUtil.getChildNodeText(nodeItem, "Amount");
                String bankID = XmlUtil.getChildNodeText(nodeItem, "BankID");
                String sAccountType = XmlUtil.getChildNodeText(nodeItem, "AccountType");
                String accountName = XmlUtil.getChildNodeText(nodeItem, "AccountName");
                String accountNumber = XmlUtil.getChildNodeText(nodeItem, "AccountNumber");
                String sStatus = XmlUtil.getChildNodeText(nodeItem, "Status");
                String responseCode = XmlUtil.getChildNodeText(nodeItem, "ResponseCode");
                String responseMessage = XmlUtil.getChildNodeText(nodeItem, "ResponseMessage");
                String settlementFlag = XmlUtil.getChildNodeText(nodeItem, "SettlementFlag");
                String bankTxTime = XmlUtil.getChildNodeText(nodeItem, "BankTxTime");

                GatheringItem item = new GatheringItem();
                item.setItemNo(itemNo);
                item.setBatchNo(batchNo);
                // Amount, AccountType and Status are the only item values parsed to numbers; a
                // malformed one aborts the loop, leaving only the items added before it.
                item.setAmount(Long.parseLong(sAmount));
                item.setBankID(bankID);
                item.setAccountType(Integer.parseInt(sAccountType));
                item.setAccountName(accountName);
                item.setAccountNumber(accountNumber);
                item.setStatus(Integer.parseInt(sStatus));
                item.setResponseCode(responseCode);
                item.setResponseMessage(responseMessage);
                item.setSettlementFlag(settlementFlag);
                item.setBankTxTime(bankTxTime);

                gatheringItemList.add(item);
            }
        }
    }

    /**
     * Returns the stored list itself, so a caller's changes to it show up in this response.
     */
    public ArrayList<GatheringItem> getGatheringItemList() {
        return gatheringItemList;
    }

    public String getInstitutionID() {
        return institutionID;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public long getTotalAmount() {
        return totalAmount;
    }

    public long getSuccessTotalAmount() {
        return successTotalAmount;
    }

    public int getSuccessTotalCount() {
        return successTotalCount;
    }

}
