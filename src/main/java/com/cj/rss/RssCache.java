package com.cj.rss;

/**
 * RssCache holds a cache object for a url feed. The stamp indicates
 * when the cache was refreshed, valid() method is used to check if 
 * the feed is still fresh based on when it was created and a given time to live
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
	 * Returns true while the cache is within its time to live, false once it has passed
	 */
	public synchronized boolean valid(long ttl) {
		// stamp and ttl must use the same unit as System.currentTimeMillis. For example, stamp
		// 1000 with ttl 500 stays valid up to time 1500 and expires at 1501.
		long v = stamp + ttl;
		if (v < System.currentTimeMillis()) // expired
			return false;
		return true;
	}
	
}
