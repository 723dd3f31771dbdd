/* Stand-in for com.study.fileselectlibrary (file selection), which the registry does not serve: one chosen file. */
package com.study.fileselectlibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class FileItem implements Parcelable {
    private final String path;
    private final String name;

    public FileItem(File file) {
        path = file.getAbsolutePath();
        name = file.getName();
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    protected FileItem(Parcel in) {
        path = in.readString();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FileItem> CREATOR = new Creator<FileItem>() {
        @Override
        public FileItem createFromParcel(Parcel in) {
            return new FileItem(in);
        }

        @Override
        public FileItem[] newArray(int size) {
            return new FileItem[size];
        }
    };
}
