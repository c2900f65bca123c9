/*
 * Carries an error code, a message and a list of regions. Each region has a name, weekday text,
 * alert way, on/off status, a guid and its time ranges. All values are only read out; absent ones
 * stay 0 or null.
 */
package com.teldator.xiaokedou.Bean;

import java.util.List;

/**
 * The card's safety regions (/user/getmonitor). errcode is an int here, unlike ResponedBean.
 */
public class SafeBean {

    private int errcode;
    private String errmsg;
    /**
     * Null, not empty, when absent.
     */
    private List<MonitorBean> monitor;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public List<MonitorBean> getMonitor() {
        return monitor;
    }

    public static class MonitorBean {
        private String name;
        /** Weekdays 1 to 7, comma-separated, e.g. "1,3,5". */
        private String week;
        /** "platform" or "platform&sms". */
        private String way;
        /** "Y" (on) or "N" (off). */
        private String status;
        /**
         * The entry's identifier. Nothing here makes name unique, so two regions can share a name
         * but not be told apart by it.
         */
        private String guid;
        /**
         * A region may have several ranges, or a null list.
         */
        private List<TimeBean> time;

        public String getName() {
            return name;
        }

        public String getWeek() {
            return week;
        }

        public String getWay() {
            return way;
        }

        public String getStatus() {
            return status;
        }

        public String getGuid() {
            return guid;
        }

        public List<TimeBean> getTime() {
            return time;
        }

        public static class TimeBean {
            /** "HH:mm". */
            private String startdate;
            /**
             * Same "HH:mm" text as startdate. Compared as text, "09:00" sorts before "10:00" only
             * because both are zero-padded.
             */
            private String enddate;

            public String getStartdate() {
                return startdate;
            }

            public String getEnddate() {
                return enddate;
            }
        }
    }
}
