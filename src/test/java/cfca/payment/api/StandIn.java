package cfca.payment.api;

import cfca.payment.api.system.PaymentEnvironment;
import cfca.payment.api.system.TxMessenger;
import cfca.payment.api.tx.TxBaseRequest;

import org.junit.BeforeClass;

import paymentsystem.PaymentSystem;

/**
 * Starts the stand-in payment system of stubs/ once for all the tests, and initializes
 * PaymentEnvironment from its settings folder before each test class.
 */
public abstract class StandIn {

    public static final String SETTINGS = "stubs/cert";

    protected static PaymentSystem paymentSystem;

    @BeforeClass
    public static void startStandIn() throws Exception {
        if (paymentSystem == null) {
            paymentSystem = PaymentSystem.start(SETTINGS);
        }
        PaymentEnvironment.initialize(SETTINGS);
    }

    /** Processes the request and sends it to tx.url. */
    protected static String[] send(TxBaseRequest request) throws Exception {
        return send(request, PaymentEnvironment.txURL);
    }

    protected static String[] send(TxBaseRequest request, String url) throws Exception {
        request.process();
        return new TxMessenger().send(request.getRequestMessage(), request.getRequestSignature(), url);
    }

    protected static String unique(String prefix) {
        return prefix + System.nanoTime();
    }
}
