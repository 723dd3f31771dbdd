/*
 * Groups form fields under a name, with equality and hash code based on groupname alone.
 */
package com.lorrovex.hzn.bean;

import java.util.List;
import java.util.Objects;

/** 考核表单的一组字段；同名的组相等（按组名归组） */
public class HealthGroupInfor {
    private String groupname;
    private List<HealthFiedValue> fiedValueList;

    public String getGroupname() {
        return groupname;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    public List<HealthFiedValue> getFiedValueList() {
        return fiedValueList;
    }

    public void setFiedValueList(List<HealthFiedValue> fiedValueList) {
        this.fiedValueList = fiedValueList;
    }

    @Override
    public boolean equals(Object o) {
        // The field list is ignored, so two groups with the same name are equal, and so are two
        // groups with null names. Changing groupname while the object is in a HashSet, or is a
        // HashMap key, breaks later lookups.
        return o instanceof HealthGroupInfor && Objects.equals(groupname, ((HealthGroupInfor) o).groupname);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(groupname);
    }
}
