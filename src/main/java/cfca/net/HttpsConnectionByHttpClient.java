/*
 * Posts the form through a new Apache HttpClient built for each send. The SSL context and the host
 * name check follow the flags of HttpsConnection, and the proxy and its credentials are added only
 * when useHttpProxy is set. The pairs go out as a UTF-8 form and the reply body is read as UTF-8
 * text. A status other than 200 throws, and the client and the response are closed on every path.
 */
package cfca.net;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;

import org.apache.http.HttpHost;
import org.apache.http.HttpStatus;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ssl.NoopHostnameVerifier;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.ssl.SSLContexts;
import org.apache.http.util.EntityUtils;

/**
 * HTTPS through Apache HttpClient, optionally through an HTTP proxy.
 */
public class HttpsConnectionByHttpClient extends HttpsConnection {

    /**
     * Set only by the five-argument constructor; with the one-argument one they stay null and 0.
     */
    private String proxyHost;
    private int proxyPort;
    private String proxyUser;
    private String proxyPassword;

    public HttpsConnectionByHttpClient(String url) {
        super(url);
    }

    public HttpsConnectionByHttpClient(String url, String proxyHost, int proxyPort, String proxyUser,
            String proxyPassword) {
        super(url);
        this.proxyHost = proxyHost;
        this.proxyPort = proxyPort;
        this.proxyUser = proxyUser;
        this.proxyPassword = proxyPassword;
    }

    @Override
    public String send(List<NameValuePair> nvps) throws Exception {
        // SecurityContext.getSSLContext gives null until initSSLSocketFactory has run.
        SSLContext sslContext = useDefaultSSLSocketFactory ? SSLContexts.createDefault() : SecurityContext.getSSLContext();
        HostnameVerifier hostnameVerifier = ignoreHostname ? NoopHostnameVerifier.INSTANCE
                : SSLConnectionSocketFactory.getDefaultHostnameVerifier();
        HttpClientBuilder builder = HttpClients.custom()
                .setSSLSocketFactory(new SSLConnectionSocketFactory(sslContext, hostnameVerifier));
        if (useHttpProxy) {
            builder.setProxy(new HttpHost(proxyHost, proxyPort));
            // 代理服务器需要认证时
            if (proxyUser != null) {
                BasicCredentialsProvider credentials = new BasicCredentialsProvider();
                // The credentials are scoped to the proxy's host and port, so they answer the
                // proxy's challenge and not the target server's.
                credentials.setCredentials(new AuthScope(proxyHost, proxyPort),
                        new UsernamePasswordCredentials(proxyUser, proxyPassword));
                builder.setDefaultCredentialsProvider(credentials);
            }
        }

        // This package's NameValuePair hides Apache's, so the Apache type is named in full; each
        // pair is copied across in order.
        List<org.apache.http.NameValuePair> form = new ArrayList<org.apache.http.NameValuePair>();
        for (NameValuePair nvp : nvps) {
            form.add(new BasicNameValuePair(nvp.getName(), nvp.getValue()));
        }
        HttpPost post = new HttpPost(url);
        post.setEntity(new UrlEncodedFormEntity(form, "UTF-8"));

        // Both resources close in reverse order, the response first, even when the status check
        // throws.
        try (CloseableHttpClient client = builder.build(); CloseableHttpResponse response = client.execute(post)) {
            int status = response.getStatusLine().getStatusCode();
            if (status != HttpStatus.SC_OK) {
                throw new Exception("HTTP status " + status + " from " + url);
            }
            return EntityUtils.toString(response.getEntity(), "UTF-8");
        }
    }
}
