package jd.xml.util;

import java.io.PrintWriter;
import java.io.Writer;

/**
 * The writer that nodes print themselves to. print(String), print(char) and write(String) are
 * those of PrintWriter.
 */
public class XmlWriter extends PrintWriter
{
  public XmlWriter(Writer out)
  {
    // Autoflush is off, so flush before reading the target.
    super(out);
  }
}
