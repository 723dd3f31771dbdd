/*
 * Holds one photo slot as a type string and an optional File; type starts as the empty-slot marker
 * and file as null until the setters run.
 */
package com.lorrovex.hzn.bean;

import java.io.File;

/** 去向登记的一格照片：type 为 "" 时是空格 */
public class StaffPicInfor {
    private String type = "";
    private File file;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
