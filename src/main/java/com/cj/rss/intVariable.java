/*
 * Declares to the JSP translator an Integer scripting variable named by the tag's id attribute,
 * created new and usable after the end tag.
 */
package com.cj.rss;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

public class intVariable extends TagExtraInfo {
	public VariableInfo[] getVariableInfo(TagData data) {
		String id = data.getAttributeString("id");
		// Without an id no variable is declared.
		if (id == null)
			return null;
			
		VariableInfo info = new VariableInfo(id, "java.lang.Integer",
										 true, VariableInfo.AT_END);

		return new VariableInfo [] { info };									 
	}
}
