package com.teldator.xiaokedou.Bean;

import java.util.List;

/**
 * One post of the photo wall with its day: a row of the wall.
 */
public class PhotoItem {

    private String data;
    private String address;
    private String leve;
    private String name;
    private List<ImgsBean> imgs;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLeve(String leve) {
        this.leve = leve;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ImgsBean> getImgs() {
        return imgs;
    }

    public void setImgs(List<ImgsBean> imgs) {
        this.imgs = imgs;
    }

    /**
     * One photo: its address and the guid it is deleted by.
     */
    public static class ImgsBean {
        private String img;
        private String guid;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getGuid() {
            return guid;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }
    }
}
