/*
 * Parses the XML file named by the first argument with a namespace-aware SAX parser, whose events
 * a SaxContentHandler builds into a DocumentNode tree. It then writes that tree back out as XML.
 * Next it gathers the document element's element children into a node set and builds an XPath
 * expression tree by hand from constant operands. Last, it prints the expression followed by its
 * boolean value, evaluated with the document as the context node.
 */
import java.io.OutputStreamWriter;

import javax.xml.parsers.SAXParserFactory;

import jd.io.TabWriter;
import jd.xml.dom.tree.BaseNode;
import jd.xml.dom.tree.SaxContentHandler;
import jd.xml.util.XmlWriter;
import jd.xml.xpath.Expression;
import jd.xml.xpath.XPathContext;
import jd.xml.xpath.expr.Add;
import jd.xml.xpath.expr.And;
import jd.xml.xpath.expr.Constant;
import jd.xml.xpath.expr.Equality;
import jd.xml.xpath.expr.Relation;
import jd.xml.xpath.function.FunctionLibrary;
import jd.xml.xpath.object.XMutableNodeSet;
import jd.xml.xpath.object.XNumber;
import jd.xml.xpath.object.XString;

import org.w3c.dom.Node;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parses FILE into a tree, prints it back as XML, then prints and evaluates
 * (children of the document element) = 'text' and 2 + 3 > 4.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		// With namespace-prefixes on, SAX also reports qualified names and the xmlns attributes,
		// so these reach the tree as ordinary attributes.
		factory.setFeature("http://xml.org/sax/features/namespace-prefixes", true);
		XMLReader reader = factory.newSAXParser().getXMLReader();
		SaxContentHandler handler = new SaxContentHandler();
		reader.setContentHandler(handler);
		reader.setDTDHandler(handler);
		// The lexical and declaration handler properties send comments, CDATA boundaries and DTD
		// declarations to the same handler, not only element and text events.
		reader.setProperty("http://xml.org/sax/properties/lexical-handler", handler);
		reader.setProperty("http://xml.org/sax/properties/declaration-handler", handler);
		// DefaultHandler ignores errors and warnings and throws on fatal errors, so only a fatal
		// error reaches the catch below.
		reader.setErrorHandler(new DefaultHandler());
		try {
			reader.parse(args[0]);
		} catch (SAXParseException e) {
			System.err.println(args[0] + ":" + e.getLineNumber() + ":"
					+ e.getColumnNumber() + ": " + e.getMessage());
			System.exit(1);
		}

		XmlWriter xml = new XmlWriter(new OutputStreamWriter(System.out));
		handler.getDocument().print(xml);
		xml.println();
		// The writer buffers, so without this flush the printed tree could stay unwritten.
		xml.flush();

		XMutableNodeSet children = XMutableNodeSet.create(4, 10);
		Node element = handler.getDocument().getDocumentElement();
		// Only element children go into the set; text, comments and other nodes between them are
		// skipped.
		for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				children.add((BaseNode) node);
			}
		}
		// The right operand compares 2 + 3 = 5 with 4, which is greater, so the printed result
		// depends only on the equality.
		Expression expression = new And(
				new Equality(new Constant(children), new Constant(new XString("text")), true),
				new Relation(new Add(new Constant(new XNumber(2)), new Constant(new XNumber(3))),
						new Constant(new XNumber(4)), Relation.GREATER));
		XPathContext context = new XPathContext(new FunctionLibrary());
		context.setNode(handler.getDocument());
		TabWriter out = new TabWriter(new OutputStreamWriter(System.out));
		expression.print(out);
		out.println(expression.toBooleanValue(context));
		out.flush();
	}

}
