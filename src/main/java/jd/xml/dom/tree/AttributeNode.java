/*
 * An attribute node whose name parts come from a NodeName and whose value is kept as a string that
 * starts empty. The owner element is set by the attribute map that holds the node. Its serial
 * number is borrowed from that owner, so it sorts beside its element, and it prints itself as an
 * escaped name="value" pair.
 */
package jd.xml.dom.tree;

import jd.xml.util.XmlWriter;

import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * In document order an attribute stands with its owner element.
 */
public class AttributeNode extends BaseNode implements Attr
{
  public AttributeNode(NodeName name)
  {
    name_ = name;
  }

  public short getNodeType()
  {
    return Node.ATTRIBUTE_NODE;
  }

  public String getNodeName()
  {
    return name_.name;
  }

  public String getName()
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

  public String getNodeValue()
  {
    return value_;
  }

  public void setNodeValue(String nodeValue)
  {
    value_ = nodeValue;
  }

  public String getValue()
  {
    return value_;
  }

  public void setValue(String value)
  {
    value_ = value;
  }

  public boolean getSpecified()
  {
    return true;
  }

  public Element getOwnerElement()
  {
    return owner_;
  }

  public void setOwnerElement(ElementNode owner)
  {
    owner_ = owner;
  }

  public int getSerialNumber()
  {
    // A detached attribute answers 0, the same number as the document.
    return owner_ == null ? 0 : owner_.getSerialNumber();
  }

  /**
   * The copy has no owner element.
   */
  public Node cloneNode(boolean deep)
  {
    AttributeNode attribute = new AttributeNode(name_);
    attribute.setValue(value_);
    attribute.setDocument(getDocument());
    return attribute;
  }

  /**
   * Writes name="value" with &, < and " escaped.
   */
  public void print(XmlWriter out)
  {
    out.print(name_.name);
    out.print("=\"");
    int length = value_.length();
    for (int i = 0; i < length; i++)
    {
      char c = value_.charAt(i);
      switch (c)
      {
      case '&': out.print("&amp;"); break;
      case '<': out.print("&lt;"); break;
      case '"': out.print("&quot;"); break;
      // Other characters, > and ' included, pass through unchanged; for example a<b & "c" prints
      // as a&lt;b &amp; &quot;c&quot;.
      default: out.print(c);
      }
    }
    out.print('"');
  }

  public boolean isId()
  {
    throw new DomException(DOMException.NOT_SUPPORTED_ERR);
  }

  private NodeName name_;
  private String value_ = "";
  private ElementNode owner_;
}
