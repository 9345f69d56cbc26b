/*
 * An XPath boolean, which converts to 1 or 0 as a number and to "true" or "false" as a string.
 */
package jd.xml.xpath.object;

/**
 * Only two objects exist, one for each value.
 */
public class XBoolean extends XObject {

	private static final XBoolean TRUE = new XBoolean(true);
	private static final XBoolean FALSE = new XBoolean(false);

	private boolean value_;

	private XBoolean(boolean value) {
		value_ = value;
	}

	/**
	 * Callers get one of the two shared constants rather than a new object, so equal results are
	 * the same object.
	 */
	public static XBoolean getBoolean(boolean value) {
		return value ? TRUE : FALSE;
	}

	public int getType() {
		return 1; // boolean
	}

	public boolean toBooleanValue() {
		return value_;
	}

	public double toNumberValue() {
		return value_ ? 1 : 0;
	}

	public String toStringValue() {
		return value_ ? "true" : "false";
	}

}
