package cfca.net;

import java.util.List;

/**
 * The settings TxMessenger gives an HTTPS connection before it sends.
 */
public abstract class HttpsConnection {

    /**
     * Set once by the constructor; the subclasses' send methods read it.
     */
    protected String url;

    // false: the SSL settings of SecurityContext are used
    protected boolean useDefaultSSLSocketFactory;

    // true: any host name is accepted for the server's certificate
    protected boolean ignoreHostname;

    /**
     * HttpsConnectionByHttpClient reads this, and it needs the proxy host from that class's
     * five-argument constructor.
     */
    protected boolean useHttpProxy;

    /**
     * All three flags start false, so SecurityContext's trust settings and host name checks apply
     * until a setter changes them.
     */
    protected HttpsConnection(String url) {
        this.url = url;
    }

    public void setUseDefaultSSLSocketFactory(boolean useDefaultSSLSocketFactory) {
        this.useDefaultSSLSocketFactory = useDefaultSSLSocketFactory;
    }

    public void setIgnoreHostname(boolean ignoreHostname) {
        this.ignoreHostname = ignoreHostname;
    }

    public void setUseHttpProxy(boolean useHttpProxy) {
        this.useHttpProxy = useHttpProxy;
    }

    /**
     * POSTs the pairs as a UTF-8 form and returns the reply body. A status other than 200 throws.
     */
    public abstract String send(List<NameValuePair> nvps) throws Exception;
}
