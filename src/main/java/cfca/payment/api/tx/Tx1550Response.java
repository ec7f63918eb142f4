/*
 * Parses the 1550 reply when the base-class code matches the success constant. In that case
 * process reads InstitutionID and both the overall and the successful totals. It then turns every
 * Item element into an Item carrying its own BatchNo, amount, bank and account data, status and
 * response fields. There is no batch-level BatchNo here; it appears only per item. A non-success
 * code leaves the strings and the list null and the numbers 0.
 */
package cfca.payment.api.tx;

import cfca.payment.api.system.PaymentEnvironment;
import cfca.payment.api.vo.Item;
import cfca.util.XmlUtil;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Tx1550Response extends TxBaseResponse {

    private String institutionID;
    private long totalAmount;
    private int totalCount;
    /**
     * Read from its own element, independent of totalAmount; nothing here derives it from the item
     * statuses.
     */
    private long successTotalAmount;
    private int successTotalCount;
    private ArrayList<Item> itemList;

    public Tx1550Response(String xmlBase64, String signature) throws Exception {
        super(xmlBase64, signature);
    }

    @Override
    protected void process(Document document) throws Exception {
        // Putting the constant first lets a null code fall through without an exception.
        if (PaymentEnvironment.SUCCESS_CODE.equals(this.code)) {
            this.institutionID = XmlUtil.getNodeText(document, "InstitutionID");
            this.totalAmount = Long.parseLong(XmlUtil.getNodeText(document, "TotalAmount"));
            this.totalCount = Integer.parseInt(XmlUtil.getNodeText(document, "TotalCount"));
            // Each numeric header must be plain decimal text; a parse failure throws out of
            // process with the earlier fields already assigned.
            this.successTotalAmount = Long.parseLong(XmlUtil.getNodeText(document, "SuccessTotalAmount"));
            this.successTotalCount = Integer.parseInt(XmlUtil.getNodeText(document, "SuccessTotalCount"));
            this.itemList = new ArrayList<Item>();
            // Matches Item elements at any depth in document order, so list index follows their
            // order in the XML.
            NodeList nodeList = document.getElementsByTagName("Item");
            int len = nodeList.getLength();
            for (int i = 0; i < len; i++) {
                Node item = nodeList.item(i);
                String batchNo = XmlUtil.getChildNodeText(item, "BatchNo");
                String itemNo = XmlUtil.getChildNodeText(item, "ItemNo");
                String amount = XmlUtil.getChildNodeText(item, "Amount");
                String bankID = XmlUtil.getChildNodeText(item, "BankID");
                String accountType = XmlUtil.getChildNodeText(item, "AccountType");
                String accountName = XmlUtil.getChildNodeText(item, "AccountName");
                String accountNumber = XmlUtil.getChildNodeText(item, "AccountNumber");
                String status = XmlUtil.getChildNodeText(item, "Status");
                String responseCode = XmlUtil.getChildNodeText(item, "ResponseCode");
                String responseMessage = XmlUtil.getChildNodeText(item, "ResponseMessage");
                Item itemVo = new Item();
                itemVo.setItemNo(itemNo);
                itemVo.setBatchNo(batchNo);
                itemVo.setAmount(Long.parseLong(amount));
                itemVo.setBankID(bankID);
                itemVo.setAccountType(Integer.parseInt(accountType));
                itemVo.setAccountName(accountName);
                itemVo.setAccountNumber(accountNumber);
                // Status and AccountType go through Integer.parseInt, so a missing or non-numeric
                // value stops the loop and leaves only the items before it in the list.
                itemVo.setStatus(Integer.parseInt(status));
                itemVo.setResponseCode(responseCode);
                itemVo.setResponseMessage(responseMessage);
                this.itemList.add(itemVo);
            }
        }
    }

    public ArrayList<Item> getItemList() {
        return itemList;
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
