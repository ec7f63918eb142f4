package cfca.payment.api.util;

import org.w3c.dom.Node;

/**
 * XML lookups used by the response classes.
 */
public class XmlUtilApi {

    /**
     * The node's first direct child element of that name, or null when there is none. Deeper
     * elements of the same name are not looked at.
     */
    public static Node getChildNodeByName(Node node, String name) {
        // Text and comment children are skipped. The name must match exactly, prefix included.
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == Node.ELEMENT_NODE && name.equals(child.getNodeName())) {
                return child;
            }
        }
        return null;
    }
}
