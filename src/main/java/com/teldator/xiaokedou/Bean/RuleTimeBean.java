package com.teldator.xiaokedou.Bean;

import java.util.List;

/**
 * The card's punches of one day (ip_getdayclock), in slot order. lv is the slot: 1 and 2 morning,
 * 3 and 4 afternoon, higher evening; type is "in" or "out".
 */
public class RuleTimeBean {

    private int errcode;
    private String errmsg;
    private List<DayrulesBean> dayrules;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public List<DayrulesBean> getDayrules() {
        return dayrules;
    }

    public static class DayrulesBean {
        private int lv;
        private String type;
        private String teavetime;

        public int getLv() {
            return lv;
        }

        public String getType() {
            return type;
        }

        public String getTeavetime() {
            return teavetime;
        }
    }
}
