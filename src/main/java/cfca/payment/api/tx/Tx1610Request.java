/*
 * Builds the XML for a 1610 batch request. Setters fill InstitutionID, BatchNo, the totals, Remark
 * and a GatheringItem list, and process then reads them into Request/Head/Body and passes the
 * Document to postProcess from the base class. The layout mirrors the 1510 builder, but each Item
 * also carries ContractNo, ContractUserID and SettlementFlag. TotalAmount and TotalCount are
 * written exactly as set, and nothing here derives them from the list.
 */
package cfca.payment.api.tx;

import cfca.payment.api.vo.GatheringItem;

import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Tx1610Request extends TxBaseRequest {

    private String institutionID;
    private String batchNo;
    private long totalAmount;
    private int totalCount;
    private String remark;

    /**
     * Held by reference from setGatheringItemList, so changes the caller makes to that list before
     * process show up in the output; the getter hands back the same list.
     */
    private ArrayList<GatheringItem> gatheringItemList;

    public Tx1610Request() {
        // The fixed code lands in Head/TxCode on every process call.
        this.txCode = "1610";
    }

    @Override
    public void process() throws Exception {
        // Each call builds a new Document, so repeated calls reflect the fields as they stand at
        // each call.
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

        // The version attribute is a fixed literal, not tied to the transaction code.
        request.setAttribute("version", "2.1");
        xmlDoc.appendChild(request);
        request.appendChild(head);
        request.appendChild(body);
        head.appendChild(txCode);
        txCode.setTextContent(this.txCode);
        body.appendChild(institutionID);
        institutionID.setTextContent(this.institutionID);
        body.appendChild(batchNo);
        batchNo.setTextContent(this.batchNo);
        body.appendChild(totalAmount);
        // An unset total writes "0", and a set value such as 250000 is written as "250000" with no
        // grouping or decimals.
        totalAmount.setTextContent(String.valueOf(this.totalAmount));
        body.appendChild(totalCount);
        totalCount.setTextContent(String.valueOf(this.totalCount));
        body.appendChild(remark);
        // A null remark leaves an empty Remark element, because setTextContent with null adds no
        // text child.
        remark.setTextContent(this.remark);

        // With a null or empty list no Item elements are written, yet the header totals still go
        // out as set.
        if (this.gatheringItemList != null && this.gatheringItemList.size() > 0) {
            // Items follow list order, so the first entry becomes the first Item after Remark.
            for (int i = 0; i < this.gatheringItemList.size(); i++) {
                GatheringItem itemVo = this.gatheringItemList.get(i);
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
                Element contractNo = xmlDoc.createElement("ContractNo");
                Element contractUserID = xmlDoc.createElement("ContractUserID");
                Element phoneNumber = xmlDoc.createElement("PhoneNumber");
                Element email = xmlDoc.createElement("Email");
                Element identificationType = xmlDoc.createElement("IdentificationType");
                Element identificationNumber = xmlDoc.createElement("IdentificationNumber");
                Element settlementFlag = xmlDoc.createElement("SettlementFlag");

                // Each Item hangs directly off Body, next to the header elements, with no wrapping
                // list element.
                body.appendChild(item);
                item.appendChild(itemNo);
                itemNo.setTextContent(itemVo.getItemNo());
                item.appendChild(amount);
                // Amount and AccountType pass through String.valueOf, so their text is the decimal
                // form of whatever the GatheringItem getters return.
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
                item.appendChild(contractNo);
                // A null ContractNo or ContractUserID still emits its tag, just empty.
                contractNo.setTextContent(itemVo.getContractNo());
                item.appendChild(contractUserID);
                contractUserID.setTextContent(itemVo.getContractUserID());
                item.appendChild(phoneNumber);
                phoneNumber.setTextContent(itemVo.getPhoneNumber());
                item.appendChild(email);
                email.setTextContent(itemVo.getEmail());
                item.appendChild(identificationType);
                identificationType.setTextContent(itemVo.getIdentificationType());
                item.appendChild(identificationNumber);
                identificationNumber.setTextContent(itemVo.getIdentificationNumber());
                item.appendChild(settlementFlag);
                // SettlementFlag is written as the last child, and the child order within each
                // Item matches the order of the appendChild calls above.
                settlementFlag.setTextContent(itemVo.getSettlementFlag());
            }
        }
        // postProcess sees the finished tree, and any element added after this call would be
        // outside what it handles.
        postProcess(xmlDoc);
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public ArrayList<GatheringItem> getGatheringItemList() {
        return gatheringItemList;
    }

    public void setGatheringItemList(ArrayList<GatheringItem> gatheringItemList) {
        this.gatheringItemList = gatheringItemList;
    }

    public String getInstitutionID() {
        return institutionID;
    }

    public void setInstitutionID(String institutionID) {
        this.institutionID = institutionID;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(long totalAmount) {
        this.totalAmount = totalAmount;
    }
}
