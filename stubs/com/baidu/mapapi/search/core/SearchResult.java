// Stand-in for the Baidu map SDK's SearchResult (base of the route search results), which no
// registry serves.
package com.baidu.mapapi.search.core;

public class SearchResult {

	/**
	 * Only two of the SDK's many error codes.
	 */
	public enum ERRORNO {
		NO_ERROR,
		RESULT_NOT_FOUND
	}

	public ERRORNO error;
}
