package com.cj.rss;

import java.util.Vector;

import org.xml.sax.Attributes;

public class nodeData {
	String nameSpace = null;
	String localName = null;
	String qualifiedName = null;
	String value = null;
	/**
	 * Never null: an element without attributes keeps this empty array, so getNamedItem can loop
	 * without a check.
	 */
	Attribute[] attributes = new Attribute[0];
	Vector subNodes;

	/**
	 * Constructor
	 * @param String nameSpace name space
	 * @param String localName name
	 * @param String qualifiedName full name
	 * @param Attributes the attributes
	 */
	public nodeData(String nameSpace, String localName, String qualifiedName, Attributes attributes) {
		this.nameSpace = nameSpace;
		this.localName = localName;
		this.qualifiedName = qualifiedName;

		// get the attribute array and set it
		if (attributes != null) {
			int totalAttrs = attributes.getLength();
			if (totalAttrs > 0) {
				this.attributes = new Attribute[totalAttrs];
				for (int i = 0; i < this.attributes.length; i++) {
					// The local name can be null or empty when namespace processing is off. In
					// that case the qualified name is used, and "" when both are missing.
					String na = attributes.getLocalName(i);
					if (na == null)
						na = attributes.getQName(i);
					else 
						if (na.length() == 0)
							na = attributes.getQName(i);
					if (na == null)
						na = "";
					this.attributes[i] = new Attribute(na, attributes.getValue(i));
				}
			}
		}

		// subNodes always exists, so addSubNode and getNamedNode need no null check.
		subNodes = new Vector();
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	public String getNameSpace() {
		return nameSpace;
	}

	public String getLocalName() {
		return localName;
	}

	public String getQualifiedName() {
		return qualifiedName;
	}

	public Attribute[] getAttributes() {
		return attributes;
	}

	public Attribute getNamedItem(String str) {
		int i;
		for (i = 0;i < attributes.length;i++) {
			Attribute attr = attributes[i];
			// Exact, case-sensitive match on the stored name; the first match wins.
			if (str.equals(attr.getName()))
				return attr;
		} 

		return null;
	}

	/**
	 * add a sub node
	 * @param nodeData subNode sub node to be added
	 */
	public void addSubNode(nodeData subNode) {
		subNodes.addElement(subNode);
	} 

	/**
	 * get a sub node
	 * @param String name of sub node to be returned
	 * @return the first node named name in the array of
	 * subnodes
	 */
	public nodeData getNamedNode(String name) {
		int i;
		for (i = 0;i < subNodes.size();i++) {
			nodeData node = (nodeData) subNodes.elementAt(i);
			// Matches the local name only, ignoring namespace; the first match wins.
			if (name.equals(node.getLocalName()))
				return node;
		}

		return null;
	} 
}
