/*
 * XPath "=" and "!=" in one class; the compareEquals flag picks the operator and the negation.
 */
package jd.xml.xpath.expr;

import jd.xml.xpath.Expression;
import jd.xml.xpath.XPathContext;
import jd.xml.xpath.object.XObject;

public class Equality extends Comparison {

	private boolean compareEquals_;

	public Equality(Expression lhs, Expression rhs, boolean compareEquals) {
		super(lhs, compareEquals ? "=" : "!=", rhs);
		compareEquals_ = compareEquals;
	}

	public boolean compareEquals() {
		return compareEquals_;
	}

	protected boolean comparePrimitives(XPathContext context, XObject v1,
			XObject v2) {
		int type1 = v1.getType();
		int type2 = v2.getType();
		// 1 = boolean, 2 = number, 3 = string
		int type = 3;
		// Boolean outranks number, which outranks string, when picking the common type: true() =
		// 'x' compares as booleans, and 1 = '1.0' compares as numbers.
		if (type1 == 1 || type2 == 1) {
			type = 1;
		} else if (type1 == 2
				|| type2 == 2) {
			type = 2;
		}
		v1 = v1.toXObject(type);
		v2 = v2.toXObject(type);
		boolean result = v1.equals(v2);
		// "!=" negates the converted equality, so it is true exactly when "=" on the same
		// converted pair is false.
		if (!compareEquals_) {
			result = !result;
		}
		return result;
	}

	protected boolean compareNumbers(double n1, double n2) {
		// Uses Java double comparison, so NaN = NaN is false and NaN != NaN is true.
		return compareEquals_ ? n1 == n2 : n1 != n2;
	}

}
