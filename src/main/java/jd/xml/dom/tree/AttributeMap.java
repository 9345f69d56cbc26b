package jd.xml.dom.tree;

import org.w3c.dom.Attr;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

/**
 * The attributes of one element. An attribute that the map takes gets the element as its owner,
 * one that leaves it loses its owner.
 */
public class AttributeMap extends NamedNodeMapImpl
{
  /**
   * One attribute node per SAX attribute, in order.
   */
  public AttributeMap(ElementNode element, Attributes atts)
  {
    super(atts.getLength());
    // This must be set before the loop, because the setNode override reads it.
    element_ = element;
    DocumentNode document = element.getDocument();
    for (int i = 0; i < atts.getLength(); i++)
    {
      String uri = atts.getURI(i);
      // SAX gives an empty URI, not null, for an attribute without a namespace. Such an attribute
      // is created without one.
      Attr attribute = uri.length() == 0 ? document.createAttribute(atts.getQName(i)) : document.createAttributeNS(uri, atts.getQName(i));
      attribute.setValue(atts.getValue(i));
      // This goes through the override below, so each attribute gets this element as its owner.
      setNode(attribute, -1, true);
    }
  }

  protected Node setNode(Node arg, int index, boolean allowed)
  {
    Node oldNode = super.setNode(arg, index, allowed);
    ((AttributeNode)arg).setOwnerElement(element_);
    // A replaced attribute is detached from this element.
    if (oldNode != null) ((AttributeNode)oldNode).setOwnerElement(null);
    return oldNode;
  }

  protected Node removeNode(int index)
  {
    Node oldNode = super.removeNode(index);
    if (oldNode != null) ((AttributeNode)oldNode).setOwnerElement(null);
    return oldNode;
  }

  private ElementNode element_;
}
