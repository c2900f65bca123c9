/*
 * Carries only setters, so a caller fills one instance field by field before it is sent; each
 * setter replaces the earlier value.
 */
package com.teldator.xiaokedou.Bean;

import java.util.List;

/**
 * A white list to send: sessionid, devcode and data [{name, phone}].
 */
public class WhiteBean {

    private String sessionid;
    private String devcode;
    private List<DataBean> data;

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public void setDevcode(String devcode) {
        this.devcode = devcode;
    }

    /**
     * Keeps the given list itself, not a copy, so entries added to it later are part of this bean.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String name;
        private String phone;

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
