package com.teldator.xiaokedou.Bean;

/**
 * /user/getcard type changecard; the reply's keys start with a capital C:
 * {"C_ChangeCardStatus":"Y","C_TxWay":"platform","errcode":"0","errmsg":"..."}
 */
public class ChanCardBean {

    private int errcode;
    private String errmsg;
    private String C_ChangeCardStatus;
    private String C_TxWay;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public String getC_ChangeCardStatus() {
        return C_ChangeCardStatus;
    }

    public String getC_TxWay() {
        return C_TxWay;
    }
}
