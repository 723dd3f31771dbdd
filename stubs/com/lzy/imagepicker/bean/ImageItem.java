/*
 * Stand-in for com.lzy.imagepicker (ImagePicker), which the registry does not serve: one picked
 * or shown image.
 */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    /** 文件名 */
    public String name;
    /** 图片路径（本地文件或网址） */
    public String path;
    /** 图片类型；服务器上的图片用它存图片的 key */
    public String mimeType;
}
