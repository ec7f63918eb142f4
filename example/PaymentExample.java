/*
 * Sends a 9999 connectivity check, a 1111 payment and a 1320 query for that payment to the payment
 * system set up from the folder in args[0]. Each request is filled through setters and turned into
 * a Base64 message and a signature by process(), then sent through one TxMessenger. Each response
 * constructor checks the reply's signature before reading it.
 */
import cfca.payment.api.system.PaymentEnvironment;
import cfca.payment.api.system.TxMessenger;
import cfca.payment.api.tx.Tx1111Request;
import cfca.payment.api.tx.Tx1320Request;
import cfca.payment.api.tx.Tx1320Response;
import cfca.payment.api.tx.Tx9999Request;
import cfca.payment.api.tx.Tx9999Response;

/**
 * A connectivity check, a payment and the query for it, against the payment system named in the
 * settings folder given as the argument (stubs/cert for the stand-in of stubs/).
 */
public class PaymentExample {

    public static void main(String[] args) throws Exception {
        PaymentEnvironment.initialize(args[0]);
        TxMessenger messenger = new TxMessenger();

        Tx9999Request tx9999 = new Tx9999Request();
        tx9999.setInstitutionID("100001");
        // process() must come before the getters, which stay null until it has built and signed
        // the message.
        tx9999.process();
        String[] reply = messenger.send(tx9999.getRequestMessage(), tx9999.getRequestSignature());
        Tx9999Response resp9999 = new Tx9999Response(reply[0], reply[1]);
        System.out.println("9999: Code=" + resp9999.getCode() + " Message=" + resp9999.getMessage());

        // 支付：报文提交到支付地址，如付款人的浏览器所做
        Tx1111Request tx1111 = new Tx1111Request();
        tx1111.setInstitutionID("100001");
        // The number is P plus the current milliseconds, and the 1320 query below looks the
        // payment up by it.
        tx1111.setPaymentNo("P" + System.currentTimeMillis());
        tx1111.setAmount(12345);
        tx1111.setRemark("example");
        tx1111.setBankID("700");
        tx1111.process();
        // The payment's reply is not read; only the query shows the outcome.
        messenger.send(tx1111.getRequestMessage(), tx1111.getRequestSignature(), PaymentEnvironment.paymentURL);
        System.out.println("1111: paid " + tx1111.getAmount() + " as " + tx1111.getPaymentNo());

        Tx1320Request tx1320 = new Tx1320Request();
        tx1320.setInstitutionID("100001");
        tx1320.setPaymentNo(tx1111.getPaymentNo());
        tx1320.process();
        reply = messenger.send(tx1320.getRequestMessage(), tx1320.getRequestSignature());
        Tx1320Response resp1320 = new Tx1320Response(reply[0], reply[1]);
        System.out.println("1320: Code=" + resp1320.getCode() + " Message=" + resp1320.getMessage()
                + " Amount=" + resp1320.getAmount() + " Status=" + resp1320.getStatus());
    }
}
