/*
 * Base for binary operators: holds the two operands and the operator text. It derives
 * dependencies, the printed form and the debug tree from both sides.
 */
package jd.xml.xpath.expr;

import jd.io.TabWriter;
import jd.xml.xpath.Expression;

public abstract class OperatorExpression extends Expression {

	private String operator_;
	protected Expression lhs_;
	protected Expression rhs_;

	public OperatorExpression(Expression lhs, String operator, Expression rhs) {
		operator_ = operator;
		lhs_ = lhs;
		rhs_ = rhs;
	}

	public Expression getLhs() {
		return lhs_;
	}

	public Expression getRhs() {
		return rhs_;
	}

	/**
	 * An operator depends on whatever either operand depends on, so the flags are ORed.
	 */
	public int getDependencies() {
		return lhs_.getDependencies() | rhs_.getDependencies();
	}

	/**
	 * The operator text carries its own spacing, so Add prints "a+b" while And prints "a and b".
	 */
	public String toString() {
		return new StringBuffer(lhs_.toString()).append(operator_).append(
				rhs_.toString()).toString();
	}

	/**
	 * Prints the operator, then both operands one tab deeper, recursively.
	 */
	public void print(TabWriter out) {
		out.print("[Operation]");
		out.println(operator_);
		out.increaseTab();
		lhs_.print(out);
		rhs_.print(out);
		out.decreaseTab();
	}

}
