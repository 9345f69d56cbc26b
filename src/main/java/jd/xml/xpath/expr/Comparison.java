/*
 * Base for "=", "!=", "<", "<=", ">" and ">=" that applies the XPath comparison rules by operand
 * type. When both operands are statically numbers, it compares doubles directly through
 * compareNumbers. Otherwise it evaluates both sides and dispatches on runtime types: node-set with
 * node-set, primitive with primitive, or mixed. Node-set cases are existential and succeed if any
 * node's string value satisfies comparePrimitives. Subclasses supply comparePrimitives and
 * compareNumbers.
 */
package jd.xml.xpath.expr;

import jd.xml.xpath.Expression;
import jd.xml.xpath.XPathContext;
import jd.xml.xpath.object.XBoolean;
import jd.xml.xpath.object.XNodeSet;
import jd.xml.xpath.object.XObject;
import jd.xml.xpath.object.XString;

public abstract class Comparison extends OperatorExpression {

	public Comparison(Expression lhs, String operator, Expression rhs) {
		super(lhs, operator, rhs);
	}

	public XObject toXObject(XPathContext context, int nodeSetOrdering) {
		boolean result = false;
		// 2 = number, 4 = node-set
		if (lhs_.getResultType() != 2
				|| rhs_.getResultType() != 2) {
			// Reached when either static type is not number; both sides are evaluated with
			// ordering argument 1.
			XObject v1 = lhs_.toXObject(context, 1);
			XObject v2 = rhs_.toXObject(context, 1);
			int type1 = v1.getType();
			int type2 = v2.getType();
			if (type1 == 4 && type2 == 4) {
				result = compareNodeSets(context, v1.toNodeSet(),
						v2.toNodeSet());
			} else if (type1 != 4
					&& type2 != 4) {
				result = comparePrimitives(context, v1, v2);
			} else {
				result = compareNodeSetAndPrimitive(context, v1, v2);
			}
		} else {
			// Both sides are statically numbers, so no XObject wrappers are built.
			result = compareNumbers(lhs_.toNumberValue(context), rhs_
					.toNumberValue(context));
		}
		return XBoolean.getBoolean(result);
	}

	/**
	 * Returns true if any pair of string values compares true; either set being empty gives false.
	 * For example, {"1","2"} = {"2"} succeeds on the pair ("2","2").
	 */
	private boolean compareNodeSets(XPathContext context, XNodeSet ns1,
			XNodeSet ns2) {
		int len1 = ns1.size();
		int len2 = ns2.size();
		// Caches ns2 string values so each is built at most once, lazily, even though the inner
		// loop runs len1 times.
		XString[] sArray = new XString[len2];
		for (int i = 0; i < len1; i++) {
			XString s1 = new XString(ns1.getNode(i).toStringValue());
			for (int j = 0; j < len2; j++) {
				XString s2 = sArray[j];
				if (s2 == null) {
					s2 = sArray[j] = new XString(ns2.getNode(j).toStringValue());
				}
				if (comparePrimitives(context, s1, s2)) {
					return true; // to speed up process
				}
			}
		}
		return false;
	}

	/**
	 * A boolean is compared with the node set's boolean value. For a number or a string, each
	 * node's string value is converted to the primitive's type before comparing.
	 */
	private boolean compareNodeSetAndPrimitive(XPathContext context, XObject v1,
			XObject v2) {
		XNodeSet nodeSet;
		XObject primitiveObject;
		if (v1.getType() == 4) {
			nodeSet = v1.toNodeSet();
			primitiveObject = v2;
		} else {
			nodeSet = v2.toNodeSet();
			primitiveObject = v1;
		}
		int primitiveType = primitiveObject.getType();
		// A boolean primitive converts both sides to boolean; v1 and v2 are used rather than
		// nodeSet and primitiveObject, so the original operand order is kept.
		if (primitiveType == 1) { // boolean
			return comparePrimitives(context, v1.toXObject(1), v2.toXObject(1));
		}
		int length = nodeSet.size();
		for (int i = 0; i < length; i++) {
			XString s = new XString(nodeSet.getNode(i).toStringValue());
			XObject toCompare = s.toXObject(primitiveType);
			// Keeps the node-set value on its original side, because Relation is not symmetric: 5
			// < @x must test 5 < value, not value < 5.
			boolean result = v1 == primitiveObject ? comparePrimitives(context,
					primitiveObject, toCompare) : comparePrimitives(context,
					toCompare, primitiveObject);
			if (result) {
				return true;
			}
		}
		return false;
	}

	protected abstract boolean comparePrimitives(XPathContext context,
			XObject v1, XObject v2);

	protected abstract boolean compareNumbers(double n1, double n2);

}
