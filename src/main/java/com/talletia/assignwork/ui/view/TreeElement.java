/*
 * Mutable node of a flattened tree list, filled in by TreeElementParser. The list carries the
 * shape: nodes point only upward through parentId, while level and hasChild describe position and
 * whether the node can expand.
 */
package com.talletia.assignwork.ui.view;

/**
 * 目录树的一个节点。parentId 为父节点的 id；fold 为 true 表示已展开。
 * code 不为空时，点击回调给出 code 而不是 id（知识点树给出知识点编码）。
 */
public class TreeElement {
    private String id;
    private String title;
    private String parentId;
    private int level;
    private boolean hasParent;
    /**
     * hasChild and fold are public as well as reachable through accessors, so both paths read and
     * change the same value.
     */
    public boolean hasChild;
    public boolean fold;
    /**
     * The field starts empty, and SetCode stores null as empty, so GetCode never returns null.
     */
    private String code = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setHasParent(boolean hasParent) {
        this.hasParent = hasParent;
    }

    public boolean isHasChild() {
        return hasChild;
    }

    public void setHasChild(boolean hasChild) {
        this.hasChild = hasChild;
    }

    public boolean isFold() {
        return fold;
    }

    public void setFold(boolean fold) {
        this.fold = fold;
    }

    public String GetCode() {
        return code;
    }

    public void SetCode(String code) {
        this.code = code == null ? "" : code;
    }
}
