/*
 * Mutable data holder with a boolean success flag, a message string and a list of ResPacketBean
 * records. Each ResPacketBean is flat: an int ID, a city name, an update date, a PM25 value, six
 * pairs of _zs and _des strings for Clothes, Car, Travel, Cold, Sport and Ray, and four groups
 * prefixed Fir, Sec, Thr and For. Every group has Date, Icon, Des, Wind and Temper fields, and
 * only Fir adds CurrTemper. All values apart from ID and the flag are Strings, and setters store
 * what they are given without checks.
 */
package com.teldator.xiaokedou.Bean;

import java.util.List;

public class WeatherBean {


    /**
     * A primitive boolean, so an object whose flag was never set reads false and looks like a
     * failure.
     */
    private boolean Success;
    private String Message;

    /**
     * Null until setResPacket runs; an empty list and null are different states, so code reading
     * the first element must check for both.
     */
    private List<ResPacketBean> ResPacket;

    /**
     * Returns the primitive flag on its own; callers that need a reason when it is false must read
     * getMessage separately.
     */
    public boolean getSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public List<ResPacketBean> getResPacket() {
        return ResPacket;
    }

    public void setResPacket(List<ResPacketBean> ResPacket) {
        this.ResPacket = ResPacket;
    }

    /**
     * Static nested, so it can be created and held without a WeatherBean; ID is its only primitive
     * field and reads 0 when unset, while each String reads null.
     */
    public static class ResPacketBean {
        private int ID;
        private String c_CityName;
        /**
         * Dates here and in each group are raw strings; ordering or comparing them needs the
         * caller to parse them first, since string order matches date order only for fixed-width
         * formats with zero-padded months and days.
         */
        private String d_UpdDate;
        /**
         * Held as text; any numeric use needs parsing, which throws for null or non-numeric text.
         */
        private String c_PM25;
        /**
         * First of six pairs sharing one pattern: a _zs field and a _des field for each of
         * Clothes, Car, Travel, Cold, Sport and Ray, set and read independently, so one half of a
         * pair can be null while the other is filled.
         */
        private String c_Clothes_zs;
        private String c_Clothes_des;
        private String c_Car_zs;
        private String c_Car_des;
        private String c_Travel_zs;
        private String c_Travel_des;
        private String c_Cold_zs;
        private String c_Cold_des;
        private String c_Sport_zs;
        private String c_Sport_des;
        private String c_Ray_zs;
        private String c_Ray_des;
        /**
         * Start of the Fir group; Sec, Thr and For below repeat its Date, Icon, Des, Wind and
         * Temper fields in that order, so code handling all four groups must call four differently
         * named getters for each field.
         */
        private String d_Fir_Date;
        /**
         * Present only in the Fir group; the other three groups have no counterpart, so a loop
         * over groups cannot read it uniformly.
         */
        private String c_Fir_CurrTemper;
        private String c_Fir_Icon;
        private String c_Fir_Des;
        private String c_Fir_Wind;
        private String c_Fir_Temper;
        /**
         * Sec group: the same five fields as Fir, without CurrTemper.
         */
        private String d_Sec_Date;
        private String c_Sec_Icon;
        private String c_Sec_Des;
        private String c_Sec_Wind;
        private String c_Sec_Temper;
        /**
         * Thr group, same layout as Sec.
         */
        private String d_Thr_Date;
        private String c_Thr_Icon;
        private String c_Thr_Des;
        private String c_Thr_Wind;
        private String c_Thr_Temper;
        /**
         * For group, the last of the four, same layout as Sec.
         */
        private String d_For_Date;
        private String c_For_Icon;
        private String c_For_Des;
        private String c_For_Wind;
        private String c_For_Temper;

        /**
         * Returns 0 for a record whose ID was never set.
         */
        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getC_CityName() {
            return c_CityName;
        }

        public void setC_CityName(String c_CityName) {
            this.c_CityName = c_CityName;
        }

        public String getD_UpdDate() {
            return d_UpdDate;
        }

        public void setD_UpdDate(String d_UpdDate) {
            this.d_UpdDate = d_UpdDate;
        }

        public String getC_PM25() {
            return c_PM25;
        }

        public void setC_PM25(String c_PM25) {
            this.c_PM25 = c_PM25;
        }

        public String getC_Clothes_zs() {
            return c_Clothes_zs;
        }

        public void setC_Clothes_zs(String c_Clothes_zs) {
            this.c_Clothes_zs = c_Clothes_zs;
        }

        public String getC_Clothes_des() {
            return c_Clothes_des;
        }

        public void setC_Clothes_des(String c_Clothes_des) {
            this.c_Clothes_des = c_Clothes_des;
        }

        public String getC_Car_zs() {
            return c_Car_zs;
        }

        public void setC_Car_zs(String c_Car_zs) {
            this.c_Car_zs = c_Car_zs;
        }

        public String getC_Car_des() {
            return c_Car_des;
        }

        public void setC_Car_des(String c_Car_des) {
            this.c_Car_des = c_Car_des;
        }

        public String getC_Travel_zs() {
            return c_Travel_zs;
        }

        public void setC_Travel_zs(String c_Travel_zs) {
            this.c_Travel_zs = c_Travel_zs;
        }

        public String getC_Travel_des() {
            return c_Travel_des;
        }

        public void setC_Travel_des(String c_Travel_des) {
            this.c_Travel_des = c_Travel_des;
        }

        public String getC_Cold_zs() {
            return c_Cold_zs;
        }

        public void setC_Cold_zs(String c_Cold_zs) {
            this.c_Cold_zs = c_Cold_zs;
        }

        public String getC_Cold_des() {
            return c_Cold_des;
        }

        public void setC_Cold_des(String c_Cold_des) {
            this.c_Cold_des = c_Cold_des;
        }

        public String getC_Sport_zs() {
            return c_Sport_zs;
        }

        public void setC_Sport_zs(String c_Sport_zs) {
            this.c_Sport_zs = c_Sport_zs;
        }

        public String getC_Sport_des() {
            return c_Sport_des;
        }

        public void setC_Sport_des(String c_Sport_des) {
            this.c_Sport_des = c_Sport_des;
        }

        public String getC_Ray_zs() {
            return c_Ray_zs;
        }

        public void setC_Ray_zs(String c_Ray_zs) {
            this.c_Ray_zs = c_Ray_zs;
        }

        public String getC_Ray_des() {
            return c_Ray_des;
        }

        public void setC_Ray_des(String c_Ray_des) {
            this.c_Ray_des = c_Ray_des;
        }

        public String getD_Fir_Date() {
            return d_Fir_Date;
        }

        public void setD_Fir_Date(String d_Fir_Date) {
            this.d_Fir_Date = d_Fir_Date;
        }

        /**
         * Returns null unless setC_Fir_CurrTemper was called, as with every String getter here.
         */
        public String getC_Fir_CurrTemper() {
            return c_Fir_CurrTemper;
        }

        public void setC_Fir_CurrTemper(String c_Fir_CurrTemper) {
            this.c_Fir_CurrTemper = c_Fir_CurrTemper;
        }

        public String getC_Fir_Icon() {
            return c_Fir_Icon;
        }

        public void setC_Fir_Icon(String c_Fir_Icon) {
            this.c_Fir_Icon = c_Fir_Icon;
        }

        public String getC_Fir_Des() {
            return c_Fir_Des;
        }

        public void setC_Fir_Des(String c_Fir_Des) {
            this.c_Fir_Des = c_Fir_Des;
        }

        public String getC_Fir_Wind() {
            return c_Fir_Wind;
        }

        public void setC_Fir_Wind(String c_Fir_Wind) {
            this.c_Fir_Wind = c_Fir_Wind;
        }

        public String getC_Fir_Temper() {
            return c_Fir_Temper;
        }

        public void setC_Fir_Temper(String c_Fir_Temper) {
            this.c_Fir_Temper = c_Fir_Temper;
        }

        public String getD_Sec_Date() {
            return d_Sec_Date;
        }

        public void setD_Sec_Date(String d_Sec_Date) {
            this.d_Sec_Date = d_Sec_Date;
        }

        public String getC_Sec_Icon() {
            return c_Sec_Icon;
        }

        public void setC_Sec_Icon(String c_Sec_Icon) {
            this.c_Sec_Icon = c_Sec_Icon;
        }

        public String getC_Sec_Des() {
            return c_Sec_Des;
        }

        public void setC_Sec_Des(String c_Sec_Des) {
            this.c_Sec_Des = c_Sec_Des;
        }

        public String getC_Sec_Wind() {
            return c_Sec_Wind;
        }

        public void setC_Sec_Wind(String c_Sec_Wind) {
            this.c_Sec_Wind = c_Sec_Wind;
        }

        public String getC_Sec_Temper() {
            return c_Sec_Temper;
        }

        public void setC_Sec_Temper(String c_Sec_Temper) {
            this.c_Sec_Temper = c_Sec_Temper;
        }

        public String getD_Thr_Date() {
            return d_Thr_Date;
        }

        public void setD_Thr_Date(String d_Thr_Date) {
            this.d_Thr_Date = d_Thr_Date;
        }

        public String getC_Thr_Icon() {
            return c_Thr_Icon;
        }

        public void setC_Thr_Icon(String c_Thr_Icon) {
            this.c_Thr_Icon = c_Thr_Icon;
        }

        public String getC_Thr_Des() {
            return c_Thr_Des;
        }

        public void setC_Thr_Des(String c_Thr_Des) {
            this.c_Thr_Des = c_Thr_Des;
        }

        public String getC_Thr_Wind() {
            return c_Thr_Wind;
        }

        public void setC_Thr_Wind(String c_Thr_Wind) {
            this.c_Thr_Wind = c_Thr_Wind;
        }

        public String getC_Thr_Temper() {
            return c_Thr_Temper;
        }

        public void setC_Thr_Temper(String c_Thr_Temper) {
            this.c_Thr_Temper = c_Thr_Temper;
        }

        public String getD_For_Date() {
            return d_For_Date;
        }

        public void setD_For_Date(String d_For_Date) {
            this.d_For_Date = d_For_Date;
        }

        public String getC_For_Icon() {
            return c_For_Icon;
        }

        public void setC_For_Icon(String c_For_Icon) {
            this.c_For_Icon = c_For_Icon;
        }

        public String getC_For_Des() {
            return c_For_Des;
        }

        public void setC_For_Des(String c_For_Des) {
            this.c_For_Des = c_For_Des;
        }

        public String getC_For_Wind() {
            return c_For_Wind;
        }

        public void setC_For_Wind(String c_For_Wind) {
            this.c_For_Wind = c_For_Wind;
        }

        /**
         * Last accessor of the For group; another group would need five more fields and ten more
         * accessors in this same pattern.
         */
        public String getC_For_Temper() {
            return c_For_Temper;
        }

        public void setC_For_Temper(String c_For_Temper) {
            this.c_For_Temper = c_For_Temper;
        }
    }
}
