package jd.xml.xpath.function;

/**
 * The functions an XPathContext offers; the expressions here call none.
 */
public class FunctionLibrary {
}
