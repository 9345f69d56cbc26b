/*
 * Holds a variable's name together with an integer index; toString yields the bare name, which
 * VariableReference prefixes with "$" when printing.
 */
package jd.xml.xpath;

public class VariableName {

	private String name_;
	private int index_;

	public VariableName(String name, int index) {
		name_ = name;
		index_ = index;
	}

	public String getName() {
		return name_;
	}

	public int getIndex() {
		return index_;
	}

	public String toString() {
		return name_;
	}

}
