package jd.xml.dom.tree;

import java.util.Hashtable;

/**
 * Caches one NodeName per qualified name, so repeated names share an instance.
 */
class NodeNamePool
{
  private int created;

  public NodeName getName(String name)
  {
    NodeName nodeName = (NodeName)names_.get(name);
    if (nodeName == null)
    {
      nodeName = new NodeName(name);
      names_.put(name, nodeName);
    }
    return nodeName;
  }
  
  /**
   * Entries are keyed by qualified name only. The namespace URI is used only when the entry is
   * first created.
   */
  public NodeName getName(String name, String namespaceUri)
  {
    NodeName nodeName = (NodeName)names_.get(name);
    if (nodeName == null)
    {
      nodeName = new NodeName(name, namespaceUri);
      names_.put(name, nodeName);
    }
    return nodeName;
  }

  private Hashtable names_ = new Hashtable(10);
}
