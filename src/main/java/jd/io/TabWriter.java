/*
 * A PrintWriter that indents: the first string written after each println is preceded by as many
 * tabs as the current level, which increaseTab and decreaseTab change.
 */
package jd.io;

import java.io.PrintWriter;
import java.io.Writer;

/**
 * A PrintWriter that starts each line with one tab per level.
 */
public class TabWriter extends PrintWriter {

	private int tab_;
	private boolean isLineStart_ = true;

	public TabWriter(Writer out) {
		super(out);
	}

	public void increaseTab() {
		tab_++;
	}

	public void decreaseTab() {
		tab_--;
	}

	public void write(String s, int off, int len) {
		if (isLineStart_) {
			isLineStart_ = false;
			for (int i = 0; i < tab_; i++) {
				super.write("\t", 0, 1);
			}
		}
		super.write(s, off, len);
	}

	public void println() {
		super.println();
		isLineStart_ = true;
	}

}
