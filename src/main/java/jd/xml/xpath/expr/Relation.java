/*
 * XPath "<", "<=", ">" and ">=". The operator string is mapped to an int code at construction.
 * Every comparison converts both values to numbers and compares them as doubles.
 */
package jd.xml.xpath.expr;

import jd.xml.xpath.Expression;
import jd.xml.xpath.XPathContext;
import jd.xml.xpath.object.XObject;

public class Relation extends Comparison {

	public static final String LESS = "<";
	public static final String LESS_EQUALS = "<=";
	public static final String GREATER = ">";
	public static final String GREATER_EQUALS = ">=";

	private static final int CODE_LESS = 0;
	private static final int CODE_LESS_EQUALS = 1;
	private static final int CODE_GREATER = 2;
	private static final int CODE_GREATER_EQUALS = 3;

	private int operator_;

	public Relation(Expression lhs, Expression rhs, String operator) {
		super(lhs, operator, rhs);
		// Uses reference comparison, so callers must pass these constants or the identical
		// interned literals; an equal but separately built string falls through to the exception.
		if (operator == LESS) {
			operator_ = CODE_LESS;
		} else if (operator == LESS_EQUALS) {
			operator_ = CODE_LESS_EQUALS;
		} else if (operator == GREATER) {
			operator_ = CODE_GREATER;
		} else if (operator == GREATER_EQUALS) {
			operator_ = CODE_GREATER_EQUALS;
		} else {
			throw new IllegalArgumentException(new StringBuffer(
					"illegal operator '").append(operator).append("'")
					.toString());
		}
	}

	protected boolean comparePrimitives(XPathContext context, XObject v1,
			XObject v2) {
		// Converts both values to numbers whatever their type, so '10' < 9 tests 10 < 9 and is
		// false.
		return compareNumbers(v1.toNumberValue(), v2.toNumberValue());
	}

	protected boolean compareNumbers(double n1, double n2) {
		switch (operator_) {
		case CODE_LESS:
			return n1 < n2;
		case CODE_LESS_EQUALS:
			return n1 <= n2;
		case CODE_GREATER:
			return n1 > n2;
		// Any NaN operand makes all four operators return false, following Java double rules.
		default: // CODE_GREATER_EQUALS
			return n1 >= n2;
		}
	}

}
