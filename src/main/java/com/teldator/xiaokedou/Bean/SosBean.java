/*
 * Plain mutable data holder for an integer error code, an error message and five strings named
 * c_SOSone, c_SOStwo, c_SOSthree, c_SOSstatus and c_SOSWay, each behind an unchecked getter and
 * setter.
 */
package com.teldator.xiaokedou.Bean;

public class SosBean {


    /**
     * Unlike the String error codes in LoginBean and SchoolWorkBean, this one is an int, so an
     * unset value reads 0 and cannot be told apart from a real 0.
     */
    private int errcode;
    private String errmsg;
    private String c_SOSone;
    private String c_SOStwo;
    private String c_SOSthree;
    private String c_SOSstatus;
    private String c_SOSWay;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public String getC_SOSone() {
        return c_SOSone;
    }

    public void setC_SOSone(String c_SOSone) {
        this.c_SOSone = c_SOSone;
    }

    public String getC_SOStwo() {
        return c_SOStwo;
    }

    public void setC_SOStwo(String c_SOStwo) {
        this.c_SOStwo = c_SOStwo;
    }

    public String getC_SOSthree() {
        return c_SOSthree;
    }

    public void setC_SOSthree(String c_SOSthree) {
        this.c_SOSthree = c_SOSthree;
    }

    public String getC_SOSstatus() {
        return c_SOSstatus;
    }

    public void setC_SOSstatus(String c_SOSstatus) {
        this.c_SOSstatus = c_SOSstatus;
    }

    public String getC_SOSWay() {
        return c_SOSWay;
    }

    public void setC_SOSWay(String c_SOSWay) {
        this.c_SOSWay = c_SOSWay;
    }
}
