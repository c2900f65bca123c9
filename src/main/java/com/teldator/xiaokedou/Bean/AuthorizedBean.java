/*
 * Plain mutable data holder of four strings and one list of strings, each with an unchecked getter
 * and setter; every field reads null until its setter runs.
 */
package com.teldator.xiaokedou.Bean;

import java.util.List;

public class AuthorizedBean {

    private String thisphone;
    private String auttphone;
    private String pwd;
    private String vercode;
    private List<String> devcode;

    public String getThisphone() {
        return thisphone;
    }

    public void setThisphone(String thisphone) {
        this.thisphone = thisphone;
    }

    public String getAuttphone() {
        return auttphone;
    }

    public void setAuttphone(String auttphone) {
        this.auttphone = auttphone;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getVercode() {
        return vercode;
    }

    public void setVercode(String vercode) {
        this.vercode = vercode;
    }

    public List<String> getDevcode() {
        return devcode;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * through getDevcode.
     */
    public void setDevcode(List<String> devcode) {
        this.devcode = devcode;
    }


}
