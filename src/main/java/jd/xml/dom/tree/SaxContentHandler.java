/*
 * Builds a DOM tree during a SAX parse by keeping a cursor made of the current parent and its last
 * child. startDocument must run first, because it creates the document and the text buffer that
 * the other callbacks use. Each node placed in the tree goes through addNode, which numbers it and
 * links it after the last child. Element and entity-reference starts descend into the new node,
 * their ends climb back to its parent, and endDocument requires the cursor to be back at the
 * document. DTD callbacks fill a document type node that enters the tree only at endDTD.
 */
package jd.xml.dom.tree;

import org.w3c.dom.DOMException;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.DTDHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.ext.DeclHandler;
import org.xml.sax.ext.LexicalHandler;

/**
 * Builds a DocumentNode from SAX events. Character data is buffered and becomes one node when the
 * next node is added, a node is closed or a CDATA section starts or ends, so adjacent characters()
 * calls give a single text or CDATA node.
 */
public class SaxContentHandler implements ContentHandler, LexicalHandler, DeclHandler, DTDHandler
{
  public DocumentNode getDocument()
  {
    return document_;
  }

  public void clearDocument()
  {
    // A later startDocument creates a fresh document.
    document_ = null;
  }
  
  public BaseNode getLastAddedNode()
  {
    return lastAddedNode_;
  }
  
  // ContentHandler methods
  
  public void setDocumentLocator(Locator locator)
  {
    locator_ = locator;
  }
  
  public Locator getDocumentLocator()
  {
    return locator_;
  }
  
  public void startDocument() throws SAXException
  {
    document_ = new DocumentNode();
    currentParent_ = document_;
    lastChildNode_ = null;
    currentText_ = new StringBuffer();
    isInCDataSection_ = false;
    isInDTD_ = false;
    serial_ = 0;
  }
  
  public void endDocument() throws SAXException
  {
    flushCharacterNode();
    if (document_ != currentParent_)
      {
	// Reached when elements or entity references were left open, so the cursor never returned to
	// the document.
	throwException("document not finished");
      }
  }
  
  public void startPrefixMapping(String prefix, String uri) throws SAXException
  {
  }
  
  public void endPrefixMapping(String prefix) throws SAXException
  {
  }
  
  public void startElement(String namespaceUri, String localName, String qName, Attributes atts) throws SAXException
  {
    try
      {
	ElementNode element;
	
	// SAX reports no namespace as an empty URI, so the plain createElement is used with the
	// qualified name.
	if (namespaceUri.length() == 0)
	  {
	    element = (ElementNode)document_.createElement(qName);
	  }
	else
	  {
	    element = (ElementNode)document_.createElementNS(namespaceUri, qName);
	  }
	
	if (atts.getLength() > 0)
	  {
	    // Only elements with at least one attribute get an AttributeMap built from the SAX
	    // attributes.
	    AttributeMap attributes = new AttributeMap(element, atts);
	    element.setAttributes(attributes);
	  }
	
	startCompositeNode(element);
      }
    catch (DOMException e)
      {
	// DOM errors, such as NAMESPACE_ERR from a bad xml prefix, are rethrown as SAXParseException
	// at the locator's position.
	throwException(e);
      }
  }
  
  public void endElement(String namespaceURI, String localName, String qName) throws SAXException
  {
    endCompositeNode();
  }
  
  public void characters(char[] ch, int start, int length) throws SAXException
  {
    // Text is only buffered here; the node is made at the next flush.
    currentText_.append(ch, start, length);
  }
  
  public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException
  {
    // With ignoreWhitespace_ at its default of false, ignorable whitespace is buffered like any
    // other text.
    if (!ignoreWhitespace_) currentText_.append(ch, start, length);
  }
  
  public void processingInstruction(String target, String data) throws SAXException
  {
    // Processing instructions inside the DTD are dropped.
    if (!isInDTD_)
      {
	PiNode pi = (PiNode)document_.createProcessingInstruction(target, data);
	addNode(pi);
      }
  }
  
  public void skippedEntity(String name) throws SAXException
  {
  }
  
  // LexicalHandler methods
  
  public void startDTD(String name, String publicId, String systemId) throws SAXException
  {
    // The document type is tied to the document but stays out of the tree while declarations are
    // added to it.
    docType_ = (DocumentTypeNode)DomImplementation.INSTANCE.createDocumentType(name, publicId, systemId);
    docType_.setDocument(document_);
    isInDTD_ = true;
  }
  
  public void endDTD() throws SAXException
  {
    // addNode flushes buffered text first, so the document type lands after any nodes seen before
    // the DTD.
    addNode(docType_);
    isInDTD_ = false;
  }
  
  public void startEntity(String name) throws SAXException
  {
    // With expandEntityRefs_ at its default of true, no reference node is made, and entity content
    // goes straight into the current parent.
    if (!expandEntityRefs_ && !isInDTD_)
      {
	startCompositeNode( (EntityReferenceNode)document_.createEntityReference(name));
      }
  }
  
  public void endEntity(String name) throws SAXException
  {
    if (!expandEntityRefs_ && !isInDTD_)
      {
	// The current parent must be the reference node opened by the matching startEntity, checked by
	// its node name.
	if (!currentParent_.getNodeName().equals(name))
	  {
	    throwException("entity mismatch");
	  }
	endCompositeNode();
      }
  }
  
  public void startCDATA() throws SAXException
  {
    // Flushing here keeps earlier text as a text node; flushing at endCDATA turns the section's
    // text into a CDATA node before the flag is cleared.
    flushCharacterNode();
    isInCDataSection_ = true;
  }
  
  public void endCDATA() throws SAXException
  {
    flushCharacterNode();
    isInCDataSection_ = false;
  }
  
  public void comment(char[] ch, int start, int length) throws SAXException
  {
    if (!isInDTD_)
      {
	String data = new String(ch, start, length);
	CommentNode comment = (CommentNode)document_.createComment(data);
	addNode(comment);
      }
  }
  
  // DeclHandler methods
  
  public void elementDecl(String name, String model) throws SAXException
  {
  }
  
  public void attributeDecl(String eName, String aName, String type, String valueDefault, String value)
    throws SAXException
  {
  }
  
  public void internalEntityDecl(String name, String value) throws SAXException
  {
    // Names starting with % are parameter entities, which are left out of the document type.
    if (!name.startsWith("%"))
      {
	EntityNode entity = new EntityNode(name, value);
	entity.setDocument(document_);
	docType_.setEntity(entity);
      }
  }
  
  public void externalEntityDecl(String name, String publicId, String systemId) throws SAXException
  {
    if (!name.startsWith("%"))
      {
	EntityNode entity = new EntityNode(name, publicId, systemId, null);
	entity.setDocument(document_);
	docType_.setEntity(entity);
      }
  }
  
  // DTDHandler methods
  
  public void notationDecl(String name, String publicId, String systemId) throws SAXException
  {
    // This relies on startDTD having set docType_, as the entity declarations do.
    NotationNode notation = new NotationNode(name, publicId, systemId);
    notation.setDocument(document_);
    docType_.setNotation(notation);
  }
  
  public void unparsedEntityDecl(String name, String publicId, String systemId, String notationName)
    throws SAXException
  {
    EntityNode entity = new EntityNode(name, publicId, systemId, notationName);
    entity.setDocument(document_);
    docType_.setEntity(entity);
  }
  
  private void addNode(BaseNode node)
  {
    flushCharacterNode();
    // Serial numbers rise by one from 1 per added node, so a parent is numbered before its
    // children.
    node.setSerialNumber(++serial_);
    // With no last child yet, the node becomes the parent's first child; otherwise it is linked
    // directly after the last child.
    if (lastChildNode_ == null)
      {
	currentParent_.appendChildImpl(node);
      }
    else
      {
	lastChildNode_.append(node);
      }
    
    lastChildNode_ = node;
    lastAddedNode_ = node;
  }
  
  private void startCompositeNode(CompositeNode node)
  {
    addNode(node);
    currentParent_ = node;
    lastChildNode_ = null;
  }
  
  private void endCompositeNode() throws SAXException
  {
    flushCharacterNode();
    // The closed node becomes the last child, so its next sibling is linked after it.
    lastChildNode_ = currentParent_;
    currentParent_ = currentParent_.getParentNodeImpl();
    // A null parent means more end events than start events.
    if (currentParent_ == null) throwException("current parent is null");
  }
  
  private void flushCharacterNode()
  {
    if (currentText_.length() > 0)
      {
	String data = currentText_.toString();

	// The buffer is cleared before addNode, which calls this method again and then finds the
	// buffer empty, so it does not repeat.
	currentText_.setLength(0);
		
	// The CDATA flag at flush time decides which node type the text becomes.
	Node node = isInCDataSection_ ? document_.createCDATASection(data) : document_.createTextNode(data);
	addNode((BaseNode)node);
      }
  }
  
  private void throwException(String message) throws SAXParseException
  {
    throwException(message, null);
  }
  
  private void throwException(Exception exception) throws SAXParseException
  {
    // The stack trace goes to standard error before the exception is wrapped.
    exception.printStackTrace();
    String message = exception.getMessage();
    // Falls back to the class name when the exception has no message.
    if (message == null) message = exception.getClass().getName();
    throwException(message, exception);
  }
  
  private void throwException(String message, Exception exception) throws SAXParseException
  {
    // setDocumentLocator must have run first; the position is read from the locator when the error
    // occurs.
    throw new SAXParseException(message, locator_.getPublicId(), locator_.getSystemId(), locator_.getLineNumber(), locator_.getColumnNumber(), exception);
  }

  private Locator locator_;
  private DocumentNode document_;
  private DocumentTypeNode docType_;
  private CompositeNode currentParent_;
  private BaseNode lastChildNode_;
  private BaseNode lastAddedNode_;
  private StringBuffer currentText_;
  private boolean ignoreWhitespace_;
  private boolean expandEntityRefs_ = true;
  private boolean isInCDataSection_;
  private boolean isInDTD_;
  private int serial_;
}
