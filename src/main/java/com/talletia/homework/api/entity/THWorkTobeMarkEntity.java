/*
 * Holds one page of homework records awaiting marking, with the same paging counters and
 * THWorkEntity item list as THAllWork. Every member only stores or returns a field, so ints read 0
 * and the list reads null until their setters run.
 */
package com.talletia.homework.api.entity;

import java.util.List;

public class THWorkTobeMarkEntity {
    private int rowsCount;
    private int nextIndex;
    private int curIndex;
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

    /**
     * Keeps the passed list reference itself, so edits to that list after the call are visible
     * through getItems.
     */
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
