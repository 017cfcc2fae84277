/*
 * Holds one lazily created NetCacheManager with no state. getInstance is synchronized, so
 * concurrent first calls still share one instance.
 */
package com.android.juruyi.webservice;

public class NetCacheManager {

	private static NetCacheManager single=null;
	
	private NetCacheManager()
	{}
	//静态工厂方法 
	  public static synchronized NetCacheManager getInstance() { 
	        if (single == null) {  
	            single = new NetCacheManager();  
	        }  
	        return single;  
	}


	}
