/*
 * Reads the reply to the 1330 order payment query. On the success code, process takes
 * InstitutionID and OrderNo, then turns each OrderPayment element into an OrderPayment object and
 * each OrderSettlement element into a MarketOrderSettlement object, keeping document order. On any
 * other code both lists stay null, so callers must check for null before iterating.
 */
package cfca.payment.api.tx;

import cfca.payment.api.system.PaymentEnvironment;
import cfca.payment.api.vo.MarketOrderSettlement;
import cfca.payment.api.vo.OrderPayment;
import cfca.util.XmlUtil;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 订单划款查询响应实体
 */
public class Tx1330Response extends TxBaseResponse {
	private String institutionID; // 机构识别号：Institution Identification Number
	private String orderNo; // 订单编号：Order Number
	private ArrayList<OrderPayment> orderPaymentList; // 订单划款记录：OrderPayments
	private ArrayList<MarketOrderSettlement> orderSettlementList; // 市场订单：OrderSettlement

	public Tx1330Response(String xmlBase64, String signature) throws Exception {
		super(xmlBase64, signature);
	}

	protected void process(Document doc) throws Exception {
		if (PaymentEnvironment.SUCCESS_CODE.equals(code)) {
			institutionID = XmlUtil.getNodeText(doc, "InstitutionID");
			orderNo = XmlUtil.getNodeText(doc, "OrderNo");

			// Both lists are created before scanning, so a successful reply with no records gives
			// empty lists rather than null.
			orderPaymentList = new ArrayList<OrderPayment>();
			orderSettlementList = new ArrayList<MarketOrderSettlement>();
			// getElementsByTagName searches the whole document at any depth, so matching elements
			// anywhere in the reply are collected, not only direct children of Body.
			NodeList orderPaymentNodes = doc
			        .getElementsByTagName("OrderPayment");
			if (orderPaymentNodes != null && orderPaymentNodes.getLength() > 0) {
				int n = orderPaymentNodes.getLength();
				for (int i = 0; i < n; i++) {
					Node node = orderPaymentNodes.item(i);
					String paymentNo = XmlUtil
					        .getChildNodeText(node, "PaymentNo");
					String amount = XmlUtil.getChildNodeText(node, "Amount");
					String remark = XmlUtil.getChildNodeText(node, "Remark");
					String txType = XmlUtil.getChildNodeText(node, "TxType");
					// Here Status is parsed to int, while the settlement Status below stays a
					// string. Amount is parsed to long in both loops, so non-numeric text throws
					// NumberFormatException and stops the whole parse.
					int status = Integer.parseInt(XmlUtil.getChildNodeText(node,
							"Status"));
					OrderPayment op = new OrderPayment();
					op.setPaymentNo(paymentNo);
					op.setAmount(Long.parseLong(amount));
					op.setRemark(remark);
					op.setTxType(txType);
					op.setStatus(status);
					orderPaymentList.add(op);
				}
			}

			NodeList orderSettlementNodes = doc
			        .getElementsByTagName("OrderSettlement");
			if (orderSettlementNodes != null
			        && orderSettlementNodes.getLength() > 0) {
				int n = orderSettlementNodes.getLength();
				for (int i = 0; i < n; i++) {
					Node node = orderSettlementNodes.item(i);
					String serialNumber = XmlUtil.getChildNodeText(node,
							"SerialNumber");
					String amount = XmlUtil.getChildNodeText(node, "Amount");
					String txType = XmlUtil.getChildNodeText(node, "TxType");
					// Kept as the raw text, because MarketOrderSettlement.setStatus receives the
					// string exactly as read.
					String status = XmlUtil.getChildNodeText(node, "Status");
					String remark = XmlUtil.getChildNodeText(node, "Remark");
					MarketOrderSettlement mos = new MarketOrderSettlement();
					mos.setSerialNumber(serialNumber);
					mos.setAmount(Long.parseLong(amount));
					mos.setTxType(txType);
					mos.setStatus(status);
					mos.setRemark(remark);
					orderSettlementList.add(mos);
				}
			}
		}
	}

	public String getInstitutionID() {
		return institutionID;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public ArrayList<OrderPayment> getOrderPaymentList() {
		return orderPaymentList;
	}

	public ArrayList<MarketOrderSettlement> getOrderSettlementList() {
		return orderSettlementList;
	}
}
