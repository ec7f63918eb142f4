package cfca.payment.api.tx;

import cfca.payment.api.vo.Item;

import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Builds the 1510 request: a Request root (version 2.1) holding Head with the transaction code,
 * and Body with the batch header followed by one Item per list entry. Totals are sent exactly as
 * set. Nothing here sums or counts itemList, so keeping TotalAmount and TotalCount in agreement
 * with the items is up to the caller.
 */
public class Tx1510Request extends TxBaseRequest {

    private String institutionID;
    private String batchNo;
    private long totalAmount;
    private int totalCount;
    private String remark;

    private ArrayList<Item> itemList;

    public Tx1510Request() {
        // process() writes this value into Head/TxCode.
        this.txCode = "1510";
    }

    @Override
    public void process() throws Exception {
        // The variable body holds the Request root and request holds the Body element.
        Document xmlDoc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element body = xmlDoc.createElement("Request");
        Element head = xmlDoc.createElement("Head");
        Element request = xmlDoc.createElement("Body");
        Element txCode = xmlDoc.createElement("TxCode");
        Element institutionID = xmlDoc.createElement("InstitutionID");
        Element batchNo = xmlDoc.createElement("BatchNo");
        Element totalAmount = xmlDoc.createElement("TotalAmount");
        Element totalCount = xmlDoc.createElement("TotalCount");
        Element remark = xmlDoc.createElement("Remark");

        // Children appear in the output in the order of the appendChild calls, so the sequence
        // below fixes the element order sent.
        body.setAttribute("version", "2.1");
        xmlDoc.appendChild(body);
        body.appendChild(head);
        body.appendChild(request);
        head.appendChild(txCode);
        txCode.setTextContent(this.txCode);
        request.appendChild(institutionID);
        // setTextContent(null) adds no text node, so a null field still produces its element, just
        // empty.
        institutionID.setTextContent(this.institutionID);
        request.appendChild(batchNo);
        batchNo.setTextContent(this.batchNo);
        request.appendChild(totalAmount);
        // Numbers are written in plain decimal with no unit conversion, e.g. a totalAmount of
        // 150000 becomes "150000".
        totalAmount.setTextContent(String.valueOf(this.totalAmount));
        request.appendChild(totalCount);
        totalCount.setTextContent(String.valueOf(this.totalCount));
        request.appendChild(remark);
        remark.setTextContent(this.remark);

        // A null or empty itemList sends the header alone, with no Item elements.
        if (this.itemList != null && this.itemList.size() > 0) {
            for (int i = 0; i < this.itemList.size(); i++) {
                // Here itemList is the single entry at index i, not the list.
                Item itemList = this.itemList.get(i);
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

                // Each Item goes directly under Body after Remark, so items follow the header
                // fields in list order.
                request.appendChild(item);
                item.appendChild(itemNo);
                itemNo.setTextContent(itemList.getItemNo());
                item.appendChild(amount);
                amount.setTextContent(String.valueOf(itemList.getAmount()));
                item.appendChild(bankID);
                bankID.setTextContent(itemList.getBankID());
                item.appendChild(accountType);
                // AccountType is an int on Item and is written in decimal form.
                accountType.setTextContent(String.valueOf(itemList.getAccountType()));
                item.appendChild(accountName);
                accountName.setTextContent(itemList.getAccountName());
                item.appendChild(accountNumber);
                accountNumber.setTextContent(itemList.getAccountNumber());
                item.appendChild(branchName);
                branchName.setTextContent(itemList.getBranchName());
                item.appendChild(province);
                province.setTextContent(itemList.getProvince());
                item.appendChild(city);
                city.setTextContent(itemList.getCity());
                item.appendChild(note);
                note.setTextContent(itemList.getNote());
                item.appendChild(phoneNumber);
                phoneNumber.setTextContent(itemList.getPhoneNumber());
                item.appendChild(email);
                email.setTextContent(itemList.getEmail());
                item.appendChild(identificationType);
                identificationType.setTextContent(itemList.getIdentificationType());
                item.appendChild(identificationNumber);
                identificationNumber.setTextContent(itemList.getIdentificationNumber());
            }
        }

        // Called only after the whole tree, items included, has been built.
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
