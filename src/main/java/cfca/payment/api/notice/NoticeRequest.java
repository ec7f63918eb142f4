/*
 * Checks an incoming notice's signature, then decodes and parses its XML and reads its TxCode.
 */
package cfca.payment.api.notice;

import cfca.security.SignatureFactory;
import cfca.util.Base64;
import cfca.util.XmlUtil;

import org.w3c.dom.Document;

public class NoticeRequest
{
  private String plainText;
  private Document document;
  private String txCode;
  
  public NoticeRequest(String base64String, String signature) throws Exception
  {
    plainText = new String(Base64.decode(base64String),"UTF-8");
    
    // The signature is accepted if it verifies over either the Base64 text as received or its
    // UTF-8 decoded form. Only when both checks fail is the notice rejected, and this happens
    // before any XML is parsed.
    if(!SignatureFactory.getVerifier().verify(base64String, signature) &&
        !SignatureFactory.getVerifier().verify(plainText, signature) )
      throw new Exception("验证签名失败。");
    
    document = XmlUtil.createDocument(plainText);
    txCode =  XmlUtil.getNodeText(document, "TxCode");
  }

  public String getPlainText()
  {
    return plainText;
  }

  public Document getDocument()
  {
    return document;
  }

  public String getTxCode()
  {
    return txCode;
  }
  
  
}
