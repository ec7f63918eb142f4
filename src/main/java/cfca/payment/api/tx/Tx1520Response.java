/*
 * Parses the 1520 reply. The base constructor receives the encoded XML and the signature. Only
 * when the base-class code equals the success constant does process fill the batch header fields
 * and the item list. Each Item element becomes one Item holding its number, bank and account data,
 * amount, status, and response code and message.
 */
package cfca.payment.api.tx;

import cfca.payment.api.system.PaymentEnvironment;
import cfca.payment.api.vo.Item;
import cfca.util.XmlUtil;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Tx1520Response extends TxBaseResponse {
    private String institutionID;
    private String batchNo;
    private long totalAmount;
    private int totalCount;
    private String remark;
    /**
     * Null until a successful parse; an empty list means success with no Item elements in the
     * reply.
     */
    private ArrayList<Item> itemList;

    public Tx1520Response(String xmlBase64, String signature) throws Exception {
        super(xmlBase64, signature);
    }

    @Override
    protected void process(Document document) throws Exception {
        // Putting the constant first makes a null code simply fail the test, and any non-success
        // code leaves the strings null and the totals 0.
        if (PaymentEnvironment.SUCCESS_CODE.equals(this.code)) {
            this.institutionID = XmlUtil.getNodeText(document, "InstitutionID");
            this.batchNo = XmlUtil.getNodeText(document, "BatchNo");
            // Long.parseLong accepts only plain decimal text such as "150000"; anything else
            // throws NumberFormatException out of process, leaving InstitutionID and BatchNo
            // already assigned.
            this.totalAmount = Long.parseLong(XmlUtil.getNodeText(document, "TotalAmount"));
            this.totalCount = Integer.parseInt(XmlUtil.getNodeText(document, "TotalCount"));
            this.remark = XmlUtil.getNodeText(document, "Remark");
            this.itemList = new ArrayList<>();
            // getElementsByTagName searches the whole document in document order, so Item elements
            // at any depth are collected.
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
                Item itemVo = new Item();
                itemVo.setItemNo(itemNo);
                itemVo.setBankID(bankID);
                // AccountType, Amount and Status must be numeric text; one bad item aborts the
                // loop, leaving itemList holding only the items before it.
                itemVo.setAccountType(Integer.parseInt(accountType));
                itemVo.setAccountName(accountName);
                itemVo.setAccountNumber(accountNumber);
                itemVo.setAmount(Long.parseLong(amount));
                itemVo.setStatus(Integer.parseInt(status));
                itemVo.setResponseCode(responseCode);
                itemVo.setResponseMessage(responseMessage);
                this.itemList.add(itemVo);
            }
        }
    }

    public String getBatchNo() {
        return batchNo;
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

    public ArrayList<Item> getItemList() {
        return itemList;
    }
}
