/*
 * Lazily creates one shared instance on the first getInstance call; synchronized, so racing first
 * calls get the same object.
 */
package com.zalvirex.exjr.webservice;

public class NetCacheManager {
	private static NetCacheManager	single	= null;
	
	private NetCacheManager() {
		
	}
	
	public synchronized static NetCacheManager getInstance() {
		if (single == null) {
			single = new NetCacheManager();
		}
		
		return single;
	}
}
