/*
 * Fixed node list over an array: a Vector is copied into a new array, while an array argument is
 * kept as given.
 */
package jd.xml.dom.tree;

import java.util.Vector;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class NodeListImpl implements NodeList
{
  public NodeListImpl()
  {
  }
  
  public NodeListImpl(Node[] nodes)
  {
    nodes_ = nodes;
  }
  
  public NodeListImpl(Vector nodes)
  {
    nodes_ = new Node[nodes.size()];
    nodes.copyInto(nodes_);
  }
  
  public int getLength()
  {
    return nodes_ == null ? 0 : nodes_.length;
  }

  public Node item(int i)
  {
    // Yields null for any index outside the list, including every index on a list built with no
    // arguments.
    return i >= 0 && i < getLength() ? nodes_[i] : null;
  }

  private Node[] nodes_;
}
