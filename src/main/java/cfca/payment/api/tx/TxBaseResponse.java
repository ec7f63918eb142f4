package cfca.payment.api.tx;

import cfca.security.SignatureFactory;
import cfca.util.Base64;
import cfca.util.XmlUtil;

import org.w3c.dom.Document;

/**
 * The base of every response. The signature is checked before the XML is parsed, the same way
 * NoticeRequest checks a notice, and a reply that fails the check throws. Head's Code and Message
 * are read here; process reads the rest.
 */
public abstract class TxBaseResponse {

    protected String code; // 响应码
    protected String message; // 响应消息

    private String responsePlainText; // 响应报文明文

    public TxBaseResponse(String xmlBase64, String signature) throws Exception {
        // Decoding comes before the check, so a message that is not Base64 throws
        // IllegalArgumentException before any signature is looked at.
        responsePlainText = new String(Base64.decode(xmlBase64), "UTF-8");

        // The signature is accepted over either the Base64 text or the decoded plain text. Both
        // checks throw NullPointerException if no verifier is registered.
        if (!SignatureFactory.getVerifier().verify(xmlBase64, signature)
                && !SignatureFactory.getVerifier().verify(responsePlainText, signature))
            throw new Exception("验证签名失败。");

        Document doc = XmlUtil.createDocument(responsePlainText);
        // Head comes before Body, so the first Code and Message are Head's.
        this.code = XmlUtil.getNodeText(doc, "Code");
        this.message = XmlUtil.getNodeText(doc, "Message");
        // process runs inside this constructor, before the subclass's field initializers. A
        // subclass field given an initializer would overwrite what process stored.
        process(doc);
    }

    protected abstract void process(Document doc) throws Exception;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getResponsePlainText() {
        return responsePlainText;
    }
}
