/*
 * Declares one callback, create, that receives a SwipeMenu instance.
 */
package com.teldator.xiaokedou.View;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
