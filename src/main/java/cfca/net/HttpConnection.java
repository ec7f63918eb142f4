package cfca.net;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * Posts form fields over plain HTTP and returns the reply body.
 */
public class HttpConnection {

    private String url;

    public HttpConnection(String url) {
        this.url = url;
    }

    /**
     * Each call opens a new connection to url.
     */
    public String send(List<NameValuePair> nvps) throws Exception {
        return post((HttpURLConnection) new URL(url).openConnection(), nvps);
    }

    /**
     * POSTs the pairs as a UTF-8 form and reads the body as UTF-8. A status other than 200 throws.
     * DefaultHttpsConnection posts through here too, once it has set up its connection.
     */
    static String post(HttpURLConnection cnn, List<NameValuePair> nvps) throws Exception {
        StringBuilder form = new StringBuilder();
        for (NameValuePair nvp : nvps) {
            // '&' goes only between pairs, so an empty list posts an empty body.
            if (form.length() > 0) {
                form.append('&');
            }
            // Name and value are both percent-encoded as UTF-8. A null name or value makes
            // URLEncoder throw.
            form.append(URLEncoder.encode(nvp.getName(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(nvp.getValue(), "UTF-8"));
        }
        byte[] data = form.toString().getBytes("UTF-8");

        cnn.setRequestMethod("POST");
        cnn.setDoOutput(true);
        cnn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        try {
            try (OutputStream out = cnn.getOutputStream()) {
                out.write(data);
            }
            // The status is read only after the whole body has been written and the stream closed.
            int status = cnn.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new Exception("HTTP status " + status + " from " + cnn.getURL());
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = cnn.getInputStream()) {
                byte[] buffer = new byte[4096];
                // read returns -1 at the end of the body, which ends the loop.
                for (int n; (n = in.read(buffer)) > 0;) {
                    body.write(buffer, 0, n);
                }
            }
            return new String(body.toByteArray(), "UTF-8");
        } finally {
            // This also runs when the status check throws, so no connection is left open.
            cnn.disconnect();
        }
    }
}
