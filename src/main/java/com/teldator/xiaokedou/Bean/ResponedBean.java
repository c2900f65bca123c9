package com.teldator.xiaokedou.Bean;

/**
 * The plain answer of the platform: errcode "0" success, "1" session gone, else errmsg.
 */
public class ResponedBean {

    private String errcode;
    private String errmsg;

    public String getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
