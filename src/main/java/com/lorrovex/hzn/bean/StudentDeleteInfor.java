/*
 * Holds one leave record with getters only; start and end stay strings, so comparing or formatting
 * them means first parsing the date-time and its T separator.
 */
package com.lorrovex.hzn.bean;

/** 可销假的请假记录（字段名即服务端字段名）：start、end 为 yyyy-MM-ddTHH:mm:ss */
public class StudentDeleteInfor {
    private String key;
    private String name;
    private String org;
    private String reason;
    private String state;
    private String type;
    private String start;
    private String end;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getOrg() {
        return org;
    }

    public String getReason() {
        return reason;
    }

    public String getState() {
        return state;
    }

    public String getType() {
        return type;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }
}
