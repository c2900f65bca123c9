package com.teldator.xiaokedou.Bean;

/**
 * /user/getcard type timedw (timed location): status "Y"/"N" and the interval, 5 to 60.
 */
public class LocSecondBean {

    private int errcode;
    private String errmsg;
    private String c_dTimedwStatus;
    private int c_dTimedw;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public String getC_dTimedwStatus() {
        return c_dTimedwStatus;
    }

    public int getC_dTimedw() {
        return c_dTimedw;
    }
}
