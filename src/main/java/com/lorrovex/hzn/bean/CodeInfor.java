/*
 * Carries one code entry from the server: ids, names, parent code, counts, two nested child lists
 * and a client-side ischeck flag. It can travel between Android components as a Parcelable. The
 * Parcel constructor and writeToParcel handle the same sixteen fields in the same order, and
 * nested children are written and read recursively with the same CREATOR. PopSignApter reads
 * codeAllName for display and ischeck for selection.
 */
package com.lorrovex.hzn.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** 代码项：组织、类型、字典等（字段名即服务端字段名） */
public class CodeInfor implements Parcelable {
    private String codeALLID;
    private String codeAllName;
    private String codeName;
    private String codeBS;
    private String codeCustom;
    private String codeMemo;
    private String codeID;
    private String crtCode;
    private String prtCode;
    private String text;
    private String imageType;
    private String personcount;
    private String nowCount;
    /**
     * Both child lists can be null; nothing here creates them.
     */
    private List<CodeInfor> children;
    private List<CodeInfor> childerCode;
    /**
     * Starts false, so a new item unboxes to unchecked. Because it is a Boolean, it can still be
     * set to null.
     */
    private Boolean ischeck = false;

    public CodeInfor() {
    }

    public String getCodeALLID() {
        return codeALLID;
    }

    public void setCodeALLID(String codeALLID) {
        this.codeALLID = codeALLID;
    }

    public String getCodeAllName() {
        return codeAllName;
    }

    public void setCodeAllName(String codeAllName) {
        this.codeAllName = codeAllName;
    }

    public String getCodeName() {
        return codeName;
    }

    public void setCodeName(String codeName) {
        this.codeName = codeName;
    }

    public String getCodeBS() {
        return codeBS;
    }

    public void setCodeBS(String codeBS) {
        this.codeBS = codeBS;
    }

    public String getCodeCustom() {
        return codeCustom;
    }

    public void setCodeCustom(String codeCustom) {
        this.codeCustom = codeCustom;
    }

    public String getCodeMemo() {
        return codeMemo;
    }

    public void setCodeMemo(String codeMemo) {
        this.codeMemo = codeMemo;
    }

    public String getCodeID() {
        return codeID;
    }

    public void setCodeID(String codeID) {
        this.codeID = codeID;
    }

    public String getCrtCode() {
        return crtCode;
    }

    public String getPrtCode() {
        return prtCode;
    }

    public void setPrtCode(String prtCode) {
        this.prtCode = prtCode;
    }

    public String getText() {
        return text;
    }

    public String getImageType() {
        return imageType;
    }

    public void setPersoncount(String personcount) {
        this.personcount = personcount;
    }

    public String getNowCount() {
        return nowCount;
    }

    public void setNowCount(String nowCount) {
        this.nowCount = nowCount;
    }

    public List<CodeInfor> getChildren() {
        return children;
    }

    public void setChildren(List<CodeInfor> children) {
        this.children = children;
    }

    public List<CodeInfor> getChilderCode() {
        return childerCode;
    }

    public Boolean getIscheck() {
        return ischeck;
    }

    public void setIscheck(Boolean ischeck) {
        this.ischeck = ischeck;
    }

    /** 列表中显示的名称 */
    @Override
    public String toString() {
        // Returns the raw codeAllName, which is null when it has not been set.
        return codeAllName;
    }

    /**
     * Reads must follow the order of writeToParcel exactly. Adding a field means inserting it at
     * the same place in both methods; otherwise every later field shifts.
     */
    protected CodeInfor(Parcel in) {
        codeALLID = in.readString();
        codeAllName = in.readString();
        codeName = in.readString();
        codeBS = in.readString();
        codeCustom = in.readString();
        codeMemo = in.readString();
        codeID = in.readString();
        crtCode = in.readString();
        prtCode = in.readString();
        text = in.readString();
        imageType = in.readString();
        personcount = in.readString();
        nowCount = in.readString();
        // createTypedArrayList returns null when a null list was written, so null child lists
        // survive the round trip. Each nested item is rebuilt through CREATOR.
        children = in.createTypedArrayList(CREATOR);
        childerCode = in.createTypedArrayList(CREATOR);
        // readValue keeps null distinct from false, matching the writeValue call in writeToParcel.
        ischeck = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(codeALLID);
        dest.writeString(codeAllName);
        dest.writeString(codeName);
        dest.writeString(codeBS);
        dest.writeString(codeCustom);
        dest.writeString(codeMemo);
        dest.writeString(codeID);
        dest.writeString(crtCode);
        dest.writeString(prtCode);
        dest.writeString(text);
        dest.writeString(imageType);
        dest.writeString(personcount);
        dest.writeString(nowCount);
        dest.writeTypedList(children);
        dest.writeTypedList(childerCode);
        dest.writeValue(ischeck);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable; Android looks it up by this exact name to rebuild single instances
     * and arrays.
     */
    public static final Creator<CodeInfor> CREATOR = new Creator<CodeInfor>() {
        @Override
        public CodeInfor createFromParcel(Parcel in) {
            return new CodeInfor(in);
        }

        @Override
        public CodeInfor[] newArray(int size) {
            return new CodeInfor[size];
        }
    };
}
