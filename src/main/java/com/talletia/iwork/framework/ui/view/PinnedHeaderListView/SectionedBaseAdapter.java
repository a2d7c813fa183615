/*
 * Flattens sections into one list in which each section takes a header row followed by its items;
 * every flat-position call goes through locate, which walks the sections from the start, so each
 * lookup costs time in proportion to the section count.
 */
package com.talletia.iwork.framework.ui.view.PinnedHeaderListView;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 分组列表的适配器：每组先是一行组头，再是组里的各行。子类按 (组, 组内位置) 给出数据与视图。
 */
public abstract class SectionedBaseAdapter extends BaseAdapter {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    public abstract Object getItem(int section, int position);

    public abstract long getItemId(int section, int position);

    public abstract int getSectionCount();

    public abstract int getCountForSection(int section);

    public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

    public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

    @Override
    public final int getCount() {
        int count = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            // The +1 is each section's header: section sizes 2 and 3 give 7 rows.
            count += getCountForSection(i) + 1;
        }
        return count;
    }

    /** 列表位置 -> {组, 组内位置}，组头的组内位置为 -1 */
    public int[] locate(int listPosition) {
        int start = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            int size = getCountForSection(section) + 1;
            if (listPosition < start + size) {
                // With sizes 2 and 3, position 3 falls in section 1 at offset -1, its header, and
                // position 5 is item 1 of that section.
                return new int[]{section, listPosition - start - 1};
            }
            start += size;
        }
        // Positions past the end come back as {-1, -1}.
        return new int[]{-1, -1};
    }

    @Override
    public final Object getItem(int position) {
        int[] at = locate(position);
        return at[1] < 0 ? null : getItem(at[0], at[1]);
    }

    @Override
    public final long getItemId(int position) {
        int[] at = locate(position);
        return at[1] < 0 ? -1 : getItemId(at[0], at[1]);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Headers and items get separate view types, so ListView only recycles a header view into
        // a header.
        return locate(position)[1] < 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        int[] at = locate(position);
        if (at[1] < 0) {
            return getSectionHeaderView(at[0], convertView, parent);
        }
        return getItemView(at[0], at[1], convertView, parent);
    }
}
