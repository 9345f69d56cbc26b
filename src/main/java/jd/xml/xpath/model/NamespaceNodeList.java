package jd.xml.xpath.model;

import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The namespace declarations in scope on an element, as its xmlns attribute nodes: its own first,
 * then those of the parent list whose prefix it does not declare again. xmlns="" hides the
 * default namespace and is not listed.
 */
public class NamespaceNodeList implements NodeList {

	/**
	 * Own declarations first, then those inherited from the parent list.
	 */
	private Vector nodes_ = new Vector();

	public NamespaceNodeList(Element element) {
		this(element, null);
	}

	public NamespaceNodeList(Element element, NamespaceNodeList parentList) {
		Vector prefixes = new Vector();
		NamedNodeMap attributes = element.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++) {
			Node attribute = attributes.item(i);
			String name = attribute.getNodeName();
			if (name.equals("xmlns") || name.startsWith("xmlns:")) {
				prefixes.addElement(getPrefix(attribute));
				// Longer than "xmlns" means a prefixed declaration. A bare xmlns is listed only
				// with a non-empty value, but its "" prefix is still recorded to hide the parent
				// default.
				if (name.length() > 5 || attribute.getNodeValue().length() > 0) {
					nodes_.addElement(attribute);
				}
			}
		}
		// A null parentList ends the loop at once.
		for (int i = 0; parentList != null && i < parentList.getLength(); i++) {
			Node node = parentList.item(i);
			if (!prefixes.contains(getPrefix(node))) {
				nodes_.addElement(node);
			}
		}
	}

	public int getLength() {
		return nodes_.size();
	}

	public Node item(int index) {
		return (Node) nodes_.elementAt(index);
	}

	private static String getPrefix(Node attribute) {
		String name = attribute.getNodeName();
		// Skips "xmlns:" (6 characters): "xmlns:p" gives "p". Bare "xmlns" gives "", the default
		// namespace's key.
		return name.length() > 5 ? name.substring(6) : "";
	}

}
