/*
 * Reads the transaction 1810 response. On the success code it walks every Tx element and copies
 * its type, serial number, remark, settlement flag and notification time as text. It parses the
 * four amount fields to long and collects the results as Tx objects in document order. On any
 * other code the list stays null.
 */
package cfca.payment.api.tx;

import cfca.payment.api.system.PaymentEnvironment;
import cfca.payment.api.vo.Tx;
import cfca.util.XmlUtil;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Tx1810Response extends TxBaseResponse {

    private ArrayList<Tx> txList;

    public Tx1810Response(String xmlBase64, String signature) throws Exception {
        super(xmlBase64, signature);
    }

    @Override
    protected void process(Document doc) throws Exception {
        if (PaymentEnvironment.SUCCESS_CODE.equals(code)) {
            txList = new ArrayList<>();

            // Tx elements are matched at any depth, in document order, and the count is read once
            // before the loop starts.
            NodeList nlTx = doc.getElementsByTagName("Tx");
            for (int i = 0, count = nlTx.getLength(); i < count; i++) {
                Node nodeTx = nlTx.item(i);

                String txType = XmlUtil.getChildNodeText(nodeTx, "TxType");
                // Child names are matched exactly as written, so the serial number is read from
                // TxSn.
                String txSn = XmlUtil.getChildNodeText(nodeTx, "TxSn");
                String txAmount = XmlUtil.getChildNodeText(nodeTx, "TxAmount");
                String institutionAmount = XmlUtil.getChildNodeText(nodeTx, "InstitutionAmount");
                String paymentAmount = XmlUtil.getChildNodeText(nodeTx, "PaymentAmount");
                String institutionFee = XmlUtil.getChildNodeText(nodeTx, "InstitutionFee");
                String remark = XmlUtil.getChildNodeText(nodeTx, "Remark");
                String settlementFlag = XmlUtil.getChildNodeText(nodeTx, "SettlementFlag");
                String bankNotificationTime = XmlUtil.getChildNodeText(nodeTx, "BankNotificationTime");

                Tx tx = new Tx();
                tx.setTxType(txType);
                tx.setTxSn(txSn);
                // All four amounts must be integer text; one bad value throws
                // NumberFormatException and stops the loop with the list only partly filled.
                tx.setTxAmount(Long.parseLong(txAmount));
                tx.setInstitutionAmount(Long.parseLong(institutionAmount));
                tx.setPaymentAmount(Long.parseLong(paymentAmount));
                tx.setInstitutionFee(Long.parseLong(institutionFee));
                tx.setRemark(remark);
                tx.setSettlementFlag(settlementFlag);
                tx.setBankNotificationTime(bankNotificationTime);

                txList.add(tx);
            }
        }
    }

    /**
     * Hands back the stored list itself, which is null unless the response carried the success
     * code.
     */
    public ArrayList<Tx> getTxList() {
        return txList;
    }

}
