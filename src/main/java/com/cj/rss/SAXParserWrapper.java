package com.cj.rss;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.Vector;

import org.apache.xerces.parsers.SAXParser;
import org.xml.sax.Attributes;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * One instance keeps appending to the same vector across parses and never clears it, so use a new
 * wrapper for each document.
 */
public class SAXParserWrapper extends DefaultHandler implements EntityResolver, ErrorHandler {
	/**
	 * vector with all the nodes
	 */
	private Vector vector = new Vector();
	/**
	 * current node
	 */
	private nodeData currentNode = null;
	/**
	 * this is the node for the image
	 */
	private nodeData imageNode; 
	/**
	 * the node text
	 */
	private String nodeText;
	/**
	 * true if we are parsing the image, false otherwise
	 */
	private boolean image = false;

	/**
	 * Main function to be called. It returns all the nodes
	 * @param String fileName the url or file name to be parsed
	 * @return a vector with nodes
	 */
	public Vector parseFile (String fileName) throws SAXException, IOException {
		XMLReader parser = new SAXParser();
		// Validation is on for files and URLs only. Validity errors go to error(), which only
		// prints them, so parsing goes on.
		parser.setFeature("http://xml.org/sax/features/validation", true);

		try {
			parser.setFeature("http://apache.org/xml/features/allow-java-encodings", true);
		} catch(Exception e) {
		}

		try {
			parser.setFeature("http://apache.org/xml/features/validation/warn-on-undeclared-elemdef", false);
		} catch(Exception e) {
		}

		parser.setContentHandler(this);
		parser.setEntityResolver(this);
		parser.setErrorHandler(this);

		// Only http and https names go to the parser as they are. Anything else is taken as a
		// local path and turned into a file URL.
		if (fileName.startsWith("http://") || fileName.startsWith("https://")) 
			parser.parse(fileName);
		else {
			File f = new File(fileName);
			parser.parse(f.toURL().toString());
		}

		return vector;
	}

	/**
	 * Main function to be called. It returns all the nodes
	 * @param String str the xml string
	 * @return a vector with nodes
	 */
	public Vector parseString (String str) throws SAXException, IOException {
		XMLReader parser = new SAXParser();

		try {
			parser.setFeature("http://apache.org/xml/features/validation/warn-on-undeclared-elemdef", false);
		} catch(Exception e) {
		}

		parser.setContentHandler(this);
		parser.setEntityResolver(this);
		parser.setErrorHandler(this);

		parser.parse(new InputSource(new StringReader(str)));

		return vector;
	}

	/**
	 * Hook to resolve entities 
	 */
	public InputSource resolveEntity (String publicId, String systemId) {
		// Every external entity, including any DTD named in the document, is replaced by an empty
		// XML declaration, so nothing is fetched for it.
		String encodString = "<?xml version='1.0' encoding='UTF-8'?>";

		return new InputSource(new ByteArrayInputStream (encodString.getBytes()));
	}

	public void error(SAXParseException e) throws SAXException {
		System.out.println (e);
	}

	/**
	 * Actual hook for the parser
	 */
	public void startElement(String name, String local, String qName, Attributes attributes) {
		// Elements inside image go only into imageNode's sub-nodes. The image element itself is
		// still added to the flat vector, because the flag is set afterwards.
		currentNode = new nodeData(name, local, qName, attributes);
		if (!image)
			vector.addElement(currentNode);
		nodeText = "";
		
		if ("image".equals(currentNode.getLocalName())) {
			image = true;
			imageNode = currentNode;
		}
	} 

	public void characters(char[] chars, int start, int size) {
		if (currentNode != null && nodeText != null) {
			int i;
			// Text may arrive in several chunks, so it is appended. & and < are escaped again, so
			// a&b is stored as a&amp;b.
			for (i=start;i<start+size;i++) 
				if (chars[i] == '&')
					nodeText += "&amp;";
				else 
					if (chars[i] == '<')
						nodeText += "&lt;";
					else
						nodeText += chars[i]; 
		}
	}

	public void endElement(String name, String local, String qName) {
		// Only leaf elements get a value. A child's end clears currentNode, so a parent closed
		// after a child keeps value null.
		if (currentNode != null && nodeText != null)
			currentNode.setValue(nodeText.trim());

		if (image && "image".equals(local))
			image = false;
		else 
			if (image) 
				imageNode.addSubNode(currentNode);
		
		currentNode = null;
	}
}
