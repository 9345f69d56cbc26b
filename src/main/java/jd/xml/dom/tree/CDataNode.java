/*
 * A text node printed inside a CDATA section, with its data written as is and not escaped; a clone
 * copies the data and document and ignores deep.
 */
package jd.xml.dom.tree;

import jd.xml.util.XmlWriter;

import org.w3c.dom.CDATASection;
import org.w3c.dom.Node;

public class CDataNode extends TextNode implements CDATASection
{
  public short getNodeType()
  {
    return Node.CDATA_SECTION_NODE;
  }

  public String getNodeName()
  {
    return "#cdata-section";
  }

  public Node cloneNode(boolean deep)
  {
    CDataNode cdata = new CDataNode();
    cdata.setData(getData());
    cdata.setDocument(getDocument());
    return cdata;
  }

  public void print(XmlWriter out)
  {
    out.print("<![CDATA[");
    out.print(getData());
    out.print("]]>");
  }
}
