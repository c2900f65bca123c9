/*
 * Carries an error code, a message and a list of topic entries. Each entry holds author,
 * thmemname, text, two int counters, creation time, an image and a guid. Every field is only read
 * out, so absent ones stay 0 or null.
 */
package com.teldator.xiaokedou.Bean;

import java.util.List;

/**
 * One page of the class's topics.
 */
public class TopicBean {

    private int errcode;
    private String errmsg;
    /**
     * Null, not empty, when absent.
     */
    private List<InteractionBean> interaction;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public List<InteractionBean> getInteraction() {
        return interaction;
    }

    public static class InteractionBean {
        private String username;
        /**
         * Used as it stands. It is separate from content and may be null.
         */
        private String thmemname;
        private String content;
        /**
         * readnumber and commentnumber are ints, so a missing key reads as 0.
         */
        private int readnumber;
        private int commentnumber;
        private String createdate;
        private String img;
        /**
         * The only identifier of a topic here, and the one to pass on to load its comments.
         */
        private String guid;

        public String getUsername() {
            return username;
        }

        public String getThmemname() {
            return thmemname;
        }

        public String getContent() {
            return content;
        }

        public int getReadnumber() {
            return readnumber;
        }

        public int getCommentnumber() {
            return commentnumber;
        }

        public String getCreatedate() {
            return createdate;
        }

        public String getImg() {
            return img;
        }

        public String getGuid() {
            return guid;
        }
    }
}
