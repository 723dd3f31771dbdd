/*
 * Holds a list of image addresses behind a getter, next to a nested ItemListBean type that is
 * independent of it. Both expose getters only.
 */
package com.lorrovex.hzn.bean;

import java.util.List;

/** 详情中的一组图片；ItemListBean 为一条检查项，result 为 "1" 时合格 */
public class FixedDeailsInfor {
    private List<String> imageList;

    public List<String> getImageList() {
        return imageList;
    }

    public static class ItemListBean {
        private String content;
        private String result;

        public String getContent() {
            return content;
        }

        public String getResult() {
            return result;
        }
    }
}
