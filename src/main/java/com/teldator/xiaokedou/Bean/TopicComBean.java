/*
 * Carries an error code, a message and a list of comment entries. Each entry has levename, author,
 * time, text, an image and a headimg, all read-only Strings that stay null when absent.
 */
package com.teldator.xiaokedou.Bean;

import java.util.List;

/**
 * One page of a topic's approved comments.
 */
public class TopicComBean {

    private int errcode;
    private String errmsg;
    /**
     * Null when absent. The getter returns this same list.
     */
    private List<InteractioncommentBean> interactioncomment;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public List<InteractioncommentBean> getInteractioncomment() {
        return interactioncomment;
    }

    public static class InteractioncommentBean {
        private String levename;
        private String username;
        private String createdate;
        private String content;
        /**
         * img and headimg are separate Strings. Either may be null, so each is checked before
         * loading.
         */
        private String img;
        private String headimg;

        public String getLevename() {
            return levename;
        }

        public String getUsername() {
            return username;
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

        public String getHeadimg() {
            return headimg;
        }
    }
}
