/*
 * Runs each job end to end. A test fills a request, sends it with the inherited send helper,
 * rebuilds the reply through a response class that checks its signature, and asserts on the parsed
 * fields. Payment, order and batch numbers come from unique, and day-wide queries are narrowed to
 * the test's own batch or payment number before counting. Replies and notices that no request
 * produces are made with paymentSystem.sign, whose pair goes to the constructors the same way a
 * sent reply does.
 */
package cfca.payment.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import cfca.net.SecurityContext;
import cfca.payment.api.notice.Notice7258Request;
import cfca.payment.api.notice.NoticeRequest;
import cfca.payment.api.system.PaymentEnvironment;
import cfca.payment.api.system.TxMessenger;
import cfca.payment.api.tx.*;
import cfca.payment.api.vo.BankAccount;
import cfca.payment.api.vo.CmbOrderSettlement;
import cfca.payment.api.vo.GatheringItem;
import cfca.payment.api.vo.Item;
import cfca.payment.api.vo.MarketOrderSettlement;
import cfca.payment.api.vo.Tx;
import cfca.security.CertificateVerifier;
import cfca.security.SignatureFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;

/**
 * One test for each job of ../shared/jobs.md, run the way a caller runs it against the stand-in.
 */
public class JobsTest extends StandIn {

    @Test
    public void j1SettingsGiveTheSignerTheVerifierAndTheUrls() throws Exception {
        // initialize reads the settings folder and registers what the later assertions check: the
        // URLs, the SSL context, the signer and the verifier.
        PaymentEnvironment.initialize(SETTINGS);

        assertEquals("https://localhost:18443/Gateway/InterfaceII", PaymentEnvironment.txURL);
        assertEquals("https://localhost:18443/Gateway/CmbInterfaceII", PaymentEnvironment.cmbtxURL);
        // getSSLSocketFactory dereferences the stored context, so this passes only once
        // initSSLSocketFactory has run.
        assertNotNull(SecurityContext.getSSLSocketFactory());
        // Signs Chinese text and checks it with institution.cer, proving that the signer's key
        // matches that certificate over the UTF-8 bytes.
        String signature = SignatureFactory.getSigner().sign("数据");
        assertTrue(new CertificateVerifier(SETTINGS + "/institution.cer").verify("数据", signature));
        // The other direction: a signature made by paymentSystem must verify under the registered
        // verifier.
        String[] signed = paymentSystem.sign("<Response/>");
        assertTrue(SignatureFactory.getVerifier().verify("<Response/>", signed[1]));
    }

    @Test
    public void j2SendSplitsTheReplyIntoMessageAndSignature() throws Exception {
        Tx9999Request request = new Tx9999Request();
        // process() fills the message and the signature that send needs; before it runs they are
        // null.
        request.process();

        String[] reply = new TxMessenger().send(request.getRequestMessage(), request.getRequestSignature());

        // reply[0] is Base64 of UTF-8 XML. The signature is checked here against the decoded text,
        // one of the two forms TxBaseResponse accepts.
        String plainText = new String(java.util.Base64.getDecoder().decode(reply[0]), "UTF-8");
        assertTrue(plainText.contains("<Code>2000</Code>"));
        assertTrue(SignatureFactory.getVerifier().verify(plainText, reply[1]));
    }

    @Test
    public void j3PaymentsAreQueriedByTheirPaymentNo() throws Exception {
        Tx1111Request tx1111 = new Tx1111Request();
        tx1111.setPaymentNo(unique("P"));
        tx1111.setAmount(1111);
        // Only the 1111 payment gets a payer name, which the 1321 query checks below.
        tx1111.setPayerName("张三");
        Tx1112Request tx1112 = new Tx1112Request();
        tx1112.setPaymentNo(unique("P"));
        tx1112.setAmount(1112);
        Tx1115Request tx1115 = new Tx1115Request();
        tx1115.setPaymentNo(unique("P"));
        tx1115.setAmount(1115);
        // The payments go to paymentURL, as in PaymentExample, and their replies are not read.
        send(tx1111, PaymentEnvironment.paymentURL);
        send(tx1112, PaymentEnvironment.paymentURL);
        send(tx1115, PaymentEnvironment.paymentURL);

        // Each row pairs a payment number with its amount as text; "1111" parses to 1111 and must
        // equal the queried amount.
        for (String[] payment : new String[][] { { tx1111.getPaymentNo(), "1111" }, { tx1112.getPaymentNo(), "1112" },
                { tx1115.getPaymentNo(), "1115" } }) {
            Tx1320Request query = new Tx1320Request();
            query.setPaymentNo(payment[0]);
            String[] reply = send(query);
            Tx1320Response response = new Tx1320Response(reply[0], reply[1]);
            assertEquals("2000", response.getCode());
            assertEquals(payment[0], response.getPaymentNo());
            assertEquals(Long.parseLong(payment[1]), response.getAmount());
            // The bank notification time must be present for each payment.
            assertNotNull(response.getBankNotificationTime());
        }

        Tx1321Request payer = new Tx1321Request();
        payer.setPaymentNo(tx1111.getPaymentNo());
        String[] reply = send(payer);
        assertEquals("张三", new Tx1321Response(reply[0], reply[1]).getPayerAccountName());

        Tx1120Request tx1120 = new Tx1120Request();
        tx1120.setPaymentNo(tx1111.getPaymentNo());
        reply = send(tx1120);
        // 1120 has no response class of its own; the base class reads Code
        assertEquals("2000", new Tx9999Response(reply[0], reply[1]).getCode());
    }

    @Test
    public void j4OrderTransfersAndSettlementsAreListedByTheOrderQuery() throws Exception {
        // One order number ties the transfer and the three settlements together, so the 1330 query
        // lists all four.
        String orderNo = unique("O");
        Tx1312Request transfer = new Tx1312Request();
        transfer.setOrderNo(orderNo);
        transfer.setPaymentNo(unique("P"));
        transfer.setAmount(500);
        transfer.addPayee("payee1");
        send(transfer);
        Tx1333Request refund = new Tx1333Request();
        refund.setOrderNo(orderNo);
        refund.setSerialNumber("S1");
        refund.setAmount(100);
        String[] reply = send(refund);
        assertEquals(orderNo, new Tx1333Response(reply[0], reply[1]).getOrderNo());
        Tx1341Request freeze = new Tx1341Request();
        freeze.setOrderNo(orderNo);
        freeze.setSerialNumber("S2");
        freeze.setAmount(200);
        send(freeze);
        Tx1343Request unfreeze = new Tx1343Request();
        unfreeze.setOrderNo(orderNo);
        unfreeze.setSerialNumber("S3");
        unfreeze.setAmount(200);
        unfreeze.setAccountType(PaymentEnvironment.BUSINESS_ACCOUNT);
        // An empty BankAccount leaves every field null.
        unfreeze.setBankAccount(new BankAccount());
        send(unfreeze);

        Tx1330Request query = new Tx1330Request();
        query.setOrderNo(orderNo);
        query.setStartDate(new Date());
        reply = send(query);
        Tx1330Response response = new Tx1330Response(reply[0], reply[1]);

        // One transfer was sent, so exactly one OrderPayment of 500 fen comes back.
        assertEquals(1, response.getOrderPaymentList().size());
        assertEquals(transfer.getPaymentNo(), response.getOrderPaymentList().get(0).getPaymentNo());
        assertEquals(500, response.getOrderPaymentList().get(0).getAmount());
        // Each settlement becomes txType:serialNumber:amount, so the refund gives 1333:S1:100.
        // Order and content are then checked in one comparison, with the sending order as the
        // expected order.
        ArrayList<String> settlements = new ArrayList<String>();
        for (MarketOrderSettlement settlement : response.getOrderSettlementList()) {
            settlements.add(settlement.getTxType() + ":" + settlement.getSerialNumber() + ":" + settlement.getAmount());
        }
        assertEquals(Arrays.asList("1333:S1:100", "1341:S2:200", "1343:S3:200"), settlements);
    }

    @Test
    public void j5BatchPaymentsAreQueriedByBatchAndByDay() throws Exception {
        Tx1510Request batch = new Tx1510Request();
        batch.setBatchNo(unique("B"));
        // The totals match the items below: 100 + 200 = 300 over 2 entries.
        batch.setTotalAmount(300);
        batch.setTotalCount(2);
        ArrayList<Item> items = new ArrayList<Item>();
        for (int i = 1; i <= 2; i++) {
            Item item = new Item();
            item.setItemNo("I" + i);
            item.setAmount(100 * i);
            item.setAccountType(PaymentEnvironment.PERSONAL_ACCOUNT);
            item.setAccountName("李四");
            items.add(item);
        }
        batch.setItemList(items);
        String[] reply = send(batch);
        // The 1510 reply is checked only for Code 2000 before the query.
        assertEquals("2000", new Tx1510Response(reply[0], reply[1]).getCode());

        Tx1520Request query = new Tx1520Request();
        query.setBatchNo(batch.getBatchNo());
        reply = send(query);
        Tx1520Response response = new Tx1520Response(reply[0], reply[1]);
        assertEquals(300, response.getTotalAmount());
        assertEquals(2, response.getItemList().size());
        // Index 1 holding I2 shows that the items come back in the order sent.
        assertEquals("I2", response.getItemList().get(1).getItemNo());
        assertEquals(200, response.getItemList().get(1).getAmount());
        assertEquals("李四", response.getItemList().get(1).getAccountName());

        Tx1550Request day = new Tx1550Request();
        day.setDate(new Date());
        reply = send(day);
        Tx1550Response dayResponse = new Tx1550Response(reply[0], reply[1]);
        // The day query lists every batch of the day, so only this batch's entries are summed: 100
        // + 200 = 300. The day total must be at least that.
        long amount = 0;
        for (Item item : dayResponse.getItemList()) {
            if (batch.getBatchNo().equals(item.getBatchNo())) {
                amount += item.getAmount();
            }
        }
        assertEquals(300, amount);
        assertTrue(dayResponse.getTotalAmount() >= 300);
    }

    @Test
    public void j6BatchGatheringsAreQueriedByBatchAndByDay() throws Exception {
        Tx1610Request batch = new Tx1610Request();
        batch.setBatchNo(unique("G"));
        batch.setTotalAmount(700);
        batch.setTotalCount(1);
        GatheringItem item = new GatheringItem();
        item.setItemNo("I1");
        item.setAmount(700);
        item.setContractNo("C1");
        item.setSettlementFlag("0001");
        batch.setGatheringItemList(new ArrayList<GatheringItem>(Arrays.asList(item)));
        String[] reply = send(batch);
        assertEquals("2000", new Tx1610Response(reply[0], reply[1]).getCode());

        Tx1620Request query = new Tx1620Request();
        query.setBatchNo(batch.getBatchNo());
        reply = send(query);
        Tx1620Response response = new Tx1620Response(reply[0], reply[1]);
        assertEquals(1, response.getTotalCount());
        assertEquals("0001", response.getGatheringItemList().get(0).getSettlementFlag());
        // The bank time is filled in by the reply; it was never set on the request.
        assertNotNull(response.getGatheringItemList().get(0).getBankTxTime());

        Tx1650Request day = new Tx1650Request();
        day.setDate(new Date());
        reply = send(day);
        Tx1650Response dayResponse = new Tx1650Response(reply[0], reply[1]);
        // Exactly one match shows that the day query lists the item once, with its 700.
        int found = 0;
        for (GatheringItem dayItem : dayResponse.getGatheringItemList()) {
            if (batch.getBatchNo().equals(dayItem.getBatchNo())) {
                assertEquals(700, dayItem.getAmount());
                found++;
            }
        }
        assertEquals(1, found);
    }

    @Test
    public void j7OrdersOf17xxAreSentAndTheirRepliesRead() throws Exception {
        Tx1711Request payment = new Tx1711Request();
        payment.setOrderNo(unique("O"));
        payment.setAmount(900);
        payment.setPageURL("https://institution.example/done");
        // Sent to paymentURL like 1111, and its reply is not read.
        send(payment, PaymentEnvironment.paymentURL);

        Tx1713Request query = new Tx1713Request();
        query.setOrderNo(payment.getOrderNo());
        String[] reply = send(query);
        // The 1713 and 1723 replies are both read with Tx1721Response, and only their Code is
        // checked.
        assertEquals("2000", new Tx1721Response(reply[0], reply[1]).getCode());
        Tx1723Request tx1723 = new Tx1723Request();
        tx1723.setTxSN("T1");
        reply = send(tx1723);
        assertEquals("2000", new Tx1721Response(reply[0], reply[1]).getCode());
        Tx1733Request tx1733 = new Tx1733Request();
        tx1733.setTxSN("T2");
        reply = send(tx1733);
        // The 1733 reply is read with Tx1731Response, and only its Message is checked.
        assertEquals("OK", new Tx1731Response(reply[0], reply[1]).getMessage());

        Tx1741Request tx1741 = new Tx1741Request();
        tx1741.setOrderNo(payment.getOrderNo());
        BankAccount account = new BankAccount();
        account.setAccountNumber("6225000011112222");
        tx1741.setBankAccount(account);
        reply = send(tx1741);
        Tx1741Response response = new Tx1741Response(reply[0], reply[1]);
        assertEquals("2000", response.getCode());
        // The account number sent in the request must appear in the reply's plain text.
        assertTrue(response.getResponsePlainText().contains("<AccountNumber>6225000011112222</AccountNumber>"));
    }

    @Test
    @SuppressWarnings("deprecation")
    public void j8ReconciliationListsTheDaysTransactions() throws Exception {
        Tx1111Request payment = new Tx1111Request();
        payment.setPaymentNo(unique("P"));
        payment.setAmount(4321);
        send(payment, PaymentEnvironment.paymentURL);

        Tx1810Request tx1810 = new Tx1810Request();
        tx1810.setDate(new Date());
        Tx1830Request tx1830 = new Tx1830Request();
        tx1830.setDate(new Date());
        // The 1810 and 1830 replies are both parsed with Tx1810Response, and the payment is found
        // by matching its number against txSn. If nothing matches, found stays null and the next
        // line throws.
        for (TxBaseRequest request : new TxBaseRequest[] { tx1810, tx1830 }) {
            String[] reply = send(request);
            Tx found = null;
            for (Tx tx : new Tx1810Response(reply[0], reply[1]).getTxList()) {
                if (payment.getPaymentNo().equals(tx.getTxSn())) {
                    found = tx;
                }
            }
            assertEquals("1111", found.getTxType());
            // 4321 fen, the amount the 1111 payment carried.
            assertEquals(4321, found.getTxAmount());
        }
    }

    @Test
    public void j9ChinaMerchantsBankRequestsAndThe7230Reply() throws Exception {
        assertEquals("https://localhost:18443/Gateway/CmbInterfaceI", PaymentEnvironment.cmbpaymentURL);
        Tx7251Request payment = new Tx7251Request();
        payment.setOrderNo(unique("O"));
        payment.setAmount(800);
        // The 7251 payment goes to cmbpaymentURL, not paymentURL.
        send(payment, PaymentEnvironment.cmbpaymentURL);

        Tx7241Request tx7241 = new Tx7241Request();
        tx7241.getUserAccountInfo().setUsrNbr("U1");
        Tx7242Request tx7242 = new Tx7242Request();
        Tx7243Request tx7243 = new Tx7243Request();
        tx7243.getUserAccountInfo().setUsrNbr("U2");
        Tx7244Request tx7244 = new Tx7244Request();
        Tx724xResponse response = null;
        // 7243 is sent last so that the response left after the loop is its own. Every request
        // goes to cmbtxURL, and every reply is read with Tx724xResponse.
        for (TxBaseRequest request : new TxBaseRequest[] { tx7241, tx7242, tx7244, tx7243 }) {
            String[] reply = send(request, PaymentEnvironment.cmbtxURL);
            response = new Tx724xResponse(reply[0], reply[1]);
            assertEquals("2000", response.getCode());
        }
        // the stand-in sends 7243's Body back
        assertTrue(response.getResponsePlainText().contains("<USRNBR>U2</USRNBR>"));

        // A hand-built 7230 reply, signed by paymentSystem, with one OrderPayment and one
        // OrderSettlement that carries a nested UserAccountInfo.
        String[] reply = paymentSystem.sign("<Response version=\"2.1\"><Head><Code>2000</Code><Message>OK</Message></Head>"
                + "<Body><InstitutionID>100001</InstitutionID><OrderNo>O1</OrderNo>"
                + "<OrderPayment><PaymentNo>P1</PaymentNo><Amount>800</Amount><Remark/><TxType>7251</TxType><Status>20</Status></OrderPayment>"
                + "<OrderSettlement><SerialNumber>S1</SerialNumber><Amount>300</Amount><TxType>7243</TxType><Status>30</Status><Remark/>"
                + "<UserAccountInfo><USRNBR>U2</USRNBR><EACNBR>6225</EACNBR></UserAccountInfo></OrderSettlement></Body></Response>");
        Tx7230Response tx7230 = new Tx7230Response(reply[0], reply[1]);
        assertEquals(800, tx7230.getOrderPaymentList().get(0).getAmount());
        CmbOrderSettlement settlement = tx7230.getOrderSettlementList().get(0);
        // Status stays the text 30, as MarketOrderSettlement keeps it, while the nested USRNBR and
        // EACNBR land on the settlement's account info.
        assertEquals("30", settlement.getStatus());
        assertEquals("U2", settlement.getUserAccountInfo().getUsrNbr());
        assertEquals("6225", settlement.getUserAccountInfo().getEacNbr());
    }

    @Test
    public void j10ConnectivityCheck() throws Exception {
        // A 9999 request with no fields set still gets Code 2000.
        String[] reply = send(new Tx9999Request());
        assertEquals("2000", new Tx9999Response(reply[0], reply[1]).getCode());
    }

    @Test
    public void j11NoticesAreCheckedAndRead() throws Exception {
        // A notice signed the same way as a reply, giving a message and a signature.
        String[] notice = paymentSystem.sign("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Request version=\"2.1\"><Head><TxCode>7258</TxCode></Head>"
                + "<Body><InstitutionID>100001</InstitutionID><OrderNo>O7</OrderNo><PaymentNo>P7</PaymentNo>"
                + "<Amount>7258</Amount><Status>20</Status><BankTxTime>20261212101010</BankTxTime></Body></Request>");

        // NoticeRequest checks the pair and reads TxCode; Notice7258Request then reads the body
        // from the same document.
        NoticeRequest request = new NoticeRequest(notice[0], notice[1]);
        assertEquals("7258", request.getTxCode());
        Notice7258Request notice7258 = new Notice7258Request(request.getDocument());
        assertEquals("O7", notice7258.getOrderNo());
        assertEquals(7258, notice7258.getAmount());
        // Status 20 and Amount 7258 come back as numbers read from the XML text.
        assertEquals(20, notice7258.getStatus());
    }
}
