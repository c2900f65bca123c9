/*
 * Carries an error code, one free-text note and a list of lesson entries. Each entry has a date, a
 * text and an image field, all read-only Strings.
 */
package com.teldator.xiaokedou.Bean;

import java.util.List;

/**
 * The answer of ip_getlesson: the teacher's note and the course's lessons.
 */
public class SubjectMesBean {

    private int errcode;
    private String personalnote;
    /**
     * Null when absent. The getter returns this same list.
     */
    private List<ContentsBean> contents;

    public int getErrcode() {
        return errcode;
    }

    public String getPersonalnote() {
        return personalnote;
    }

    public List<ContentsBean> getContents() {
        return contents;
    }

    public static class ContentsBean {

        private String date;
        private String content;
        /**
         * A single String, unlike the list-typed imgs in TeamPhotoBean. How several images would
         * fit in it is not fixed here.
         */
        private String imgs;

        public String getDate() {
            return date;
        }

        public String getContent() {
            return content;
        }

        public String getImgs() {
            return imgs;
        }
    }
}
