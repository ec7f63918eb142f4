/*
 * Opens a JDK HTTPS connection to the url and applies the SSL and host name flags of
 * HttpsConnection. It then posts through HttpConnection.post, which throws on any status other
 * than 200.
 */
package cfca.net;

import java.net.URL;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

/**
 * HTTPS through the JDK's HttpsURLConnection.
 */
public class DefaultHttpsConnection extends HttpsConnection {

    public DefaultHttpsConnection(String url) {
        super(url);
    }

    @Override
    public String send(List<NameValuePair> nvps) throws Exception {
        HttpsURLConnection cnn = (HttpsURLConnection) new URL(url).openConnection();
        // This branch needs SecurityContext.initSSLSocketFactory to have run.
        if (!useDefaultSSLSocketFactory) {
            cnn.setSSLSocketFactory(SecurityContext.getSSLSocketFactory());
        }
        if (ignoreHostname) {
            cnn.setHostnameVerifier((hostname, session) -> true);
        }
        return HttpConnection.post(cnn, nvps);
    }
}
