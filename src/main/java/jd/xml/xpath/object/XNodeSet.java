/*
 * A node set backed by a Vector that subclasses fill; it is true when it holds any node, and its
 * number is its string value parsed the way XString parses it.
 */
package jd.xml.xpath.object;

import java.util.Vector;

import jd.xml.xpath.model.XNode;

/**
 * Its string value is that of its first node in document order.
 */
public class XNodeSet extends XObject {

	protected Vector nodes_;

	protected XNodeSet(int capacity) {
		nodes_ = new Vector(capacity);
	}

	public int getType() {
		return 4; // node-set
	}

	public int size() {
		return nodes_.size();
	}

	public XNode getNode(int index) {
		return (XNode) nodes_.elementAt(index);
	}

	public XNodeSet toNodeSet() {
		return this;
	}

	public boolean toBooleanValue() {
		return size() > 0;
	}

	public double toNumberValue() {
		return new XString(toStringValue()).toNumberValue();
	}

	/**
	 * Scans every node for the lowest serial number, so the set need not be stored in document
	 * order; an empty set gives "", which makes its number NaN.
	 */
	public String toStringValue() {
		XNode first = null;
		for (int i = 0; i < size(); i++) {
			if (first == null
					|| getNode(i).getSerialNumber() < first.getSerialNumber()) {
				first = getNode(i);
			}
		}
		return first == null ? "" : first.toStringValue();
	}

}
