/*
 * Keeps the text of text-like nodes and implements the DOM editing calls by splicing strings.
 * Insert, delete and replace all go through replaceData, and every change goes through setData.
 */
package jd.xml.dom.tree;

import org.w3c.dom.CharacterData;
import org.w3c.dom.DOMException;

/**
 * Offsets outside the data and negative counts throw INDEX_SIZE_ERR; a count past the end reaches
 * to the end.
 */
public abstract class CharacterDataNode extends BaseNode implements CharacterData
{
  public String getNodeValue()
  {
    return data_;
  }

  public void setNodeValue(String nodeValue)
  {
    setData(nodeValue);
  }

  public String getData()
  {
    return data_;
  }

  public void setData(String data)
  {
    data_ = data;
  }

  public int getLength()
  {
    return data_.length();
  }

  public String substringData(int offset, int count) throws DOMException
  {
    return data_.substring(offset, getEnd(offset, count));
  }

  public void appendData(String arg)
  {
    setData(data_ + arg);
  }

  public void insertData(int offset, String arg) throws DOMException
  {
    replaceData(offset, 0, arg);
  }

  public void deleteData(int offset, int count) throws DOMException
  {
    replaceData(offset, count, "");
  }

  public void replaceData(int offset, int count, String arg) throws DOMException
  {
    int end = getEnd(offset, count);
    // Example with data "hello": replaceData(1, 3, "i") has end 4 and gives "h" + "i" + "o" =
    // "hio".
    setData(data_.substring(0, offset) + arg + data_.substring(end));
  }

  private int getEnd(int offset, int count)
  {
    int length = data_.length();
    if (offset < 0 || offset > length || count < 0) throw new DomException(DOMException.INDEX_SIZE_ERR);
    // Comparing count with length - offset avoids overflow: offset 2 with count Integer.MAX_VALUE
    // on "hello" gives end 5, not a negative sum.
    return count > length - offset ? length : offset + count;
  }

  private String data_ = "";
}
