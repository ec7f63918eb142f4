package cfca.payment.api.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cfca.payment.api.StandIn;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.After;
import org.junit.Test;

public class PaymentEnvironmentTest extends StandIn {

    /** A copy of the stand-in's settings folder whose payment.ini has the given lines instead. */
    private static String settings(String paymentIni) throws Exception {
        File dir = Files.createTempDirectory("settings").toFile();
        // Every file of the settings folder is copied so that the keystore and certificate named
        // by payment.ini are found beside it. payment.ini itself is overwritten on the next step.
        for (File file : new File(SETTINGS).listFiles()) {
            Files.copy(file.toPath(), new File(dir, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        Files.write(new File(dir, "payment.ini").toPath(), paymentIni.getBytes("UTF-8"));
        return dir.getPath();
    }

    @After
    public void restore() throws Exception {
        // PaymentEnvironment keeps its settings in static fields shared by every test in the run.
        // Without this step, a failed or altered initialize would carry over into later tests.
        PaymentEnvironment.initialize(SETTINGS);
    }

    @Test
    public void aMissingRequiredKeyThrows() throws Exception {
        // The ini names every file but leaves out tx.url, so initialize is expected to fail on
        // that key.
        String dir = settings("payment.url=https://localhost:18443/Gateway/InterfaceI\n"
                + "my.keystore.filename=institution.pfx\nmy.keystore.password=institution\n"
                + "payment.certificate.filename=paymentsystem.cer\n");
        try {
            PaymentEnvironment.initialize(dir);
            fail("initialize without tx.url");
        } catch (Exception e) {
            assertEquals("Missing the property: tx.url", e.getMessage());
        }
    }

    @Test
    public void theProxyIsReadWhenHttpClientAndProxyAreUsed() throws Exception {
        String dir = settings(new String(Files.readAllBytes(new File(SETTINGS, "payment.ini").toPath()), "UTF-8")
                .replace("useHttpClient=no", "useHttpClient=yes").replace("useHttpProxy=no", "useHttpProxy=yes")
                + "proxy.hostname=proxy.internal\nproxy.port=3128\nproxy.username=user\n");

        PaymentEnvironment.initialize(dir);

        assertTrue(PaymentEnvironment.useHttpClient && PaymentEnvironment.useHttpProxy);
        assertEquals("proxy.internal", PaymentEnvironment.proxyHostname);
        // The port is expected to be parsed from the text 3128 into an int.
        assertEquals(3128, PaymentEnvironment.proxyPort);
        assertEquals("user", PaymentEnvironment.proxyUserName);
    }
}
