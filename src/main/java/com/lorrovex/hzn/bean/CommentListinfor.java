/*
 * Holds one lesson evaluation record using the server's field names: ids and display texts for
 * class, subject and teacher, plus topic, date and content. It can be passed between components as
 * a Parcelable, with the Parcel constructor reading the ten strings in the order writeToParcel
 * writes them. Every field except JHXKEYA has a setter; JHXKEYA has only a getter.
 */
package com.lorrovex.hzn.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** 评课记录（字段名即服务端字段名）；新建的各项为 "" */
public class CommentListinfor implements Parcelable {
    /** 评价标识 */
    private String JHXKEYA = "";
    /** 班级标识 */
    private String A01001 = "";
    /** 班级 */
    private String A01001Text = "";
    /** 科目标识 */
    private String A01002 = "";
    /** 科目 */
    private String A01002Text = "";
    /** 课题 */
    private String A01003 = "";
    /** 日期 yyyy-MM-dd */
    private String A01004 = "";
    /** 授课教师标识 */
    private String A01005 = "";
    /** 授课教师 */
    private String A01005Text = "";
    /** 评价内容 */
    private String content = "";

    /**
     * Leaves every field at its "" default, so getters on a new record return empty strings rather
     * than null.
     */
    public CommentListinfor() {
    }

    public String getJHXKEYA() {
        return JHXKEYA;
    }

    public String getA01001() {
        return A01001;
    }

    public void setA01001(String A01001) {
        this.A01001 = A01001;
    }

    public String getA01001Text() {
        return A01001Text;
    }

    public void setA01001Text(String A01001Text) {
        this.A01001Text = A01001Text;
    }

    public String getA01002() {
        return A01002;
    }

    public void setA01002(String A01002) {
        this.A01002 = A01002;
    }

    public String getA01002Text() {
        return A01002Text;
    }

    public void setA01002Text(String A01002Text) {
        this.A01002Text = A01002Text;
    }

    public String getA01003() {
        return A01003;
    }

    public void setA01003(String A01003) {
        this.A01003 = A01003;
    }

    public String getA01004() {
        return A01004;
    }

    public void setA01004(String A01004) {
        this.A01004 = A01004;
    }

    public String getA01005() {
        return A01005;
    }

    public void setA01005(String A01005) {
        this.A01005 = A01005;
    }

    public String getA01005Text() {
        return A01005Text;
    }

    public void setA01005Text(String A01005Text) {
        this.A01005Text = A01005Text;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Fields are read back in the order writeToParcel writes them. A null that was written comes
     * back as null and replaces the "" default, so values are not guaranteed non-null after a
     * round trip.
     */
    protected CommentListinfor(Parcel in) {
        JHXKEYA = in.readString();
        A01001 = in.readString();
        A01001Text = in.readString();
        A01002 = in.readString();
        A01002Text = in.readString();
        A01003 = in.readString();
        A01004 = in.readString();
        A01005 = in.readString();
        A01005Text = in.readString();
        content = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(JHXKEYA);
        dest.writeString(A01001);
        dest.writeString(A01001Text);
        dest.writeString(A01002);
        dest.writeString(A01002Text);
        dest.writeString(A01003);
        dest.writeString(A01004);
        dest.writeString(A01005);
        dest.writeString(A01005Text);
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable; Android looks it up by this exact name to rebuild records and arrays
     * from a Parcel.
     */
    public static final Creator<CommentListinfor> CREATOR = new Creator<CommentListinfor>() {
        @Override
        public CommentListinfor createFromParcel(Parcel in) {
            return new CommentListinfor(in);
        }

        @Override
        public CommentListinfor[] newArray(int size) {
            return new CommentListinfor[size];
        }
    };
}
