package com.teldator.xiaokedou.Bean;

import java.util.List;

/**
 * Who is bound to a card (ip_getbindcard): its members' phones (the main user first), the
 * account's bound cards, and the card's family and white-list numbers.
 */
public class CardBindMesBean {

    private int errcode;
    private String errmsg;
    private List<MembercodeBean> membercode;
    private List<BindcardBean> bindcard;
    private List<String> family;
    private List<String> white;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public List<MembercodeBean> getMembercode() {
        return membercode;
    }

    public List<BindcardBean> getBindcard() {
        return bindcard;
    }

    public List<String> getFamily() {
        return family;
    }

    public List<String> getWhite() {
        return white;
    }

    public static class MembercodeBean {
        private String phone;

        public String getPhone() {
            return phone;
        }
    }

    public static class BindcardBean {
        private String devcode;
        private String name;

        public String getDevcode() {
            return devcode;
        }

        public String getName() {
            return name;
        }
    }
}
