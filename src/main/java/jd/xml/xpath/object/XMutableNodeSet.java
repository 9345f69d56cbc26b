package jd.xml.xpath.object;

import jd.xml.xpath.model.XNode;

/**
 * A node set to fill. It never holds a node twice.
 */
public class XMutableNodeSet extends XNodeSet {

	private boolean isOrdered_;

	protected XMutableNodeSet(boolean isOrdered, int capacity) {
		super(capacity);
		isOrdered_ = isOrdered;
	}

	/**
	 * Orderings: 1 any order, 2 only whether there is a node, 4 document order. Only a set for 4 is
	 * ordered.
	 */
	public static XMutableNodeSet create(int nodeSetOrdering, int capacity) {
		return new XMutableNodeSet(nodeSetOrdering == 4, capacity);
	}

	public boolean isOrdered() {
		return isOrdered_;
	}

	/**
	 * Appends the node unless the set holds it already.
	 */
	public void add(XNode node) {
		// Vector.contains finds duplicates by equals.
		if (!nodes_.contains(node)) {
			nodes_.addElement(node);
		}
	}

	public void add(XNodeSet set) {
		for (int i = 0; i < set.size(); i++) {
			// Keeps the order of set after the nodes already held; nothing is sorted.
			add(set.getNode(i));
		}
	}

	/**
	 * Adds the nodes of two sets in document order into one, each node once; each set must be in
	 * document order.
	 */
	public void merge(XNodeSet set1, XNodeSet set2) {
		// Nodes are appended after any already held, so the result is in document order only when
		// this set holds none of them.
		int i = 0;
		int j = 0;
		while (i < set1.size() || j < set2.size()) {
			// When set2 is used up, set1 supplies the rest. On equal serial numbers set1 goes
			// first and add drops the second copy.
			if (j == set2.size()
					|| (i < set1.size() && set1.getNode(i).getSerialNumber() <= set2
							.getNode(j).getSerialNumber())) {
				add(set1.getNode(i++));
			} else {
				add(set2.getNode(j++));
			}
		}
	}

}
