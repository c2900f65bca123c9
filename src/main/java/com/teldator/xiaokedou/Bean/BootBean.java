package com.teldator.xiaokedou.Bean;

/**
 * /user/getcard type boot (boot notice): status "Y"/"N", way "platform" or "platform&sms".
 */
public class BootBean {

    private int errcode;
    private String errmsg;
    private String c_BootStatus;
    private String c_BootWay;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public String getC_BootStatus() {
        return c_BootStatus;
    }

    public String getC_BootWay() {
        return c_BootWay;
    }
}
