/*
 * Builds the XML request for transaction code 1312, a transfer from one payer to a list of payees.
 * Callers fill the fields through the setters and addPayee, then call process. process builds a
 * Request with a Head holding TxCode and a Body holding the order data, then passes the finished
 * document to the inherited postProcess. The payee list is the only collection state and is never
 * cleared, so repeated process calls resend every payee added so far.
 */
package cfca.payment.api.tx;

import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 转账（代发代扣）请求实体
 */
public class Tx1312Request extends TxBaseRequest {
	private String institutionID; // 机构识别号：Institution Identification Number
	private String orderNo; // 订单编号：Order Number
	private String paymentNo; // 划款编号：Payment Number
	private long amount; // 金额：单位为分的划款金额
	private String payerID; // 付款方标识
    private String payerName; // 付款方名称
    private String usage; // 用途
	private String remark; // 备注
	private String note; // 短信备注：用来发送到收款人绑定的手机
	private String notificationURL; // 通知地址：成功与否的消息的通知地址
	/**
	 * Each addPayee call appends one entry, including duplicates, and this class never removes
	 * entries.
	 */
	private ArrayList<String> payeeList = new ArrayList<String>(); // 收款人编号列表：Payee No List（允许重复）

	public Tx1312Request() {
		txCode = "1312";
	}

	/**
	 * Creates a fresh Document on every call, so the XML reflects the fields as they are at call
	 * time. Body children appear in append order: InstitutionID, OrderNo, PaymentNo, Amount, then
	 * the optional payer fields, then Remark, Note, NotificationURL and PayeeList.
	 */
	public void process() throws Exception {
		Document doc = DocumentBuilderFactory.newInstance()
		        .newDocumentBuilder().newDocument();
		Element Request = doc.createElement("Request");
		Element Head = doc.createElement("Head");
		Element Body = doc.createElement("Body");
		Element TxCode = doc.createElement("TxCode");
		Element InstitutionID = doc.createElement("InstitutionID");
		Element OrderNo = doc.createElement("OrderNo");
		Element PaymentNo = doc.createElement("PaymentNo");
		Element Amount = doc.createElement("Amount");
		Element PayerID = doc.createElement("PayerID");
		Element PayerName = doc.createElement("PayerName");
		Element Usage = doc.createElement("Usage");
		Element Remark = doc.createElement("Remark");
		Element Note = doc.createElement("Note");
		Element NotificationURL = doc.createElement("NotificationURL");
		Element PayeeList = doc.createElement("PayeeList");
		Request.setAttribute("version", "2.1");
		doc.appendChild(Request);
		Request.appendChild(Head);
		Request.appendChild(Body);
		Head.appendChild(TxCode);
		TxCode.setTextContent(txCode);
		Body.appendChild(InstitutionID);
		InstitutionID.setTextContent(institutionID);
		Body.appendChild(OrderNo);
		OrderNo.setTextContent(orderNo);
		Body.appendChild(PaymentNo);
		PaymentNo.setTextContent(paymentNo);
		Body.appendChild(Amount);
		// The long is written as plain decimal, so an amount of 12345 becomes the text 12345, and
		// an unset amount goes out as 0.
		Amount.setTextContent(String.valueOf(amount));
		// PayerID, PayerName and Usage are left out entirely when null. Remark, Note and
		// NotificationURL are always appended and end up as empty elements when their field is
		// null, because DOM setTextContent(null) adds no text.
		if (payerID != null) {
            Body.appendChild(PayerID);
            PayerID.setTextContent(payerID);
        }
        if (payerName != null) {
            Body.appendChild(PayerName);
            PayerName.setTextContent(payerName);
        }
		if (usage != null) {
            Body.appendChild(Usage);
            Usage.setTextContent(usage);
        }
		Body.appendChild(Remark);
		Remark.setTextContent(remark);
		Body.appendChild(Note);
		Note.setTextContent(note);
		Body.appendChild(NotificationURL);
		NotificationURL.setTextContent(notificationURL);
		Body.appendChild(PayeeList);

		// Adds one Payee element per list entry in insertion order. With an empty list, PayeeList
		// is still sent but has no children.
		int n = payeeList.size();
		for (int i = 0; i < n; i++) {
			Element Payee = doc.createElement("Payee");
			Payee.setTextContent(payeeList.get(i));
			PayeeList.appendChild(Payee);
		}
		this.postProcess(doc);
	}
	
	public void addPayee(String payeeNo) {
		payeeList.add(payeeNo);
	}

	public void setInstitutionID(String institutionID) {
		this.institutionID = institutionID;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	
	public void setPaymentNo(String paymentNo) {
		this.paymentNo = paymentNo;
	}

	public void setAmount(long amount) {
		this.amount = amount;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setNotificationURL(String notificationURL) {
		this.notificationURL = notificationURL;
	}

	public String getInstitutionID() {
		return institutionID;
	}

	public String getOrderNo() {
		return orderNo;
	}
	
	public String getPaymentNo() {
        return paymentNo;
    }

	public long getAmount() {
		return amount;
	}

	public String getRemark() {
		return remark;
	}
	
	public String getNote() {
        return note;
    }
	
	public void setNote(String note) {
        this.note = note;
    }

	public String getNotificationURL() {
		return notificationURL;
	}

	/**
	 * Returns the internal list itself, so changes a caller makes through it show up in the next
	 * process call.
	 */
	public ArrayList<String> getPayeeList() {
		return payeeList;
	}

    public String getPayerName() {
        return payerName;
    }

    public void setPayerName(String payerName) {
        this.payerName = payerName;
    }

    public String getUsage() {
        return usage;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }

    public String getPayerID() {
        return payerID;
    }

    public void setPayerID(String payerID) {
        this.payerID = payerID;
    }
}
