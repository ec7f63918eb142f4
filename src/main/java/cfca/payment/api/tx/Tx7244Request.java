/*
 * Builds the XML request for transaction code 7244. process() makes a fresh DOM of Request, with a
 * Head holding TxCode and InstitutionID and a Body holding TxSN, and hands it to postProcess once
 * it is complete.
 */
package cfca.payment.api.tx;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 7244请求类
 */
public class Tx7244Request extends TxBaseRequest {

  /**
  * 机构ID
  */
  private String institutionID;

  /**
   * 请求序列号
   */
  private String txsn;
  
  /**
   * This code is the only difference from the tree built by the 7242 request.
   */
  public Tx7244Request()
  {
    super();
    txCode = "7244";
  }

  /**
   * Each call builds a new document. A null institutionID or txsn gives an empty element, since
   * DOM setTextContent with null adds no text.
   */
  @Override
  public void process() throws Exception {

    DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
    Document doc = db.newDocument();

    /** 以下部分用于生成请求信息的XML**/

    // 根节点
    Element requestNode = doc.createElement("Request");
    Element head = doc.createElement("Head");
    Element body = doc.createElement("Body");

    Element txCodeNode = doc.createElement("TxCode");
    Element institutionIDNode = doc.createElement("InstitutionID");

    Element txSNNode = doc.createElement("TxSN");

    doc.appendChild(requestNode);


    requestNode.appendChild(head);
    requestNode.appendChild(body);


    head.appendChild(txCodeNode);
    txCodeNode.setTextContent(this.txCode);
    head.appendChild(institutionIDNode);
    institutionIDNode.setTextContent(this.institutionID);

    body.appendChild(txSNNode);
    txSNNode.setTextContent(this.txsn);

    this.postProcess(doc);
  }

  public String getInstitutionID() {
    return institutionID;
  }

  public void setInstitutionID(String institutionID) {
    this.institutionID = institutionID;
  }

  public String getTxsn() {
    return txsn;
  }

  public void setTxsn(String txsn) {
    this.txsn = txsn;
  }
  
}
