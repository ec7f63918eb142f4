package cfca.net;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * The SSL settings that the HTTPS connections use when they are not told to use the default
 * SSLSocketFactory: the server certificates of the trust keystore are the ones trusted.
 */
public class SecurityContext {

    /**
     * Null until initSSLSocketFactory succeeds. Before then getSSLContext returns null and
     * getSSLSocketFactory throws NullPointerException.
     */
    private static SSLContext sslContext;

    /**
     * The keystore may be JKS or PKCS#12: the JDK's JKS type reads both.
     */
    public static void initSSLSocketFactory(String trustKeystoreFile, String password) throws Exception {
        KeyStore trustStore = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(trustKeystoreFile)) {
            trustStore.load(in, password.toCharArray());
        }
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trustStore);
        SSLContext context = SSLContext.getInstance("TLS");
        // No key managers are given, so the client presents no certificate of its own. A null
        // SecureRandom takes the default.
        context.init(null, tmf.getTrustManagers(), null);
        // Assigned only after init succeeds, so a failed call leaves the earlier context in place.
        sslContext = context;
    }

    public static SSLContext getSSLContext() {
        return sslContext;
    }

    public static SSLSocketFactory getSSLSocketFactory() {
        return sslContext.getSocketFactory();
    }
}
