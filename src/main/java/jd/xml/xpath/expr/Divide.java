/*
 * XPath "div" using Java double division, so dividing by zero yields infinity or NaN instead of
 * throwing.
 */
package jd.xml.xpath.expr;

import jd.xml.xpath.Expression;

public class Divide extends NumericExpression {

	public Divide(Expression lhs, Expression rhs) {
		super(lhs, " div ", rhs);
	}

	protected double evaluate(double n1, double n2) {
		return n1 / n2;
	}

}
