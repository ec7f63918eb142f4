/*
 * A stand-in for the payment system, for trying and testing the library; it is not the payment
 * system. It serves http://localhost:18080 and https://localhost:18443 on loopback, checks each
 * request's signature with the institution's certificate, records what it is sent and answers from
 * those records, signed with its own key. Codes, statuses and times are its own.
 *
 *   java stubs/java/paymentsystem/PaymentSystem.java stubs/cert
 */
package paymentsystem;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class PaymentSystem {

    public static final int HTTP_PORT = 18080;
    public static final int HTTPS_PORT = 18443;

    // the files of the settings folder that the stand-in reads (see stubs/cert/make-keys.sh)
    static final String OWN_KEYSTORE = "paymentsystem.pfx";
    static final String OWN_KEYSTORE_PASSWORD = "paymentsystem";
    static final String INSTITUTION_CERTIFICATE = "institution.cer";

    static final String SUCCESS = "2000";
    static final String BAD_SIGNATURE = "2001";
    static final String NOT_FOUND = "2002";
    static final String PAID = "20";
    static final String ITEM_SUCCEEDED = "30";

    /** A request the stand-in accepted, with the day and time it came. */
    static class Record {
        String txCode;
        Element body;
        String date;
        String time;
    }

    private final PrivateKey ownKey;
    private final PublicKey institutionKey;
    private HttpServer httpServer;
    private HttpsServer httpsServer;

    private final Map<String, Record> payments = new HashMap<String, Record>(); // PaymentNo
    private final Map<String, List<Record>> orders = new HashMap<String, List<Record>>(); // OrderNo
    private final List<Record> batches = new ArrayList<Record>(); // 1510 and 1610
    private final List<Record> withAmount = new ArrayList<Record>(); // for 1810 and 1830

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? args[0] : "stubs/cert");
        System.out.println("Stand-in payment system on http://localhost:" + HTTP_PORT + " and https://localhost:"
                + HTTPS_PORT + "; stop it with Ctrl+C.");
    }

    /** Starts both servers on loopback with the keys of the settings folder. */
    public static PaymentSystem start(String certDir) throws Exception {
        PaymentSystem system = new PaymentSystem(certDir);
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(loadKeyStore(certDir), OWN_KEYSTORE_PASSWORD.toCharArray());
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(kmf.getKeyManagers(), null, null);

        InetAddress loopback = InetAddress.getLoopbackAddress();
        system.httpServer = HttpServer.create(new InetSocketAddress(loopback, HTTP_PORT), 0);
        system.httpsServer = HttpsServer.create(new InetSocketAddress(loopback, HTTPS_PORT), 0);
        system.httpsServer.setHttpsConfigurator(new HttpsConfigurator(sslContext));
        system.httpServer.createContext("/", system::handle);
        system.httpsServer.createContext("/", system::handle);
        system.httpServer.start();
        system.httpsServer.start();
        return system;
    }

    public void stop() {
        httpServer.stop(0);
        httpsServer.stop(0);
    }

    private PaymentSystem(String certDir) throws Exception {
        KeyStore keyStore = loadKeyStore(certDir);
        ownKey = (PrivateKey) keyStore.getKey(keyStore.aliases().nextElement(), OWN_KEYSTORE_PASSWORD.toCharArray());
        try (InputStream in = new FileInputStream(new File(certDir, INSTITUTION_CERTIFICATE))) {
            institutionKey = CertificateFactory.getInstance("X.509").generateCertificate(in).getPublicKey();
        }
    }

    private static KeyStore loadKeyStore(String certDir) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(certDir, OWN_KEYSTORE))) {
            keyStore.load(in, OWN_KEYSTORE_PASSWORD.toCharArray());
        }
        return keyStore;
    }

    /**
     * Signs an XML text as the payment system does its replies and notices: {Base64 message, hex
     * SHA1withRSA signature of the text}.
     */
    public String[] sign(String xml) throws Exception {
        Signature signature = Signature.getInstance("SHA1withRSA");
        signature.initSign(ownKey);
        signature.update(xml.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : signature.sign()) {
            hex.append(String.format("%02X", b));
        }
        return new String[] { Base64.getEncoder().encodeToString(xml.getBytes(StandardCharsets.UTF_8)), hex.toString() };
    }

    private boolean verify(String xml, String hex) throws Exception {
        if (hex == null || !hex.matches("([0-9A-Fa-f]{2})+")) {
            return false;
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        Signature signature = Signature.getInstance("SHA1withRSA");
        signature.initVerify(institutionKey);
        signature.update(xml.getBytes(StandardCharsets.UTF_8));
        try {
            return signature.verify(bytes);
        } catch (java.security.SignatureException e) {
            return false;
        }
    }

    private void handle(HttpExchange exchange) throws java.io.IOException {
        int status = 200;
        String answer;
        try {
            ByteArrayOutputStream form = new ByteArrayOutputStream();
            InputStream in = exchange.getRequestBody();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0;) {
                form.write(buffer, 0, n);
            }
            Map<String, String> fields = new HashMap<String, String>();
            for (String pair : new String(form.toByteArray(), StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            String[] reply = answer(fields.get("message"), fields.get("signature"));
            answer = reply[0] + "," + reply[1];
        } catch (Exception e) {
            status = 500;
            answer = e.toString();
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized String[] answer(String message, String signature) throws Exception {
        String xml = new String(Base64.getDecoder().decode(message), StandardCharsets.UTF_8);
        Document request = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
        Element requestBody = child(request.getDocumentElement(), "Body");

        Document reply = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element response = reply.createElement("Response");
        response.setAttribute("version", "2.1");
        reply.appendChild(response);
        Element head = add(response, "Head", null);
        Element code = add(head, "Code", SUCCESS);
        Element text = add(head, "Message", "OK");
        Element body = add(response, "Body", null);

        if (!verify(xml, signature)) {
            code.setTextContent(BAD_SIGNATURE);
            text.setTextContent("The signature does not match the institution's certificate.");
        } else {
            SimpleDateFormat timeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            Record record = new Record();
            record.txCode = text(request.getDocumentElement(), "TxCode");
            record.body = requestBody;
            record.date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            record.time = timeFormat.format(new Date());
            if (requestBody != null && child(requestBody, "Amount") != null) {
                withAmount.add(record);
            }
            String error = respond(record, body);
            if (error != null) {
                code.setTextContent(NOT_FOUND);
                text.setTextContent(error);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(reply), new StreamResult(out));
        return sign(new String(out.toByteArray(), StandardCharsets.UTF_8));
    }

    /** Fills the reply's Body for the request; gives an error message for what it doesn't know. */
    private String respond(Record request, Element body) {
        String txCode = request.txCode;
        Element in = request.body;
        if ("9999".equals(txCode)) {
            return null;
        }
        if ("1111".equals(txCode) || "1112".equals(txCode) || "1115".equals(txCode)) {
            payments.put(text(in, "PaymentNo"), request);
        } else if ("1312".equals(txCode) || "1333".equals(txCode) || "1341".equals(txCode) || "1343".equals(txCode)) {
            String orderNo = text(in, "OrderNo");
            if (!orders.containsKey(orderNo)) {
                orders.put(orderNo, new ArrayList<Record>());
            }
            orders.get(orderNo).add(request);
        } else if ("1510".equals(txCode) || "1610".equals(txCode)) {
            batches.add(request);
        } else if ("1320".equals(txCode) || "1321".equals(txCode)) {
            Record payment = payments.get(text(in, "PaymentNo"));
            if (payment == null) {
                return "No payment " + text(in, "PaymentNo");
            }
            copy(payment.body, body, "InstitutionID", "PaymentNo");
            if ("1320".equals(txCode)) {
                copy(payment.body, body, "Amount", "Remark");
                add(body, "Status", PAID);
                add(body, "BankNotificationTime", payment.time);
            } else {
                add(body, "PayerAccountName", text(payment.body, "PayerName"));
            }
            return null;
        } else if ("1330".equals(txCode)) {
            copy(in, body, "InstitutionID", "OrderNo");
            List<Record> records = orders.containsKey(text(in, "OrderNo")) ? orders.get(text(in, "OrderNo")) : new ArrayList<Record>();
            for (Record order : records) {
                if ("1312".equals(order.txCode)) {
                    Element payment = add(body, "OrderPayment", null);
                    copy(order.body, payment, "PaymentNo", "Amount", "Remark");
                    add(payment, "TxType", order.txCode);
                    add(payment, "Status", PAID);
                } else {
                    Element settlement = add(body, "OrderSettlement", null);
                    copy(order.body, settlement, "SerialNumber", "Amount");
                    add(settlement, "TxType", order.txCode);
                    add(settlement, "Status", PAID);
                    copy(order.body, settlement, "Remark");
                }
            }
            return null;
        } else if ("1520".equals(txCode) || "1620".equals(txCode)) {
            String kind = txCode.substring(0, 2) + "10";
            for (Record batch : batches) {
                if (kind.equals(batch.txCode) && text(batch.body, "BatchNo").equals(text(in, "BatchNo"))) {
                    copy(batch.body, body, "InstitutionID", "BatchNo", "TotalAmount", "TotalCount", "Remark");
                    addItems(batch, body, false);
                    return null;
                }
            }
            return "No batch " + text(in, "BatchNo");
        } else if ("1550".equals(txCode) || "1650".equals(txCode)) {
            String kind = txCode.substring(0, 2) + "10";
            copy(in, body, "InstitutionID");
            Element totalAmount = add(body, "TotalAmount", null);
            Element totalCount = add(body, "TotalCount", null);
            Element successTotalAmount = add(body, "SuccessTotalAmount", null);
            Element successTotalCount = add(body, "SuccessTotalCount", null);
            long amount = 0;
            int count = 0;
            for (Record batch : batches) {
                if (kind.equals(batch.txCode) && batch.date.equals(text(in, "Date"))) {
                    for (Element item : addItems(batch, body, true)) {
                        amount += Long.parseLong(text(item, "Amount"));
                        count++;
                    }
                }
            }
            // every item of the stand-in succeeds
            totalAmount.setTextContent(String.valueOf(amount));
            totalCount.setTextContent(String.valueOf(count));
            successTotalAmount.setTextContent(String.valueOf(amount));
            successTotalCount.setTextContent(String.valueOf(count));
            return null;
        } else if ("1810".equals(txCode) || "1830".equals(txCode)) {
            for (Record record : withAmount) {
                if (record.date.equals(text(in, "Date"))) {
                    String amount = text(record.body, "Amount");
                    Element tx = add(body, "Tx", null);
                    add(tx, "TxType", record.txCode);
                    String txSn = text(record.body, "PaymentNo");
                    add(tx, "TxSn", txSn != null ? txSn : text(record.body, "SerialNumber"));
                    add(tx, "TxAmount", amount);
                    add(tx, "InstitutionAmount", amount);
                    add(tx, "PaymentAmount", amount);
                    add(tx, "InstitutionFee", "0");
                    copy(record.body, tx, "Remark", "SettlementFlag");
                    add(tx, "BankNotificationTime", record.time);
                }
            }
            return null;
        }
        // 1120, the 17xx and 72xx codes, and the recorded requests: the request's own Body
        if (in != null) {
            body.getParentNode().replaceChild(body.getOwnerDocument().importNode(in, true), body);
        }
        return null;
    }

    /** Adds an Item for each item of a recorded batch; gives the Items added. */
    private List<Element> addItems(Record batch, Element body, boolean withBatchNo) {
        List<Element> added = new ArrayList<Element>();
        for (Node node = batch.body.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (!"Item".equals(node.getNodeName())) {
                continue;
            }
            Element item = add(body, "Item", null);
            if (withBatchNo) {
                copy(batch.body, item, "BatchNo");
            }
            copy((Element) node, item, "ItemNo", "BankID", "AccountType", "AccountName", "AccountNumber", "Amount");
            add(item, "Status", ITEM_SUCCEEDED);
            add(item, "ResponseCode", SUCCESS);
            add(item, "ResponseMessage", "OK");
            if ("1610".equals(batch.txCode)) {
                copy((Element) node, item, "SettlementFlag");
                add(item, "BankTxTime", batch.time);
            }
            added.add(item);
        }
        return added;
    }

    private static Element child(Element parent, String name) {
        for (Node node = parent == null ? null : parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (name.equals(node.getNodeName())) {
                return (Element) node;
            }
        }
        return null;
    }

    /** The text of the first element of that name under parent, or null. */
    private static String text(Element parent, String name) {
        Node node = parent == null ? null : parent.getElementsByTagName(name).item(0);
        return node == null ? null : node.getTextContent();
    }

    private static Element add(Element parent, String name, String text) {
        Element element = parent.getOwnerDocument().createElement(name);
        element.setTextContent(text);
        parent.appendChild(element);
        return element;
    }

    private static void copy(Element from, Element to, String... names) {
        for (String name : names) {
            add(to, name, text(from, name));
        }
    }
}
