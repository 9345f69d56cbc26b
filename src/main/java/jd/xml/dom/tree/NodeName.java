/*
 * Splits a qualified name at its first colon into a prefix and a local part, and can also carry a
 * namespace URI. Equality follows two rules: without a URI the full names are compared, and with
 * one the prefix, local part and URI must all match.
 */
package jd.xml.dom.tree;

import org.w3c.dom.DOMException;

class NodeName
{
  public NodeName(String name)
  {
    this.name = name;
    int colonPos = name.indexOf(':');
    if (colonPos != -1)
    {
      prefix = name.substring(0, colonPos);
      localPart = name.substring(colonPos+1);
    }
    else
    {
      localPart = name;
    }
  }

  public NodeName(String qualifiedName, String namespaceUri)
  {
    name = qualifiedName;
    this.namespaceUri = namespaceUri;
  
    int colonPos = qualifiedName.indexOf(':');
    if (colonPos == -1)
    {
      localPart = name; // no prefix
    }
    else
    {
      prefix = qualifiedName.substring(0, colonPos);
      if (prefix.equals("xml"))
      {
        // The xml prefix is accepted only with the fixed XML namespace URI; any other URI, null
        // included, gives NAMESPACE_ERR.
        if (!"http://www.w3.org/XML/1998/namespace".equals(namespaceUri))
        {
          throw new DomException(DOMException.NAMESPACE_ERR);
        }
      }
      localPart = qualifiedName.substring(colonPos+1);
    }
  }
  
  public boolean equals(Object obj)
  {
    if (!(obj instanceof NodeName))
    {
      return false;
    }
  
    NodeName nn = (NodeName) obj;
    if (namespaceUri == null)
    {
      return name.equals(nn.name);
    }
    else
    {
      return (prefix == null ? nn.prefix == null : prefix.equals(nn.prefix)) && localPart.equals(nn.localPart) && namespaceUri.equals(nn.namespaceUri);
    }
  }
  
  public int hashCode()
  {
    // Hashing the qualified name agrees with both equality rules, because a matching prefix and
    // local part rebuild the same qualified name.
    return name.hashCode();
  }
  
  public String name;
  public String localPart;
  public String prefix;
  public String namespaceUri;
}
