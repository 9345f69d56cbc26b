/*
 * Keeps a DOM node map as a Vector of nodes in insertion order and finds entries by linear search,
 * either on node name or on namespace URI plus local name. Each setter finds the index of a
 * matching node and passes it to setNode, which replaces that node in place or appends when the
 * index is -1. Each remover finds the index and passes it to removeNode. A read-only flag, set
 * through setReadOnly, gives the permission for set and remove calls, while setNamedItem(Node,
 * boolean) lets the caller pass the permission directly.
 */
package jd.xml.dom.tree;

import java.util.Vector;

import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class NamedNodeMapImpl extends Vector implements NamedNodeMap
{
  public NamedNodeMapImpl()
  {
    // Starts with room for one node and grows by two slots each time the Vector fills.
    super(1, 2);
  }
  
  public NamedNodeMapImpl(int initialCapacity)
  {
    super(initialCapacity, 2);
  }

  public NamedNodeMapImpl(int initialCapacity, int capacityIncrement)
  {
    super(initialCapacity, capacityIncrement);
  }
  
  public int getLength()
  {
    return size();
  }
  
  /**
   * Returns null for an index outside 0..size-1 instead of throwing, because the
   * ArrayIndexOutOfBoundsException from elementAt is caught.
   */
  public Node item(int index)
  {
    try
    {
      return (Node)elementAt(index);
    }
    catch (ArrayIndexOutOfBoundsException e)
    {
      return null;
    }
  }
  
  public Node getNamedItem(String name)
  {
    int nodeCount = size();
    for (int i = 0; i < nodeCount; i++)
    {
      Node node = item(i);
      if (name.equals(node.getNodeName())) return node;
    }
    return null;
  }
  
  public Node getNamedItemNS(String namespaceUri, String localName)
  {
    int nodeCount = size();
    for (int i = 0; i < nodeCount; i++)
    {
      Node node = item(i);
      // Two nulls count as equal through the private equals helper, so a node with no namespace
      // matches a null URI, and the first match in order wins.
      if (equals(localName, node.getLocalName()) && equals(namespaceUri, node.getNamespaceURI())) return node;
    }
    return null;
  }
  
  public Node setNamedItem(Node arg) throws DOMException
  {
    // The permission is the inverse of the read-only flag, so a read-only map throws
    // NO_MODIFICATION_ALLOWED_ERR.
    return setNamedItem(arg, !isReadOnly_);
  }
  
  public Node setNamedItem(Node arg, boolean allowed)
    throws DOMException
  {
    // When a node with the same name exists, it is replaced at its position and returned;
    // otherwise arg is appended and null is returned.
    int index = getNodeIndex(arg.getNodeName());
    return setNode(arg, index, allowed);
  }
  
  public Node setNamedItemNS(Node arg)
    throws DOMException
  {
    int index = getNodeIndex(arg.getNamespaceURI(), arg.getLocalName());
    return setNode(arg, index, !isReadOnly_);
  }
  
  public Node removeNamedItem(String name)
    throws DOMException
  {
    return removeNode(getNodeIndex(name));
  }
  
  public Node removeNamedItemNS(String namespaceURI, String localName)
    throws DOMException
  {
    return removeNode(getNodeIndex(namespaceURI, localName));
  }
  
  public Node removeNode(Node arg)
    throws DOMException
  {
    // Matches by identity, not by name, and removes only the first occurrence; when arg is absent
    // it returns null without checking the read-only flag.
    int nodeCount = size();
    for (int i = 0; i < nodeCount; i++)
    {
      if (elementAt(i) == arg) return removeNode(i);
    }
    return null;
  }
  
  private int getNodeIndex(String name)
  {
    int nodeCount = size();
    for (int i = 0; i < nodeCount; i++)
    {
      Node node = item(i);
      if (name.equals(node.getNodeName())) return i;
    }
    // -1 means no match: setNode then appends and removeNode removes nothing.
    return -1;
  }
  
  private int getNodeIndex(String namespaceUri, String localName)
  {
    int nodeCount = size();
    for (int i = 0; i < nodeCount; i++)
    {
      Node node = item(i);
      if (equals(localName, node.getLocalName()) && equals(namespaceUri, node.getNamespaceURI())) return i;
    }
    return -1;
  }
  
  protected Node setNode(Node arg, int index, boolean allowed)
    throws DOMException
  {
    // Both checks run before any change, so a denied call, or an attribute still owned by an
    // element, throws and leaves the map untouched.
    if (!allowed) throw new DomException(DOMException.NO_MODIFICATION_ALLOWED_ERR);
    if (arg.getNodeType() == Node.ATTRIBUTE_NODE)
    {
      if (((Attr)arg).getOwnerElement() != null) throw new DomException(DOMException.INUSE_ATTRIBUTE_ERR);
    }
    Node oldNode = null;
    if (index == -1)
      addElement(arg);
    else
    {
      oldNode = (Node)elementAt(index);
      setElementAt(arg, index);
    }
    return oldNode;
  }
  
  protected Node removeNode(int index)
  {
    // The read-only check comes before the index test, so a read-only map throws even when nothing
    // would be removed.
    if (isReadOnly_) throw new DomException(DOMException.NO_MODIFICATION_ALLOWED_ERR);
    Node oldNode = null;
    if (index != -1)
    {
      oldNode = (Node)elementAt(index);
      removeElementAt(index);
    }
    return oldNode;
  }

  public void setReadOnly(boolean readOnly)
  {
    isReadOnly_ = readOnly;
  }
  
  public void setDocument(DocumentNode document)
  {
    // Each entry is cast to BaseNode, so the map must hold only BaseNode instances when the
    // document is pushed down.
    for (int i = size()-1; i >= 0; i--)
    {
      ((BaseNode)elementAt(i)).setDocument(document);
    }
  }
  
  /**
   * Null-aware comparison: (null, null) gives true, while (null, "a") and ("a", null) give false.
   */
  private boolean equals(String s1, String s2)
  {
    if (s1 == null)
    {
      return s2 == null;
    }
    else if (s2 == null)
    {
      return false;
    }
    else
    {
      return s1.equals(s2);
    }
  }

  private boolean isReadOnly_;
}
