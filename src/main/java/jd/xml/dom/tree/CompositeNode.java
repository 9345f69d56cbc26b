/*
 * Keeps a parent's children as a doubly linked chain from firstChild_ to lastChild_, through each
 * child's previous_ and next_. DOM insertion checks the reference node and the ancestry, detaches
 * the node from its old parent, then links it in with insertChildImpl. Removal unlinks the node
 * and clears all three of its links. Child lists, the string value, element searches and printing
 * all walk the chain first to last, and the searches and string value recurse into composite
 * children to follow document order.
 */
package jd.xml.dom.tree;

import java.util.Vector;

import jd.xml.util.XmlWriter;

import org.w3c.dom.DOMException;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A node with children, which are linked through their siblings.
 */
public abstract class CompositeNode extends BaseNode
{
  /**
   * A snapshot of the children, not a live list.
   */
  public NodeList getChildNodes()
  {
    Vector children = new Vector();
    for (BaseNode node = firstChild_; node != null; node = node.next_)
      children.addElement(node);
    return new NodeListImpl(children);
  }

  public Node getFirstChild()
  {
    return firstChild_;
  }

  public Node getLastChild()
  {
    return lastChild_;
  }

  /**
   * The node leaves its old place first. Inserting a node before itself changes nothing.
   */
  public Node insertBefore(Node newChild, Node refChild) throws DOMException
  {
    // The reference must be a child of this node; a null reference means append at the end.
    if (refChild != null && refChild.getParentNode() != this)
      throw new DomException(DOMException.NOT_FOUND_ERR);
    // Walking up from this node, meeting newChild means it is this node or one of its ancestors,
    // and linking it here would make a cycle.
    for (Node ancestor = this; ancestor != null; ancestor = ancestor.getParentNode())
    {
      if (ancestor == newChild) throw new DomException(DOMException.HIERARCHY_REQUEST_ERR);
    }
    if (newChild == refChild) return newChild;

    BaseNode node = (BaseNode)newChild;
    // Detaching first means a node moved within this same parent is relinked from a consistent
    // chain.
    if (node.parent_ != null) node.parent_.removeChild(node);
    insertChildImpl(node, (BaseNode)refChild);
    return newChild;
  }

  public Node replaceChild(Node newChild, Node oldChild) throws DOMException
  {
    // When newChild is oldChild, insertBefore returns at once and nothing is removed. Otherwise
    // newChild goes in just before oldChild, which is then unlinked and returned.
    insertBefore(newChild, oldChild);
    return newChild == oldChild ? oldChild : removeChild(oldChild);
  }

  public Node removeChild(Node oldChild) throws DOMException
  {
    if (oldChild.getParentNode() != this) throw new DomException(DOMException.NOT_FOUND_ERR);
    BaseNode node = (BaseNode)oldChild;
    // Removing the first child moves firstChild_ forward and removing the last moves lastChild_
    // back; removing an only child leaves both null.
    if (node.previous_ == null)
      firstChild_ = node.next_;
    else
      node.previous_.next_ = node.next_;
    if (node.next_ == null)
      lastChild_ = node.previous_;
    else
      node.next_.previous_ = node.previous_;
    node.parent_ = null;
    node.previous_ = null;
    node.next_ = null;
    return oldChild;
  }

  /**
   * Appends without any check.
   */
  public void appendChildImpl(BaseNode node)
  {
    // Skips the parent and ancestry checks and does not detach the node, so it suits nodes not yet
    // linked anywhere, such as fresh clones.
    insertChildImpl(node, null);
  }

  public void normalize()
  {
    for (BaseNode node = firstChild_; node != null; node = node.next_)
      node.normalize();
  }

  /**
   * The text of all descendant text nodes, in document order.
   */
  public String toStringValue()
  {
    StringBuffer text = new StringBuffer();
    appendText(text);
    return text.toString();
  }

  /**
   * Descendant elements in document order; "*" matches any name or namespace URI.
   */
  public NodeList getElementsByTagName(String name)
  {
    Vector elements = new Vector();
    collectElements(elements, null, name, false);
    return new NodeListImpl(elements);
  }

  public NodeList getElementsByTagNameNS(String namespaceUri, String localName)
  {
    Vector elements = new Vector();
    collectElements(elements, namespaceUri, localName, true);
    return new NodeListImpl(elements);
  }

  protected void printChildren(XmlWriter out)
  {
    for (BaseNode node = firstChild_; node != null; node = node.next_)
      node.print(out);
  }

  /**
   * Gives the clone this node's document and, when deep, clones of the children.
   */
  protected Node cloneChildren(CompositeNode clone, boolean deep)
  {
    clone.setDocument(getDocument());
    if (deep)
    {
      for (BaseNode node = firstChild_; node != null; node = node.next_)
        clone.appendChildImpl((BaseNode)node.cloneNode(true));
    }
    return clone;
  }

  private void insertChildImpl(BaseNode node, BaseNode next)
  {
    // With no reference node the new child follows the current last child; in an empty parent that
    // is null, so the node also becomes firstChild_.
    BaseNode previous = next == null ? lastChild_ : next.previous_;
    node.parent_ = this;
    node.previous_ = previous;
    node.next_ = next;
    if (previous == null)
      firstChild_ = node;
    else
      previous.next_ = node;
    if (next == null)
      lastChild_ = node;
    else
      next.previous_ = node;
  }

  private void appendText(StringBuffer text)
  {
    for (BaseNode node = firstChild_; node != null; node = node.next_)
    {
      // Text nodes add their data, CDATA sections included since they extend TextNode; comments
      // and other leaves add nothing. Example: <a>x<!--c--><b>y</b></a> yields "xy".
      if (node instanceof CompositeNode)
        ((CompositeNode)node).appendText(text);
      else if (node instanceof TextNode)
        text.append(((TextNode)node).getData());
    }
  }

  private void collectElements(Vector elements, String namespaceUri, String name, boolean useNamespace)
  {
    for (BaseNode node = firstChild_; node != null; node = node.next_)
    {
      // Each node is tested before its subtree is searched, so the results come in document order
      // and the node searched from is never included.
      if (node.getNodeType() == Node.ELEMENT_NODE && (useNamespace
          ? matches(namespaceUri, node.getNamespaceURI()) && matches(name, node.getLocalName())
          : matches(name, node.getNodeName())))
        elements.addElement(node);
      if (node instanceof CompositeNode)
        ((CompositeNode)node).collectElements(elements, namespaceUri, name, useNamespace);
    }
  }

  private static boolean matches(String pattern, String s)
  {
    // A null pattern matches only a null name, so getElementsByTagNameNS(null, "a") finds elements
    // named a that have no namespace.
    return "*".equals(pattern) || (pattern == null ? s == null : pattern.equals(s));
  }

  BaseNode firstChild_;
  BaseNode lastChild_;
}
