/*
 * Holds one PERSON_SET row, a type string and a flag, as a greenDAO entity.
 */
package com.lorrovex.hzn.genBean;

import org.greenrobot.greendao.annotation.Entity;

/** 个人设置：type "3" 无图模式，"4" 仅 WiFi 下加载图片 */
@Entity
public class PersonSet {
    private String type;
    /**
     * A Boolean rather than boolean, so null is kept apart from false and PersonSetDao stores it
     * as NULL.
     */
    private Boolean isceck;

    public PersonSet(String type, Boolean isceck) {
        this.type = type;
        this.isceck = isceck;
    }

    public PersonSet() {
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Boolean getIsceck() {
        return this.isceck;
    }

    public void setIsceck(Boolean isceck) {
        this.isceck = isceck;
    }
}
