package com.teldator.xiaokedou.Bean;

/**
 * A picked photo; StaticUtils keeps lists of them and no member is used yet.
 */
public class PhotoImageItem {
}
