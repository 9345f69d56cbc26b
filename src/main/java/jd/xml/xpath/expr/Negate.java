/*
 * Unary minus: converts its single operand to a number and negates it.
 */
package jd.xml.xpath.expr;

import jd.xml.xpath.Expression;
import jd.xml.xpath.XPathContext;
import jd.xml.xpath.object.XNumber;
import jd.xml.xpath.object.XObject;

public class Negate extends Expression {

	private Expression expression_;

	public Negate(Expression expression) {
		expression_ = expression;
	}

	public XObject toXObject(XPathContext context, int nodeSetOrdering) {
		// Always produces a new XNumber; a non-numeric operand goes through its own number
		// conversion first.
		return new XNumber(-expression_.toNumberValue(context));
	}

	/**
	 * Negation adds no context dependency of its own.
	 */
	public int getDependencies() {
		return expression_.getDependencies();
	}

	public String toString() {
		return new StringBuffer("-").append(expression_).toString();
	}

}
