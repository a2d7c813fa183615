/*
 * Flattens sections into adapter positions. getItemCount rebuilds two parallel arrays from the
 * subclass's counts. The view-type, create and bind calls then read those arrays to send each
 * position to the header, item or footer factory and binder. RecyclerView asks for the count
 * before it asks for types or binds, so the arrays match the current counts. A position asked
 * about before any count finds empty arrays. Binders get the section index and, for items, the
 * item's place within that section.
 */
package com.talletia.homework.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * A RecyclerView adapter of sections: each section is a header, its items and, if it has one, a
 * footer. Subclasses say how many sections and items there are and make and fill the three kinds of
 * holders.
 */
public abstract class SectionedRecyclerViewAdapter<H extends RecyclerView.ViewHolder,
        VH extends RecyclerView.ViewHolder, F extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These values are returned by getItemViewType and passed unchanged as the viewType of the
     * three create methods.
     */
    protected static final int TYPE_SECTION_HEADER = -1;
    protected static final int TYPE_SECTION_FOOTER = -2;
    protected static final int TYPE_ITEM = -3;

    /** For each adapter position: its section, and its place in the section's items (-1 header, -2 footer). */
    private int[] sectionOf = new int[0];
    private int[] placeOf = new int[0];

    /**
     * Read again and again during each index pass, so it must return the same value throughout one
     * pass.
     */
    protected abstract int getSectionCount();

    protected abstract int getItemCountForSection(int section);

    protected abstract boolean hasFooterInSection(int section);

    protected abstract H onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract F onCreateSectionFooterViewHolder(ViewGroup parent, int viewType);

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindSectionHeaderViewHolder(H holder, int section);

    protected abstract void onBindSectionFooterViewHolder(F holder, int section);

    /**
     * position is the item's index within its section (its placeOf entry), counted from 0, not the
     * adapter position.
     */
    protected abstract void onBindItemViewHolder(VH holder, int section, int position);

    /**
     * Makes two passes over the sections. The first totals one header, the items and an optional
     * footer per section; the second fills both arrays in that order. Example: section 0 with 2
     * items and a footer and section 1 with 1 item and no footer give 6 positions, sectionOf
     * [0,0,0,0,1,1] and placeOf [-1,0,1,-2,-1,0]. The counts must not change between the passes,
     * or p ends past or short of the array length.
     */
    private void index() {
        int count = 0;
        for (int s = 0; s < getSectionCount(); s++) {
            count += 1 + getItemCountForSection(s) + (hasFooterInSection(s) ? 1 : 0);
        }
        sectionOf = new int[count];
        placeOf = new int[count];
        int p = 0;
        for (int s = 0; s < getSectionCount(); s++) {
            sectionOf[p] = s;
            placeOf[p++] = -1;
            for (int i = 0; i < getItemCountForSection(s); i++) {
                sectionOf[p] = s;
                placeOf[p++] = i;
            }
            if (hasFooterInSection(s)) {
                sectionOf[p] = s;
                placeOf[p++] = -2;
            }
        }
    }

    @Override
    public int getItemCount() {
        // Rebuilds on every call, so new subclass data is picked up after notifyDataSetChanged, at
        // the cost of a full walk over all sections each time.
        index();
        return sectionOf.length;
    }

    public boolean isSectionHeaderPosition(int position) {
        return placeOf[position] == -1;
    }

    public boolean isSectionFooterPosition(int position) {
        return placeOf[position] == -2;
    }

    @Override
    public int getItemViewType(int position) {
        if (isSectionHeaderPosition(position)) {
            return TYPE_SECTION_HEADER;
        }
        return isSectionFooterPosition(position) ? TYPE_SECTION_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SECTION_HEADER) {
            return onCreateSectionHeaderViewHolder(parent, viewType);
        }
        if (viewType == TYPE_SECTION_FOOTER) {
            return onCreateSectionFooterViewHolder(parent, viewType);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    /**
     * The unchecked casts hold because getItemViewType and onCreateViewHolder give each position a
     * holder from the factory that matches its kind.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int section = sectionOf[position];
        if (isSectionHeaderPosition(position)) {
            onBindSectionHeaderViewHolder((H) holder, section);
        } else if (isSectionFooterPosition(position)) {
            onBindSectionFooterViewHolder((F) holder, section);
        } else {
            onBindItemViewHolder((VH) holder, section, placeOf[position]);
        }
    }
}
