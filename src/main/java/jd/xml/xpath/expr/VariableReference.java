/*
 * Looks up a variable's value in the XPathContext when evaluated and prints as "$name".
 */
package jd.xml.xpath.expr;

import jd.xml.xpath.Expression;
import jd.xml.xpath.VariableName;
import jd.xml.xpath.XPathContext;
import jd.xml.xpath.XPathException;
import jd.xml.xpath.object.XObject;

public class VariableReference extends Expression {

	private VariableName name_;

	public VariableReference(VariableName name) {
		name_ = name;
	}

	public XObject toXObject(XPathContext context, int nodeSetOrdering) {
		XObject object = context.getVariable(name_);
		// A null lookup becomes an XPathException naming the variable.
		if (object == null) {
			throw new XPathException(new StringBuffer("variable '").append(
					name_).append("' not set").toString());
		}
		return object;
	}

	/**
	 * Returns <tt>DEP_CONTEXT_STATIC</tt>.
	 */
	public int getDependencies() {
		// The value comes from context variables, not from the current node, position or size.
		return DEP_CONTEXT_STATIC;
	}

	public String toString() {
		return new StringBuffer("$").append(name_).toString();
	}

}
