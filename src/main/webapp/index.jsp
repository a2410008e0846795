<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://cj.com/rss" prefix="rss" %>
<html>
<body>
<rss:setFeed id="inline"><rss version="2.0"><channel>
	<title>Inline feed</title><link>http://localhost/inline</link><description>Read from the tag body</description>
	<item><title>Only item</title></item>
</channel></rss></rss:setFeed>
<p><rss:getChannelTitle feedId="inline"/>: <rss:getSize feedId="inline"/> item(s)</p>

<rss:setFeed id="remote" url='<%= "http://localhost:" + request.getLocalPort() + request.getContextPath() + "/feed.xml" %>' ttl="60000"/>
<h1><a href="<rss:getChannelLink feedId="remote"/>"><rss:getChannelTitle feedId="remote"/></a></h1>
<p><rss:getChannelDescription feedId="remote"/></p>
<rss:getSize feedId="remote" id="count"/>
<p>Items 2 to <%= count %> of <%= count %>:</p>
<ul>
<rss:forEachItem feedId="remote" from="2" to="<%= count.toString() %>">
	<li><a href="<%= itemLink %>"><%= itemTitle %></a> by ${currentItem.author}</li>
</rss:forEachItem>
</ul>
</body>
</html>
