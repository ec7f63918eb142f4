/*
 * Builds the XML request for transaction code 1330, which queries the payment records of one
 * order, optionally limited to a date range. process assembles Head/TxCode and a Body with
 * InstitutionID and OrderNo. It adds StartDate and EndDate only for non-null dates, then passes
 * the document to the inherited postProcess.
 */
package cfca.payment.api.tx;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 订单划款查询请求实体
 */
public class Tx1330Request extends TxBaseRequest {
	private String institutionID; // 机构识别号：Institution Identification Number
	private String orderNo; // 订单编号：OrderNo
	private Date startDate; // 开始日期：起始时间
	private Date endDate; // 结束日期：结束时间

	public Tx1330Request() {
		txCode = "1330";
	}

	public void process() throws Exception {
		Document doc = DocumentBuilderFactory.newInstance()
		        .newDocumentBuilder().newDocument();
		Element Request = doc.createElement("Request");
		Element Head = doc.createElement("Head");
		Element Body = doc.createElement("Body");
		Element TxCode = doc.createElement("TxCode");
		Element InstitutionID = doc.createElement("InstitutionID");
		Element OrderNo = doc.createElement("OrderNo");
		Element StartDate = doc.createElement("StartDate");
		Element EndDate = doc.createElement("EndDate");
		// The tree is attached before any text is set. Nothing is serialized until postProcess, so
		// the later setAttribute and setTextContent calls still reach the output.
		doc.appendChild(Request);
		Request.appendChild(Head);
		Request.appendChild(Body);
		Head.appendChild(TxCode);
		Body.appendChild(InstitutionID);
		Body.appendChild(OrderNo);

		// The pattern writes a four-digit year, a two-digit month and a two-digit day separated by
		// dashes, in the default time zone, and drops the time of day. The formatter is local to
		// this call, so no formatter is shared between calls.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Request.setAttribute("version", "2.1");
		TxCode.setTextContent(txCode);
		InstitutionID.setTextContent(institutionID);
		OrderNo.setTextContent(orderNo);
		// Either bound can be sent alone, and a null date leaves its element out rather than
		// sending it empty.
		if (startDate != null) {
			Body.appendChild(StartDate);
			StartDate.setTextContent(sdf.format(startDate));
		}
		if (endDate != null) {
			Body.appendChild(EndDate);
			EndDate.setTextContent(sdf.format(endDate));
		}		
		this.postProcess(doc);
	}

	public void setInstitutionID(String institutionID) {
		this.institutionID = institutionID;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public String getInstitutionID() {
		return institutionID;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public Date getStartDate() {
		return startDate;
	}

	public Date getEndDate() {
		return endDate;
	}
}
