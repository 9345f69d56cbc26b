package jd.xml.util;

public class XmlUtil
{
  /**
   * True for the XML white space characters: space, tab, carriage return and line feed.
   */
  public static boolean isWhitespace(char c)
  {
    // Other Unicode spaces, such as no-break space, give false.
    return c == ' ' || c == '\t' || c == '\r' || c == '\n';
  }
}
