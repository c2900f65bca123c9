package com.teldator.xiaokedou.Bean;

import java.util.HashMap;
import java.util.List;

/**
 * The answer of ip_getschnotice: the school's notices, each with the time, title, mes, img and
 * creator that SchNoticeMesActivity shows.
 */
public class SchNoticeBean {

    private int errcode;
    private String errmsg;
    private List<HashMap<String, String>> notice;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public List<HashMap<String, String>> getNotice() {
        return notice;
    }
}
