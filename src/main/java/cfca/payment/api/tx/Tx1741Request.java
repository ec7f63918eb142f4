/*
 * Builds the transaction 1741 request and hands it to the inherited postProcess. The Head carries
 * institution ID, transaction code and serial number. The Body carries order number, amount,
 * remark and account type, plus a nested BankAccount element with bank ID, account name and
 * number, branch name, province and city. All values come from fields set beforehand through the
 * setters.
 */
package cfca.payment.api.tx;

import cfca.payment.api.vo.BankAccount;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Tx1741Request extends TxBaseRequest {

    private String institutionID;

    private String txSN;

    // ==== BizContent ====
    private String orderNo;

    /**
     * Written as the decimal text of the long, so 50000 becomes "50000"; left unset it goes out as
     * "0".
     */
    private long amount;

    private String remark;

    // 11：对私
    // 20：对公
    private int accountType = 20;

    /**
     * Holds the nested account details; process fills it in when it is null, so after process has
     * run the getter returns a non-null account.
     */
    private BankAccount bankAccount;

    public Tx1741Request() {
        txCode = "1741";
    }

    @Override
    public void process() throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();

        Element eleRequest = doc.createElement("Request");

        Element eleHead = doc.createElement("Head");
        Element eleInstitutionID = doc.createElement("InstitutionID");
        Element eleTxCode = doc.createElement("TxCode");
        Element eleTxSN = doc.createElement("TxSN");

        Element eleBody = doc.createElement("Body");
        Element eleOrderNo = doc.createElement("OrderNo");
        Element eleAmount = doc.createElement("Amount");
        Element eleRemark = doc.createElement("Remark");
        Element eleAccountType = doc.createElement("AccountType");
        Element eleBankAccount = doc.createElement("BankAccount");
        Element eleBankID = doc.createElement("BankID");
        Element eleAccountName = doc.createElement("AccountName");
        Element eleAccountNumber = doc.createElement("AccountNumber");
        Element eleBranchName = doc.createElement("BranchName");
        Element eleProvince = doc.createElement("Province");
        Element eleCity = doc.createElement("City");

        eleRequest.setAttribute("version", "2.1");
        doc.appendChild(eleRequest);
        eleRequest.appendChild(eleHead);
        eleHead.appendChild(eleInstitutionID);
        eleInstitutionID.setTextContent(institutionID);
        eleHead.appendChild(eleTxCode);
        eleTxCode.setTextContent(txCode);
        eleHead.appendChild(eleTxSN);
        eleTxSN.setTextContent(txSN);
        eleRequest.appendChild(eleBody);
        eleBody.appendChild(eleOrderNo);
        eleOrderNo.setTextContent(orderNo);
        eleBody.appendChild(eleAmount);
        eleAmount.setTextContent(String.valueOf(amount));
        eleBody.appendChild(eleRemark);
        eleRemark.setTextContent(remark);
        eleBody.appendChild(eleAccountType);
        eleAccountType.setTextContent(String.valueOf(accountType));
        // The six account children are attached in a fixed order here, which is their order in the
        // XML, and their texts are filled in below.
        eleBody.appendChild(eleBankAccount);
        eleBankAccount.appendChild(eleBankID);
        eleBankAccount.appendChild(eleAccountName);
        eleBankAccount.appendChild(eleAccountNumber);
        eleBankAccount.appendChild(eleBranchName);
        eleBankAccount.appendChild(eleProvince);
        eleBankAccount.appendChild(eleCity);

        // A missing account is replaced by a new BankAccount that is stored in the field, so the
        // nested elements are still written with whatever its getters return, and the request
        // keeps that object afterwards.
        if (bankAccount == null) {
            bankAccount = new BankAccount();
        }
        // Each getter's value becomes the element text; a null value leaves that element present
        // but empty.
        eleBankID.setTextContent(bankAccount.getBankID());
        eleAccountName.setTextContent(bankAccount.getAccountName());
        eleAccountNumber.setTextContent(bankAccount.getAccountNumber());
        eleBranchName.setTextContent(bankAccount.getBranchName());
        eleProvince.setTextContent(bankAccount.getProvince());
        eleCity.setTextContent(bankAccount.getCity());

        postProcess(doc);
    }

    public String getInstitutionID() {
        return institutionID;
    }

    public void setInstitutionID(String institutionID) {
        this.institutionID = institutionID;
    }

    public String getTxSN() {
        return txSN;
    }

    public void setTxSN(String txSN) {
        this.txSN = txSN;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public BankAccount getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(BankAccount bankAccount) {
        this.bankAccount = bankAccount;
    }

}
