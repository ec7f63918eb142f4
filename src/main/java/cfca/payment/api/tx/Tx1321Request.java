/*
 * Builds the XML request for transaction code 1321, which asks for the payer account details
 * behind one payment. Set InstitutionID and PaymentNo, then call process. It writes Head/TxCode
 * and a Body with those two elements and passes the document to the inherited postProcess.
 */
package cfca.payment.api.tx;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 付款方账户信息查询请求实体
 */
public class Tx1321Request extends TxBaseRequest {
	private String institutionID; // 机构识别号：Institution Identification Number
	private String paymentNo; // 子商户订单号

	public Tx1321Request() {
		txCode = "1321";
	}

	/**
	 * Builds a new document per call, and both body elements are always present, empty when their
	 * field is null.
	 */
	public void process() throws Exception {
		Document doc = DocumentBuilderFactory.newInstance()
		        .newDocumentBuilder().newDocument();
		Element Request = doc.createElement("Request");
		Element Head = doc.createElement("Head");
		Element Body = doc.createElement("Body");
		Element TxCode = doc.createElement("TxCode");
		Element InstitutionID = doc.createElement("InstitutionID");
		Element PaymentNo = doc.createElement("PaymentNo");
		Request.setAttribute("version", "2.1");
		doc.appendChild(Request);
		Request.appendChild(Head);
		Request.appendChild(Body);
		Head.appendChild(TxCode);
		TxCode.setTextContent(txCode);
		Body.appendChild(InstitutionID);
		InstitutionID.setTextContent(institutionID);
		Body.appendChild(PaymentNo);
		PaymentNo.setTextContent(paymentNo);	
		this.postProcess(doc);
	}

	public void setInstitutionID(String institutionID) {
		this.institutionID = institutionID;
	}

	public void setPaymentNo(String paymentNo) {
		this.paymentNo = paymentNo;
	}

	public String getInstitutionID() {
		return institutionID;
	}

	public String getPaymentNo() {
		return paymentNo;
	}
}
