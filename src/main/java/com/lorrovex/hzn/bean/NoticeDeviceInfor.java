/*
 * Holds the push targets and time slots from one server response: list groups DevicesBean entries
 * under one ListBean per device kind, and times lists the slots a caller can choose from. The
 * outer class, ListBean and TimesBean have only getters, while DevicesBean also has setters, so a
 * device entry is the one part a caller can fill or change in place.
 */
package com.lorrovex.hzn.bean;

import java.util.List;

/** 通知可推送的设备（按类型分组）和可选的时段（字段名即服务端字段名） */
public class NoticeDeviceInfor {
    /**
     * Stays null until set from outside this class; getList returns this same reference, so
     * callers must check for null, and changes made to the returned list show up in this object.
     */
    private List<ListBean> list;
    private List<TimesBean> times;

    public List<ListBean> getList() {
        return list;
    }

    public List<TimesBean> getTimes() {
        return times;
    }

    /** 一类设备 */
    public static class ListBean {
        private String name;
        private String type;
        private List<DevicesBean> devices;

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public List<DevicesBean> getDevices() {
            return devices;
        }

        /** 一台设备：getui 为推送标识 */
        public static class DevicesBean {
            private String id;
            private String type;
            private String name;
            private String getui;
            private String key;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getGetui() {
                return getui;
            }

            public void setGetui(String getui) {
                this.getui = getui;
            }

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }
        }
    }

    /** 一个时段：value 提交的值，text 显示的文字 */
    public static class TimesBean {
        private String value;
        private String text;

        public String getValue() {
            return value;
        }

        public String getText() {
            return text;
        }
    }
}
