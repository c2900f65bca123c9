package com.teldator.xiaokedou.Bean;

import java.util.List;

/**
 * /user/getcard type white: the card's white list, data [{c_Name, c_Phone}] in slot order.
 */
public class WhiteNumBean {

    private int errcode;
    private String errmsg;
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
