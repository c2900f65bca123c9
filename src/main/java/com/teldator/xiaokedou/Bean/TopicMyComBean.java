/*
 * Carries an error code, a message and a list of the member's comment entries. Each entry has a
 * theme name, time, text, an image, a status and a reason, all read-only Strings. Callers branch
 * on status to show the state of each entry.
 */
package com.teldator.xiaokedou.Bean;

import java.util.List;

/**
 * One page of the member's own topic comments with their review state: status "Y" approved, "D"
 * refused, "N" in review, with the reason.
 */
public class TopicMyComBean {

    private int errcode;
    private String errmsg;
    /**
     * Null when absent. The getter returns this same list.
     */
    private List<MyinteractioncommentBean> myinteractioncomment;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public List<MyinteractioncommentBean> getMyinteractioncomment() {
        return myinteractioncomment;
    }

    public static class MyinteractioncommentBean {
        private String themename;
        private String createdate;
        private String content;
        private String img;
        /**
         * Compare it with "Y".equals(status) and so on: a null or unknown value matches none of
         * the three states.
         */
        private String status;
        /**
         * Plain text. Nothing here ties it to status, so a caller decides when to show it.
         */
        private String reason;

        public String getThemename() {
            return themename;
        }

        public String getCreatedate() {
            return createdate;
        }

        public String getContent() {
            return content;
        }

        public String getImg() {
            return img;
        }

        public String getStatus() {
            return status;
        }

        public String getReason() {
            return reason;
        }
    }
}
