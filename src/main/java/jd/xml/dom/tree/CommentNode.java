/*
 * A comment node that prints its data between <!-- and --> without escaping; a clone copies the
 * data and document, and deep has no effect.
 */
package jd.xml.dom.tree;

import jd.xml.util.XmlWriter;

import org.w3c.dom.Comment;
import org.w3c.dom.Node;

public class CommentNode extends CharacterDataNode implements Comment
{
  public short getNodeType()
  {
    return Node.COMMENT_NODE;
  }

  public String getNodeName()
  {
    return "#comment";
  }

  public Node cloneNode(boolean deep)
  {
    CommentNode comment = new CommentNode();
    comment.setData(getData());
    comment.setDocument(getDocument());
    return comment;
  }

  public void print(XmlWriter out)
  {
    out.print("<!--");
    out.print(getData());
    out.print("-->");
  }
}
