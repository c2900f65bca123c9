package com.teldator.xiaokedou.Bean;

import java.util.List;

/**
 * What the register and find-password pages hand to the app: {content:[{errcode, errmsg, sessionID}]}.
 */
public class UserBean {

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        private String errcode;
        private String errmsg;
        private String sessionID;

        public String getErrcode() {
            return errcode;
        }

        public String getErrmsg() {
            return errmsg;
        }

        public String getSessionID() {
            return sessionID;
        }
    }
}
