/*
 * Carries the state that XPath evaluation reads: the current node, position and size, a function
 * library, and a per-element cache of namespace node lists. Node, position and size live in a
 * State frame. The frames form a linked stack: startNewState or setState pushes a frame and
 * restoreState pops one, so each push must be paired with exactly one restore. The setters and
 * getters act only on the top frame. Namespace prefix resolution knows only the built-in "xml"
 * prefix.
 */
package jd.xml.xpath;

import java.util.Hashtable;

import jd.xml.xpath.function.FunctionLibrary;
import jd.xml.xpath.model.NamespaceNodeList;
import jd.xml.xpath.model.XNode;
import jd.xml.xpath.object.XObject;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XPathContext {

	/**
	 * Top of the State stack; the constructor seeds it with an empty frame whose previous is null.
	 */
	private State state_;
	private FunctionLibrary functionLibrary_;
	/**
	 * Created lazily on the first namespace lookup; keys are DOM elements and values are their
	 * NamespaceNodeList.
	 */
	private Hashtable namespaceLists_;

	public XPathContext(FunctionLibrary functionLibrary) {
		functionLibrary_ = functionLibrary;
		state_ = new State();
	}

	public XNode getNode() {
		return state_.getNode();
	}

	public void setNode(XNode node) {
		state_.setNode(node);
	}

	public int getPosition() {
		return state_.getPosition();
	}

	public void setPosition(int position) {
		state_.setPosition(position);
	}

	public int getSize() {
		return state_.getSize();
	}

	public void setSize(int size) {
		state_.setSize(size);
	}

	/**
	 * Pushes an empty frame (null node, position and size 0) and links it to the current one, so
	 * restoreState returns to it.
	 */
	public void startNewState() {
		State oldState = state_;
		state_ = new State();
		state_.setPrevious(oldState);
	}

	/**
	 * Pushes a caller-built frame; its previous link is overwritten to point at the current frame.
	 */
	public void setState(State state) {
		state.setPrevious(state_);
		state_ = state;
	}

	/**
	 * Pops one frame. Popping the initial frame leaves state_ null, and any later node, position
	 * or size access then throws NullPointerException.
	 */
	public void restoreState() {
		state_ = state_.getPrevious();
	}

	public XObject getVariable(VariableName name) {
		throw new XPathException("getVariable not implemented");
	}

	public FunctionLibrary getFunctionLibrary() {
		return functionLibrary_;
	}

	/**
	 * Builds lists recursively up the element ancestors, and each level is cached, so a first
	 * lookup for c inside b inside a caches lists for a, b and c. Recursion stops at the first
	 * non-element parent, such as the document node.
	 */
	public NamespaceNodeList getNamespaceNodes(Element element) {
		NamespaceNodeList list = null;
		// On the first call the table is empty, so the lookup is skipped.
		if (namespaceLists_ == null) {
			namespaceLists_ = new Hashtable(10);
		} else {
			list = (NamespaceNodeList) namespaceLists_.get(element);
		}
		if (list == null) {
			Node parent = element.getParentNode();
			if (parent != null && parent.getNodeType() == Node.ELEMENT_NODE) {
				list = new NamespaceNodeList(element,
						getNamespaceNodes((Element) parent));
			} else {
				list = new NamespaceNodeList(element);
			}
			namespaceLists_.put(element, list);
		}
		return list;
	}

	/**
	 * Only "xml" resolves; every other prefix, including the empty one, throws XPathException.
	 */
	public String getNamespaceUri(String prefix) {
		if (prefix.equals("xml")) {
			return "http://www.w3.org/XML/1998/namespace";
		} else {
			throw new XPathException(new StringBuffer(
					"no namespace uri defined for prefix '").append(prefix)
					.append("'").toString());
		}
	}

	/**
	 * One stack frame: context node, position, size and a link to the frame below.
	 */
	public static class State {

		private XNode node_;
		private int size_;
		private int position_;
		private State previous_;

		public int getSize() {
			return size_;
		}

		public void setSize(int size) {
			size_ = size;
		}

		public int getPosition() {
			return position_;
		}

		public void setPosition(int position) {
			position_ = position;
		}

		public XNode getNode() {
			return node_;
		}

		public void setNode(XNode node) {
			node_ = node;
		}

		public State getPrevious() {
			return previous_;
		}

		public void setPrevious(State previous) {
			previous_ = previous;
		}

		public String toString() {
			return new StringBuffer("node=").append(node_).append(", pos=")
					.append(position_).append(", size=").append(size_)
					.toString();
		}

	}

}
