/*
 * Tests XPath expressions against a small parsed tree through a context whose only variable is x
 * with the value 5. Helpers wrap node sets, numbers, strings and booleans in Constant expressions.
 * The tests check arithmetic, logic, comparisons, unions, variables, predicates, dependencies,
 * printing, context state, namespace nodes and value conversions.
 */
package jd.xml.xpath;

import static org.junit.Assert.*;

import java.io.StringWriter;

import jd.io.TabWriter;
import jd.xml.dom.tree.DocumentNode;
import jd.xml.dom.tree.TreeTest;
import jd.xml.xpath.expr.Add;
import jd.xml.xpath.expr.And;
import jd.xml.xpath.expr.Constant;
import jd.xml.xpath.expr.Divide;
import jd.xml.xpath.expr.Equality;
import jd.xml.xpath.expr.Modulo;
import jd.xml.xpath.expr.Multiply;
import jd.xml.xpath.expr.Negate;
import jd.xml.xpath.expr.Or;
import jd.xml.xpath.expr.ParenthesisExpression;
import jd.xml.xpath.expr.Relation;
import jd.xml.xpath.expr.Subtract;
import jd.xml.xpath.expr.Union;
import jd.xml.xpath.expr.VariableReference;
import jd.xml.xpath.function.FunctionLibrary;
import jd.xml.xpath.model.NamespaceNodeList;
import jd.xml.xpath.model.XNode;
import jd.xml.xpath.object.XBoolean;
import jd.xml.xpath.object.XMutableNodeSet;
import jd.xml.xpath.object.XNodeSet;
import jd.xml.xpath.object.XNumber;
import jd.xml.xpath.object.XObject;
import jd.xml.xpath.object.XString;

import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XPathTest {

	private DocumentNode document_;
	/**
	 * Any name other than x gives null, which VariableReference turns into the XPathException
	 * "variable 'unset' not set".
	 */
	private XPathContext context_ = new XPathContext(new FunctionLibrary()) {
		public XObject getVariable(VariableName name) {
			return name.getName().equals("x") ? new XNumber(5) : null;
		}
	};
	private Expression x_ = new VariableReference(new VariableName("x", 0));
	private Expression unset_ = new VariableReference(new VariableName("unset", 1));

	@Before
	public void setUp() throws Exception {
		// d declares p again as urn:q and sets a default namespace, and e undeclares the default
		// with xmlns='', so e's namespace nodes hold only p.
		document_ = TreeTest.parse("<r xmlns:p='urn:p'><a>1</a><b>2</b><c/>"
				+ "<d xmlns:p='urn:q' xmlns='urn:d'><e xmlns=''/></d></r>");
	}

	private XNode node(String name) {
		return (XNode) document_.getElementsByTagName(name).item(0);
	}

	/**
	 * With ordering 4 the set is ordered, with any other ordering it is not; nodes are added in
	 * the order given.
	 */
	private Constant set(int ordering, String... names) {
		XMutableNodeSet set = XMutableNodeSet.create(ordering, names.length);
		for (String name : names) {
			set.add(node(name));
		}
		return new Constant(set);
	}

	private static Constant number(double n) {
		return new Constant(new XNumber(n));
	}

	private static Constant string(String s) {
		return new Constant(new XString(s));
	}

	private static Constant bool(boolean b) {
		return new Constant(XBoolean.getBoolean(b));
	}

	private boolean eq(Expression lhs, Expression rhs) {
		return new Equality(lhs, rhs, true).toBooleanValue(context_);
	}

	private static String names(XNodeSet set) {
		StringBuffer names = new StringBuffer();
		for (int i = 0; i < set.size(); i++) {
			names.append(((Node) set.getNode(i)).getNodeName());
		}
		return names.toString();
	}

	@Test
	public void arithmeticAndLogic() {
		// A node set converts to a number through its first node in document order: a holds 1, so
		// 1 + 3 = 4 although b was added first.
		assertEquals(4, new Add(set(4, "b", "a"), number(3)).toNumberValue(context_), 0);
		assertEquals(1, new Negate(new Subtract(number(2), number(3))).toNumber(context_).toNumberValue(), 0);
		assertEquals("6", new Multiply(number(2), new ParenthesisExpression(number(3))).toStringValue(context_));
		assertEquals("Infinity", new Divide(number(1), number(0)).toString(context_).toStringValue());
		// The result takes the sign of the dividend: -5 mod 2 is -1, as with Java's %.
		assertEquals(-1, new Modulo(number(-5), number(2)).toNumberValue(context_), 0);
		// The left side is an empty set, so And stops there and never reads the unset variable.
		assertFalse(new And(set(2), unset_).toBooleanValue(context_));
		// The left side is a non-empty set, so Or stops there without reading the unset variable.
		assertTrue(new Or(set(2, "c"), unset_).toBoolean(context_).toBooleanValue());
		assertEquals(2, set(1, "a", "b").toNodeSet(context_, 1).size());
		try {
			number(1).toNodeSet(context_, 4);
			fail();
		} catch (XPathException e) {
			assertEquals("'1' is not a node-set", e.getMessage());
		}
	}

	@Test
	public void comparisons() {
		// Two node sets are equal when any pair of their nodes has equal string values; b is in
		// both.
		assertTrue(eq(set(1, "a", "b"), set(1, "c", "b")));
		assertFalse(eq(set(1, "a"), set(1, "b")));
		// A set equals a number when any node's value does: b holds 2.
		assertTrue(eq(set(1, "a", "b"), number(2)));
		assertTrue(eq(string("2"), set(1, "a", "b")));
		// With false the test is !=, and 1 != 2.
		assertTrue(new Equality(set(1, "a"), number(2), false).toBooleanValue(context_));
		// Compared with a boolean, a set converts by emptiness: the empty set is false, while the
		// set holding the empty element c is true.
		assertTrue(eq(set(1), bool(false)));
		assertTrue(eq(set(1, "c"), bool(true)));
		// Relations compare numbers: the non-empty set gives 1 and false gives 0, so 1 > 0.
		assertTrue(new Relation(set(1, "c"), bool(false), Relation.GREATER).toBooleanValue(context_));
		assertTrue(new Relation(bool(false), set(1, "c"), Relation.LESS).toBooleanValue(context_));
		assertTrue(new Relation(set(1, "a", "b"), number(2), Relation.LESS).toBooleanValue(context_));
		// As numbers, 10 > 9, whereas a string comparison would give the opposite.
		assertTrue(new Relation(string("10"), string("9"), Relation.GREATER).toBooleanValue(context_));
		// Compared with a boolean, the non-empty string "x" converts to true.
		assertTrue(eq(bool(true), string("x")));
		assertFalse(eq(number(Double.NaN), number(Double.NaN)));
	}

	@Test
	public void unions() {
		// With ordering 4 the sets are merged in document order without the repeated b, giving
		// abc; with ordering 1 nodes are appended as met, the left set first, giving bca.
		assertEquals("abc", names(new Union(set(4, "b", "c"), set(4, "a", "b")).toNodeSet(context_, 4)));
		assertEquals("bca", names(new Union(set(1, "b", "c"), set(1, "a", "b")).toNodeSet(context_, 1)));
	}

	@Test
	public void variablesPredicatesAndDependencies() {
		assertEquals(6, new Add(x_, number(1)).toNumberValue(context_), 0);
		try {
			unset_.toXObject(context_, 4);
			fail();
		} catch (XPathException e) {
			assertEquals("variable 'unset' not set", e.getMessage());
		}
		// At position 5, a number predicate matches when it equals the position: $x is 5 and
		// matches, $x + 1 is 6 and does not; a boolean predicate uses its truth value.
		context_.setPosition(5);
		assertTrue(x_.matchesPredicate(context_));
		assertFalse(new Add(x_, number(1)).matchesPredicate(context_));
		assertTrue(new Equality(x_, number(5), true).matchesPredicate(context_));
		// The sum has the dependencies of $x; the constant adds none.
		assertEquals(Expression.DEP_CONTEXT_STATIC, new Add(x_, number(1)).getDependencies());
		// hasDependency is true when any of the given flags is set.
		assertTrue(new Negate(x_).hasDependency(Expression.DEP_CONTEXT_STATIC | Expression.DEP_CONTEXT_NODE));
		assertFalse(number(1).hasDependency(Expression.DEP_UNKNOWN));
	}

	@Test
	public void printsExpressions() {
		Expression e = new Or(new Equality(x_, string("a"), false), new ParenthesisExpression(
				new Multiply(number(1.5), new Negate(number(2)))));
		assertEquals("$x!='a' or (1.5 * -2)", e.toString());
		StringWriter s = new StringWriter();
		TabWriter out = new TabWriter(s);
		e.print(out);
		out.flush();
		// print writes one line per node, indented one tab per level, and writes the parenthesized
		// part on one line in its toString form.
		assertEquals("[Operation] or \n\t[Operation]!=\n\t\t$x\n\t\t'a'\n\t(1.5 * -2)\n", s.toString());
	}

	@Test
	public void contextStateAndNamespaces() {
		context_.setNode(node("a"));
		// Two restoreState calls, after startNewState and setState, return to the state that held
		// node a.
		context_.startNewState();
		assertNull(context_.getNode());
		XPathContext.State state = new XPathContext.State();
		state.setSize(7);
		context_.setState(state);
		assertEquals(7, context_.getSize());
		context_.restoreState();
		context_.restoreState();
		assertSame(node("a"), context_.getNode());
		NamespaceNodeList list = context_.getNamespaceNodes((Element) node("e"));
		assertEquals(1, list.getLength());
		assertEquals("urn:q", list.item(0).getNodeValue());
		// The list for an element is cached, so a second request returns the same object.
		assertSame(list, context_.getNamespaceNodes((Element) node("e")));
		assertEquals(2, context_.getNamespaceNodes((Element) node("d")).getLength());
		// An element that was never placed in the tree has no namespace nodes at all.
		assertEquals(0, context_.getNamespaceNodes(document_.createElement("f")).getLength());
		// The xml prefix is always bound; p fails here even though r declares it.
		assertEquals("http://www.w3.org/XML/1998/namespace", context_.getNamespaceUri("xml"));
		try {
			context_.getNamespaceUri("p");
			fail();
		} catch (XPathException e) {
		}
	}

	@Test
	public void conversions() {
		assertEquals("NaN", new XNumber(Double.NaN).toStringValue());
		assertEquals("-Infinity", new XNumber(Double.NEGATIVE_INFINITY).toStringValue());
		assertEquals("3", new XNumber(3).toStringValue());
		// Very small and very large numbers are printed in plain notation, with no exponent.
		assertEquals("0.000001", new XNumber(1e-6).toStringValue());
		assertEquals("100000000000000000000", new XNumber(1e20).toStringValue());
		assertFalse(new XNumber(Double.NaN).toBooleanValue());
		assertEquals(12, new XString(" 12 ").toNumberValue(), 0);
		assertEquals(-0.5, new XString("-.5").toNumberValue(), 0);
		// Exponents and a leading "+" fall outside the accepted pattern, and so does the empty
		// string, so each gives NaN.
		assertTrue(Double.isNaN(new XString("1e3").toNumberValue()));
		assertTrue(Double.isNaN(new XString("+1").toNumberValue()));
		assertTrue(Double.isNaN(new XString("").toNumberValue()));
		// Any non-empty string is true, even "false".
		assertTrue(new XString("false").toBooleanValue());
		assertEquals("true", XBoolean.getBoolean(true).toXObject(3).toStringValue());
		assertEquals(1, XBoolean.getBoolean(true).toNumberValue(), 0);
	}

}
