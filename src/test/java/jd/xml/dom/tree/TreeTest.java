/*
 * Tests for the DOM tree built by SaxContentHandler. parse runs a namespace-aware SAX parser with
 * the handler registered for content, DTD, lexical and declaration events, and print has a node
 * write itself into a string. The tests cover building from SAX, printing back to XML, attribute
 * map rules, namespace-aware name lookup, changes to children, text splitting and normalizing, and
 * the error for an unfinished document.
 */
package jd.xml.dom.tree;

import static org.junit.Assert.*;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.parsers.SAXParserFactory;

import jd.xml.util.XmlWriter;

import org.junit.Test;
import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.Entity;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.Text;
import org.xml.sax.InputSource;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.LocatorImpl;

public class TreeTest
{
  /**
   * The sample has an internal entity, a notation, an unparsed entity, a default and a prefixed
   * namespace, an escaped attribute value, a comment, a processing instruction, an entity
   * reference, a CDATA section and a prefixed element.
   */
  static final String XML = "<!DOCTYPE d [<!ENTITY e 'ent'><!NOTATION n SYSTEM 'n.bin'>"
    + "<!ENTITY u SYSTEM 'u.bin' NDATA n>]><d xmlns='urn:d' xmlns:p='urn:p' p:a='1' b='x&amp;y'>"
    + "<!--c--><?t data?>t &e; <![CDATA[<c>]]><p:e/></d>";

  public static DocumentNode parse(String xml) throws Exception
  {
    SAXParserFactory factory = SAXParserFactory.newInstance();
    factory.setNamespaceAware(true);
    // With namespace-prefixes on, the parser reports xmlns attributes too, which the tests read
    // back as ordinary attributes, so xmlns:p gives urn:p.
    factory.setFeature("http://xml.org/sax/features/namespace-prefixes", true);
    XMLReader reader = factory.newSAXParser().getXMLReader();
    SaxContentHandler handler = new SaxContentHandler();
    reader.setContentHandler(handler);
    reader.setDTDHandler(handler);
    // These two properties deliver comments, CDATA boundaries and entity declarations to the
    // handler.
    reader.setProperty("http://xml.org/sax/properties/lexical-handler", handler);
    reader.setProperty("http://xml.org/sax/properties/declaration-handler", handler);
    reader.parse(new InputSource(new StringReader(xml)));
    return handler.getDocument();
  }

  static String print(Node node)
  {
    StringWriter s = new StringWriter();
    XmlWriter out = new XmlWriter(s);
    ((BaseNode)node).print(out);
    out.flush();
    return s.toString();
  }

  @Test
  public void buildsTreeFromSax() throws Exception
  {
    DocumentNode document = parse(XML);
    Element d = document.getDocumentElement();
    assertEquals("urn:d", d.getNamespaceURI());
    assertEquals("1", d.getAttributeNS("urn:p", "a"));
    // The parser resolves &amp;, so the stored value is x&y; printing escapes it again.
    assertEquals("x&y", d.getAttribute("b"));
    assertEquals("urn:p", d.getAttribute("xmlns:p"));
    // The map keeps source order, so item 0 is the xmlns attribute, and its owner is d.
    assertSame(d, ((Attr)d.getAttributes().item(0)).getOwnerElement());
    Node comment = d.getFirstChild();
    assertEquals("c", comment.getNodeValue());
    Node pi = comment.getNextSibling();
    assertEquals("data", pi.getNodeValue());
    Text text = (Text)pi.getNextSibling();
    // The entity reference is expanded and joined with the text around it into the single node "t
    // ent ", which ends where the CDATA section starts.
    assertEquals("t ent ", text.getData());
    Node cdata = text.getNextSibling();
    assertEquals(Node.CDATA_SECTION_NODE, cdata.getNodeType());
    assertEquals("<c>", cdata.getNodeValue());
    Element e = (Element)cdata.getNextSibling();
    assertEquals("p", e.getPrefix());
    assertEquals("urn:p", e.getNamespaceURI());
    assertSame(d, e.getParentNode());
    assertSame(document, e.getOwnerDocument());
    // Serial numbers rise in document order, so the earlier comment has the smaller number.
    assertTrue(((BaseNode)comment).getSerialNumber() < ((BaseNode)e).getSerialNumber());
    DocumentType type = document.getDoctype();
    assertEquals("d", type.getName());
    // The unparsed entity u keeps the notation name from its NDATA clause.
    assertEquals("n", ((Entity)type.getEntities().getNamedItem("u")).getNotationName());
    assertNotNull(type.getNotations().getNamedItem("n"));
  }

  @Test
  public void printsNodesAsXml() throws Exception
  {
    DocumentNode document = parse(XML);
    String xml = print(document);
    // Only the start and the end are fixed, so what lies between the SYSTEM keyword of u and the
    // closing ]> is left open; the body shows the expanded value "ent" instead of &e;.
    assertTrue(xml, xml.startsWith("<!DOCTYPE d [<!ENTITY e 'ent'><!ENTITY u SYSTEM '"));
    assertTrue(xml, xml.endsWith("bin'>]><d xmlns=\"urn:d\" xmlns:p=\"urn:p\" p:a=\"1\" b=\"x&amp;y\">"
      + "<!--c--><?t data?>t ent <![CDATA[<c>]]><p:e/></d>"));
    // Parsing the output and printing it again gives the same text.
    assertEquals(xml, print(parse(xml)));
    Element e = document.createElement("e");
    e.setAttribute("q", "\"<&");
    e.appendChild(document.createCDATASection("<x>"));
    e.appendChild(document.createEntityReference("r"));
    // The deep clone copies the children; the attribute value is escaped for ", < and &, while the
    // CDATA content is written raw and the reference as &r;.
    assertEquals("<e q=\"&quot;&lt;&amp;\"><![CDATA[<x>]]>&r;</e>", print(e.cloneNode(true)));
  }

  @Test
  public void attributeMapRules() throws Exception
  {
    DocumentNode document = parse(XML);
    ElementNode d = (ElementNode)document.getDocumentElement();
    NamedNodeMap attributes = d.getAttributes();
    Attr b = d.getAttributeNode("b");
    Attr replacement = document.createAttribute("b");
    // setAttributeNode replaces the attribute of the same name and returns the old one; the new
    // one takes index 3, the old one's slot, and the old one loses its owner.
    assertSame(b, d.setAttributeNode(replacement));
    assertSame(replacement, attributes.item(3));
    assertNull(b.getOwnerElement());
    assertSame(d, replacement.getOwnerElement());
    assertEquals("1", attributes.getNamedItemNS("urn:p", "a").getNodeValue());
    // A lookup with no namespace does not find p:a, since the namespace URI and the local name are
    // matched together.
    assertNull(attributes.getNamedItemNS(null, "a"));
    try
    {
      // replacement still belongs to d, so attaching it to another element fails with
      // INUSE_ATTRIBUTE_ERR.
      document.createElement("f").setAttributeNode(replacement);
      fail();
    }
    catch (DOMException e)
    {
      assertEquals(DOMException.INUSE_ATTRIBUTE_ERR, e.code);
    }
    // Removing the attribute also clears its owner element.
    d.removeAttribute("b");
    assertFalse(d.hasAttribute("b"));
    assertNull(replacement.getOwnerElement());
    NamedNodeMap entities = document.getDoctype().getEntities();
    try
    {
      // The doctype's entity map is read-only, and the failed removal leaves both entities in
      // place.
      entities.removeNamedItem("e");
      fail();
    }
    catch (DOMException e)
    {
      assertEquals(DOMException.NO_MODIFICATION_ALLOWED_ERR, e.code);
    }
    assertEquals(2, entities.getLength());
  }

  @Test
  public void namesKeepTheirNamespace() throws Exception
  {
    DocumentNode document = parse("<a><b/><c xmlns='urn:x'><b/></c></a>");
    // getElementsByTagName matches the qualified name, so both b elements are found across
    // namespaces; the NS form tells them apart.
    assertEquals(2, document.getElementsByTagName("b").getLength());
    assertNull(document.getElementsByTagNameNS(null, "b").item(0).getNamespaceURI());
    // "*" matches any local name in urn:x; item 0 is c and item 1 is the inner b.
    assertEquals("urn:x", document.getElementsByTagNameNS("urn:x", "*").item(1).getNamespaceURI());
    // An index past the end gives null rather than an exception.
    assertNull(document.getElementsByTagName("b").item(2));
    // NodeName equality includes the qualified name, so the same URI with a different prefix is
    // not equal.
    assertFalse(new NodeName("x", "urn:x").equals(new NodeName("p:x", "urn:x")));
    Attr lang = document.createAttribute("xml:lang");
    assertEquals("xml", lang.getPrefix());
    assertEquals("lang", lang.getLocalName());
  }

  @Test
  public void changesChildren() throws Exception
  {
    DocumentNode document = parse("<a><b/><c/></a>");
    Element a = document.getDocumentElement();
    Node b = a.getFirstChild();
    Node c = a.getLastChild();
    // insertBefore moves a node already in the tree: c leaves its old place first, so a still has
    // two children.
    assertSame(c, a.insertBefore(c, b));
    assertEquals("<a><c/><b/></a>", print(a));
    Element d = document.createElement("d");
    try
    {
      // d is not a child of a, so using it as the reference node fails with NOT_FOUND_ERR.
      a.insertBefore(d, d);
      fail();
    }
    catch (DOMException e)
    {
      assertEquals(DOMException.NOT_FOUND_ERR, e.code);
    }
    try
    {
      a.removeChild(d);
      fail();
    }
    catch (DOMException e)
    {
      assertEquals(DOMException.NOT_FOUND_ERR, e.code);
    }
    try
    {
      // An ancestor cannot be appended inside its own descendant.
      b.appendChild(a);
      fail();
    }
    catch (DOMException e)
    {
      assertEquals(DOMException.HIERARCHY_REQUEST_ERR, e.code);
    }
    // replaceChild returns the node it took out; afterwards d is the only child and has no next
    // sibling.
    assertSame(b, a.replaceChild(d, b));
    assertSame(c, a.removeChild(c));
    assertEquals("<a><d/></a>", print(a));
    assertNull(c.getParentNode());
    assertNull(d.getNextSibling());
  }

  @Test
  public void splitsAndNormalizesText() throws Exception
  {
    DocumentNode document = parse("<a>abc<b/></a>");
    Element a = document.getDocumentElement();
    Text abc = (Text)a.getFirstChild();
    // abc.splitText(2) keeps "ab" and returns "c"; c.splitText(1), at its very end, returns an
    // empty text node. All three sit in order before b, so the printed XML is unchanged.
    Text c = abc.splitText(2);
    Text empty = c.splitText(1);
    assertEquals("", empty.getData());
    assertSame(document, empty.getOwnerDocument());
    assertSame(empty, c.getNextSibling());
    assertEquals("b", empty.getNextSibling().getNodeName());
    assertEquals("<a>abc<b/></a>", print(a));
    Text orphan = document.createTextNode("xy");
    // A text node without a parent still splits: the new node becomes its next sibling but gets no
    // parent.
    Text y = orphan.splitText(1);
    assertSame(y, orphan.getNextSibling());
    assertNull(y.getParentNode());
    abc.setData("  a \n\t b ");
    // normalize collapses each run of white space to one space and trims both ends, so "  a \n\t b
    // " becomes "a b".
    a.normalize();
    assertEquals("a b", abc.getData());
    try
    {
      // Offset 4 lies past the end of "a b", which has length 3, so INDEX_SIZE_ERR is thrown.
      abc.substringData(4, 1);
      fail();
    }
    catch (DOMException e)
    {
      assertEquals(DOMException.INDEX_SIZE_ERR, e.code);
    }
  }

  @Test
  public void unfinishedDocumentFails() throws Exception
  {
    // Drives the handler directly: an element is started but never ended, so endDocument throws a
    // SAXParseException that carries the locator's line number 3.
    SaxContentHandler handler = new SaxContentHandler();
    LocatorImpl locator = new LocatorImpl();
    locator.setLineNumber(3);
    handler.setDocumentLocator(locator);
    handler.startDocument();
    handler.startElement("", "a", "a", new AttributesImpl());
    try
    {
      handler.endDocument();
      fail();
    }
    catch (SAXParseException e)
    {
      assertEquals("document not finished", e.getMessage());
      assertEquals(3, e.getLineNumber());
    }
  }
}
