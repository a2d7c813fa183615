/*
 * Holds one page of work records from a list response: paging counters plus a list of THWorkEntity
 * items. Every member is a plain field with a setter and getter, so values are kept exactly as set
 * and nothing is computed or checked. Unset ints read 0 and the list reads null.
 */
package com.talletia.homework.api.entity;

import java.util.List;

public class THAllWork {
    private int rowsCount;
    private int nextIndex;
    private int curIndex;
    /**
     * The setter stores the caller's list reference itself, so later changes made through either
     * reference show up in both.
     */
    private List<THWorkEntity> items;
    private int pageSize;
    private int pagesCount;
    private int preIndex;

    public void setRowsCount(int rowsCount) {
        this.rowsCount = rowsCount;
    }

    public void setNextIndex(int nextIndex) {
        this.nextIndex = nextIndex;
    }

    public void setCurIndex(int curIndex) {
        this.curIndex = curIndex;
    }

    public void setItems(List<THWorkEntity> items) {
        this.items = items;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPagesCount(int pagesCount) {
        this.pagesCount = pagesCount;
    }

    public void setPreIndex(int preIndex) {
        this.preIndex = preIndex;
    }

    public int getRowsCount() {
        return rowsCount;
    }

    public int getNextIndex() {
        return nextIndex;
    }

    public int getCurIndex() {
        return curIndex;
    }

    public List<THWorkEntity> getItems() {
        return items;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPagesCount() {
        return pagesCount;
    }

    public int getPreIndex() {
        return preIndex;
    }

}
