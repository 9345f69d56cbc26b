/*
 * Base for binary arithmetic. It declares a number result, converts both operands to doubles, and
 * delegates the arithmetic to evaluate.
 */
package jd.xml.xpath.expr;

import jd.xml.xpath.Expression;
import jd.xml.xpath.XPathContext;
import jd.xml.xpath.object.XNumber;
import jd.xml.xpath.object.XObject;

public abstract class NumericExpression extends OperatorExpression {

	public NumericExpression(Expression lhs, String operator, Expression rhs) {
		super(lhs, operator, rhs);
	}

	/**
	 * The static number type lets Comparison and matchesPredicate use their number paths without
	 * evaluating.
	 */
	public int getResultType() {
		return 2; // number
	}

	public XObject toXObject(XPathContext context, int nodeSetOrdering) {
		return new XNumber(toNumberValue(context));
	}

	/**
	 * Left is evaluated before right, then evaluate combines the two doubles without building
	 * intermediate XObjects.
	 */
	public double toNumberValue(XPathContext context) {
		double n1 = lhs_.toNumberValue(context);
		double n2 = rhs_.toNumberValue(context);
		return evaluate(n1, n2);
	}

	protected abstract double evaluate(double n1, double n2);

}
