package com.baidu.mapapi.search.core;

/** Stand-in for the Baidu search SDK's SearchResult: whether a search found something. */
public class SearchResult {
    public ERRORNO error;

    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND
    }
}
