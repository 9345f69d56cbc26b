package jd.xml.xpath.object;

public class XString extends XObject {

	private String value_;

	public XString(String value) {
		value_ = value;
	}

	public int getType() {
		return 3; // string
	}

	public boolean toBooleanValue() {
		// Any non-empty string is true, even "false".
		return value_.length() > 0;
	}

	/**
	 * XML white space around an optional '-' and digits with an optional '.'; anything else is NaN.
	 */
	public double toNumberValue() {
		// The pattern admits only plain decimals: "1e3", "+1" and "" give NaN. " 12 " gives 12,
		// since parseDouble ignores surrounding white space.
		return value_.matches("[ \t\r\n]*-?(\\d+(\\.\\d*)?|\\.\\d+)[ \t\r\n]*") ? Double
				.parseDouble(value_) : Double.NaN;
	}

	public String toStringValue() {
		return value_;
	}

	public boolean equals(Object obj) {
		return obj instanceof XString && ((XString) obj).value_.equals(value_);
	}

	public int hashCode() {
		return value_.hashCode();
	}

}
