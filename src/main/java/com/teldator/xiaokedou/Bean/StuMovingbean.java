/*
 * Carries an error code, a message and a list of posts. Each post has text fields, a guid, three
 * int counters and its comments. The comment type is Serializable and has setters, so comments can
 * be built by hand as well as read from a reply and passed on in an Intent.
 */
package com.teldator.xiaokedou.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * The school's dynamics: each post with its counts, whether this member praised it, and its
 * latest comments.
 */
public class StuMovingbean {

    private int errcode;
    private String errmsg;
    /**
     * Null when absent. The getter returns this same list.
     */
    private List<DynamicBean> dynamic;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public List<DynamicBean> getDynamic() {
        return dynamic;
    }

    public static class DynamicBean {
        private String date;
        private String title;
        private String content;
        /**
         * The only identifier of a post. title and date may repeat between posts.
         */
        private String guid;
        private String levename;
        /**
         * readnumber and zambianumber are ints, so a missing key reads as 0.
         */
        private int readnumber;
        private int zambianumber;
        /**
         * An int, not a boolean, so callers test its value; a missing key gives 0.
         */
        private int isnotzambia;
        /**
         * Null when absent, so a caller loops over it only after a null check.
         */
        private List<CommentBean> comment;

        public String getDate() {
            return date;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getGuid() {
            return guid;
        }

        public String getLevename() {
            return levename;
        }

        public int getReadnumber() {
            return readnumber;
        }

        public int getZambianumber() {
            return zambianumber;
        }

        public int getIsnotzambia() {
            return isnotzambia;
        }

        public List<CommentBean> getComment() {
            return comment;
        }

        /**
         * Serializable: a post's comments go into the Intent that opens the post.
         */
        public static class CommentBean implements Serializable {
            /**
             * Every field is a String, so default Java serialization works. Adding a
             * non-serializable field would make writing it into an Intent fail.
             */
            private String content;
            private String date;
            private String name;

            public String getContent() {
                return content;
            }

            /**
             * Setters let code build a comment by hand as well as receive one decoded.
             */
            public void setContent(String content) {
                this.content = content;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
