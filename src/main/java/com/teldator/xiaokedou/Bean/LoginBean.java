/*
 * Plain mutable data holder for a session identifier, an error code and message, two more string
 * values named count and initial, and a list of nested MessageBean records. Every top-level field
 * is a String, so callers compare and parse the error code and count as text. Setters store what
 * they receive without checks or copies, and getters return those same references, so a list
 * passed to setMessage stays shared with its caller. Nothing is set at construction, so each field
 * reads null until its setter runs.
 */
package com.teldator.xiaokedou.Bean;

import java.util.List;

public class LoginBean {

    private String sessionID;
    /**
     * Kept as text, so "0" and "00" are different strings and an equality check treats them as
     * distinct even though both parse to 0.
     */
    private String errcode;
    private String errmsg;
    /**
     * Also text; turning it into a number takes Integer.parseInt or similar, which throws
     * NumberFormatException for null or non-integer text, e.g. "12" gives 12 but "12a" throws.
     */
    private String count;
    private String initial;
    /**
     * Null until setMessage runs, so callers must handle both a null list and an empty one.
     */
    private List<MessageBean> message;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getInitial() {
        return initial;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public String getErrcode() {
        return errcode;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public List<MessageBean> getMessage() {
        return message;
    }

    public void setMessage(List<MessageBean> message) {
        this.message = message;
    }

    /**
     * Static nested record with no link to an enclosing LoginBean, so instances can be built and
     * stored on their own. ID is its only primitive field and reads 0 when never set, while each
     * String field reads null.
     */
    public static class MessageBean {

        private int ID;
        private String c_Photo;
        private String c_StuName;
        private String c_SchoolName;
        private String c_Nick;
        private String c_Sex;
        private String c_StuCode;
        private String c_IMEI;
        private String c_DevCode;
        private String c_MemberCode;
        private String c_MemTeamGuid;
        private String c_TeamName;
        private String c_GradeName;
        private String code;
        private String schoolguid;
        private String c_Guid;
        private String c_GradeGuid;


        public String getC_GradeGuid() {
            return c_GradeGuid;
        }

        public void setC_GradeGuid(String c_GradeGuid) {
            this.c_GradeGuid = c_GradeGuid;
        }

        public String getSchoolguid() {
            return schoolguid;
        }

        public void setSchoolguid(String schoolguid) {
            this.schoolguid = schoolguid;
        }

        public String getC_SchoolName() {
            return c_SchoolName;
        }

        public void setC_SchoolName(String c_SchoolName) {
            this.c_SchoolName = c_SchoolName;
        }

        public String getC_DevCode() {
            return c_DevCode;
        }

        public void setC_DevCode(String c_DevCode) {
            this.c_DevCode = c_DevCode;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        /**
         * Returns the primitive ID, so a value that was never set cannot be told apart from a real
         * 0.
         */
        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getC_MemberCode() {
            return c_MemberCode;
        }

        public void setC_MemberCode(String c_MemberCode) {
            this.c_MemberCode = c_MemberCode;
        }

        public String getC_Guid() {
            return c_Guid;
        }

        public void setC_Guid(String c_Guid) {
            this.c_Guid = c_Guid;
        }

        public String getC_Photo() {
            return c_Photo;
        }

        public void setC_Photo(String c_Photo) {
            this.c_Photo = c_Photo;
        }

        public String getC_StuName() {
            return c_StuName;
        }

        public void setC_StuName(String c_StuName) {
            this.c_StuName = c_StuName;
        }

        public String getC_Nick() {
            return c_Nick;
        }

        public void setC_Nick(String c_Nick) {
            this.c_Nick = c_Nick;
        }

        public String getC_Sex() {
            return c_Sex;
        }

        public void setC_Sex(String c_Sex) {
            this.c_Sex = c_Sex;
        }

        public String getC_StuCode() {
            return c_StuCode;
        }

        public void setC_StuCode(String c_StuCode) {
            this.c_StuCode = c_StuCode;
        }

        public String getC_IMEI() {
            return c_IMEI;
        }

        public void setC_IMEI(String c_IMEI) {
            this.c_IMEI = c_IMEI;
        }

        public String getC_MemTeamGuid() {
            return c_MemTeamGuid;
        }

        public void setC_MemTeamGuid(String c_MemTeamGuid) {
            this.c_MemTeamGuid = c_MemTeamGuid;
        }

        public String getC_TeamName() {
            return c_TeamName;
        }

        public void setC_TeamName(String c_TeamName) {
            this.c_TeamName = c_TeamName;
        }

        public String getC_GradeName() {
            return c_GradeName;
        }

        public void setC_GradeName(String c_GradeName) {
            this.c_GradeName = c_GradeName;
        }
    }
}
