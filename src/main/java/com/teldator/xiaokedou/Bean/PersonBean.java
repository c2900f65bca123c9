/*
 * Carries an error code, a message and one person's contact and profile fields as Strings. Nothing
 * in the class writes them, so an absent value stays null.
 */
package com.teldator.xiaokedou.Bean;

/**
 * The parent's own record (ip_getmember); sex is "boy" or "girl", img the photo's URL.
 */
public class PersonBean {

    /**
     * An int, so a missing key gives 0.
     */
    private int errcode;
    private String errmsg;
    private String name;
    private String phone;
    /**
     * Separate from phone. Either field, like email, may be null and should be checked before it
     * is shown.
     */
    private String landline;
    private String sex;
    private String email;
    private String img;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getLandline() {
        return landline;
    }

    public String getSex() {
        return sex;
    }

    public String getEmail() {
        return email;
    }

    public String getImg() {
        return img;
    }
}
