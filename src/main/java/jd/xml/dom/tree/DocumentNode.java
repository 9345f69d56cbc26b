/*
 * The document root and the node factory of the tree. Each create method builds a node, gives it
 * this document through own and returns it unattached, and the caller then links it into the tree.
 * The document element and the doctype are found by scanning the children. Printing writes only
 * the children, with no XML declaration.
 */
package jd.xml.dom.tree;

import jd.xml.util.XmlWriter;

import org.w3c.dom.Attr;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Comment;
import org.w3c.dom.DOMConfiguration;
import org.w3c.dom.DOMException;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.EntityReference;
import org.w3c.dom.Node;
import org.w3c.dom.ProcessingInstruction;
import org.w3c.dom.Text;

/**
 * Every node created here has this document as its document. Element and attribute names come
 * from one NodeNamePool.
 */
public class DocumentNode extends CompositeNode implements Document
{
  public DocumentNode()
  {
    // The document is its own document, so getDocument on it gives this, while getOwnerDocument
    // below still answers null.
    setDocument(this);
  }

  public short getNodeType()
  {
    return Node.DOCUMENT_NODE;
  }

  public String getNodeName()
  {
    return "#document";
  }

  public Document getOwnerDocument()
  {
    return null;
  }

  public DocumentType getDoctype()
  {
    // Gives the first doctype child, or null when there is none.
    return (DocumentType)getChild(Node.DOCUMENT_TYPE_NODE);
  }

  public DOMImplementation getImplementation()
  {
    return DomImplementation.INSTANCE;
  }

  public Element getDocumentElement()
  {
    // Gives the first element child, or null in a document that has none yet.
    return (Element)getChild(Node.ELEMENT_NODE);
  }

  public Element createElement(String tagName) throws DOMException
  {
    return (Element)own(new ElementNode(names_.getName(tagName)));
  }

  public Element createElementNS(String namespaceUri, String qualifiedName) throws DOMException
  {
    return (Element)own(new ElementNode(names_.getName(qualifiedName, namespaceUri)));
  }

  public Text createTextNode(String data)
  {
    // The data is set before the document, and the node still has no parent until it is appended.
    return (Text)own(new TextNode(), data);
  }

  public Comment createComment(String data)
  {
    return (Comment)own(new CommentNode(), data);
  }

  public CDATASection createCDATASection(String data) throws DOMException
  {
    return (CDATASection)own(new CDataNode(), data);
  }

  public ProcessingInstruction createProcessingInstruction(String target, String data) throws DOMException
  {
    // Target and data go straight to the PiNode constructor, so the one-argument own is used.
    return (ProcessingInstruction)own(new PiNode(target, data));
  }

  public Attr createAttribute(String name) throws DOMException
  {
    return (Attr)own(new AttributeNode(names_.getName(name)));
  }

  public Attr createAttributeNS(String namespaceUri, String qualifiedName) throws DOMException
  {
    return (Attr)own(new AttributeNode(names_.getName(qualifiedName, namespaceUri)));
  }

  public EntityReference createEntityReference(String name) throws DOMException
  {
    return (EntityReference)own(new EntityReferenceNode(name));
  }

  /**
   * The tree keeps no attribute types, so no attribute is an ID.
   */
  public Element getElementById(String elementId)
  {
    return null;
  }

  public void print(XmlWriter out)
  {
    // Children are written in order; a doctype child prints through DocumentTypeNode.print.
    printChildren(out);
  }

  private Node getChild(short type)
  {
    for (BaseNode node = firstChild_; node != null; node = node.next_)
    {
      // A linear scan from the first child that stops at the first match.
      if (node.getNodeType() == type) return node;
    }
    return null;
  }

  private Node own(BaseNode node)
  {
    node.setDocument(this);
    // Sets only the document; parent and siblings stay null, so the node is detached until it is
    // inserted.
    return node;
  }

  private Node own(CharacterDataNode node, String data)
  {
    node.setData(data);
    return own(node);
  }

  // Members this tree does not support

  public Node cloneNode(boolean deep)
  {
    throw new DomException(DOMException.NOT_SUPPORTED_ERR);
  }

  public DocumentFragment createDocumentFragment()
  {
    throw new DomException(DOMException.NOT_SUPPORTED_ERR);
  }

  public Node importNode(Node importedNode, boolean deep) throws DOMException
  {
    throw new DomException(DOMException.NOT_SUPPORTED_ERR);
  }

  public boolean getXmlStandalone()
  {
    throw new DomException(DOMException.NOT_SUPPORTED_ERR);
  }

  public void setXmlStandalone(boolean xmlStandalone) throws DOMException
  {
    throw new DomException(DOMException.NOT_SUPPORTED_ERR);
  }

  public void setXmlVersion(String xmlVersion) throws DOMException
  {
    throw new DomException(DOMException.NOT_SUPPORTED_ERR);
  }

  public boolean getStrictErrorChecking()
  {
    throw new DomException(DOMException.NOT_SUPPORTED_ERR);
  }

  public void setStrictErrorChecking(boolean strictErrorChecking)
  {
    throw new DomException(DOMException.NOT_SUPPORTED_ERR);
  }

  public String getDocumentURI()
  {
    throw new DomException(DOMException.NOT_SUPPORTED_ERR);
  }

  public void setDocumentURI(String documentUri)
  {
    throw new DomException(DOMException.NOT_SUPPORTED_ERR);
  }

  public Node adoptNode(Node source) throws DOMException
  {
    throw new DomException(DOMException.NOT_SUPPORTED_ERR);
  }

  public DOMConfiguration getDomConfig()
  {
    throw new DomException(DOMException.NOT_SUPPORTED_ERR);
  }

  public void normalizeDocument()
  {
    throw new DomException(DOMException.NOT_SUPPORTED_ERR);
  }

  public Node renameNode(Node n, String namespaceUri, String qualifiedName) throws DOMException
  {
    throw new DomException(DOMException.NOT_SUPPORTED_ERR);
  }

  private NodeNamePool names_ = new NodeNamePool();
}
