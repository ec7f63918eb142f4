package cfca.payment.api.tx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cfca.payment.api.StandIn;
import cfca.payment.api.system.PaymentEnvironment;
import cfca.payment.api.vo.BankAccount;
import cfca.util.XmlUtil;

import org.junit.Test;
import org.w3c.dom.Document;

public class TxRequestRulesTest extends StandIn {

    private static Document sent(TxBaseRequest request) throws Exception {
        request.process();
        return XmlUtil.createDocument(request.getRequestPlainText());
    }

    @Test
    public void tx134xSendsThePayerAccountForType20AndABankAccountOtherwise() throws Exception {
        // Left without setAccountType, Tx1341 is expected to send the payment account name and
        // number and no BankAccount element.
        Tx1341Request freeze = new Tx1341Request();
        freeze.setPaymentAccountName("王五");
        freeze.setPaymentAccountNumber("P-ACC");
        Document doc = sent(freeze);
        assertEquals("王五", XmlUtil.getNodeText(doc, "PaymentAccountName"));
        assertEquals("P-ACC", XmlUtil.getNodeText(doc, "PaymentAccountNumber"));
        assertNull(XmlUtil.getNodeText(doc, "BankAccount"));

        Tx1343Request unfreeze = new Tx1343Request();
        // PERSONAL_ACCOUNT is expected to appear as AccountType 11. It should switch the request
        // to the BankAccount's number and BankID, leaving PaymentAccountNumber out even though it
        // was set.
        unfreeze.setAccountType(PaymentEnvironment.PERSONAL_ACCOUNT);
        unfreeze.setPaymentAccountNumber("P-ACC");
        BankAccount account = new BankAccount();
        account.setBankID("700");
        account.setAccountNumber("B-ACC");
        unfreeze.setBankAccount(account);
        doc = sent(unfreeze);
        assertEquals("11", XmlUtil.getNodeText(doc, "AccountType"));
        assertEquals("B-ACC", XmlUtil.getNodeText(doc, "AccountNumber"));
        assertEquals("700", XmlUtil.getNodeText(doc, "BankID"));
        assertNull(XmlUtil.getNodeText(doc, "PaymentAccountNumber"));
    }

    @Test
    public void tx1111LeavesOutAZeroFeeAndTheUnsetPayerFields() throws Exception {
        Tx1111Request payment = new Tx1111Request();
        payment.setAmount(100);
        Document doc = sent(payment);
        // With only Amount set and Fee left at 0, none of these five elements should appear.
        // Passing the name as the assert message makes a failure say which element was present.
        for (String name : new String[] { "Fee", "PayerID", "PayerName", "SettlementFlag", "Usage" }) {
            assertNull(name, XmlUtil.getNodeText(doc, name));
        }

        // The same request object is processed a second time, so process() is expected to rebuild
        // the plain text from the current field values.
        payment.setFee(5);
        payment.setPayerID("ID");
        payment.setPayerName("赵六");
        payment.setSettlementFlag("0001");
        payment.setUsage("goods");
        doc = sent(payment);
        assertEquals("5", XmlUtil.getNodeText(doc, "Fee"));
        assertEquals("赵六", XmlUtil.getNodeText(doc, "PayerName"));
        assertEquals("goods", XmlUtil.getNodeText(doc, "Usage"));
    }
}
