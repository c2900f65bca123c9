/*
 * Carries an error code, a message and a list of leave entries. Each entry holds a type, two
 * dates, a text and a status, all as Strings that are only read out.
 */
package com.teldator.xiaokedou.Bean;

import java.util.List;

/**
 * The answer of ip_getleave: a student's leave requests, each with its state.
 */
public class LeaveReporBean {

    private int errcode;
    private String errmsg;
    /**
     * Null when unset. The getter returns this same list, not a copy.
     */
    private List<LeaveBean> leave;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public List<LeaveBean> getLeave() {
        return leave;
    }

    public static class LeaveBean {

        /**
         * All five fields are Strings, dates included, so sorting by startdate or checking it
         * against enddate needs parsing first.
         */
        private String leavetype;
        private String startdate;
        private String enddate;
        private String content;
        private String status;

        public String getLeavetype() {
            return leavetype;
        }

        public String getStartdate() {
            return startdate;
        }

        public String getEnddate() {
            return enddate;
        }

        public String getContent() {
            return content;
        }

        public String getStatus() {
            return status;
        }
    }
}
