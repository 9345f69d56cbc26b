/*
 * XPath "mod" using Java's % on doubles; the result takes the dividend's sign, so -5 mod 3 is -2.
 */
package jd.xml.xpath.expr;

import jd.xml.xpath.Expression;

public class Modulo extends NumericExpression {

	public Modulo(Expression lhs, Expression rhs) {
		super(lhs, " mod ", rhs);
	}

	protected double evaluate(double n1, double n2) {
		return n1 % n2;
	}

}
