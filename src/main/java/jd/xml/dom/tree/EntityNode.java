package jd.xml.dom.tree;

import jd.xml.util.XmlWriter;

import org.w3c.dom.Entity;
import org.w3c.dom.Node;

/**
 * An internal entity has a value; an external one has its IDs, and an unparsed one a notation
 * name too.
 */
public class EntityNode extends BaseNode implements Entity
{
  /**
   * Internal entity: the IDs and notation name stay null, so print writes the quoted value.
   */
  public EntityNode(String name, String value)
  {
    name_ = name;
    value_ = value;
  }

  /**
   * External entity; value_ stays null. A null notationName marks a parsed one, a non-null one an
   * unparsed one.
   */
  public EntityNode(String name, String publicId, String systemId, String notationName)
  {
    name_ = name;
    publicId_ = publicId;
    systemId_ = systemId;
    notationName_ = notationName;
  }

  public short getNodeType()
  {
    return Node.ENTITY_NODE;
  }

  public String getNodeName()
  {
    return name_;
  }

  public String getPublicId()
  {
    return publicId_;
  }

  public String getSystemId()
  {
    return systemId_;
  }

  public String getNotationName()
  {
    return notationName_;
  }

  public Node cloneNode(boolean deep)
  {
    // This constructor leaves value_ unset, so it is copied next; without that an internal
    // entity's clone would print as external.
    EntityNode entity = new EntityNode(name_, publicId_, systemId_, notationName_);
    entity.value_ = value_;
    entity.setDocument(getDocument());
    return entity;
  }

  /**
   * Writes <!ENTITY name 'value'>, or the IDs and the NDATA name. Values are written unescaped.
   */
  public void print(XmlWriter out)
  {
    out.print("<!ENTITY ");
    out.print(name_);
    // A non-null value selects the internal form, whatever IDs are also set.
    if (value_ != null)
    {
      out.print(" '");
      out.print(value_);
      out.print('\'');
    }
    else
    {
      DocumentTypeNode.printExternalId(out, publicId_, systemId_);
      if (notationName_ != null)
      {
        out.print(" NDATA ");
        out.print(notationName_);
      }
    }
    out.print('>');
  }

  private String name_;
  private String value_;
  private String publicId_;
  private String systemId_;
  private String notationName_;
}
