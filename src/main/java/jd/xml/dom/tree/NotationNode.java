/*
 * Notation node that holds a name with public and system identifiers and prints them back as a
 * NOTATION declaration.
 */
package jd.xml.dom.tree;

import jd.xml.util.XmlWriter;

import org.w3c.dom.Node;
import org.w3c.dom.Notation;

public class NotationNode extends BaseNode implements Notation
{
  public NotationNode(String name, String publicId, String systemId)
  {
    name_ = name;
    publicId_ = publicId;
    systemId_ = systemId;
  }

  public short getNodeType()
  {
    return Node.NOTATION_NODE;
  }
  
  public String getNodeName()
  {
    return name_;
  }
  
  public Node cloneNode(boolean deep)
  {
    // The deep flag is ignored, and the copy keeps the same owner document.
    NotationNode notation = new NotationNode(name_, publicId_, systemId_);
    notation.setDocument(getDocument());
    return notation;
  }

  public String getPublicId()
  {
    return publicId_;
  }
  
  public String getSystemId()
  {
    return systemId_;
  }
  
  public void print(XmlWriter out)
  {
    // With a public id, the system id follows only when present; without one, SYSTEM is used. For
    // name n, public p and no system id the output is <!NOTATION n PUBLIC 'p'>.
    out.print("<!NOTATION ");
    out.print(name_);
    if (publicId_ != null)
    {
      out.print(" PUBLIC '");
      out.print(publicId_);
      if (systemId_ != null)
      {
        out.print("' '");
        out.print(systemId_);
      }
    }
    else
    {
      out.print(" SYSTEM '");
      out.print(systemId_);
    }
    out.print("'>");
  }

  private String name_;
  private String publicId_;
  private String systemId_;
}
