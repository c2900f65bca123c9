package com.teldator.xiaokedou.Bean;

/**
 * /user/getcard type lowele (low-battery notice): status "Y"/"N", way "platform" or
 * "platform&sms".
 */
public class BatteryBean {

    private int errcode;
    private String errmsg;
    private String c_LowEleStatus;
    private String c_LowEleWay;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public String getC_LowEleStatus() {
        return c_LowEleStatus;
    }

    public String getC_LowEleWay() {
        return c_LowEleWay;
    }
}
