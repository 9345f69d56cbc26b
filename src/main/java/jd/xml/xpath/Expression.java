/*
 * Abstract base for compiled XPath expression nodes. Subclasses implement toXObject,
 * getDependencies and toString. The typed accessors (number, string, boolean, node-set) all
 * evaluate through toXObject and then convert the result. Subclasses may override them with
 * cheaper direct paths. getResultType reports a static result type when a subclass knows it, which
 * lets callers such as Comparison and matchesPredicate choose a branch without evaluating first.
 */
package jd.xml.xpath;

import jd.io.TabWriter;
import jd.xml.xpath.object.XBoolean;
import jd.xml.xpath.object.XNodeSet;
import jd.xml.xpath.object.XNumber;
import jd.xml.xpath.object.XObject;
import jd.xml.xpath.object.XString;

public abstract class Expression {

	public static final int DEP_NONE = 0;
	public static final int DEP_CONTEXT_STATIC = 1;
	public static final int DEP_CONTEXT_SIZE = 2;
	public static final int DEP_CONTEXT_POSITION = 4;
	public static final int DEP_CONTEXT_NODE = 8;

	/**
	 * All low 16 bits are set, so hasDependency is true for every DEP_ flag.
	 */
	public static final int DEP_UNKNOWN = 0xffff;

	public Expression() {
	}

	/**
	 * Returns 5, which is none of the codes 1 to 4 used elsewhere for boolean, number, string and
	 * node-set, so callers must evaluate to learn the type.
	 */
	public int getResultType() {
		return 5;
	}

	public abstract XObject toXObject(XPathContext context, int nodeSetOrdering);

	public XNumber toNumber(XPathContext context) {
		return (XNumber) toXObject(context, 4).toXObject(2);
	}

	public double toNumberValue(XPathContext context) {
		return toXObject(context, 4).toNumberValue();
	}

	public XString toString(XPathContext context) {
		return (XString) toXObject(context, 4).toXObject(3);
	}

	public String toStringValue(XPathContext context) {
		return toXObject(context, 4).toStringValue();
	}

	public XBoolean toBoolean(XPathContext context) {
		return (XBoolean) toXObject(context, 2).toXObject(1);
	}

	public boolean toBooleanValue(XPathContext context) {
		return toXObject(context, 2).toBooleanValue();
	}

	public XNodeSet toNodeSet(XPathContext context, int nodeSetOrdering) {
		return toXObject(context, nodeSetOrdering).toNodeSet();
	}

	public abstract int getDependencies();

	/**
	 * Tests the bitmask. For example, dependencies 10 (SIZE|NODE) with hasDependency(2) gives
	 * 10&2=2>0, true, while hasDependency(4) gives 0, false.
	 */
	public boolean hasDependency(int dependency) {
		return (getDependencies() & dependency) > 0;
	}

	public boolean isFunctionCall(String name) {
		return false;
	}

	/**
	 * Applies XPath predicate rules: a number matches only when it equals the context position, so
	 * [3] is true only at position 3; any other value uses its boolean value. When the static type
	 * is unknown, the expression is evaluated and its runtime type is checked.
	 */
	public boolean matchesPredicate(XPathContext context) {
		switch (getResultType()) {
		case 1: // boolean
			return toBooleanValue(context);
		case 2: // number
			return toNumberValue(context) == context.getPosition();
		default:
			XObject object = toXObject(context, 4);
			if (object.getType() == 2) {
				return object.toNumberValue() == context.getPosition();
			} else {
				return object.toBooleanValue();
			}
		}
	}

	public abstract String toString();

	public void print(TabWriter out) {
		out.println(this);
	}

}
