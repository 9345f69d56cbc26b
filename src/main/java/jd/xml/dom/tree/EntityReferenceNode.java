/*
 * An entity reference node that prints as &name; and, when cloned, hands a fresh node with the
 * same name and the deep flag to cloneChildren from CompositeNode.
 */
package jd.xml.dom.tree;

import jd.xml.util.XmlWriter;

import org.w3c.dom.EntityReference;
import org.w3c.dom.Node;

public class EntityReferenceNode extends CompositeNode implements EntityReference
{
  public EntityReferenceNode(String name)
  {
    name_ = name;
  }

  public short getNodeType()
  {
    return Node.ENTITY_REFERENCE_NODE;
  }

  public String getNodeName()
  {
    return name_;
  }

  public Node cloneNode(boolean deep)
  {
    return cloneChildren(new EntityReferenceNode(name_), deep);
  }

  /**
   * Only the reference itself is written; any children the node holds are not printed.
   */
  public void print(XmlWriter out)
  {
    out.print('&');
    out.print(name_);
    out.print(';');
  }

  private String name_;
}
