/*
 * Pairs an int error code with one nested position record: coordinates, address, source and
 * creation time. Unlike most replies here, it keeps no error message.
 */
package com.teldator.xiaokedou.Bean;

/**
 * The card's last position (ip_getlastloc). lat and lon are decimal degrees as text.
 */
public class LastLocBean {

    /**
     * An int, so an absent key reads as 0.
     */
    private int errcode;
    private GpsmsgBean gpsmsg;

    public int getErrcode() {
        return errcode;
    }

    public GpsmsgBean getGpsmsg() {
        return gpsmsg;
    }

    public static class GpsmsgBean {
        /**
         * Text, so a caller parses it: Double.parseDouble("30.5") gives 30.5, while null or
         * non-numeric text throws.
         */
        private String lat;
        private String lon;
        private String address;
        private String source;
        private String createdate;

        public String getLat() {
            return lat;
        }

        public String getLon() {
            return lon;
        }

        public String getAddress() {
            return address;
        }

        public String getSource() {
            return source;
        }

        public String getCreatedate() {
            return createdate;
        }
    }
}
