package cfca.payment.api.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import cfca.payment.api.StandIn;
import cfca.payment.api.tx.Tx9999Request;
import cfca.payment.api.tx.Tx9999Response;
import cfca.system.CodeException;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

import org.junit.Test;

public class TxMessengerTest extends StandIn {

    private static String codeOf(String[] reply) throws Exception {
        return new Tx9999Response(reply[0], reply[1]).getCode();
    }

    @Test
    public void thePlainHttpPathReachesThePaymentSystem() throws Exception {
        assertEquals("2000", codeOf(send(new Tx9999Request(), "http://localhost:18080/Gateway/InterfaceII")));
    }

    @Test
    public void theHttpClientPathReachesThePaymentSystem() throws Exception {
        // useHttpClient is a shared static, so finally resets it even when the assertion fails.
        // send without a url goes to tx.url.
        PaymentEnvironment.useHttpClient = true;
        try {
            assertEquals("2000", codeOf(send(new Tx9999Request())));
        } finally {
            PaymentEnvironment.useHttpClient = false;
        }
    }

    @Test
    public void aFailedPlainHttpPostThrowsCode280001() throws Exception {
        int port;
        // Binding port 0 takes a free port from the system. Closing the socket right away leaves
        // nothing listening there, so the POST below is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        try {
            send(new Tx9999Request(), "http://localhost:" + port + "/");
            fail("nothing listens on " + port);
        } catch (CodeException e) {
            assertEquals("280001", e.getCode());
        }
    }

    @Test
    public void aReplyThatIsNotMessageCommaSignatureThrows() throws Exception {
        // Port 0 on loopback again gives a free port. The handler answers every path with status
        // 200 and the five bytes "error", a body with no comma to split on.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 5);
            exchange.getResponseBody().write("error".getBytes("UTF-8"));
            exchange.close();
        });
        server.start();
        try {
            send(new Tx9999Request(), "http://localhost:" + server.getAddress().getPort() + "/");
            fail("a reply without a comma");
        } catch (Exception e) {
            assertEquals("响应数据格式不正确。正确格式：message,signature", e.getMessage());
        } finally {
            server.stop(0);
        }
    }
}
