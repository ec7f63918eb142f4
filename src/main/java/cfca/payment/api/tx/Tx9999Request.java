/*
 * Builds the XML request for transaction 9999 as a DOM tree and hands it to the inherited
 * postProcess. The tree holds only the transaction code and the institution ID.
 */
package cfca.payment.api.tx;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 9999 交易请求
 */
public class Tx9999Request extends TxBaseRequest {
	private String institutionID; // 机构编号

	public String getInstitutionID() {
		return institutionID;
	}

	public void setInstitutionID(String institutionID) {
		this.institutionID = institutionID;
	}

	public Tx9999Request() {
		this.txCode = "9999";
	}

	@Override
	public void process() throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();

		Element elmRequest = doc.createElement("Request");
		// Head部分
		Element elmHead = doc.createElement("Head");
		Element elmBody = doc.createElement("Body");

		Element elmTxCode = doc.createElement("TxCode");
		Element elmInstitutionID = doc.createElement("InstitutionID");

		// Only this request sets a version attribute on the root; Tx7251Request sends none.
		elmRequest.setAttribute("version", "2.1");
		// 组装Dom结构
		doc.appendChild(elmRequest);
		elmRequest.appendChild(elmHead);
		elmRequest.appendChild(elmBody);

		elmHead.appendChild(elmTxCode);
		elmTxCode.setTextContent(txCode);

		// Here InstitutionID sits in the Body, whereas Tx7251Request puts it in the Head.
		elmBody.appendChild(elmInstitutionID);
		elmInstitutionID.setTextContent(institutionID);

		// 签名并完成请求报文
		postProcess(doc);
	}

}
