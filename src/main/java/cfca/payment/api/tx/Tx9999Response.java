package cfca.payment.api.tx;

import org.w3c.dom.Document;

/**
 * 9999 交易响应
 */
public class Tx9999Response extends TxBaseResponse {

	/**
	 * All parsing and checking of the signature happen in the superclass, and a failure there
	 * surfaces as the thrown exception.
	 */
	public Tx9999Response(String xmlBase64, String signature) throws Exception {
		super(xmlBase64, signature);
	}

	@Override
	protected void process(Document doc) throws Exception {
		// 响应体无需解析
	}

}
