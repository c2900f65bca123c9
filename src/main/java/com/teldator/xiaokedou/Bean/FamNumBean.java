/*
 * Carries an error code, a message and a list of name and phone pairs. The class only reads its
 * fields out and never writes them, so unset values stay 0 or null.
 */
package com.teldator.xiaokedou.Bean;

import java.util.List;

/**
 * A card's family numbers: {errcode, errmsg, data:[{c_Name, c_Phone}]}.
 */
public class FamNumBean {

    private int errcode;
    private String errmsg;
    /**
     * Null when unset, so a loop over getData() with no null check throws NullPointerException.
     */
    private List<DataBean> data;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String c_Name;
        private String c_Phone;

        public String getC_Name() {
            return c_Name;
        }

        public String getC_Phone() {
            return c_Phone;
        }
    }
}
