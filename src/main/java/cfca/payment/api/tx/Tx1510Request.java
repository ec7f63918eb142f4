/*
 * Builds the XML for a 1510 batch request. The caller fills the header fields and an Item list
 * through setters, then calls process, which reads those fields at that moment. It lays them out
 * under Request/Head/Body and hands the finished Document to postProcess from the base class. Body
 * holds InstitutionID, BatchNo, TotalAmount, TotalCount and Remark, then one Item per list entry,
 * in that order. Nothing here checks that the totals match the items.
 */
package cfca.payment.api.tx;

import cfca.payment.api.vo.Item;

import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Tx1510Request extends TxBaseRequest {

    private String institutionID;
    private String batchNo;
    private long totalAmount;
    private int totalCount;
    private String remark;

    /**
     * Stored by reference from setItemList, so edits the caller makes to the same list before
     * process show up in the output.
     */
    private ArrayList<Item> itemList;

    public Tx1510Request() {
        // The code is fixed at construction and copied into the TxCode element under Head on every
        // process call.
        this.txCode = "1510";
    }

    @Override
    public void process() throws Exception {
        // A new empty Document is built on each call, so calling process twice yields two
        // independent trees from the field values current at each call.
        Document xmlDoc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element request = xmlDoc.createElement("Request");
        Element head = xmlDoc.createElement("Head");
        Element body = xmlDoc.createElement("Body");
        Element txCode = xmlDoc.createElement("TxCode");
        Element institutionID = xmlDoc.createElement("InstitutionID");
        Element batchNo = xmlDoc.createElement("BatchNo");
        Element totalAmount = xmlDoc.createElement("TotalAmount");
        Element totalCount = xmlDoc.createElement("TotalCount");
        Element remark = xmlDoc.createElement("Remark");

        // The version attribute is a fixed literal on the root and does not vary with any field.
        request.setAttribute("version", "2.1");
        xmlDoc.appendChild(request);
        request.appendChild(head);
        request.appendChild(body);
        head.appendChild(txCode);
        // setTextContent with a null value adds no text child, so an unset string field still
        // produces its tag, just empty.
        txCode.setTextContent(this.txCode);
        body.appendChild(institutionID);
        institutionID.setTextContent(this.institutionID);
        body.appendChild(batchNo);
        batchNo.setTextContent(this.batchNo);
        body.appendChild(totalAmount);
        // Primitive totals are never null: an unset total is written as "0", and a value of 150000
        // becomes the text "150000" with no separators or decimals.
        totalAmount.setTextContent(String.valueOf(this.totalAmount));
        body.appendChild(totalCount);
        totalCount.setTextContent(String.valueOf(this.totalCount));
        body.appendChild(remark);
        remark.setTextContent(this.remark);

        // A null or empty list produces no Item elements at all, while the header totals are still
        // written as set.
        if (this.itemList != null && this.itemList.size() > 0) {
            // Items are emitted in list order, so index 0 becomes the first Item after Remark.
            for (int i = 0; i < this.itemList.size(); i++) {
                Item itemVo = this.itemList.get(i);
                Element item = xmlDoc.createElement("Item");
                Element itemNo = xmlDoc.createElement("ItemNo");
                Element amount = xmlDoc.createElement("Amount");
                Element bankID = xmlDoc.createElement("BankID");
                Element accountType = xmlDoc.createElement("AccountType");
                Element accountName = xmlDoc.createElement("AccountName");
                Element accountNumber = xmlDoc.createElement("AccountNumber");
                Element branchName = xmlDoc.createElement("BranchName");
                Element province = xmlDoc.createElement("Province");
                Element city = xmlDoc.createElement("City");
                Element note = xmlDoc.createElement("Note");
                Element phoneNumber = xmlDoc.createElement("PhoneNumber");
                Element email = xmlDoc.createElement("Email");
                Element identificationType = xmlDoc.createElement("IdentificationType");
                Element identificationNumber = xmlDoc.createElement("IdentificationNumber");

                // Each Item is a direct child of Body, a sibling of the header elements, with no
                // wrapping list element.
                body.appendChild(item);
                item.appendChild(itemNo);
                itemNo.setTextContent(itemVo.getItemNo());
                item.appendChild(amount);
                // Amount and AccountType go through String.valueOf, so their text is the decimal
                // form of whatever the Item getters return.
                amount.setTextContent(String.valueOf(itemVo.getAmount()));
                item.appendChild(bankID);
                bankID.setTextContent(itemVo.getBankID());
                item.appendChild(accountType);
                accountType.setTextContent(String.valueOf(itemVo.getAccountType()));
                item.appendChild(accountName);
                accountName.setTextContent(itemVo.getAccountName());
                item.appendChild(accountNumber);
                accountNumber.setTextContent(itemVo.getAccountNumber());
                item.appendChild(branchName);
                branchName.setTextContent(itemVo.getBranchName());
                item.appendChild(province);
                province.setTextContent(itemVo.getProvince());
                item.appendChild(city);
                city.setTextContent(itemVo.getCity());
                item.appendChild(note);
                note.setTextContent(itemVo.getNote());
                item.appendChild(phoneNumber);
                phoneNumber.setTextContent(itemVo.getPhoneNumber());
                item.appendChild(email);
                email.setTextContent(itemVo.getEmail());
                item.appendChild(identificationType);
                identificationType.setTextContent(itemVo.getIdentificationType());
                item.appendChild(identificationNumber);
                identificationNumber.setTextContent(itemVo.getIdentificationNumber());
            }
        }

        // postProcess receives the completed tree, and anything appended after this call would lie
        // outside what it handles.
        postProcess(xmlDoc);
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public void setInstitutionID(String institutionID) {
        this.institutionID = institutionID;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTotalAmount(long totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setItemList(ArrayList<Item> itemList) {
        this.itemList = itemList;
    }

    public String getInstitutionID() {
        return institutionID;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public long getTotalAmount() {
        return totalAmount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public String getRemark() {
        return remark;
    }

    public ArrayList<Item> getItemList() {
        return itemList;
    }
}
