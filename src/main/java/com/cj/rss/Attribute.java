package com.cj.rss;

/**
 * An attribute of a parsed node: its name and its value
 */
public class Attribute {
	/**
	 * Both fields are set only by the constructor and have no setters, so an instance never
	 * changes.
	 */
	private String name;
	private String value;

	/**
	 * Constructor
	 * @param String name the attribute name
	 * @param String value the attribute value
	 */
	public Attribute(String name, String value) {
		this.name = name;
		this.value = value;
	}

	/**
	 * Gets the name
	 * @return String
	 */
	public String getName() {
		return name;
	}

	/**
	 * Gets the value
	 * @return String
	 */
	public String getValue() {
		return value;
	}
}
