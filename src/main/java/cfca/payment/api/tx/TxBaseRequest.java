package cfca.payment.api.tx;

import cfca.security.SignatureFactory;
import cfca.util.Base64;
import cfca.util.XmlUtil;

import org.w3c.dom.Document;

/**
 * The base of every request. process() builds the request document and hands it to postProcess,
 * which gives the message and the signature that TxMessenger.send takes.
 */
public abstract class TxBaseRequest {

    /**
     * Set by the subclasses.
     */
    protected String txCode; // 交易编码

    private String requestPlainText; // 请求报文明文
    private String requestMessage; // 请求报文（Base64）
    /**
     * All three fields stay null until process() has called postProcess.
     */
    private String requestSignature; // 请求报文签名

    public abstract void process() throws Exception;

    /**
     * The plain text is the document written as UTF-8 XML. The message is the Base64 of its UTF-8
     * bytes, and the signature is made over the plain text with the institution's signer.
     */
    protected void postProcess(Document doc) throws Exception {
        // The signature covers this plain text, not the Base64 message. Any change to how the XML
        // is written changes the signed text.
        requestPlainText = XmlUtil.createXmlString(doc);
        requestMessage = Base64.encode(requestPlainText.getBytes("UTF-8"));
        // getSigner returns null until a signer is registered, which makes this throw
        // NullPointerException.
        requestSignature = SignatureFactory.getSigner().sign(requestPlainText);
    }

    public String getTxCode() {
        return txCode;
    }

    public String getRequestPlainText() {
        return requestPlainText;
    }

    public String getRequestMessage() {
        return requestMessage;
    }

    public String getRequestSignature() {
        return requestSignature;
    }
}
