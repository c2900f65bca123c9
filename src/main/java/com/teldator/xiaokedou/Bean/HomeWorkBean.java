package com.teldator.xiaokedou.Bean;

import java.util.List;

/**
 * The answers to one homework, sent as a JSON body to ip_submithomework: the session, the
 * homework's guid and, per question, its guid and the chosen letters.
 */
public class HomeWorkBean {

    private String sessionid;
    private String mainguid;
    private List<DatetilBean> datetil;

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public void setMainguid(String mainguid) {
        this.mainguid = mainguid;
    }

    public void setDatetil(List<DatetilBean> datetil) {
        this.datetil = datetil;
    }

    public static class DatetilBean {

        private String guid;
        private List<String> daan;

        public void setGuid(String guid) {
            this.guid = guid;
        }

        public void setDaan(List<String> daan) {
            this.daan = daan;
        }
    }
}
