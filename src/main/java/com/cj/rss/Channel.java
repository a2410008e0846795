package com.cj.rss;

import java.util.Vector;

/**
 * A channel represents the information of rss 0.91, 0.92 or 2.0
 * The items of the channel are stored in a vector
 */

public class Channel {
	/**
	 * Every field holds the feed's text as read. Numeric ones such as cloudPort, ttl, imageWidth
	 * and imageHeight are not parsed or checked, so a caller converting them must handle null and
	 * bad text.
	 */
	private String link;
	private String title;
	private String description;
	private String language;
	private String copyRight;
	private String managingEditor;
	private String webMaster;
	private String pubDate;
	private String lastBuildDate;
	private String category;
	private String generator;
	private String docs;
	/**
	 * The five cloud fields match the attributes of the RSS cloud element. Each is set on its own,
	 * so any of them may be null while the others are set.
	 */
	private String cloudDomain;
	private String cloudPort;
	private String cloudPath;
	private String cloudRegisterProcedure;
	private String cloudProtocol;
	/**
	 * RSS gives ttl in minutes, but RssCache.valid takes milliseconds. A ttl of 60 must become
	 * 3600000 before it is used there.
	 */
	private String ttl;
	private String imageURL;
	private String imageTitle;
	private String imageLink;
	private String imageDescription;
	private String imageWidth;
	private String imageHeight;
	private String rating;
	private String textInputTitle;
	private String textInputDescription;
	private String textInputName;
	private String textInputLink;
	/**
	 * skipHours and skipDays are each held as one string, not as a list of hours or days.
	 */
	private String skipHours;
	private String skipDays;
	/**
	 * Stays null until the first addItem, so a channel with no items allocates no vector.
	 */
	private Vector items = null;

	/**
	* Sets the language
	* @param String language the language
	*/
	public void setLanguage(String language) {
		this.language = language;
	}

	/**
	* Gets the language
	* @return String
	*/
	public String getLanguage() {
		return language;
	}

	/**
	* Sets the copy right
	* @param String copyRight the copy right
	*/
	public void setCopyRight(String copyRight) {
		this.copyRight = copyRight;
	}

	/**
	* Gets the copy right
	* @return String
	*/
	public String getCopyRight() {
		return copyRight;
	}

	/**
	* Sets the managing editor
	* @param String managingEditor the managing editor
	*/
	public void setManagingEditor(String managingEditor) {
		this.managingEditor = managingEditor;
	}

	/**
	* Gets the managing editor
	* @return String
	*/
	public String getManagingEditor() {
		return managingEditor;
	}

	/**
	* Sets the webMaster
	* @param String webMaster the webMaster
	*/
	public void setWebMaster(String webMaster) {
		this.webMaster = webMaster;
	}

	/**
	* Gets the webMaster
	* @return String
	*/
	public String getWebMaster() {
		return webMaster;
	}

	/**
	* Gets the pub date
	* @return String
	*/
	public String getPubDate() {
		return pubDate;
	}

	/**
	* Sets the pub date
	* @param String pubDate the pub date
	*/
	public void setPubDate(String pubDate) {
		this.pubDate = pubDate;
	}

	/**
	* Gets the last build date
	* @return String
	*/
	public String getLastBuildDate() {
		return lastBuildDate;
	}

	/**
	* Sets the last build date
	* @param String lastBuildDate the last build date
	*/
	public void setLastBuildDate(String lastBuildDate) {
		this.lastBuildDate = lastBuildDate;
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

	/**
	* Sets the generator
	* @param String generator the generator
	*/
	public void setGenerator(String generator) {
		this.generator = generator;
	}

	/**
	* Gets the generator
	* @return String
	*/
	public String getGenerator() {
		return generator;
	}

	/**
	* Sets the docs
	* @param String docs the docs
	*/
	public void setDocs(String docs) {
		this.docs = docs;
	}

	/**
	* Gets the docs
	* @return String
	*/
	public String getDocs() {
		return docs;
	}

	/**
	* Sets time to live
	* @param String ttl the time to live
	*/
	public void setTtl(String ttl) {
		this.ttl = ttl;
	}

	/**
	* Gets time to live
	* @return String
	*/
	public String getTtl() {
		return ttl;
	}

	/**
	* Sets the rating
	* @param String rating the rating
	*/
	public void setRating(String rating) {
		this.rating = rating;
	}

	/**
	* Gets the rating
	* @return String
	*/
	public String getRating() {
		return rating;
	}

	/**
	* Sets skip hours
	* @param String skipHours the skip hours
	*/
	public void setSkipHours(String skipHours) {
		this.skipHours = skipHours;
	}

	/**
	* Gets skip hours
	* @return String
	*/
	public String getSkipHours() {
		return skipHours;
	}

	// image
	public String getImageURL() {
		return imageURL;
	}

	public void setImageURL(String imageURL) {
		this.imageURL = imageURL;
	}

	public String getImageTitle() {
		return imageTitle;
	}

	public void setImageTitle(String imageTitle) {
		this.imageTitle = imageTitle;
	}

	public void setImageLink(String imageLink) {
		this.imageLink = imageLink;
	}

	public String getImageLink() {
		return imageLink;
	}

	public void setImageDescription(String imageDescription) {
		this.imageDescription = imageDescription;
	}

	public String getImageDescription() {
		return imageDescription;
	}

	public void setImageWidth(String imageWidth) {
		this.imageWidth = imageWidth;
	}

	public String getImageWidth() {
		return imageWidth;
	}

	public void setImageHeight(String imageHeight) {
		this.imageHeight = imageHeight;
	}

	public String getImageHeight() {
		return imageHeight;
	}

	public String getCloudDomain() {
		return cloudDomain;
	}

	public void setCloudDomain(String cloudDomain) {
		this.cloudDomain = cloudDomain;
	}

	public String getCloudPort() {
		return cloudPort;
	}

	public void setCloudPort(String cloudPort) {
		this.cloudPort = cloudPort;
	}

	public String getCloudPath() {
		return cloudPath;
	}

	public void setCloudPath(String cloudPath) {
		this.cloudPath = cloudPath;
	}

	public String getCloudProtocol() {
		return cloudProtocol;
	}

	public void setCloudProtocol(String cloudProtocol) {
		this.cloudProtocol = cloudProtocol;
	}

	public String getCloudRegisterProcedure() {
		return cloudRegisterProcedure;
	}

	public void setCloudRegisterProcedure(String cloudRegisterProcedure) {
		this.cloudRegisterProcedure = cloudRegisterProcedure;
	}

	public String getTextInputTitle() {
		return textInputTitle;
	}

	public void setTextInputTitle(String textInputTitle) {
		this.textInputTitle = textInputTitle;
	}

	public String getTextInputDescription() {
		return textInputDescription;
	}

	public void setTextInputDescription(String textInputDescription) {
		this.textInputDescription = textInputDescription;
	}

	public String getTextInputName() {
		return textInputName;
	}

	public void setTextInputName(String textInputName) {
		this.textInputName = textInputName;
	}

	public String getTextInputLink() {
		return textInputLink;
	}

	public void setTextInputLink(String textInputLink) {
		this.textInputLink = textInputLink;
	}

	/**
	 * Sets the link
	 * @param String link the link
	 */
	public void setLink(String link) {
		this.link = link;
	}

	/**
	 * Gets the skip days
	 * @return the String
	 */
	public String getSkipDays() {
		return skipDays;
	}

	/**
	 * Sets the skip days
	 * @param String skipDays the skip days
	 */
	public void setSkipDays(String skipDays) {
		this.skipDays = skipDays;
	}

	/**
	 * Gets the link
	 * @return the String
	 */
	public synchronized String getLink() {
		return link;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Gets the title
	 * @return the String
	 */
	public synchronized String getTitle() {
		return title;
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
	 * @return the String
	 */
	public synchronized String getDescription() {
		return description;
	}

	/**
	 * Returns the number of items
	 * @return int
	 */
	public synchronized int getSize() {
		// Callers test this value before calling getItem. It is 0 whether no item was ever added
		// or the vector is empty.
		if (items == null)
			return 0;
		return items.size();
	}

	/**
	 * Adds an item
	 * @param Item item the item to add
	 */
	public void addItem(Item item) {
		if (items == null)
			items = new Vector();

		// Items keep insertion order, and getItem and forEachItem use that order. Duplicate and
		// null items are kept as given.
		items.addElement(item);
	}

	/**
	 * Gets an item
	 * @param int index the position of the item
	 * @return the Item
	 */
	public Item getItem(int index) {
		// Index is zero-based and must run from 0 to getSize() - 1. Before any item is added there
		// is no vector, so callers check getSize() first.
		return (Item) items.elementAt(index);
	}
}
