/*
 * Holds the description, icon, key and name of one function group as a greenDAO entity;
 * SyncFunctionsCallback builds one per group from the server's function list.
 */
package com.lorrovex.hzn.genBean;

import org.greenrobot.greendao.annotation.Entity;

/** 功能模块分组 */
@Entity
public class FunctionGroup {
    private String groupDescribe;
    private String groupIcon;
    private String groupKey;
    private String groupName;

    /**
     * All four parameters are Strings taken by position, so passing them in another order compiles
     * but stores values in the wrong fields; callers pass groupDescribe, groupIcon, groupKey and
     * groupName.
     */
    public FunctionGroup(String groupDescribe, String groupIcon, String groupKey, String groupName) {
        this.groupDescribe = groupDescribe;
        this.groupIcon = groupIcon;
        this.groupKey = groupKey;
        this.groupName = groupName;
    }

    public FunctionGroup() {
    }

    public String getGroupDescribe() {
        return this.groupDescribe;
    }

    public void setGroupDescribe(String groupDescribe) {
        this.groupDescribe = groupDescribe;
    }

    public String getGroupIcon() {
        return this.groupIcon;
    }

    public void setGroupIcon(String groupIcon) {
        this.groupIcon = groupIcon;
    }

    public String getGroupKey() {
        return this.groupKey;
    }

    public void setGroupKey(String groupKey) {
        this.groupKey = groupKey;
    }

    public String getGroupName() {
        return this.groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
