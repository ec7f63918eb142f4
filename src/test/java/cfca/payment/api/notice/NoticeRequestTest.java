/*
 * Checks that a NoticeRequest built from a Base64 notice is rejected when its signature comes from
 * the institution's own signer instead of the payment system's key, and that the rejection carries
 * the signature-failure message.
 */
package cfca.payment.api.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import cfca.payment.api.StandIn;
import cfca.security.SignatureFactory;

import java.util.Base64;

import org.junit.Test;

public class NoticeRequestTest extends StandIn {

    @Test
    public void aNoticeSignedWithAnotherKeyThrows() throws Exception {
        String xml = "<Request version=\"2.1\"><Head><TxCode>7258</TxCode></Head><Body/></Request>";
        // signed by the institution's key, not the payment system's
        String signature = SignatureFactory.getSigner().sign(xml);
        try {
            new NoticeRequest(Base64.getEncoder().encodeToString(xml.getBytes("UTF-8")), signature);
            // fail throws an AssertionError, which catch (Exception) does not catch, so a notice
            // that is accepted fails the test instead of reaching the message check.
            fail("a notice with another key's signature was accepted");
        } catch (Exception e) {
            assertEquals("验证签名失败。", e.getMessage());
        }
    }
}
