/*
 * Unchecked exception thrown for XPath evaluation errors, such as an unbound prefix or an unset
 * variable.
 */
package jd.xml.xpath;

@SuppressWarnings("serial")
public class XPathException extends RuntimeException {

	public XPathException(String message) {
		super(message);
	}

}
