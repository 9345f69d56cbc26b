/*
 * The single shared DOM implementation of the tree: it answers feature queries and makes doctypes,
 * and documents built on DocumentNode.
 */
package jd.xml.dom.tree;

import org.w3c.dom.DOMException;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;

public class DomImplementation implements DOMImplementation
{
  /**
   * "XML" and "Core", in versions 1.0 and 2.0 or without a version.
   */
  public boolean hasFeature(String feature, String version)
  {
    // The feature is compared ignoring case but the version exactly: ("core", "2.0") is true and
    // ("XML", "3.0") false; a null feature throws NullPointerException.
    return (feature.equalsIgnoreCase("XML") || feature.equalsIgnoreCase("Core"))
      && (version == null || version.length() == 0 || version.equals("1.0") || version.equals("2.0"));
  }

  public DocumentType createDocumentType(String qualifiedName, String publicId, String systemId) throws DOMException
  {
    return new DocumentTypeNode(qualifiedName, publicId, systemId);
  }

  /**
   * The document holds the doctype, when one is given, and its document element.
   */
  public Document createDocument(String namespaceUri, String qualifiedName, DocumentType doctype) throws DOMException
  {
    DocumentNode document = new DocumentNode();
    if (doctype != null)
    {
      ((DocumentTypeNode)doctype).setDocument(document);
      // The doctype's document is set before it is appended, so its entity and notation maps share
      // that document; a doctype from another DOM implementation fails the cast above.
      document.appendChild(doctype);
    }
    document.appendChild(document.createElementNS(namespaceUri, qualifiedName));
    return document;
  }

  public Object getFeature(String feature, String version)
  {
    throw new DomException(DOMException.NOT_SUPPORTED_ERR);
  }

  public static final DomImplementation INSTANCE = new DomImplementation();
}
