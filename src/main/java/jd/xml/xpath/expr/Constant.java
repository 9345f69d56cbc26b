/*
 * Expression that always returns one fixed XObject, regardless of context.
 */
package jd.xml.xpath.expr;

import jd.xml.xpath.Expression;
import jd.xml.xpath.XPathContext;
import jd.xml.xpath.object.XObject;

public class Constant extends Expression {

    private XObject object_;

    public Constant(XObject object) {
        object_ = object;
    }

    /**
     * Reports the wrapped object's own type, so numeric constants let Comparison take its
     * number-only path.
     */
    public int getResultType() {
        return object_.getType();
    }

    public XObject toXObject(XPathContext context, int nodeSetOrdering) {
        return object_;
    }

    /**
     * Returns DEP_NONE, since the return value will never change.
     */
    public int getDependencies() {
        return DEP_NONE;
    }

    /**
     * String constants print in single quotes, so 'abc' prints as 'abc'; other types print their
     * string value unquoted.
     */
    public String toString() {
        String s = object_.toStringValue();
        if (object_.getType() == 3) { // string
            return new StringBuffer("'").append(s).append("'").toString();
        } else {
            return s;
        }
    }

}
