package com.teldator.xiaokedou.Bean;

import java.util.List;

/**
 * The answer of ip_getscoretime: the schools where the student has exams, and the terms at one of
 * them, each with its exams. Ids are Strings: they travel as String extras.
 */
public class ScoreTimeBean {

    private int errcode;
    private List<SchoolsBean> schools;
    private List<TeamsBean> teams;

    public int getErrcode() {
        return errcode;
    }

    public List<SchoolsBean> getSchools() {
        return schools;
    }

    public List<TeamsBean> getTeams() {
        return teams;
    }

    public static class SchoolsBean {

        private String schoolname;
        private String schoolid;

        public String getSchoolname() {
            return schoolname;
        }

        public String getSchoolid() {
            return schoolid;
        }
    }

    public static class TeamsBean {

        private String teamname;
        private String date;
        private List<AchievememthemesBean> achievememthemes;

        public String getTeamname() {
            return teamname;
        }

        public String getDate() {
            return date;
        }

        public List<AchievememthemesBean> getAchievememthemes() {
            return achievememthemes;
        }

        public static class AchievememthemesBean {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
