/*
 * Carries an error code and a list of courses. Each course holds a weekday, name, start and end
 * times, a person's name and code, and an id, all as read-only Strings.
 */
package com.teldator.xiaokedou.Bean;

import java.util.List;

/**
 * The answer of ip_getcourse: a team's courses, each on a weekday ("星期一" … "星期天").
 */
public class SubjectBean {

    private int errcode;
    /**
     * Null when absent. Its order is whatever the data gives; nothing here sorts it.
     */
    private List<CourseBean> course;

    public int getErrcode() {
        return errcode;
    }

    public List<CourseBean> getCourse() {
        return course;
    }

    public static class CourseBean {

        /**
         * Exact Chinese weekday text, so grouping by day must match these strings, "星期一" through
         * "星期天", character for character.
         */
        private String week;
        private String name;
        /**
         * Times as text. Ordering courses within a day needs parsing, or zero-padded text.
         */
        private String startdate;
        private String enddate;
        private String username;
        private String usercode;
        /**
         * A String id, so it can be passed on as a String extra.
         */
        private String courseid;

        public String getWeek() {
            return week;
        }

        public String getName() {
            return name;
        }

        public String getStartdate() {
            return startdate;
        }

        public String getEnddate() {
            return enddate;
        }

        public String getUsername() {
            return username;
        }

        public String getUsercode() {
            return usercode;
        }

        public String getCourseid() {
            return courseid;
        }
    }
}
