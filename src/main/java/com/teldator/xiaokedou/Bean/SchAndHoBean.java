package com.teldator.xiaokedou.Bean;

/**
 * /user/gethomeschool: the home and school places, each "longitude,latitude" ("" when not set).
 */
public class SchAndHoBean {

    private int errcode;
    private String errmsg;
    private String homelocation;
    private String schoolocation;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public String getHomelocation() {
        return homelocation;
    }

    public String getSchoolocation() {
        return schoolocation;
    }
}
