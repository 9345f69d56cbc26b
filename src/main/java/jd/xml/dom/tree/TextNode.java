package jd.xml.dom.tree;

import jd.xml.util.XmlUtil;
import jd.xml.util.XmlWriter;

import org.w3c.dom.DOMException;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

public class TextNode extends CharacterDataNode implements Text
{
  public short getNodeType()
  {
    return Node.TEXT_NODE;
  }
  
  public String getNodeName()
  {
    return "#text";
  }
  
  public Node cloneNode(boolean deep)
  {
    TextNode text = new TextNode();
    text.setData(getData());
    text.setDocument(getDocument());
    return text;
  }

  /**
   * Trims leading and trailing whitespace and collapses each inner run to one space, so "  a \n\t
   * b " becomes "a b". Data that is all whitespace becomes empty.
   */
  public void normalize()
  {
    String s = getData();
    int length = s.length();
    StringBuffer normalized = new StringBuffer(length);

    // strip preceding white space
    int p1 = 0;
    while (p1 < length && XmlUtil.isWhitespace(s.charAt(p1)))
      p1++;
    
    // strip trailing white space
    int p2 = length-1;
    // Stopping at p1 keeps the first non-whitespace character.
    while (p2 > p1 && XmlUtil.isWhitespace(s.charAt(p2)))
      p2--;

    boolean lastWasWhiteSpace = false;
    for (int i = p1; i <= p2; i++)
      {
	char c = s.charAt(i);
	if (XmlUtil.isWhitespace(c))
	  {
	    if (!lastWasWhiteSpace)
	      {
		normalized.append(' ');
		lastWasWhiteSpace = true;
	      }
	  }
	else
	  {
	    normalized.append(c);
	    lastWasWhiteSpace = false;
	  }
      }
    setData(normalized.toString());
  }

  /**
   * An offset equal to the length is allowed: this node keeps all the data and the new node gets
   * empty data. Splitting "abc" at 1 leaves "a" here and puts "bc" in a new node inserted right
   * after this one.
   */
  public Text splitText(int offset) throws DOMException
  {
    int length = getLength();
    if (offset < 0 || offset > length)
      {
	throw new DomException(DOMException.INDEX_SIZE_ERR);
      }
    
    String data = getData();
    String data1;
    String data2;
    if (offset == length)
      {
	data1 = data;
	data2 = "";
      }
    else
      {
	data1 = data.substring(0, offset);
	data2 = data.substring(offset);
      }
    
    TextNode newText = new TextNode();
    newText.setDocument(getDocument());
    setData(data1);
    newText.setData(data2);
    
    Node parent = getParentNode();
    Node nextSibling = getNextSibling();
    
    if (parent == null)
      {
	// orphan text node
	BaseNode.insertNode(this, newText, (BaseNode)nextSibling);
      }
    else
      {
	parent.insertBefore(newText, nextSibling);
      }
    return newText;
  }
  
  /**
   * Only <, > and & are escaped. Unescaped runs are printed in one call each, so "a<b" prints "a",
   * "&lt;", "b".
   */
  public void print(XmlWriter out)
  {
    String data = getData();
    int length = data.length();
    String escaped;
    int start = 0;
    for (int i = 0; i < length; i++)
      {
	escaped = null;
	char c = data.charAt(i);
	switch (c)
	  {
	  case '<': escaped = "&lt;"; break;
	  case '>': escaped = "&gt;"; break;
	  case '&': escaped = "&amp;"; break;
	  }
	
	if (escaped != null)
	  {
	    if (i > start) out.print(data.substring(start, i));
	    out.print(escaped);
	    start = i+1;
	  }
      }
    
    if (start < length) out.print(data.substring(start));
  }

  // Members this tree does not support

  public boolean isElementContentWhitespace()
  {
    throw new DomException(DOMException.NOT_SUPPORTED_ERR);
  }

  public String getWholeText()
  {
    throw new DomException(DOMException.NOT_SUPPORTED_ERR);
  }

  public Text replaceWholeText(String content) throws DOMException
  {
    throw new DomException(DOMException.NOT_SUPPORTED_ERR);
  }
}
