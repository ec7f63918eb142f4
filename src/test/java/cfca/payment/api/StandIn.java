package cfca.payment.api;

import cfca.payment.api.system.PaymentEnvironment;
import cfca.payment.api.system.TxMessenger;
import cfca.payment.api.tx.TxBaseRequest;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import paymentsystem.PaymentSystem;

/**
 * Starts the stand-in payment system of stubs/ for each test class, with PaymentEnvironment
 * initialized from its settings folder, and stops it after.
 */
public abstract class StandIn {

    /**
     * Relative path, resolved against the working directory; PaymentSystem and PaymentEnvironment
     * both read their settings from this folder.
     */
    public static final String SETTINGS = "stubs/cert";

    protected static PaymentSystem paymentSystem;

    @BeforeClass
    public static void startStandIn() throws Exception {
        paymentSystem = PaymentSystem.start(SETTINGS);
        PaymentEnvironment.initialize(SETTINGS);
    }

    @AfterClass
    public static void stopStandIn() {
        // Frees ports 18080 and 18443, which start binds, so the next test class can start its own
        // server.
        paymentSystem.stop();
    }

    /** Processes the request and sends it to tx.url. */
    protected static String[] send(TxBaseRequest request) throws Exception {
        return send(request, PaymentEnvironment.txURL);
    }

    protected static String[] send(TxBaseRequest request, String url) throws Exception {
        request.process();
        return new TxMessenger().send(request.getRequestMessage(), request.getRequestSignature(), url);
    }

    /**
     * Gives a distinct value on each call, so a query never matches a record left by an earlier
     * test.
     */
    protected static String unique(String prefix) {
        return prefix + System.nanoTime();
    }
}
