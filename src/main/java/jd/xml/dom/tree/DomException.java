/*
 * Turns a DOM error code into an exception whose message is the code's constant name, so a stack
 * trace shows which kind of error was raised.
 */
package jd.xml.dom.tree;

import org.w3c.dom.DOMException;

/**
 * A DOMException whose message names its code.
 */
public class DomException extends DOMException
{
  public DomException(short code)
  {
    // Codes start at 1, hence code-1: 8 gives NOT_FOUND_ERR, while 0 or 18 falls outside the 17
    // names and gives "DOM error 0" or "DOM error 18".
    super(code, code > 0 && code <= CODE_NAMES.length ? CODE_NAMES[code-1] : "DOM error " + code);
  }

  private static final String[] CODE_NAMES = { "INDEX_SIZE_ERR", "DOMSTRING_SIZE_ERR",
    "HIERARCHY_REQUEST_ERR", "WRONG_DOCUMENT_ERR", "INVALID_CHARACTER_ERR", "NO_DATA_ALLOWED_ERR",
    "NO_MODIFICATION_ALLOWED_ERR", "NOT_FOUND_ERR", "NOT_SUPPORTED_ERR", "INUSE_ATTRIBUTE_ERR",
    "INVALID_STATE_ERR", "SYNTAX_ERR", "INVALID_MODIFICATION_ERR", "NAMESPACE_ERR",
    "INVALID_ACCESS_ERR", "VALIDATION_ERR", "TYPE_MISMATCH_ERR" };
}
