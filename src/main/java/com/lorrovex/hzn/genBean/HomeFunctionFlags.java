/*
 * Holds one row of HOME_FUNCTION_FLAGS, a relKey, a modelFlag and an int order, in the field order
 * HomeFunctionFlagsDao uses for its columns and its three-argument constructor.
 */
package com.lorrovex.hzn.genBean;

import org.greenrobot.greendao.annotation.Entity;

/** 首页功能快捷方式的顺序 */
@Entity
public class HomeFunctionFlags {
    private String relKey;
    private String modelFlag;
    /**
     * A primitive int, so it is never null and is 0 after the no-argument constructor; the DAO
     * stores it in a NOT NULL column.
     */
    private int order;

    public HomeFunctionFlags(String relKey, String modelFlag, int order) {
        this.relKey = relKey;
        this.modelFlag = modelFlag;
        this.order = order;
    }

    public HomeFunctionFlags() {
    }

    public String getRelKey() {
        return this.relKey;
    }

    public void setRelKey(String relKey) {
        this.relKey = relKey;
    }

    public String getModelFlag() {
        return this.modelFlag;
    }

    public void setModelFlag(String modelFlag) {
        this.modelFlag = modelFlag;
    }

    public int getOrder() {
        return this.order;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
