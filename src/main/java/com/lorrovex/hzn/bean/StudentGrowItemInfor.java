/*
 * Nests the record type two levels down as StudentGrowItemInfor.InfoBean.ListBeanX; neither outer
 * class has fields, so callers use only ListBeanX, whose four fields have getters only and stay
 * null unless set from outside.
 */
package com.lorrovex.hzn.bean;

import java.util.List;

/** 学生成长记录 */
public class StudentGrowItemInfor {

    public static class InfoBean {

        /** 一条记录：date 日期，result 结果，memo 说明，images 图片地址 */
        public static class ListBeanX {
            private String date;
            private String result;
            private String memo;
            private List<String> images;

            public String getDate() {
                return date;
            }

            public String getResult() {
                return result;
            }

            public String getMemo() {
                return memo;
            }

            public List<String> getImages() {
                return images;
            }
        }
    }
}
