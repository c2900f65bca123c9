/*
 * Three-level mutable data holder: a top object with an error code, an error message and a list of
 * ItemBean; each ItemBean with its own names, dates, counts and a list of DetailsBean; and each
 * DetailsBean with per-entry text, scores and integer codes. All three classes are plain fields
 * with unchecked getters and setters that store and return the given references, and every field
 * starts at null, 0 or 0.0. Only DetailsBean implements Serializable, so a single detail can be
 * serialized on its own while the two outer classes cannot.
 */
package com.teldator.xiaokedou.Bean;

import java.io.Serializable;
import java.util.List;

public class SchoolWorkBean {


    /**
     * Text, not a number, as in LoginBean; compare it as a string.
     */
    private String errcode;
    private String errmsg;
    /**
     * Null until setItem runs; the list is held by reference, so changes made through the caller's
     * list show up here.
     */
    private List<ItemBean> Item;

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

    public List<ItemBean> getItem() {
        return Item;
    }

    public void setItem(List<ItemBean> Item) {
        this.Item = Item;
    }

    /**
     * Static nested, so it carries no reference to a SchoolWorkBean; unlike the DetailsBean it
     * holds, it is not Serializable.
     */
    public static class ItemBean {

        private String c_Guid;
        private String c_StudentGuid;
        private String c_ThemeName;

        private String c_Name;
        private String c_StartDate;
        private String c_EndDate;
        /**
         * The two int fields here read 0 when unset, while the string fields beside them read
         * null, so an absent count and a real count of 0 look the same.
         */
        private int c_QuestionsNumber;
        /**
         * Scores at this level are Strings, while DetailsBean holds its scores as doubles, so
         * combining the two needs parsing, e.g. Double.parseDouble("7.5") gives 7.5 and it throws
         * for null or non-numeric text.
         */
        private String c_SumFraction;
        private int c_Stutas;
        private String c_TaskType;
        private String c_Comment;
        private String c_StudentFraction;
        /**
         * Null until setDetails runs; its elements are the one type here that can be serialized
         * alone.
         */
        private List<DetailsBean> Details;

        public String getC_Guid() {
            return c_Guid;
        }

        public void setC_Guid(String c_Guid) {
            this.c_Guid = c_Guid;
        }

        public String getC_StudentGuid() {
            return c_StudentGuid;
        }

        public void setC_StudentGuid(String c_StudentGuid) {
            this.c_StudentGuid = c_StudentGuid;
        }

        public String getC_ThemeName() {
            return c_ThemeName;
        }

        public void setC_ThemeName(String c_ThemeName) {
            this.c_ThemeName = c_ThemeName;
        }

        public String getC_StartDate() {
            return c_StartDate;
        }

        public void setC_StartDate(String c_StartDate) {
            this.c_StartDate = c_StartDate;
        }

        public String getC_EndDate() {
            return c_EndDate;
        }

        public void setC_EndDate(String c_EndDate) {
            this.c_EndDate = c_EndDate;
        }

        public int getC_QuestionsNumber() {
            return c_QuestionsNumber;
        }

        public void setC_QuestionsNumber(int c_QuestionsNumber) {
            this.c_QuestionsNumber = c_QuestionsNumber;
        }

        public String getC_SumFraction() {
            return c_SumFraction;
        }

        public void setC_SumFraction(String c_SumFraction) {
            this.c_SumFraction = c_SumFraction;
        }

        public int getC_Stutas() {
            return c_Stutas;
        }

        public void setC_Stutas(int c_Stutas) {
            this.c_Stutas = c_Stutas;
        }

        public String getC_TaskType() {
            return c_TaskType;
        }

        public void setC_TaskType(String c_TaskType) {
            this.c_TaskType = c_TaskType;
        }

        public String getC_Comment() {
            return c_Comment;
        }

        public void setC_Comment(String c_Comment) {
            this.c_Comment = c_Comment;
        }

        public String getC_StudentFraction() {
            return c_StudentFraction;
        }

        public void setC_StudentFraction(String c_StudentFraction) {
            this.c_StudentFraction = c_StudentFraction;
        }

        public List<DetailsBean> getDetails() {
            return Details;
        }

        public void setDetails(List<DetailsBean> Details) {
            this.Details = Details;
        }

        public String getC_Name() {
            return c_Name;
        }

        public void setC_Name(String c_Name) {
            this.c_Name = c_Name;
        }

        /**
         * Static nested, so serializing one writes only its own String, double and int fields, all
         * of them serializable, and needs no ItemBean. With no serialVersionUID declared, Java
         * derives one from the class shape, so adding, removing or retyping a field makes earlier
         * serialized forms fail to read back.
         */
        public static class DetailsBean implements Serializable{

            private String c_Guid;
            private String c_StudentGuid;
            private String c_SubjectThemeGuid;
            private String c_Subject;
            private String c_Content;
            private String c_RealAnswer;
            /**
             * Scores are doubles, so decimal values are approximate: adding 0.1 ten times gives
             * 0.9999999999999999, not 1.0, and exact equality checks on such sums can fail.
             */
            private double c_Fraction;
            private int c_Type;
            private int c_SelectType;
            private String c_Answer;
            private double c_TeacherFraction;
            /**
             * Separate from ItemBean's field of the same name; each level keeps its own int value,
             * 0 when unset.
             */
            private int c_Stutas;
            private int c_Lv;

            public String getC_Guid() {
                return c_Guid;
            }

            public void setC_Guid(String c_Guid) {
                this.c_Guid = c_Guid;
            }

            public String getC_StudentGuid() {
                return c_StudentGuid;
            }

            public void setC_StudentGuid(String c_StudentGuid) {
                this.c_StudentGuid = c_StudentGuid;
            }

            public String getC_SubjectThemeGuid() {
                return c_SubjectThemeGuid;
            }

            public void setC_SubjectThemeGuid(String c_SubjectThemeGuid) {
                this.c_SubjectThemeGuid = c_SubjectThemeGuid;
            }

            public String getC_Subject() {
                return c_Subject;
            }

            public void setC_Subject(String c_Subject) {
                this.c_Subject = c_Subject;
            }

            public String getC_Content() {
                return c_Content;
            }

            public void setC_Content(String c_Content) {
                this.c_Content = c_Content;
            }

            public String getC_RealAnswer() {
                return c_RealAnswer;
            }

            public void setC_RealAnswer(String c_RealAnswer) {
                this.c_RealAnswer = c_RealAnswer;
            }

            public double getC_Fraction() {
                return c_Fraction;
            }

            public void setC_Fraction(double c_Fraction) {
                this.c_Fraction = c_Fraction;
            }

            public int getC_Type() {
                return c_Type;
            }

            public void setC_Type(int c_Type) {
                this.c_Type = c_Type;
            }

            public int getC_SelectType() {
                return c_SelectType;
            }

            public void setC_SelectType(int c_SelectType) {
                this.c_SelectType = c_SelectType;
            }

            public String getC_Answer() {
                return c_Answer;
            }

            public void setC_Answer(String c_Answer) {
                this.c_Answer = c_Answer;
            }

            public double getC_TeacherFraction() {
                return c_TeacherFraction;
            }

            public void setC_TeacherFraction(double c_TeacherFraction) {
                this.c_TeacherFraction = c_TeacherFraction;
            }

            public int getC_Stutas() {
                return c_Stutas;
            }

            public void setC_Stutas(int c_Stutas) {
                this.c_Stutas = c_Stutas;
            }

            public int getC_Lv() {
                return c_Lv;
            }

            public void setC_Lv(int c_Lv) {
                this.c_Lv = c_Lv;
            }
        }
    }
}
