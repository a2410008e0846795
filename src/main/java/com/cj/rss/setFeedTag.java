package com.cj.rss;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.Tag;

/**
 *
 * Sets a rss feed, read either from the url attribute or from the xml in the tag body
 *
 */
public class setFeedTag extends BodyTagSupport implements RSS_Const
{

private PageContext pageContext;
private Tag   parent;

// Attributes
private String  id 		= null;		// Attribute: Id to store the Channel object in
private String  url		= null;		// Attribute: Url of the Rss Feed
private long	ttl 	= -1;		// Attribute: Time-to-live of the Channel object
private String	scope 	= null;		// Attribute: Scope of the cache - application or session, blank defaults to application when ttl is set
private String	sBody	= null;


// Set Id Attribute
public void setId(String id)
{
	this.id=id;
}

// Get Id Attribute
public String getId()
{
	return this.id;
}


// Set Url Attribute
public void setUrl(String url)
{
	this.url=url;
}

// Get Url Attribute
public String getUrl()
{
	return this.url;
}


// Set Scope Attribute
public void setScope(String scope)
{
	this.scope=scope;
}

// Get Scope Attribute
public String getScope()
{
	return this.scope;
}


// Set Time-to-live Attribute
public void setTtl(long ttl)
{
	this.ttl=ttl;
}

// Get Time-to-live Attribute
public long getTtl()
{
	return ttl;
}

/**
 * Captures the body text once and clears it so the raw feed XML is not written to the page;
 * SKIP_BODY stops any second evaluation.
 */
public int doAfterBody() throws JspException
{
BodyContent bc=getBodyContent();
		
	if (bc!=null) {
		sBody=bc.getString();
		bc.clearBody();
	}
	
	return (SKIP_BODY);
}

/**
 * Builds the Channel from the body or the url and stores it in page scope under id, whichever
 * source was used.
 */
public int doEndTag() throws JspException {
Channel c=null;

	// Treat a missing body as empty
	if (sBody==null){
		sBody="";
	} else {
		// Whitespace around the body is dropped, so a body of only whitespace counts as empty and
		// the url is used.
		sBody = sBody.trim();
	}
	
	// If ttl is set then default the scope to application if it is null
	if (this.ttl>0 & this.scope==null){
		// A ttl above zero turns caching on; without a scope the cache is kept per application,
		// and any scope other than "application" means session.
		this.scope="application";
	}
	
	// The body and the url attribute may not both be given
	if (sBody.length()>0 & url!=null){
		throw new JspException("setFeed: could not use both url and body parameters");
	}
		
	// A non-empty body is always parsed directly and never cached, even when ttl is set.
	if (sBody.length()>0) {
		// Get Feed from sBody
		c=this.getChannelFromText(sBody);
	} else
	{
		// ok lets make a channel
		if (this.ttl>0)
		{ c=this.getCachedChannel(url); } 
			else 
		{ c=this.getChannel(url); } 
		}

	// never return a null channel
	if (c==null){
		// Parse or fetch failures leave c null; an empty Channel is stored instead so page code
		// always finds an object under id.
		c=new Channel();
	}

	// save the channel in pageContext
	pageContext.setAttribute(this.id,c,pageContext.PAGE_SCOPE);

	// holding the references for dodgay container implementations
	dropData();

	// The fields are cleared before returning, so a reused instance starts with ttl -1 and no
	// scope, and the scope default is worked out again.
	return (EVAL_PAGE);

}

// holding the refernce for as long as this instance exists
// is not a good idea, so we drop them at the first opportunity
public void release()
{
	dropData();
}

/**
 * Resets every attribute to its declared starting value; called from both doEndTag and release.
 */
private void dropData()
{
	this.id 		= null;
	this.url		= null;
	this.ttl 		= -1;
	this.scope 		= null;
	sBody			= null;	
}

// Set pageContent Attribute.
public void setPageContext(PageContext pc)
{
	this.pageContext = pc;
}

public void setParent(Tag t)
{
	this.parent = t;
}

public Tag getParent()
{
	return this.parent;
}

// return the cached version if a valid one exists, otherwise fetch and cache it
private Channel getCachedChannel(String url)
{
Channel c;

	// should we return cached version if one exists?
	c=validCache(url);
	
	if (c!=null) {
		return c;	// is valid so lets use the cached version
	} else {		// probably doesn't exist already, so lets create it

		// A failed fetch is stored too; its null channel reads as a miss on the next call, so the
		// url is fetched again.
		c=getChannel(url);
		// Now save the feed
		updateCache(c,url);
		return c;
	}
}

// retrieve the object from the url
private Channel getChannel(String url)
{
Channel c;
SAXParserWrapper s=new SAXParserWrapper();

	Vector v;
	
	// Parse the document unless we failed
	try
	{
		// Any parse or fetch exception is printed and yields null rather than failing the page.
		v = s.parseFile(url);
	} catch (Exception e) 
	{
		System.out.println(e.toString());
		return null;
	}

	// Actually create the object
	c=createChannel(v);	
	
	return c;
}

private Channel getChannelFromText(String sBody)
{
Channel c;
SAXParserWrapper s=new SAXParserWrapper();

	Vector v;
	
	// Parse the document unless we failed
	try
	{
		v = s.parseString(sBody);
	} catch (Exception e) 
	{
		System.out.println(e.toString());
		return null;
	}

	// Actually create the object
	c=createChannel(v);	
	
	return c;
}

private Channel validCache(String url) 
{
Hashtable h;

	// The store name must match the one used in updateCache, and the scope test must pick the same
	// scope in both places.
	if (this.scope.equals("application")){
		h=(Hashtable)this.pageContext.getAttribute(RSS_CACHE,pageContext.APPLICATION_SCOPE);
	} else
	{
		h=(Hashtable)this.pageContext.getAttribute(RSS_CACHE,pageContext.SESSION_SCOPE);
	}

	// Safe assumption if no cache store is found, then there is no previous cache
	// for that url to worry about
	if (h==null) return null;
	
	RssCache rc;

	// Is the cache for that url valid?
	rc=(RssCache)h.get(url);
	// Entries are keyed by the exact url string, so two spellings of one feed are cached apart.
	if (rc==null) return null;
	
	// Now lets test validity
	if (rc.valid(this.ttl))
	{
		return rc.getChannel();
	} else
	{
		// It isn't valid so just return null
		return null;
	}
}

private void updateCache(Channel c,String url)
{
Hashtable h;
	RssCache rc=new RssCache();
	rc.setChannel(c);
	// The stamp is the fetch time in milliseconds.
	rc.setStamp(System.currentTimeMillis());
	
	if (this.scope.equals("application")){
		h=(Hashtable)this.pageContext.getAttribute(RSS_CACHE,pageContext.APPLICATION_SCOPE);
		// maybe its a new cache?
		if (h==null) { 	h=new Hashtable(); 
			this.pageContext.setAttribute(RSS_CACHE,h,pageContext.APPLICATION_SCOPE); }
		h.put(url,rc);
	} else
	{
		h=(Hashtable)this.pageContext.getAttribute(RSS_CACHE,pageContext.SESSION_SCOPE);
		// maybe its a new cache?
		if (h==null) { 	h=new Hashtable(); 
			this.pageContext.setAttribute(RSS_CACHE,h,pageContext.SESSION_SCOPE); }
		h.put(url,rc);
	}
		

}

/**
 * Walks the parsed nodes in document order; an open item receives the item fields, and channel
 * fields apply only once a channel node has been seen.
 */
private Channel createChannel(Collection v)
{
nodeData ndMain;
Channel c=new Channel();
Item i=null;
// Whether a channel node has been seen
boolean bChannel=false;

	// Walk the Collection
	for (Iterator it = v.iterator (); it.hasNext ();) {
	
		ndMain = (nodeData)it.next();
		
		// Falls back to the qualified name when the local name is null or empty, so prefixed names
		// then compare with their prefix.
		String strName=ndMain.getLocalName();
		if (strName == null){
			strName=ndMain.getQualifiedName();
		} else if (strName.length()==0){
			strName=ndMain.getQualifiedName();
		}
		String strValue=ndMain.getValue();
		int iNameSpaceLength=ndMain.getNameSpace().length();
		
		// Did Previous node of the same level contain an item or an item marker?
		// close it
		if (strName.equals("item"))
		{
			// Each item node closes the previous item, so this check must come before the field
			// checks, which depend on i.
			if (i!=null){
				c.addItem(i);
			}
			i=new Item();
			continue;
		}

		// We have moved to a new channel, so there is no attached item.
		// Otherwise its unlikely that there would be a problem, but just in case
		// we will thake ethat action to be ok
		if (strName.equals("channel")) {
				bChannel=true;
				// An item still open here is dropped, not added to the channel.
				i=null;
				continue;
		}
				
			if (strName.equals("description"))
			{
				if (i!=null) {
					i.setDescription(strValue);
					continue;
				} else if (bChannel){
					c.setDescription(strValue);
					continue;
				} else 	{
					continue;
				}
			}
			
			if (strName.equals("title"))
			{
				// A title with a namespace only fills an empty title, while a plain title always
				// overwrites; e.g. title then dc:title keeps the first.
				if (i!=null && (iNameSpaceLength==0 || i.getTitle()==null)){
					i.setTitle(strValue);
					continue;
				} else if (bChannel && (iNameSpaceLength==0 || c.getTitle()==null)){
					c.setTitle(strValue);
					continue;
				} else {
					continue;
				}
			}

			if (strName.equals("link"))
			{
				if (i!=null) {
					i.setLink(strValue);
					continue;
				} else if (bChannel){
					c.setLink(strValue);
					continue;
				}
			}

			if (strName.equals("author"))
			{
				if (i!=null) i.setAuthor(strValue);
			}
			if (strName.equals("source"))
			{
				if (i!=null){
					i.setSource(strValue);
					if (ndMain.getNamedItem("url")!=null){
						i.setSourceURL(ndMain.getNamedItem("url").getValue());
					}
				}
			}

			if (strName.equals("pubDate"))
			{
				if (i!=null) {
					i.setPubDate(strValue);
				} else if (bChannel) {
					c.setPubDate(strValue);
				}
			}

			if (strName.equals("guid"))
			{
				if (i!=null) i.setGuid(strValue);
			}
			
			if (strName.equals("enclosure"))
			{
				if (i!=null)
				{
					if (ndMain.getNamedItem("url")!=null){
						i.setEnclosureURL(ndMain.getNamedItem("url").getValue());
					}
					if (ndMain.getNamedItem("length")!=null){
						i.setEnclosureLength(ndMain.getNamedItem("length").getValue());
					}
					if (ndMain.getNamedItem("type")!=null){
						i.setEnclosureType(ndMain.getNamedItem("type").getValue());
					}
				}
			}

			if (strName.equals("comments"))
			{
				if (i!=null) i.setComments(strValue);
			}
			
			if (strName.equals("category"))
			{
				if (i!=null) {
					i.setCategory(strValue);
					continue;
				} else if (bChannel){
					c.setCategory(strValue);
					continue;
				}
			}
			
			
			
	
			if (strName.equals("language"))
			{
				if (bChannel){
					c.setLanguage(strValue);
					continue;
				}
			}
			
			if (strName.equals("copyright"))
			{
				if (bChannel){
					c.setCopyRight(strValue);
					continue;
				}
			}
			
			if (strName.equals("managingEditor"))
			{
				if (bChannel){
					c.setManagingEditor(strValue);
					continue;
				}
			}
			
			if (strName.equals("webMaster"))
			{
				if (bChannel){
					c.setWebMaster(strValue);
					continue;
				}
			}
			
			if (strName.equals("generator"))
			{
				if (bChannel){
					c.setGenerator(strValue);
					continue;
				}
			}
			
			if (strName.equals("docs"))
			{
				if (bChannel){
					c.setDocs(strValue);
					continue;
				}
			}
			
			if (strName.equals("lastBuildDate"))
			{
				if (bChannel){
					c.setLastBuildDate(strValue);
					continue;
				}
			}
			
			if (strName.equals("ttl"))
			{
				if (bChannel){
					c.setTtl(strValue);
					continue;
				}
			}
			
			if (strName.equals("rating"))
			{
				if (bChannel){
					c.setRating(strValue);
					continue;
				}
			}			

			if (strName.equals("skipHours"))
			{
				if (bChannel){
					c.setSkipHours(strValue);
					continue;
				}
			}
			
			if (strName.equals("skipDays"))
			{
				if (bChannel){
					c.setSkipDays(strValue);
					continue;
				}
			}			

			if (strName.equals("cloud"))
			{
				if (bChannel){
					if (ndMain.getNamedItem("domain")!=null)
						{ c.setCloudDomain(ndMain.getNamedItem("domain").getValue()); }
					if (ndMain.getNamedItem("port")!=null) 
						{ c.setCloudPort(ndMain.getNamedItem("port").getValue()); }
					if (ndMain.getNamedItem("path")!=null) 
						{ c.setCloudPath(ndMain.getNamedItem("path").getValue()); }
					if (ndMain.getNamedItem("protocol")!=null) 
						{ c.setCloudProtocol(ndMain.getNamedItem("protocol").getValue()); }
					if (ndMain.getNamedItem("registerProcedure")!=null) 
						{ c.setCloudRegisterProcedure(ndMain.getNamedItem("registerProcedure").getValue()); }
				}
			}
			
			if (strName.equals("image"))
			{
				nodeData nd;
				if (bChannel){
// some feeds use node elements rather than node attributes, so we support both
// currently we give precedence to attributes 
					if (ndMain.getNamedItem("url")!=null)
						{ c.setImageURL(ndMain.getNamedItem("url").getValue()); } else
						{	if (((nd=ndMain.getNamedNode("url"))!=null)) {
								c.setImageURL(nd.getValue());
							}
							}
					if (ndMain.getNamedItem("title")!=null) 
						{ c.setImageTitle(ndMain.getNamedItem("title").getValue()); } else
						{	if (((nd=ndMain.getNamedNode("title"))!=null)) {
								c.setImageTitle(nd.getValue());
							}
						}
					if (ndMain.getNamedItem("link")!=null) 
						{ c.setImageLink(ndMain.getNamedItem("link").getValue()); } else
						{	if (((nd=ndMain.getNamedNode("link"))!=null)) {
								c.setImageLink(nd.getValue());
							}
							}
					if (ndMain.getNamedItem("description")!=null) 
						{ c.setImageDescription(ndMain.getNamedItem("description").getValue()); } else
						{	if (((nd=ndMain.getNamedNode("description"))!=null)) {
								c.setImageDescription(nd.getValue());
							}
							}							
					if (ndMain.getNamedItem("width")!=null) 
						{ c.setImageWidth(ndMain.getNamedItem("width").getValue()); } else
						{	if (((nd=ndMain.getNamedNode("width"))!=null)) {
								c.setImageWidth(nd.getValue());
							}
							}
					if (ndMain.getNamedItem("height")!=null) 
						{ c.setImageHeight(ndMain.getNamedItem("height").getValue()); } else
						{	if (((nd=ndMain.getNamedNode("height"))!=null)) {
								c.setImageHeight(nd.getValue());
							}
							}
				}
			}
			
			if (strName.equals("textInput"))
			{
				if (bChannel)
				{
					// Only attributes are read for textInput; child nodes are ignored.
					if (ndMain.getNamedItem("title")!=null) { c.setTextInputTitle(ndMain.getNamedItem("title").getValue()); }
					if (ndMain.getNamedItem("description")!=null) { c.setTextInputDescription(ndMain.getNamedItem("description").getValue()); }
					if (ndMain.getNamedItem("name")!=null) { c.setTextInputName(ndMain.getNamedItem("name").getValue()); }
					if (ndMain.getNamedItem("link")!=null) { c.setTextInputLink(ndMain.getNamedItem("link").getValue()); }										
				}
			}
			
	} // next
	// there's no node after an item so close it off
	if (i!=null){
		c.addItem(i);
	}
				
	return c;
}

}
