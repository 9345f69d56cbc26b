/*
 * XPath "-": both operands become doubles and are subtracted; it prints with no spaces, as "a-b".
 */
package jd.xml.xpath.expr;

import jd.xml.xpath.Expression;

public class Subtract extends NumericExpression {

	public Subtract(Expression lhs, Expression rhs) {
		super(lhs, "-", rhs);
	}

	protected double evaluate(double n1, double n2) {
		return n1 - n2;
	}

}
