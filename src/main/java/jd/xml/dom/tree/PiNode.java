/*
 * Processing-instruction node whose target serves as its node name and whose data serves as its
 * node value.
 */
package jd.xml.dom.tree;

import jd.xml.util.XmlWriter;

import org.w3c.dom.Node;
import org.w3c.dom.ProcessingInstruction;

public class PiNode extends BaseNode implements ProcessingInstruction
{
  public PiNode(String target, String data)
  {
    target_ = target;
    data_ = data;
  }

  public short getNodeType()
  {
    return Node.PROCESSING_INSTRUCTION_NODE;
  }
  
  public String getNodeName()
  {
    return target_;
  }
  
  public String getNodeValue()
  {
    return data_;
  }
  
  public Node cloneNode(boolean deep)
  {
    // The copy takes the target and data, and the deep flag makes no difference.
    PiNode pi = new PiNode(target_, data_);
    pi.setDocument(getDocument());
    return pi;
  }

  public String getTarget()
  {
    return getNodeName();
  }
  
  public String getData()
  {
    return getNodeValue();
  }
  
  public void setData(String data)
  {
    data_ = data;
  }
  
  public void print(XmlWriter out)
  {
    out.print("<?");
    out.print(target_);
    // Null data prints just the target between the delimiters; otherwise one space separates
    // target and data.
    if (data_ != null)
    {
      out.print(' ');
      out.print(data_);
    }
    out.write("?>");
  }

  private String target_;
  private String data_;
}
