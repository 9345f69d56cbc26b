package jd.xml.xpath.model;

/**
 * A node as XPath sees it. Serial numbers rise in document order.
 */
public interface XNode {

	/**
	 * Node sets compare these with < and <= to find the first node and to merge.
	 */
	public int getSerialNumber();

	public String toStringValue();

}
