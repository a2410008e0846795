package com.cj.rss;

/**
 * RssCache holds a cache object for a url feed. The stamp indicates
 * when the cache was refreshed, valid() method is used to check if 
 * the feed has expired based on when it was created and a given time to live
 */
public class RssCache {
	private Channel channel;
	private long stamp;
	
	
	public void setChannel(Channel channel) {
		this.channel = channel;
	}
	
	public Channel getChannel() {
		return channel;
	}
	
	public void setStamp(long stamp) {
		this.stamp = stamp;
	}
	
	public long getStamp() {
		return stamp;
	}

	/**
	 * Returns true if the time to live of the cache has passed, false otherwise
	 */
	public synchronized boolean valid(long ttl) {
		long v = stamp + ttl;
		if (v < System.currentTimeMillis()) // expired
			return true;
		return false;
	}
	
}
