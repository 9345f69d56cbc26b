/*
 * Holds what every node of the tree shares: its document, parent and sibling links, and a serial
 * number, plus DOM defaults for a node with no children, attributes or value. CompositeNode
 * overrides the child members. The fields parent_, previous_ and next_ are package-private so that
 * CompositeNode and insertNode can relink nodes directly. Caller insertion goes through
 * insertBefore, which appendChild reuses with a null reference node.
 */
package jd.xml.dom.tree;

import jd.xml.util.XmlWriter;
import jd.xml.xpath.model.XNode;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.TypeInfo;
import org.w3c.dom.UserDataHandler;

/**
 * Base of all nodes of the tree: document, parent, siblings and serial number. A node without
 * children refuses them.
 */
public abstract class BaseNode implements Node, XNode
{
  public DocumentNode getDocument()
  {
    return document_;
  }

  public void setDocument(DocumentNode document)
  {
    document_ = document;
  }

  /**
   * Serial numbers rise in document order; the document and nodes not built by the
   * SaxContentHandler have 0.
   */
  public int getSerialNumber()
  {
    return serialNumber_;
  }

  public void setSerialNumber(int serialNumber)
  {
    serialNumber_ = serialNumber;
  }

  public String getNodeValue() throws DOMException
  {
    return null;
  }

  public void setNodeValue(String nodeValue) throws DOMException
  {
  }

  public Node getParentNode()
  {
    return parent_;
  }

  /**
   * Gives the same parent as getParentNode, typed as CompositeNode so tree code can reach its
   * child links without a cast.
   */
  public CompositeNode getParentNodeImpl()
  {
    return parent_;
  }

  public NodeList getChildNodes()
  {
    // A leaf answers a new, empty list on each call.
    return new NodeListImpl();
  }

  public Node getFirstChild()
  {
    return null;
  }

  public Node getLastChild()
  {
    return null;
  }

  public Node getPreviousSibling()
  {
    return previous_;
  }

  public Node getNextSibling()
  {
    return next_;
  }

  public NamedNodeMap getAttributes()
  {
    return null;
  }

  public Document getOwnerDocument()
  {
    return document_;
  }

  public Node insertBefore(Node newChild, Node refChild) throws DOMException
  {
    // A leaf takes no children, so any insertion fails with HIERARCHY_REQUEST_ERR, and through
    // appendChild any append does too.
    throw new DomException(DOMException.HIERARCHY_REQUEST_ERR);
  }

  public Node replaceChild(Node newChild, Node oldChild) throws DOMException
  {
    throw new DomException(DOMException.HIERARCHY_REQUEST_ERR);
  }

  public Node removeChild(Node oldChild) throws DOMException
  {
    // No node can be a child of a leaf, so removal here always reports NOT_FOUND_ERR.
    throw new DomException(DOMException.NOT_FOUND_ERR);
  }

  public Node appendChild(Node newChild) throws DOMException
  {
    // Appends by inserting before no reference node, so a subclass that overrides insertBefore
    // also gets appendChild.
    return insertBefore(newChild, null);
  }

  public boolean hasChildNodes()
  {
    // Follows getFirstChild, which is null for a leaf and the head of the chain for a
    // CompositeNode.
    return getFirstChild() != null;
  }

  public void normalize()
  {
  }

  public boolean isSupported(String feature, String version)
  {
    return DomImplementation.INSTANCE.hasFeature(feature, version);
  }

  public String getNamespaceURI()
  {
    return null;
  }

  public String getPrefix()
  {
    return null;
  }

  public String getLocalName()
  {
    return null;
  }

  public boolean hasAttributes()
  {
    return false;
  }

  /**
   * The XPath string value; CompositeNode gives the text of its descendants.
   */
  public String toStringValue()
  {
    // This is null for a node that does not override getNodeValue; character data and attributes
    // give their text.
    return getNodeValue();
  }

  public abstract void print(XmlWriter out);

  /**
   * Links node as this node's next sibling under the same parent.
   */
  public void append(BaseNode node)
  {
    insertNode(this, node, next_);
  }

  /**
   * Links node between previous and next, next may be null. The node gets the parent of previous,
   * which, when there is one and next is null, has the node as its last child.
   */
  public static void insertNode(BaseNode previous, BaseNode node, BaseNode next)
  {
    // The parent comes from previous. The node's earlier parent and neighbours are not updated
    // here, so callers pass a node that is not linked elsewhere.
    node.parent_ = previous.parent_;
    node.previous_ = previous;
    node.next_ = next;
    previous.next_ = node;
    // The parent's firstChild_ stays as it is, since previous remains ahead of node; only the end
    // of the chain can move. Example: appending C after B, where B was last, makes C the parent's
    // lastChild_.
    if (next != null)
      next.previous_ = node;
    else if (node.parent_ != null)
      node.parent_.lastChild_ = node;
  }

  // Members this tree does not support

  public void setPrefix(String prefix) throws DOMException
  {
    throw new DomException(DOMException.NOT_SUPPORTED_ERR);
  }

  public String getBaseURI()
  {
    throw new DomException(DOMException.NOT_SUPPORTED_ERR);
  }

  public short compareDocumentPosition(Node other) throws DOMException
  {
    throw new DomException(DOMException.NOT_SUPPORTED_ERR);
  }

  public String getTextContent() throws DOMException
  {
    throw new DomException(DOMException.NOT_SUPPORTED_ERR);
  }

  public void setTextContent(String textContent) throws DOMException
  {
    throw new DomException(DOMException.NOT_SUPPORTED_ERR);
  }

  public boolean isSameNode(Node other)
  {
    throw new DomException(DOMException.NOT_SUPPORTED_ERR);
  }

  public String lookupPrefix(String namespaceUri)
  {
    throw new DomException(DOMException.NOT_SUPPORTED_ERR);
  }

  public boolean isDefaultNamespace(String namespaceUri)
  {
    throw new DomException(DOMException.NOT_SUPPORTED_ERR);
  }

  public String lookupNamespaceURI(String prefix)
  {
    throw new DomException(DOMException.NOT_SUPPORTED_ERR);
  }

  public boolean isEqualNode(Node arg)
  {
    throw new DomException(DOMException.NOT_SUPPORTED_ERR);
  }

  public Object getFeature(String feature, String version)
  {
    throw new DomException(DOMException.NOT_SUPPORTED_ERR);
  }

  public Object setUserData(String key, Object data, UserDataHandler handler)
  {
    throw new DomException(DOMException.NOT_SUPPORTED_ERR);
  }

  public Object getUserData(String key)
  {
    throw new DomException(DOMException.NOT_SUPPORTED_ERR);
  }

  public TypeInfo getSchemaTypeInfo()
  {
    throw new DomException(DOMException.NOT_SUPPORTED_ERR);
  }

  public String getInputEncoding()
  {
    throw new DomException(DOMException.NOT_SUPPORTED_ERR);
  }

  public String getXmlEncoding()
  {
    throw new DomException(DOMException.NOT_SUPPORTED_ERR);
  }

  public String getXmlVersion()
  {
    throw new DomException(DOMException.NOT_SUPPORTED_ERR);
  }

  /**
   * Null for a node that has no parent.
   */
  CompositeNode parent_;
  BaseNode previous_;
  BaseNode next_;
  private DocumentNode document_;
  private int serialNumber_;
}
