/*
 * Carries a month's int counters and a nested set of three day lists. Every counter is a plain int
 * and each list is only read out, so callers see 0 and null for anything absent.
 */
package com.teldator.xiaokedou.Bean;

import java.util.List;

/**
 * A month's attendance (ip_getrule): the counters, and the days of the month to colour green
 * (normal), orange (abnormal) and red (absent).
 */
public class RuleBean {

    /**
     * A missing key reads as 0, the same as a true zero.
     */
    private int errcode;
    private int notpunch;
    private int late;
    private int ypunch;
    private int leavearly;
    private int statistics;
    private int absenteeism;
    private int abnormal;
    /**
     * Null when absent, so getColor().getGreen() would throw NullPointerException.
     */
    private ColorBean color;

    public int getErrcode() {
        return errcode;
    }

    public int getNotpunch() {
        return notpunch;
    }

    public int getLate() {
        return late;
    }

    public int getYpunch() {
        return ypunch;
    }

    public int getLeavearly() {
        return leavearly;
    }

    public int getStatistics() {
        return statistics;
    }

    public int getAbsenteeism() {
        return absenteeism;
    }

    public int getAbnormal() {
        return abnormal;
    }

    public ColorBean getColor() {
        return color;
    }

    public static class ColorBean {
        /**
         * Integer elements: unboxing a null entry to int throws, and nothing here stops one day
         * from appearing in more than one list.
         */
        private List<Integer> green;
        private List<Integer> orange;
        private List<Integer> red;

        public List<Integer> getGreen() {
            return green;
        }

        public List<Integer> getOrange() {
            return orange;
        }

        public List<Integer> getRed() {
            return red;
        }
    }
}
