/*
 * A doctype node that holds a name, public and system IDs, and maps of entity and notation nodes.
 * setDocument passes its document on to both maps as well. It prints itself as a DOCTYPE
 * declaration and lists the declarations inside brackets only when there are any.
 */
package jd.xml.dom.tree;

import jd.xml.util.XmlWriter;

import org.w3c.dom.DOMException;
import org.w3c.dom.DocumentType;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * The entity and notation maps are read-only to callers; the DTD's declarations are added through
 * setEntity and setNotation.
 */
public class DocumentTypeNode extends BaseNode implements DocumentType
{
  public DocumentTypeNode(String name, String publicId, String systemId)
  {
    name_ = name;
    publicId_ = publicId;
    systemId_ = systemId;
    entities_.setReadOnly(true);
    notations_.setReadOnly(true);
  }

  public short getNodeType()
  {
    return Node.DOCUMENT_TYPE_NODE;
  }

  public String getNodeName()
  {
    return name_;
  }

  public String getName()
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

  public String getInternalSubset()
  {
    // The subset text is not kept, so this is always null; the declarations are reachable only
    // through the entity and notation maps.
    return null;
  }

  public NamedNodeMap getEntities()
  {
    return entities_;
  }

  public NamedNodeMap getNotations()
  {
    return notations_;
  }

  public void setEntity(EntityNode entity)
  {
    entities_.setNamedItem(entity, true);
  }

  public void setNotation(NotationNode notation)
  {
    notations_.setNamedItem(notation, true);
  }

  public void setDocument(DocumentNode document)
  {
    super.setDocument(document);
    entities_.setDocument(document);
    notations_.setDocument(document);
  }

  /**
   * Writes <!DOCTYPE name PUBLIC 'pub' 'sys' [entities notations]>, the brackets only when a map
   * holds a node.
   */
  public void print(XmlWriter out)
  {
    out.print("<!DOCTYPE ");
    out.print(name_);
    printExternalId(out, publicId_, systemId_);
    // Entities print before notations, each in map order.
    if (entities_.getLength() + notations_.getLength() > 0)
    {
      out.print(" [");
      for (int i = 0; i < entities_.getLength(); i++)
        ((BaseNode)entities_.item(i)).print(out);
      for (int i = 0; i < notations_.getLength(); i++)
        ((BaseNode)notations_.item(i)).print(out);
      out.print(']');
    }
    out.print('>');
  }

  /**
   * Writes PUBLIC 'pub' 'sys', or SYSTEM 'sys' when there is only a system ID, or nothing.
   */
  static void printExternalId(XmlWriter out, String publicId, String systemId)
  {
    // Examples: public P with system S gives PUBLIC 'P' 'S'; only S gives SYSTEM 'S'; only P gives
    // PUBLIC 'P'; neither gives nothing. Each part starts with a space, so it can follow the name
    // directly.
    if (publicId != null)
    {
      out.print(" PUBLIC '");
      out.print(publicId);
      out.print('\'');
    }
    else if (systemId != null)
    {
      out.print(" SYSTEM");
    }
    if (systemId != null)
    {
      out.print(" '");
      out.print(systemId);
      out.print('\'');
    }
  }

  public Node cloneNode(boolean deep)
  {
    throw new DomException(DOMException.NOT_SUPPORTED_ERR);
  }

  private String name_;
  private String publicId_;
  private String systemId_;
  private NamedNodeMapImpl entities_ = new NamedNodeMapImpl();
  private NamedNodeMapImpl notations_ = new NamedNodeMapImpl();
}
