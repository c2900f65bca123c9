/*
 * Carries an error code, a message, four int counters and a list of alarm entries. Each entry
 * holds its device code, type, text, time, coordinates, a name and an address as Strings. The
 * counters and the list are filled independently, so the counters need not match the list's size.
 */
package com.teldator.xiaokedou.Bean;

import java.util.List;

/**
 * One page of the card's alarms (ip_getcardalarm) and the period's counts by kind.
 */
public class PoliceMesBean {

    private int errcode;
    private String errmsg;
    /**
     * power, monitor, movement and sos are ints, so a missing key reads as 0, the same as a real
     * zero count.
     */
    private int power;
    private int monitor;
    private int movement;
    private int sos;
    /**
     * Null when absent. An empty page and a missing key look different here: an empty list versus
     * null.
     */
    private List<CardalarmsBean> cardalarms;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public int getPower() {
        return power;
    }

    public int getMonitor() {
        return monitor;
    }

    public int getMovement() {
        return movement;
    }

    public int getSos() {
        return sos;
    }

    public List<CardalarmsBean> getCardalarms() {
        return cardalarms;
    }

    public static class CardalarmsBean {
        private String devcode;
        private String type;
        private String message;
        private String createdate;
        /**
         * lon and lat are Strings, like every field of this entry, so numeric use needs parsing,
         * and either may be null.
         */
        private String lon;
        private String lat;
        /**
         * Used as it stands, a String with no format rule set here.
         */
        private String teavename;
        private String address;

        public String getDevcode() {
            return devcode;
        }

        public String getType() {
            return type;
        }

        public String getMessage() {
            return message;
        }

        public String getCreatedate() {
            return createdate;
        }

        public String getLon() {
            return lon;
        }

        public String getLat() {
            return lat;
        }

        public String getTeavename() {
            return teavename;
        }

        public String getAddress() {
            return address;
        }
    }
}
