/*
 * Wraps a parenthesised subexpression. Every evaluation call and the result type are forwarded to
 * the inner expression, so grouping changes only toString.
 */
package jd.xml.xpath.expr;

import jd.xml.xpath.Expression;
import jd.xml.xpath.XPathContext;
import jd.xml.xpath.object.XObject;

public class ParenthesisExpression extends Expression {

	private Expression expression_;

	public ParenthesisExpression(Expression expression) {
		expression_ = expression;
	}

	/**
	 * Forwarding the static type keeps the numeric shortcuts available, as in (1+2) < 4.
	 */
	public int getResultType() {
		return expression_.getResultType();
	}

	public XObject toXObject(XPathContext context, int nodeSetOrdering) {
		return expression_.toXObject(context, nodeSetOrdering);
	}

	/**
	 * Forwarding to the inner expression reaches its specialised overrides, such as
	 * NumericExpression.toNumberValue, instead of the base path that builds an XObject first.
	 */
	public double toNumberValue(XPathContext context) {
		return expression_.toNumberValue(context);
	}

	public String toStringValue(XPathContext context) {
		return expression_.toStringValue(context);
	}

	public boolean toBooleanValue(XPathContext context) {
		return expression_.toBooleanValue(context);
	}

	public int getDependencies() {
		return expression_.getDependencies();
	}

	public String toString() {
		return new StringBuffer("(").append(
				expression_.toString()).append(')').toString();
	}

}
