/*
 * Holds one tree node: its depth level, an untyped payload, its own child list, and whether it is
 * expanded. level starts at 0 and openStatus starts at false.
 */
package com.lorrovex.hzn.adapter.TreeAdapter;

import java.util.ArrayList;
import java.util.List;

/** 树的一个节点：层级、数据、下级、是否展开 */
public class TreeNode {
    private int level;
    private Object data;
    /**
     * Created once and never replaced, so getChilds returns the live list and is never null.
     */
    private final List<TreeNode> childs = new ArrayList<>();
    private boolean openStatus;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void addChild(TreeNode child) {
        childs.add(child);
    }

    /** 下级，没有时为空列表 */
    public List<TreeNode> getChilds() {
        return childs;
    }

    public boolean isOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(boolean openStatus) {
        this.openStatus = openStatus;
    }
}
