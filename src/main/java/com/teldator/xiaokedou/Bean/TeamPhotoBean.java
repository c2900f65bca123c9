/*
 * Carries a String error code, a message and a list of days. Each day holds posts with address,
 * leve, name and photos. The photo type is PhotoItem.ImgsBean, so entries can move straight into
 * PhotoItem rows.
 */
package com.teldator.xiaokedou.Bean;

import java.util.List;

/**
 * One page of the class's photo wall: days, each with the posts (who, where) of its photos.
 */
public class TeamPhotoBean {

    /**
     * A String here, so test it with "0".equals(getErrcode()) rather than == 0.
     */
    private String errcode;
    private String errmsg;
    private List<DatalistBean> datalist;

    public String getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public List<DatalistBean> getDatalist() {
        return datalist;
    }

    /**
     * data is text. Nothing here sorts days or keeps them unique.
     */
    public static class DatalistBean {
        private String data;
        private List<ContentBean> content;

        public String getData() {
            return data;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public static class ContentBean {
            private String address;
            private String leve;
            private String name;
            /**
             * Reuses PhotoItem.ImgsBean, so this list can go straight into PhotoItem.setImgs
             * without copying each photo.
             */
            private List<PhotoItem.ImgsBean> imgs;

            public String getAddress() {
                return address;
            }

            public String getLeve() {
                return leve;
            }

            public String getName() {
                return name;
            }

            public List<PhotoItem.ImgsBean> getImgs() {
                return imgs;
            }
        }
    }
}
