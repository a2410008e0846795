package com.cj.rss;

/**
 * Tags implement this interface so they can use these constants without qualifying them.
 */
public interface RSS_Const {
	// default title, link and description ids for each item
	// of the forEachItem tag
	public static final String DEFAULT_TITLE = "itemTitle";
	public static final String DEFAULT_LINK = "itemLink";
	public static final String DEFAULT_DESCRIPTION = "itemDescription";
                                                  
	// the attribute key of the rss cache
	public static final String RSS_CACHE = "rssfddCaCh2003";
}
