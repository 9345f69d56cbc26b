/*
 * An element node whose attributes live in an AttributeMap made on first use and whose children
 * come from CompositeNode. Every attribute call goes through that map, which sets and clears each
 * attribute's owner. The string getters turn a missing attribute into an empty string, and the
 * setters create one through the document when none exists. Printing writes the start tag with its
 * attributes, then either the children and an end tag or an empty-element tag.
 */
package jd.xml.dom.tree;

import jd.xml.util.XmlWriter;

import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Tag name, local name, prefix and namespace URI come from the NodeName. An absent attribute reads
 * as "".
 */
public class ElementNode extends CompositeNode implements Element
{
  public ElementNode(NodeName name)
  {
    name_ = name;
  }

  public short getNodeType()
  {
    return Node.ELEMENT_NODE;
  }

  public String getNodeName()
  {
    return name_.name;
  }

  public String getTagName()
  {
    return name_.name;
  }

  public String getLocalName()
  {
    return name_.localPart;
  }

  public String getPrefix()
  {
    return name_.prefix;
  }

  public String getNamespaceURI()
  {
    return name_.namespaceUri;
  }

  /**
   * An element without attributes answers an empty map.
   */
  public NamedNodeMapImpl getAttributes()
  {
    // Made lazily, so any call that goes through getAttributes, even a lookup or a removal, leaves
    // an empty map behind.
    if (attributes_ == null) attributes_ = new AttributeMap(this, new AttributesImpl());
    return attributes_;
  }

  public void setAttributes(AttributeMap attributes)
  {
    attributes_ = attributes;
  }

  public boolean hasAttributes()
  {
    // Reads the field directly so that checking never creates a map; an empty map also answers
    // false.
    return attributes_ != null && attributes_.getLength() > 0;
  }

  public String getAttribute(String name)
  {
    Attr attribute = getAttributeNode(name);
    return attribute == null ? "" : attribute.getValue();
  }

  public String getAttributeNS(String namespaceUri, String localName)
  {
    Attr attribute = getAttributeNodeNS(namespaceUri, localName);
    return attribute == null ? "" : attribute.getValue();
  }

  public void setAttribute(String name, String value) throws DOMException
  {
    // An existing attribute keeps its node and only its value changes; otherwise a new node is
    // added first and its value set after.
    Attr attribute = getAttributeNode(name);
    if (attribute == null)
    {
      attribute = getDocument().createAttribute(name);
      setAttributeNode(attribute);
    }
    attribute.setValue(value);
  }

  public void setAttributeNS(String namespaceUri, String qualifiedName, String value) throws DOMException
  {
    // The local name is the text after the first colon, or the whole name when there is none:
    // "xl:href" looks up href and "lang" looks up lang.
    Attr attribute = getAttributeNodeNS(namespaceUri, qualifiedName.substring(qualifiedName.indexOf(':')+1));
    if (attribute == null)
    {
      attribute = getDocument().createAttributeNS(namespaceUri, qualifiedName);
      setAttributeNodeNS(attribute);
    }
    attribute.setValue(value);
  }

  public void removeAttribute(String name) throws DOMException
  {
    getAttributes().removeNamedItem(name);
  }

  public void removeAttributeNS(String namespaceUri, String localName) throws DOMException
  {
    getAttributes().removeNamedItemNS(namespaceUri, localName);
  }

  public Attr getAttributeNode(String name)
  {
    return (Attr)getAttributes().getNamedItem(name);
  }

  public Attr getAttributeNodeNS(String namespaceUri, String localName)
  {
    return (Attr)getAttributes().getNamedItemNS(namespaceUri, localName);
  }

  public Attr setAttributeNode(Attr newAttr) throws DOMException
  {
    return (Attr)getAttributes().setNamedItem(newAttr);
  }

  public Attr setAttributeNodeNS(Attr newAttr) throws DOMException
  {
    return (Attr)getAttributes().setNamedItemNS(newAttr);
  }

  public Attr removeAttributeNode(Attr oldAttr) throws DOMException
  {
    // A null answer from the map means oldAttr was not one of this element's attributes.
    if (getAttributes().removeNode(oldAttr) == null) throw new DomException(DOMException.NOT_FOUND_ERR);
    return oldAttr;
  }

  public boolean hasAttribute(String name)
  {
    return getAttributeNode(name) != null;
  }

  public boolean hasAttributeNS(String namespaceUri, String localName)
  {
    return getAttributeNodeNS(namespaceUri, localName) != null;
  }

  /**
   * The attributes are always cloned, the children only when deep.
   */
  public Node cloneNode(boolean deep)
  {
    ElementNode element = new ElementNode(name_);
    // hasAttributes guards against a null map. Each attribute clone has no owner until
    // setAttributeNode puts it in the new element's map, which makes the new element its owner.
    for (int i = 0; hasAttributes() && i < attributes_.getLength(); i++)
      element.setAttributeNode((Attr)attributes_.item(i).cloneNode(true));
    // cloneChildren sets the clone's document only after the attributes are copied; the attribute
    // clones already carry this document from their own cloneNode.
    return cloneChildren(element, deep);
  }

  /**
   * Writes <name attr="value">children</name>, or <name attr="value"/> without children.
   */
  public void print(XmlWriter out)
  {
    out.print('<');
    out.print(name_.name);
    for (int i = 0; hasAttributes() && i < attributes_.getLength(); i++)
    {
      // Each attribute is preceded by one space, giving output such as <a x="1" y="2"/>.
      out.print(' ');
      ((BaseNode)attributes_.item(i)).print(out);
    }
    // Only a missing first child gives the empty-element form; an element whose one child is an
    // empty text node still gets start and end tags.
    if (firstChild_ == null)
    {
      out.print("/>");
    }
    else
    {
      out.print('>');
      printChildren(out);
      out.print("</");
      out.print(name_.name);
      out.print('>');
    }
  }

  // Members this tree does not support

  public void setIdAttribute(String name, boolean isId) throws DOMException
  {
    throw new DomException(DOMException.NOT_SUPPORTED_ERR);
  }

  public void setIdAttributeNS(String namespaceUri, String localName, boolean isId) throws DOMException
  {
    throw new DomException(DOMException.NOT_SUPPORTED_ERR);
  }

  public void setIdAttributeNode(Attr idAttr, boolean isId) throws DOMException
  {
    throw new DomException(DOMException.NOT_SUPPORTED_ERR);
  }

  private NodeName name_;
  /**
   * Null until first needed; see getAttributes.
   */
  private NamedNodeMapImpl attributes_;
}
