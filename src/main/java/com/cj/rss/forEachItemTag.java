package com.cj.rss;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * This class implements the forEachItem tag
 */
public class forEachItemTag extends BodyTagSupport implements RSS_Const {
	/**
	 * from and to are 1-based, inclusive item positions. -1 means unset; from then defaults to 1
	 * and to defaults to the item count.
	 */
	private int from = -1; // from
	private int to = -1; // to
	private String feedId = null; // attribute name of the channel
	private String titleId = DEFAULT_TITLE; // how the title item will be called
	private String linkId = DEFAULT_LINK;   // how the link item will be called
	private String descriptionId = DEFAULT_DESCRIPTION; // how the item description will be called
	private Channel ch = null; // channel
	private int index; // iteration index
	
	/**
	 * Set from where to start taking items
	 * @param int value the from
	 */
	public void setFrom(int value) {
		from = value;			
	}

	/**
	 * Set string version of from
	 * @param String value the from
	 */
	public void setFrom(String value) {
		// Text that is not a number gives -1, the same as leaving the attribute out.
		try {
			from = Integer.parseInt(value);
		} catch(Exception e) {
			from = -1;
		}
	}

	/**
	 * Get string version of from
	 * @return the from
	 */
	public String getFrom() {
		return from + "";
	}
	
	/**
	 * Set where to stop taking items
	 * @param int value the to
	 */
	public void setTo(int value) {
		to = value;			
	}
	
	/**
	 * Set String version of to
	 * @param String value the to
	 */
	public void setTo(String value) {
		try {
			to = Integer.parseInt(value);
		} catch(Exception e) {
			to = -1;
		}
	}
	
	/**
	 * Get string version of to
	 * @return the to
	 */
	public String getTo() {
		return to + "";
	}

	/**
	 * Set the channel id
	 * @param the String id
	 */
	public void setFeedId(String feedId) {
		this.feedId = feedId;		
	}

	/**
	 * Get the channel id
	 * @return the String id
	 */
	public String getFeedId() {
		return feedId;
	}

	/**
	 * Set the title tag id
	 * @param the String titleId
	 */
	public void setTitleId(String titleId) {
		this.titleId = titleId;
	}	
	
	/**
	 * Get titleId tag
	 * @return the String titleId
	 */
	public String getTitleId() {
		return titleId;
	}
	
	/**
	 * Set the link tag id
	 * @param the String linkId
	 */
	public void setLinkId(String linkId) {
		this.linkId = linkId;
	}	
	
	/**
	 * Get linkId tag
	 * @return the String linkId
	 */
	public String getLinkId() {
		return linkId;
	}

	/**
	 * Set the description tag id
	 * @param the String descriptionId
	 */
	public void setDescriptionId(String descriptionId) {
		this.descriptionId = descriptionId;
	}	
	
	/**
	 * Get descriptionId tag
	 * @return the String descriptionId
	 */
	public String getDescriptionId() {
		return descriptionId;
	}
	
	/**
	 * Starts the tag
	 * @return EVAL_BODY_TAG
	 * @throws JspException
	 */
	public int doStartTag() throws JspException {
		// make sure from and to are consistent
		if (from > to && to != -1)
			return SKIP_BODY;

		// The range check above runs before this default. A from of 0 or another negative value
		// also starts at the first item, because the loop below does not advance.
		if (from == -1)
			from = 1;
			
		// get the channel
		ch = (Channel) pageContext.getAttribute(feedId, PageContext.PAGE_SCOPE);
		// The feed is looked up in page scope only, under feedId.
		if (ch == null)
			throw new JspException("forEachItem: could not get feed " + feedId);
		
		// if no items were taken from the rss stream, no need to process further		
		if (ch.getSize() == 0)
			return SKIP_BODY;
		
		// if from is larger than the size of the items in the rss stream, no need to 
		// process further
		if (from > ch.getSize())
			return SKIP_BODY;
			
		// make sure to is ok
		if (to == -1)  
			to = ch.getSize();
			
		// start iteration index
		index = 0;
		
		// point to the right index
		int i = 1;
		// Turns the 1-based from into a 0-based index: from 3 gives index 2.
		while(i < from) {
			index++;
			i++;
		}
		
		// The body is buffered. Nothing reaches the page until doAfterBody writes bodyContent out
		// after the last pass.
		return EVAL_BODY_TAG;
	}
	
	/**
	 * Init the body
	 */
	public void doInitBody() throws JspException {
		setVars(ch, index);    // Set processed variables
	}
	
	/**
	 * Invoked after the body
	 */
	public int doAfterBody() throws JspException {
		try {
			index++;
			// index is 0-based and to is 1-based inclusive, so from 2 to 4 visits indexes 1, 2 and
			// 3. The size check bounds a to that is larger than the item count.
			if (index < ch.getSize() && index < to) { // iterate again
				setVars(ch, index); // set variables
				return EVAL_BODY_TAG; // iterate
			}
			
			bodyContent.writeOut(bodyContent.getEnclosingWriter());

		} catch(Exception e) {
			throw new JspException(e.getMessage());
		}
		
		return SKIP_BODY; // no more iteration
	}
	
	/**
	 * End of tag
	 */
	public int doEndTag()  throws JspException{
		// drop data for this tag
		dropData();

		return EVAL_PAGE;
	}
	
	/**
	 * Release
	 */
	public void release() {
		// drop the data for this tag
		dropData();
	}
	
	/**
	 * Drop all data for this tag
	 */
	private void dropData() {	
		// Restores the starting values, since the container may reuse this instance for another
		// use of the tag.
		from = -1; // start at top
		to = -1; // to the end 
		feedId = null; // no feed id
		titleId = DEFAULT_TITLE; // default title
		linkId = DEFAULT_LINK;   // default link
		descriptionId = DEFAULT_DESCRIPTION; // default description
		ch = null; // no channel
	}

	/**
	 * Set variables on the page
	 * @param Channel ch the channel object
	 * @param int index iteration index
	 */
	private void setVars(Channel ch, int index) {
		// get the item and its title, link and description
		Item item = ch.getItem(index);	
		String title = item.getTitle();
		String link = item.getLink();
		String description = item.getDescription();

		// set them on the current page
		pageContext.setAttribute("currentItem", item, PageContext.PAGE_SCOPE);
		// Nulls become empty strings, so every pass sets all three names and none keeps the
		// previous item's value.
		pageContext.setAttribute(titleId, title != null?title: "", PageContext.PAGE_SCOPE);
		pageContext.setAttribute(linkId, link != null?link: "", PageContext.PAGE_SCOPE);		
		pageContext.setAttribute(descriptionId, description != null?description: "", PageContext.PAGE_SCOPE);		
	}
}
