package com.teldator.xiaokedou.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The items a row of a SwipeMenuListView shows when it slides left, as its SwipeMenuCreator adds
 * them.
 */
public class SwipeMenu {
    private List<SwipeMenuItem> mItems = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        mItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return mItems;
    }
}
