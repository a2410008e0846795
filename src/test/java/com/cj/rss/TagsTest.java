/*
 * Tests the rss tag library end to end: a temporary web app holding the project's rss.tld and a
 * sample feed is served by an embedded Tomcat, and each test writes a fresh JSP page, requests it
 * over HTTP and compares the trimmed response. The helpers stack: error and withFeed wrap tag
 * text, page writes a uniquely named JSP with the taglib directive, and get fetches it. The cookie
 * kept by get makes the pages of one test share a session, so session-scoped feeds persist until a
 * test clears it.
 */
package com.cj.rss;

import static org.junit.Assert.assertEquals;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Scanner;

import org.apache.catalina.startup.Tomcat;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs the tags from JSP pages compiled and served by an embedded Tomcat with the real rss.tld
 */
public class TagsTest {
	/**
	 * Three items, only the first with every optional field, plus image, cloud and textInput
	 * channel data, so getSize reads 3 and each field can be checked by a distinct short value.
	 */
	private static final String FEED = "<?xml version=\"1.0\"?><rss version=\"2.0\"><channel>"
		+ "<title>T</title><link>L</link><description>D</description><language>en</language>"
		+ "<image><url>IU</url><title>IT</title><width>88</width></image>"
		+ "<cloud domain=\"CD\" port=\"80\" path=\"/rpc\" registerProcedure=\"p\" protocol=\"xml-rpc\"/>"
		+ "<textInput title=\"XT\" name=\"XN\" link=\"XL\" description=\"XD\"/>"
		+ "<item><title>a</title><link>la</link><description>da</description><author>au</author>"
		+ "<guid>g1</guid><source url=\"SU\">S</source><enclosure url=\"EU\" length=\"9\" type=\"audio/mpeg\"/>"
		+ "<category>c</category><comments>co</comments><pubDate>pd</pubDate></item>"
		+ "<item><title>b</title><link>lb</link><description>db</description></item>"
		+ "<item><title>c</title><link>lc</link><description>dc</description></item>"
		+ "</channel></rss>";

	private static Tomcat tomcat;
	private static Path root;
	/**
	 * Counts pages over the whole class so names run p1.jsp, p2.jsp and so on, and a request never
	 * hits an older page's file.
	 */
	private static int pages;
	/**
	 * An instance field: JUnit 4 builds a new instance per test method, so each test starts with
	 * no session.
	 */
	private String cookie;

	@BeforeClass
	public static void start() throws Exception {
		root = Files.createTempDirectory("rss");
		Files.createDirectories(root.resolve("web/WEB-INF"));
		// A relative path, so the tests must run from the project root.
		Files.copy(Paths.get("src/main/webapp/WEB-INF/rss.tld"), root.resolve("web/WEB-INF/rss.tld"));
		Files.write(root.resolve("web/feed.xml"), FEED.getBytes(StandardCharsets.UTF_8));
		tomcat = new Tomcat();
		tomcat.setBaseDir(root.toString());
		// Port 0 lets the system choose a free port, read back later in get.
		tomcat.setPort(0);
		// Creates the default connector before start, so the server listens.
		tomcat.getConnector();
		// An empty context path serves the web directory at the root, so pages are requested as
		// /p1.jsp.
		tomcat.addWebapp("", root.resolve("web").toString());
		tomcat.start();
	}

	@AfterClass
	public static void stop() throws Exception {
		tomcat.stop();
		tomcat.destroy();
	}

	/** Writes a feed file of the test's own and returns its file name */
	private static String file(String name, String xml) throws Exception {
		// Written outside web, so the feed is reached by file path, not HTTP; writing the same
		// name again replaces the content, which the cache tests use to change a feed between
		// requests.
		return Files.write(root.resolve(name), xml.getBytes(StandardCharsets.UTF_8)).toString();
	}

	/** Writes a page that sets feed f from FEED in its body, then the given text */
	private String withFeed(String text) throws Exception {
		return page("<rss:setFeed id=\"f\">" + FEED + "</rss:setFeed>" + text);
	}

	/** Writes a new page and requests it */
	private String page(String text) throws Exception {
		String name = "p" + (++pages) + ".jsp";
		Files.write(root.resolve("web/" + name), ("<%@ taglib uri=\"http://cj.com/rss\" prefix=\"rss\" %>"
			+ text).getBytes(StandardCharsets.UTF_8));
		return get(name);
	}

	/** Requests a page, in the session of the previous request unless cookie was cleared */
	private String get(String name) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:"
			+ tomcat.getConnector().getLocalPort() + "/" + name).openConnection();
		if (cookie != null)
			c.setRequestProperty("Cookie", cookie);
		// Reading a header sends the request; only the name=value part before the first semicolon
		// is kept for later requests.
		String set = c.getHeaderField("Set-Cookie");
		if (set != null)
			cookie = set.split(";")[0];
		try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
			// The \A delimiter makes the whole response one token; an empty body yields "", and
			// trim drops whitespace left by directives.
			return s.useDelimiter("\\A").hasNext() ? s.next().trim() : "";
		}
	}

	/** Catches the JspException that the text raises and writes its message */
	private String error(String text) throws Exception {
		// Prints the exception message into the page instead of letting the server return an error
		// page.
		return page("<% try { %>" + text
			+ "<% } catch (javax.servlet.jsp.JspException e) { out.print(e.getMessage()); } %>");
	}

	@Test
	public void setFeedFromBody() throws Exception {
		assertEquals("T", withFeed("<rss:getChannelTitle feedId=\"f\"/>"));
		// Expects café unchanged even though the embedded XML declares ISO-8859-1.
		assertEquals("caf\u00e9", page("<%@ page contentType=\"text/html; charset=UTF-8\" %><rss:setFeed id=\"f\">"
			+ "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?><rss><channel><title>caf\u00e9</title></channel></rss>"
			+ "</rss:setFeed><rss:getChannelTitle feedId=\"f\"/>"));
	}

	@Test
	public void setFeedFromHttpUrlAndFile() throws Exception {
		// Feed h comes over HTTP from this same server, f from a file path; both hold three items.
		assertEquals("3 3", page("<rss:setFeed id=\"h\" url='<%= \"http://localhost:\" + request.getLocalPort()"
			+ " + \"/feed.xml\" %>'/><rss:setFeed id=\"f\" url=\"" + file("file.xml", FEED) + "\"/>"
			+ "<rss:getSize feedId=\"h\"/> <rss:getSize feedId=\"f\"/>"));
	}

	@Test
	public void cachedFeedServedWithinTtlPerScope() throws Exception {
		String app = file("app.xml", FEED);
		String ses = file("ses.xml", FEED);
		String text = "<rss:setFeed id=\"a\" url=\"" + app + "\" ttl=\"600000\"/>"
			+ "<rss:setFeed id=\"s\" url=\"" + ses + "\" ttl=\"600000\" scope=\"session\"/>"
			+ "<rss:getChannelTitle feedId=\"a\"/> <rss:getChannelTitle feedId=\"s\"/>";
		assertEquals("T T", page(text));
		file("app.xml", FEED.replace("<title>T<", "<title>new<"));
		file("ses.xml", FEED.replace("<title>T<", "<title>new<"));
		// With a ttl of 600000 ms both cached feeds still show T although their files now say new.
		assertEquals("T T", page(text));
		// Dropping the cookie starts a new session: the session-scoped feed is read again, the
		// application-scoped one stays cached.
		cookie = null;
		assertEquals("T new", page(text));
	}

	@Test
	public void expiredFeedReadAgain() throws Exception {
		String text = "<rss:setFeed id=\"f\" url=\"" + file("short.xml", FEED) + "\" ttl=\"1\"/>"
			+ "<rss:getChannelTitle feedId=\"f\"/>";
		assertEquals("T", page(text));
		file("short.xml", FEED.replace("<title>T<", "<title>new<"));
		// Waiting 20 ms exceeds the ttl of 1 ms, so the next request reads the changed file.
		Thread.sleep(20);
		assertEquals("new", page(text));
	}

	@Test
	public void getChannelTitleWrittenAndStored() throws Exception {
		assertEquals("T T", withFeed("<rss:getChannelTitle feedId=\"f\"/> "
			+ "<rss:getChannelTitle feedId=\"f\" id=\"t\"/><%= t %>"));
	}

	@Test
	public void getChannelLinkWrittenAndStored() throws Exception {
		assertEquals("L L", withFeed("<rss:getChannelLink feedId=\"f\"/> "
			+ "<rss:getChannelLink feedId=\"f\" id=\"l\"/><%= l %>"));
	}

	@Test
	public void getChannelDescriptionWrittenAndStored() throws Exception {
		assertEquals("D D", withFeed("<rss:getChannelDescription feedId=\"f\"/> "
			+ "<rss:getChannelDescription feedId=\"f\" id=\"d\"/><%= d %>"));
	}

	@Test
	public void getSizeWrittenAndStoredAsInteger() throws Exception {
		// The stored value is an Integer: 3 plus 1 prints 4.
		assertEquals("3 4", withFeed("<rss:getSize feedId=\"f\"/> "
			+ "<rss:getSize feedId=\"f\" id=\"n\"/><%= n.intValue() + 1 %>"));
	}

	@Test
	public void forEachItemOverAllAndFromTo() throws Exception {
		// from and to are 1-based and inclusive, so 2 to 3 yields items b and c; currentItem is
		// also reachable from EL.
		assertEquals("a,la,da;b,lb,db;c,lc,dc;|b/lb/db/b;c/lc/dc/c;", withFeed(
			"<rss:forEachItem feedId=\"f\"><%= itemTitle %>,<%= itemLink %>,<%= itemDescription %>;</rss:forEachItem>|"
			+ "<rss:forEachItem feedId=\"f\" from=\"2\" to=\"3\" titleId=\"t\" linkId=\"l\" descriptionId=\"d\">"
			+ "<%= t %>/<%= l %>/<%= d %>/${currentItem.title};</rss:forEachItem>"));
	}

	@Test
	public void forEachItemSkipsEmptyRanges() throws Exception {
		// Both from 3 to 2 and from 4 on a three-item feed produce no output.
		assertEquals("|", withFeed("<rss:forEachItem feedId=\"f\" from=\"3\" to=\"2\">x</rss:forEachItem>|"
			+ "<rss:forEachItem feedId=\"f\" from=\"4\">x</rss:forEachItem>"));
	}

	@Test
	public void otherChannelAndItemFields() throws Exception {
		// to 1 limits the loop to the first item, the only one with every field.
		assertEquals("en IU IT 88 CD 80 /rpc p xml-rpc XT XN XL XD|au g1 S SU EU 9 audio/mpeg c co pd", withFeed(
			"${f.language} ${f.imageURL} ${f.imageTitle} ${f.imageWidth} ${f.cloudDomain} ${f.cloudPort}"
			+ " ${f.cloudPath} ${f.cloudRegisterProcedure} ${f.cloudProtocol} ${f.textInputTitle}"
			+ " ${f.textInputName} ${f.textInputLink} ${f.textInputDescription}|"
			+ "<rss:forEachItem feedId=\"f\" to=\"1\">${currentItem.author} ${currentItem.guid}"
			+ " ${currentItem.source} ${currentItem.sourceURL} ${currentItem.enclosureURL}"
			+ " ${currentItem.enclosureLength} ${currentItem.enclosureType} ${currentItem.category}"
			+ " ${currentItem.comments} ${currentItem.pubDate}</rss:forEachItem>"));
	}

	@Test
	public void rdfItemsOutsideChannelKeepFirstTitle() throws Exception {
		// RSS 1.0 items sit beside the channel; the expectation keeps the plain title over
		// dc:title for both channel and item.
		assertEquals("R 2 one", page("<rss:setFeed id=\"r\"><rdf:RDF xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\""
			+ " xmlns=\"http://purl.org/rss/1.0/\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\">"
			+ "<channel><title>R</title><dc:title>other</dc:title></channel>"
			+ "<item><title>one</title><dc:title>x</dc:title></item><item><title>two</title></item></rdf:RDF>"
			+ "</rss:setFeed><rss:getChannelTitle feedId=\"r\"/> <rss:getSize feedId=\"r\"/> "
			+ "<rss:forEachItem feedId=\"r\" to=\"1\"><%= itemTitle %></rss:forEachItem>"));
	}

	@Test
	public void errors() throws Exception {
		assertEquals("getTitle: could not get feed none", error("<rss:getChannelTitle feedId=\"none\"/>"));
		assertEquals("forEachItem: could not get feed none", error("<rss:forEachItem feedId=\"none\"/>"));
		assertEquals("setFeed: could not use both url and body parameters",
			error("<rss:setFeed id=\"f\" url=\"x.xml\">" + FEED + "</rss:setFeed>"));
		// A missing file gives an empty feed of size 0 rather than an error.
		assertEquals("0", page("<rss:setFeed id=\"f\" url=\"" + root.resolve("missing.xml") + "\"/>"
			+ "<rss:getSize feedId=\"f\"/>"));
	}
}
