package cfca.util;

import cfca.payment.api.util.XmlUtilApi;

import java.io.ByteArrayOutputStream;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * XML helpers shared by the requests, the responses and the notices.
 */
public class XmlUtil {

    public static Document createDocument(String xml) throws Exception {
        // The default factory is not namespace aware, so element names match as written, prefix
        // included.
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader(xml)));
    }

    /**
     * Writes the document as UTF-8 XML text, declaration included.
     */
    public static String createXmlString(Document doc) throws Exception {
        // No indent is set, so no whitespace is added. The signed plain text is exactly this
        // output.
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        transformer.transform(new DOMSource(doc), new StreamResult(out));
        // Decoded with the same charset the transformer wrote.
        return new String(out.toByteArray(), "UTF-8");
    }

    /**
     * The text of the first element of that name anywhere in the document, in document order, or
     * null when there is none.
     */
    public static String getNodeText(Document doc, String name) {
        NodeList nodes = doc.getElementsByTagName(name);
        // getTextContent joins the text of all descendants. An empty element gives "", not null.
        return nodes.getLength() > 0 ? nodes.item(0).getTextContent() : null;
    }

    /**
     * The text of the node's first direct child element of that name, or null when there is none.
     */
    public static String getChildNodeText(Node node, String name) {
        Node child = XmlUtilApi.getChildNodeByName(node, name);
        return child == null ? null : child.getTextContent();
    }
}
