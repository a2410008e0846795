package com.cj.rss;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/**
 * This class creates the getChannelTitle tag 
 */
public class getChannelTitleTag implements Tag {
	/**
	 * Writes the channel title, or stores it in page scope under id when id is given. The tag has
	 * no body, so doEndTag does the work.
	 */
	private PageContext pageContext;
	private Tag parent;
	private String id = null;
	private String feedId = null;
	
	/**
	 * Sets the id
	 * @param String id the id
	 */
	public void setId(String id) {
		this.id = id;
	}
	
	/**
	 * Gets the id
	 * @return String
	 */
	public String getId() {
		return id;
	}
	
	/**
	 * Sets the feed id
	 * @param String id the id
	 */
	public void setFeedId(String feedId) {
		this.feedId = feedId;
	}
	
	/**
	 * Gets the feed id
	 * @return String
	 */
	public String getFeedId() {
		return feedId;
	}	

	/**
	 * Returns SKIP_BODY
	 * 
	 * @return int
	 */
	public int doStartTag() throws JspException {
		return SKIP_BODY;
	}
	
	/**
	 * Ends this tag
	 * @throws JspException
	 */
	public int doEndTag()  throws JspException{
		Channel ch = (Channel) pageContext.getAttribute(feedId, PageContext.PAGE_SCOPE);
		if (ch == null)
			throw new JspException("getTitle: could not get feed " + feedId);
		
		// get title
		String title = ch.getTitle();
		// A missing title becomes an empty string, so the output and the attribute are never null.
		if (title == null)
			title = "";
		// write it out or set as variable
		if (id != null)
			pageContext.setAttribute(id, title, PageContext.PAGE_SCOPE);
		else 
			try {
				pageContext.getOut().write(title);
			} catch(IOException e) {
				// Only the IOException message survives; the exception itself is not chained.
				throw new JspException("IO Error: " + e.getMessage());
			}

		// drop the data for this tag
		dropData();

	
		return EVAL_PAGE;
	}
	
	/**
	 * Release this object
	 */
	public void release() {
		// drop the data for this tag
		dropData();
	}
	
	/**
	 * Drops tag-related information such as the id and feed id
	 */
	private void dropData() {
		// Cleared after each use so a reused instance does not carry the previous id or feed id.
		id = null;
		feedId = null;
	}
	
	public void setPageContext(PageContext pageContext) {
		this.pageContext = pageContext;
	}
	
	public void setParent(Tag parent) {
		this.parent = parent;
	}
	
	public Tag getParent() {
		return parent;
	}
	
}
