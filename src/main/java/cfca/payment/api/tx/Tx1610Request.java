package cfca.payment.api.tx;

import cfca.payment.api.vo.GatheringItem;

import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Builds the 1610 request: a Request root (version 2.1), Head with the transaction code, and Body
 * with the batch header followed by one Item per GatheringItem. Totals are sent as set and are
 * never computed from gatheringItemList.
 */
public class Tx1610Request extends TxBaseRequest {

    private String institutionID;
    private String batchNo;
    private long totalAmount;
    private int totalCount;
    private String remark;

    private ArrayList<GatheringItem> gatheringItemList;

    public Tx1610Request() {
        // process() writes this value into Head/TxCode.
        this.txCode = "1610";
    }

    @Override
    public void process() throws Exception {
        // The variable body is the Request root and request is the Body element.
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

        // Output child order follows the appendChild order, so the sequence below fixes the
        // element order sent.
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
        // Numbers go out in plain decimal, e.g. a totalCount of 3 becomes "3".
        totalAmount.setTextContent(String.valueOf(this.totalAmount));
        request.appendChild(totalCount);
        totalCount.setTextContent(String.valueOf(this.totalCount));
        request.appendChild(remark);
        remark.setTextContent(this.remark);

        // A null or empty gatheringItemList sends the header with no Item elements.
        if (this.gatheringItemList != null && this.gatheringItemList.size() > 0) {
            for (int i = 0; i < this.gatheringItemList.size(); i++) {
                // Here itemList is a single GatheringItem, the entry at index i.
                GatheringItem itemList = this.gatheringItemList.get(i);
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
                // Compared with Tx1510Request, each Item here also carries ContractNo,
                // ContractUserID and SettlementFlag, and SettlementFlag is its last child.
                Element contractNo = xmlDoc.createElement("ContractNo");
                Element contractUserID = xmlDoc.createElement("ContractUserID");
                Element phoneNumber = xmlDoc.createElement("PhoneNumber");
                Element email = xmlDoc.createElement("Email");
                Element identificationType = xmlDoc.createElement("IdentificationType");
                Element identificationNumber = xmlDoc.createElement("IdentificationNumber");
                Element settlementFlag = xmlDoc.createElement("SettlementFlag");

                // Items sit directly under Body after Remark, in list order.
                request.appendChild(item);
                item.appendChild(itemNo);
                itemNo.setTextContent(itemList.getItemNo());
                item.appendChild(amount);
                amount.setTextContent(String.valueOf(itemList.getAmount()));
                item.appendChild(bankID);
                bankID.setTextContent(itemList.getBankID());
                item.appendChild(accountType);
                // AccountType is written in its decimal form.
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
                item.appendChild(contractNo);
                contractNo.setTextContent(itemList.getContractNo());
                item.appendChild(contractUserID);
                contractUserID.setTextContent(itemList.getContractUserID());
                item.appendChild(phoneNumber);
                phoneNumber.setTextContent(itemList.getPhoneNumber());
                item.appendChild(email);
                email.setTextContent(itemList.getEmail());
                item.appendChild(identificationType);
                identificationType.setTextContent(itemList.getIdentificationType());
                item.appendChild(identificationNumber);
                identificationNumber.setTextContent(itemList.getIdentificationNumber());
                item.appendChild(settlementFlag);
                settlementFlag.setTextContent(itemList.getSettlementFlag());
            }
        }
        // Called only once the whole tree, items included, is complete.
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
