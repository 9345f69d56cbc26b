/*
 * XPath "or": both operands are taken as booleans and the result is a shared XBoolean.
 */
package jd.xml.xpath.expr;

import jd.xml.xpath.Expression;
import jd.xml.xpath.XPathContext;
import jd.xml.xpath.object.XBoolean;
import jd.xml.xpath.object.XObject;

public class Or extends OperatorExpression {

	public Or(Expression lhs, Expression rhs) {
		super(lhs, " or ", rhs);
	}

	public XObject toXObject(XPathContext context, int nodeSetOrdering) {
		boolean result = lhs_.toBooleanValue(context);
		// Short-circuits: when lhs is true, rhs is never evaluated.
		if (!result) {
			result = rhs_.toBooleanValue(context);
		}
		return XBoolean.getBoolean(result);
	}

}
