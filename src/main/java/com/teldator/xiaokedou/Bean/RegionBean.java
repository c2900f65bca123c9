/*
 * Has only setters and no getters: the caller fills a region and hands the whole object on to be
 * written out. Renaming or removing a field therefore changes what is sent, though no code in the
 * class reads it.
 */
package com.teldator.xiaokedou.Bean;

import java.util.List;

/**
 * A safety region as SafeRegSetActivity posts it (/user/savemonitor), sent as JSON with these
 * field names as its keys.
 */
public class RegionBean {

    /**
     * Set per request by the caller. The class does not check it.
     */
    private String sessionid;
    private String name;
    /**
     * Each DateBean is one start and end pair. The list stays null unless setDate is called.
     */
    private List<DateBean> date;
    private String devcode;
    /** The corners, "lng,lat;" each. */
    private String location;
    private String way;
    /**
     * The setter checks no format, so any text passed in goes out unchanged.
     */
    private String week;
    private String status;

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDate(List<DateBean> date) {
        this.date = date;
    }

    public void setDevcode(String devcode) {
        this.devcode = devcode;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setWay(String way) {
        this.way = way;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Setter-only, like its parent. Nothing here checks that startdate comes before enddate or
     * what format either uses.
     */
    public static class DateBean {
        private String startdate;
        private String enddate;

        public void setStartdate(String startdate) {
            this.startdate = startdate;
        }

        public void setEnddate(String enddate) {
            this.enddate = enddate;
        }
    }
}
