package cfca.payment.api.tx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import cfca.payment.api.StandIn;

import java.util.Base64;

import org.junit.Test;

public class TxBaseResponseTest extends StandIn {

    @Test
    public void aReplyChangedAfterItWasSignedThrows() throws Exception {
        String[] reply = paymentSystem.sign("<Response version=\"2.1\"><Head><Code>2000</Code><Message>OK</Message></Head><Body/></Response>");
        // The signed message is decoded, 2000 is turned into 2001, and the text is re-encoded
        // while the old hex signature is kept, so only the message text differs from what was
        // signed.
        String changed = Base64.getEncoder().encodeToString(
                new String(Base64.getDecoder().decode(reply[0]), "UTF-8").replace("2000", "2001").getBytes("UTF-8"));
        try {
            new Tx9999Response(changed, reply[1]);
            fail("a changed reply passed the signature check");
        } catch (Exception e) {
            assertEquals("验证签名失败。", e.getMessage());
        }
    }

    @Test
    public void aCodeOtherThan2000LeavesTheFieldsUnset() throws Exception {
        Tx1320Request query = new Tx1320Request();
        query.setInstitutionID("100001");
        query.setPaymentNo(unique("unknown"));
        String[] reply = send(query);

        Tx1320Response response = new Tx1320Response(reply[0], reply[1]);

        assertEquals("2002", response.getCode());
        assertNull(response.getInstitutionID());
        // An amount that was never filled in is expected to read as 0, while InstitutionID stays
        // null.
        assertEquals(0, response.getAmount());
    }
}
