package jd.xml.xpath.object;

import jd.xml.xpath.XPathException;

/**
 * The value of an expression. Type codes: 1 boolean, 2 number, 3 string, 4 node-set. The
 * conversions are those of XPath 1.0.
 */
public abstract class XObject {

	public abstract int getType();

	/**
	 * An object of the asked type is returned as it is. Only a node set converts to a node set.
	 */
	public XObject toXObject(int type) {
		// A node set is returned itself, without copying or reordering.
		if (type == getType()) {
			return this;
		}
		switch (type) {
		case 1: // boolean
			return XBoolean.getBoolean(toBooleanValue());
		case 2: // number
			return new XNumber(toNumberValue());
		case 3: // string
			return new XString(toStringValue());
		// Any code other than 1 to 3 ends here, so a non-node-set throws through toNodeSet.
		default: // node-set
			return toNodeSet();
		}
	}

	public abstract boolean toBooleanValue();

	public abstract double toNumberValue();

	public abstract String toStringValue();

	public XNodeSet toNodeSet() {
		// Number 1 gives the message "'1' is not a node-set".
		throw new XPathException(new StringBuffer("'").append(
				toStringValue()).append("' is not a node-set").toString());
	}

}
