package com.teldator.xiaokedou.Bean;

/**
 * /user/getcard type shutdown (shutdown notice): status "Y"/"N", way "platform" or
 * "platform&sms".
 */
public class CloseBean {

    private int errcode;
    private String errmsg;
    private String c_ShutdownStatus;
    private String c_ShutdownWay;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public String getC_ShutdownStatus() {
        return c_ShutdownStatus;
    }

    public String getC_ShutdownWay() {
        return c_ShutdownWay;
    }
}
