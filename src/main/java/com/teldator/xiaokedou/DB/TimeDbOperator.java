package com.teldator.xiaokedou.DB;

/**
 * Only a field type in SafeListAdapter, which never uses it.
 */
public class TimeDbOperator {
}
