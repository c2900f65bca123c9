/*
 * Holds a category name followed by its items as one indexed sequence: position 0 is the name and
 * position k is item k-1.
 */
package com.teldator.xiaokedou.adapter;

import java.util.ArrayList;
import java.util.List;

public class Category {
    private String mCategoryName;
    private List<Object> mCategoryItem = new ArrayList<Object>();

    public Category(String mCategroyName) {
        this.mCategoryName = mCategroyName;
//设置类别名称
    }

    public String getmCategoryName() {
//获取类别名称
        return mCategoryName;
    }

    public void addItem(Object pItemName) {
//添加下属项目
        mCategoryItem.add(pItemName);
    }

    public Object getItem(int pPosition) {
        if (pPosition == 0) {
            return mCategoryName;
        } else {
            return mCategoryItem.get(pPosition - 1);
//获取指定下标的消息项
        }
    }

    /**
     * The count includes the name row, so with two items added it is 3, and getItem(2) returns the
     * second item.
     */
    public int getItemCount() {
        return mCategoryItem.size() + 1;
//获取消息项总数
    }
}
