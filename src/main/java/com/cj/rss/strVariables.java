/*
 * Tells the JSP translator which scripting variables a tag declares inside its body: an Item named
 * currentItem plus three Strings whose names come from the titleId, linkId and descriptionId
 * attributes.
 */
package com.cj.rss;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

public class strVariables extends TagExtraInfo implements RSS_Const
{
	public VariableInfo[] getVariableInfo(TagData tagData)
	{
		
		String itemTitle = tagData.getAttributeString("titleId");
		String itemLink = tagData.getAttributeString("linkId");
		String itemDescription = tagData.getAttributeString("descriptionId");
		
		// An attribute left off the tag falls back to the matching default name from RSS_Const.
		if (itemTitle == null){
			itemTitle=DEFAULT_TITLE;
		}
		if (itemLink == null) {
			itemLink=DEFAULT_LINK;
		}
		if (itemDescription == null){
			itemDescription=DEFAULT_DESCRIPTION;
		}

		// The item variable's name is fixed and cannot be renamed by an attribute.
		VariableInfo i = new VariableInfo("currentItem","com.cj.rss.Item", true,
			 VariableInfo.NESTED);

		VariableInfo t = new VariableInfo(itemTitle, "java.lang.String",true,
			 VariableInfo.NESTED);

		VariableInfo l = new VariableInfo(itemLink, "java.lang.String",true,
			 VariableInfo.NESTED);

		VariableInfo d = new VariableInfo(itemDescription, "java.lang.String",true,
			VariableInfo.NESTED);

		VariableInfo[] vinfo = {
			i,
			t,
			l,
			d	};

  		return vinfo; 
	}

}
