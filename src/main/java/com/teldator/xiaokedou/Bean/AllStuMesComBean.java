/*
 * Carries an error code and message plus a list of comments, each a text, date and name. The class
 * never assigns its own fields, so an unfilled int reads 0 and each unfilled object reads null.
 */
package com.teldator.xiaokedou.Bean;

import java.util.List;

/**
 * All comments of one school dynamic.
 */
public class AllStuMesComBean {

    private int errcode;
    private String errmsg;
    /**
     * Null, not empty, when nothing filled it. The getter hands back this same list, so changes to
     * it show in the bean.
     */
    private List<CommentBean> comment;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public List<CommentBean> getComment() {
        return comment;
    }

    public static class CommentBean {
        private String content;
        private String date;
        private String name;

        public String getContent() {
            return content;
        }

        public String getDate() {
            return date;
        }

        public String getName() {
            return name;
        }
    }
}
