package com.teldator.xiaokedou.Bean;

import java.util.List;

/**
 * The answer of ip_getscore: one exam's scores and ranks per subject, the total, the class rank
 * and their changes since the exam before. Scores and ranks are Strings ("+2" is a rise).
 */
public class ScoreBean {

    private int errcode;
    private List<AchievememtsBean> achievememts;
    private String sumfarction;
    private int teamranking;
    private String upsumfarction;
    private String ranking;

    public int getErrcode() {
        return errcode;
    }

    public List<AchievememtsBean> getAchievememts() {
        return achievememts;
    }

    public String getSumfarction() {
        return sumfarction;
    }

    public int getTeamranking() {
        return teamranking;
    }

    public String getUpsumfarction() {
        return upsumfarction;
    }

    public String getRanking() {
        return ranking;
    }

    public static class AchievememtsBean {

        private String subject;
        private String farction;
        private String ranking;

        public String getSubject() {
            return subject;
        }

        public String getFarction() {
            return farction;
        }

        public String getRanking() {
            return ranking;
        }
    }
}
