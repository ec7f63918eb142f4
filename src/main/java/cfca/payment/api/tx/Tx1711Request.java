/*
 * Builds the transaction 1711 request document and passes it to the inherited postProcess. The
 * Head carries the institution ID and transaction code, and the Body carries the order details,
 * payer fields, page URL, bank ID and account type. Fields are set through the setters beforehand,
 * and process only reads them. PayerID, PayerName and Usage are left out entirely when null, while
 * every other element is always written, and is empty when its field is null.
 */
package cfca.payment.api.tx;

import cfca.payment.api.system.PaymentEnvironment;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Tx1711Request extends TxBaseRequest {

    private String institutionID;

    // ==== BizContent ====
    private String orderNo;

    /**
     * Written with String.valueOf, so 12345 becomes the text "12345"; an amount never set goes out
     * as "0".
     */
    private long amount;

    private String payerID;

    private String payerName;

    private String usage;

    private String remark;

    private String pageURL;

    private String bankID;

    /**
     * AccountType is written with the personal account constant unless setAccountType is called
     * first.
     */
    private int accountType = PaymentEnvironment.PERSONAL_ACCOUNT;

    public Tx1711Request() {
        txCode = "1711";
    }

    @Override
    public void process() throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();

        Element eleRequest = doc.createElement("Request");
        Element eleHead = doc.createElement("Head");
        Element eleInstitutionID = doc.createElement("InstitutionID");
        Element eleTxCode = doc.createElement("TxCode");

        Element eleBody = doc.createElement("Body");
        Element eleOrderNo = doc.createElement("OrderNo");
        Element eleAmount = doc.createElement("Amount");
        Element elePayerID = doc.createElement("PayerID");
        Element elePayerName = doc.createElement("PayerName");
        Element eleUsage = doc.createElement("Usage");
        Element eleRemark = doc.createElement("Remark");
        Element elePageURL = doc.createElement("PageURL");
        Element eleBankID = doc.createElement("BankID");
        Element eleAccountType = doc.createElement("AccountType");

        // Children appear in the order they are appended, so the sequence below fixes the element
        // order inside Head and Body.
        doc.appendChild(eleRequest);
        eleRequest.appendChild(eleHead);
        eleRequest.appendChild(eleBody);

        eleHead.appendChild(eleInstitutionID);
        eleInstitutionID.setTextContent(institutionID);
        eleHead.appendChild(eleTxCode);
        eleTxCode.setTextContent(txCode);

        eleBody.appendChild(eleOrderNo);
        eleOrderNo.setTextContent(orderNo);
        eleBody.appendChild(eleAmount);
        eleAmount.setTextContent(String.valueOf(amount));

        // The three optional elements are created up front but attached only when their field is
        // non-null; an empty string still counts as present and yields an empty element.
        if (payerID != null) {
            eleBody.appendChild(elePayerID);
            elePayerID.setTextContent(payerID);
        }

        if (payerName != null) {
            eleBody.appendChild(elePayerName);
            elePayerName.setTextContent(payerName);
        }

        if (usage != null) {
            eleBody.appendChild(eleUsage);
            eleUsage.setTextContent(usage);
        }

        // Remark, PageURL and BankID have no null check; per the DOM rules for setTextContent, a
        // null value leaves the element present with no text.
        eleBody.appendChild(eleRemark);
        eleRemark.setTextContent(remark);
        eleBody.appendChild(elePageURL);
        elePageURL.setTextContent(pageURL);
        eleBody.appendChild(eleBankID);
        eleBankID.setTextContent(bankID);
        eleBody.appendChild(eleAccountType);
        // The int account type becomes its decimal text.
        eleAccountType.setTextContent(String.valueOf(accountType));

        postProcess(doc);
    }

    public String getInstitutionID() {
        return institutionID;
    }

    public void setInstitutionID(String institutionID) {
        this.institutionID = institutionID;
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

    public String getPayerID() {
        return payerID;
    }

    public void setPayerID(String payerID) {
        this.payerID = payerID;
    }

    public String getPayerName() {
        return payerName;
    }

    public void setPayerName(String payerName) {
        this.payerName = payerName;
    }

    public String getUsage() {
        return usage;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPageURL() {
        return pageURL;
    }

    public void setPageURL(String pageURL) {
        this.pageURL = pageURL;
    }

    public String getBankID() {
        return bankID;
    }

    public void setBankID(String bankID) {
        this.bankID = bankID;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

}
