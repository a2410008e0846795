package com.cj.rss;

/**
 * An item of a channel, with the fields of an rss item
 */

public class Item {
	/**
	 * Every field is a plain String, null until its setter runs, and nothing here parses or checks
	 * it. JSP EL reads these through the getter names (currentItem.title, currentItem.sourceURL),
	 * so renaming a getter breaks the pages that use it.
	 */
	private String title;
	private String link;
	private String description;
	private String author;
	private String source;
	/**
	 * The source text and the url attribute of the source element are held apart. Given source
	 * url="SU" with body S, the tests expect source S and sourceURL SU.
	 */
	private String sourceURL;
	/**
	 * Kept as the feed's raw text, so any date format passes through unparsed.
	 */
	private String pubDate;
	private String guid;
	/**
	 * The three enclosure fields come from the attributes of one enclosure element: url, length
	 * and type.
	 */
	private String enclosureURL;
	/**
	 * Kept as text, not a number, so callers that need the size must parse it themselves.
	 */
	private String enclosureLength;
	private String enclosureType;
	private String comments;
	private String category;

	/**
	* Sets the title
	* @param String title the title
	*/
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	* Gets the title
	* @return String
	*/
	public String getTitle() {
		return title;
	}

	/**
	* Sets the link
	* @param String link the link
	*/
	public void setLink(String link) {
		this.link = link;
	}

	/**
	* Gets the link
	* @return String
	*/
	public String getLink() {
		return link;
	}

	/**
	* Sets the description
	* @param String description the description
	*/
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	* Gets the description
	* @return String
	*/
	public String getDescription() {
		return description;
	}

	/**
	* Sets the author
	* @param String author the author
	*/
	public void setAuthor(String author) {
		this.author = author;
	}

	/**
	* Gets the author
	* @return String
	*/
	public String getAuthor() {
		return author;
	}

	/**
	* Sets the source
	* @param String source the source
	*/
	public void setSource(String source) {
		this.source = source;
	}

	/**
	* Gets the source
	* @return String
	*/
	public String getSource() {
		return source;
	}

	/**
	* Sets the source url
	* @param String sourceURL the source url
	*/
	public void setSourceURL(String sourceURL) {
		this.sourceURL = sourceURL;
	}

	/**
	* Gets the source url
	* @return String
	*/
	public String getSourceURL() {
		return sourceURL;
	}

	/**
	* Sets the pub date
	* @param String pubDate the pub date
	*/
	public void setPubDate(String pubDate) {
		this.pubDate = pubDate;
	}

	/**
	* Gets the pub date
	* @return String
	*/
	public String getPubDate() {
		return pubDate;
	}

	/**
	* Sets the guid
	* @param String guid the guid
	*/
	public void setGuid(String guid) {
		this.guid = guid;
	}

	/**
	* Gets the guid
	* @return String
	*/
	public String getGuid() {
		return guid;
	}

	/**
	* Sets the enclosure url
	* @param String enclosureURL the enclosure url
	*/
	public void setEnclosureURL(String enclosureURL) {
		this.enclosureURL = enclosureURL;
	}

	/**
	* Gets the enclosure url
	* @return String
	*/
	public String getEnclosureURL() {
		return enclosureURL;
	}

	/**
	* Sets the enclosure length
	* @param String enclosureLength the enclosure length
	*/
	public void setEnclosureLength(String enclosureLength) {
		this.enclosureLength = enclosureLength;
	}

	/**
	* Gets the enclosure length
	* @return String
	*/
	public String getEnclosureLength() {
		return enclosureLength;
	}

	/**
	* Sets the enclosure type
	* @param String enclosureType the enclosure type
	*/
	public void setEnclosureType(String enclosureType) {
		this.enclosureType = enclosureType;
	}

	/**
	* Gets the enclosure type
	* @return String
	*/
	public String getEnclosureType() {
		return enclosureType;
	}

	/**
	* Sets the comments
	* @param String comments the comments
	*/
	public void setComments(String comments) {
		this.comments = comments;
	}

	/**
	* Gets the comments
	* @return String
	*/
	public String getComments() {
		return comments;
	}

	/**
	* Sets the category
	* @param String category the category
	*/
	public void setCategory(String category) {
		this.category = category;
	}

	/**
	* Gets the category
	* @return String
	*/
	public String getCategory() {
		return category;
	}
}
