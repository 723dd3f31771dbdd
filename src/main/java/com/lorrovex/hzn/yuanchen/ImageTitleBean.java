/*
 * An immutable pair of a title and an int icon, set once in the constructor.
 */
package com.lorrovex.hzn.yuanchen;

/** 图标加标题的功能格子 */
public class ImageTitleBean {
    private final String title;
    private final int icon;

    public ImageTitleBean(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
