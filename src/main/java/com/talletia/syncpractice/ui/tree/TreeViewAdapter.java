/*
 * List adapter that draws tree rows from a list of tree elements it holds by reference. For each
 * position it picks an arrow, root or dot icon, sets title size and weight by level, indents the
 * icon by level, and highlights the one selected position. Rows are recycled through a view holder
 * stored as each row's tag.
 */
package com.talletia.syncpractice.ui.tree;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talletia.syncpractice.R;

import com.talletia.assignwork.ui.view.TreeElement;

import java.util.List;

public class TreeViewAdapter extends BaseAdapter
{
    Context context;
    ViewHolder holder;
    LayoutInflater inflater;
    /**
     * The caller's list, kept as given rather than copied, so later edits to it show up on the
     * next redraw.
     */
    List<TreeElement> elements;
    /**
     * -1 matches no position, because positions start at 0, so no row is highlighted until
     * setSelectItem is called.
     */
    private int mSelectItem = -1;
    private DisplayMetrics display;

    public TreeViewAdapter(Context context, List<TreeElement> elems)
    {
        super();
        this.context = context;
        this.elements = elems;
    }

    @Override
    public int getCount()
    {
        return elements.size();
    }

    @Override
    public Object getItem(int position)
    {
        return elements.get(position);
    }

    @Override
    public long getItemId(int i)
    {
        // The position doubles as the id, so ids are not stable when the list changes.
        return i;
    }

    public void setSelectItem(int selectItem) {
        // Only stores the position and does not redraw, so the highlight moves when rows are next
        // bound.
        this.mSelectItem = selectItem;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            // Created lazily on first use and then reused for every later row.
            if(inflater == null) {
                inflater = LayoutInflater.from(context);
            }
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.practice_tree_view_item_layout, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.tree_view_item_icon);
            holder.title = (TextView) convertView.findViewById(R.id.tree_view_item_title);
            convertView.setTag(holder);
        } else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        // Parents show an arrow whose direction follows the fold flag. Leaves get a root image at
        // level 1 and a dot image deeper down.
        if (elements.get(position).isHasChild())
        {
            if (elements.get(position).isFold())
            {
                holder.icon.setImageResource(R.drawable.btn_arrow_green_down1);
            } else if (!elements.get(position).isFold())
            {
                holder.icon.setImageResource(R.drawable.btn_arrow_green_right1);
            }
            holder.icon.setVisibility(View.VISIBLE);
        } else
        {
            if (elements.get(position).getLevel() == 1)
            {
                holder.icon.setImageResource(R.drawable.img_tree_translation);
            }
			else
			{
                holder.icon.setImageResource(R.drawable.img_tree_greendot);
			}
        }

        // Every branch sets both size and typeface because a recycled row would otherwise keep the
        // style of the row it last showed.
        if (elements.get(position).getLevel() == 1){
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            holder.title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
		else if (elements.get(position).getLevel() == 2)
		{
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
            holder.title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
		else
		{
			// getDimension returns pixels, so the unit must be PX rather than SP.
			holder.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.threetree_textsize));
            holder.title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            TextPaint tp = holder.title.getPaint(); 
            tp.setFakeBoldText(false); 
        }

        // The indent is raw pixels, not dp. For example, level 3 gives 3 * 16 = 48 px of left
        // padding.
        holder.icon.setPadding(elements.get(position).getLevel() * 16, 0, 0, 0);
        holder.title.setText(elements.get(position).getTitle());
        holder.title.setSingleLine(true);
        holder.title.setEllipsize(TextUtils.TruncateAt.END);

        // Both branches set text colour and background, so a recycled row drops an old highlight.
        if(position==mSelectItem){
            holder.title.setTextColor(Color.parseColor("#41CFBB"));
            convertView.setBackgroundColor(Color.parseColor("#E5F1EF"));
        } else {
            holder.title.setTextColor(Color.parseColor("#808080"));
            convertView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        }
        return convertView;
    }

    public static void px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Caches the icon and title views of one row so findViewById runs only when a row is inflated.
     */
    class ViewHolder
    {
        ImageView icon;
        TextView title;
    }
}
