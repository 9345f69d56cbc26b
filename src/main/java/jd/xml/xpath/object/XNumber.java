package jd.xml.xpath.object;

import java.math.BigDecimal;

public class XNumber extends XObject {

	private double value_;

	public XNumber(double value) {
		value_ = value;
	}

	public int getType() {
		return 2; // number
	}

	/**
	 * False for 0 and NaN.
	 */
	public boolean toBooleanValue() {
		// -0.0 is also false.
		return value_ != 0 && !Double.isNaN(value_);
	}

	public double toNumberValue() {
		return value_;
	}

	/**
	 * "NaN", "Infinity", "-Infinity", an integer without a decimal point, any other value in plain
	 * decimal notation without an exponent.
	 */
	public String toStringValue() {
		if (Double.isNaN(value_)) {
			return "NaN";
		} else if (Double.isInfinite(value_)) {
			return value_ > 0 ? "Infinity" : "-Infinity";
		}
		// Digits come from Double.toString: 3.0 gives "3", 1e20 gives "100000000000000000000",
		// 1e-6 gives "0.000001", -0.0 gives "0".
		return BigDecimal.valueOf(value_).stripTrailingZeros().toPlainString();
	}

	/**
	 * NaN equals nothing, not even NaN.
	 */
	public boolean equals(Object obj) {
		return obj instanceof XNumber && ((XNumber) obj).value_ == value_;
	}

	public int hashCode() {
		return Double.hashCode(value_);
	}

}
