package jd.xml.dom.tree;

import java.util.Hashtable;

/**
 * Caches one NodeName per qualified name, and one per qualified name and namespace URI, so
 * repeated names share an instance.
 */
class NodeNamePool
{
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
   * Entries are keyed by qualified name and namespace URI, apart from those of getName(name).
   */
  public NodeName getName(String name, String namespaceUri)
  {
    String key = "{" + namespaceUri + "}" + name;
    NodeName nodeName = (NodeName)names_.get(key);
    if (nodeName == null)
    {
      nodeName = new NodeName(name, namespaceUri);
      names_.put(key, nodeName);
    }
    return nodeName;
  }

  private Hashtable names_ = new Hashtable(10);
}
