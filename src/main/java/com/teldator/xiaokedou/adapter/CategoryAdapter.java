package com.teldator.xiaokedou.adapter;

/**
 * The type of MessageActivity's unused field mcategoryadapter; nothing creates one.
 */
public class CategoryAdapter {
}
