package com.cj.rss;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

public class strVariable extends TagExtraInfo
{
	/**
	 * Declares one String variable named by the id attribute, available after the end tag; with no
	 * id, no variable is declared.
	 */
	public VariableInfo[] getVariableInfo(TagData tagData)
	{
		String varName = tagData.getAttributeString("id");
		
		if (varName == null){
			return null;
		 }

		VariableInfo vi = new VariableInfo(varName,
		                "java.lang.String", true, VariableInfo.AT_END);

		// VariableInfo(java.lang.String varName, java.lang.String className, 
		//              boolean declare, int scope)
		//
		// 	varName - The variable name.
		//	className - The variable class name.
		//	declare - Does this variable refer to a new variable.
		// 	scope - Scope of the variable - AT_BEGIN, AT_END, NESTED.

		VariableInfo[] vinfo = { vi };
		return vinfo;
	}
}
