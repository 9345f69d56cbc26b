/*
 * XPath "|": evaluates both sides as node-sets under the requested ordering and combines them.
 */
package jd.xml.xpath.expr;

import jd.xml.xpath.Expression;
import jd.xml.xpath.XPathContext;
import jd.xml.xpath.object.XMutableNodeSet;
import jd.xml.xpath.object.XNodeSet;
import jd.xml.xpath.object.XObject;

public class Union extends OperatorExpression {

	public Union(Expression lhs, Expression rhs) {
		super(lhs, "|", rhs);
	}

	public XObject toXObject(XPathContext context, int nodeSetOrdering) {
		XNodeSet set1 = lhs_.toNodeSet(context, nodeSetOrdering);
		XNodeSet set2 = rhs_.toNodeSet(context, nodeSetOrdering);
		int size1 = set1.size();
		// When one side is empty, the other set is returned as is, without copying.
		if (size1 == 0) {
			return set2;
		}
		int size2 = set2.size();
		if (size2 == 0) {
			return set1;
		}
		// Capacity is the sum of both sizes, which covers the case where no node is shared.
		XMutableNodeSet result = XMutableNodeSet.create(nodeSetOrdering,
				size1 + size2);
		// An ordered result merges the two inputs; otherwise the second set is appended after the
		// first.
		if (result.isOrdered()) {
			result.merge(set1, set2);
		} else {
			result.add(set1);
			result.add(set2);
		}
		return result;
	}

}
