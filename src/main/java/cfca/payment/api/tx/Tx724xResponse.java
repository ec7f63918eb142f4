/*
 * A response whose process(Document) reads nothing, so only what the base class parses from the
 * XML and signature is available.
 */
package cfca.payment.api.tx;

import org.w3c.dom.Document;

/**
 * 724x响应类
 */
public class Tx724xResponse extends TxBaseResponse {

  public Tx724xResponse(String xmlBase64, String signature)
      throws Exception {
    super(xmlBase64, signature);
  }

  @Override
  protected void process(Document doc) throws Exception {
    
  }
  
}
