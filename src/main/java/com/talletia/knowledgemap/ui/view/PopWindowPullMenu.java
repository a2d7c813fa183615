/*
 * Shows a list of strings in a dropdown popup anchored to a view, with one remembered row
 * highlighted. Each showAsDropDown variant records the anchor and marks it selected, and the
 * dismiss listener unmarks it. A row tap goes to the client listener, then the tapped position is
 * recorded and the popup is dismissed. The inner adapter reads textGravity and selectPosition from
 * the enclosing instance each time it binds a row.
 */
package com.talletia.knowledgemap.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talletia.knowledgemap.R;

import java.util.List;

public class PopWindowPullMenu implements AdapterView.OnItemClickListener {

    private Context mContext;
    private PopupWindow popupWindow;
    private ListView listView;
    private MuenuListAdapter muenuListAdapter;
    private ListItemClickListener listItemClickListener;
    private int textGravity = Gravity.LEFT;
    /**
     * Starts at 0, so the first row is highlighted before any selection is made.
     */
    private int selectPosition;
    private View anchor;

    public PopWindowPullMenu(Context context, List<String> dataList) {
        mContext = context;
        initView(dataList);
        selectPosition = 0;
    }

    private void initView(List<String> dataList) {
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.popuwindow_menu_list, null);
        listView = (ListView) popupView.findViewById(R.id.popuwindow_menu_lv_list);
        muenuListAdapter = new MuenuListAdapter(mContext, dataList);
        listView.setAdapter(muenuListAdapter);
        listView.setOnItemClickListener(this);

        popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The anchor is the view from the most recent showAsDropDown call; it stays null
                // until one is made.
                if (anchor != null) {
                    anchor.setSelected(false);
                }
            }
        });
    }

    public void setTextGravity(int gravity) {
        // Rebinding the visible rows is what applies the new gravity to them.
        this.textGravity = gravity;
        if (muenuListAdapter != null) {
            muenuListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only the existing layout params are edited, so the new width takes effect the next time the
     * list is laid out.
     */
    public void setPopMenuWith(int with) {
        if (listView != null) {
            listView.getLayoutParams().width = with;
        }
    }

    public void setPopMenuHeight(int height) {
        if (listView != null) {
            listView.getLayoutParams().height = height;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The listener runs before selectPosition changes, so getSelectPosition inside the
        // callback still returns the previous row. The id it receives is always 0, because
        // getItemId returns 0.
        if (listItemClickListener != null) {
            listItemClickListener.onItemClick(adapterView, view, position, id);
        }

        selectPosition = position;
        popupWindow.dismiss();
    }

    public void showAsDropDown(View anchor) {
        this.anchor = anchor;
        anchor.setSelected(true);
        popupWindow.showAsDropDown(anchor);
    }

    public void showAsDropDown(View anchor, int xoff, int yoff) {
        this.anchor = anchor;
        anchor.setSelected(true);
        popupWindow.showAsDropDown(anchor, xoff, yoff);
    }

    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        this.anchor = anchor;
        anchor.setSelected(true);
        popupWindow.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public ListItemClickListener getListItemClickListener() {
        return listItemClickListener;
    }

    public void setListItemClickListener(ListItemClickListener listItemClickListener) {
        this.listItemClickListener = listItemClickListener;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        // Out-of-range values are ignored: with three items, -1 or 3 leave the selection
        // unchanged.
        if(selectPosition > -1 && selectPosition < muenuListAdapter.getCount()){
            this.selectPosition = selectPosition;
            muenuListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The adapter is non-static so getView can read the menu's current textGravity and
     * selectPosition.
     */
    public class MuenuListAdapter extends BaseAdapter {

        private Context mContext;
        private List<String> dataList;

        public MuenuListAdapter(Context context, List<String> dataList) {
            super();
            this.mContext = context;
            this.dataList = dataList;
        }

        @Override
        public int getCount() {
            return this.dataList != null ? this.dataList.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            // Returns null for every position, so callers must look titles up in their own list by
            // position.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        @SuppressLint("ResourceAsColor")
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A new row is inflated only when no recycled view is supplied. A recycled row has
                // its gravity, text and background all reset below, so no stale highlight remains.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.popuwindow_menu_list_item, null);
            }

            TextView textView = (TextView) convertView.findViewById(R.id.popuwindow_menu_list_tv_titleName);
            textView.setGravity(textGravity);
            textView.setText(dataList.get(position));

            // Only the row at selectPosition gets the pressed background; every other row is reset
            // to white.
            if(position == PopWindowPullMenu.this.selectPosition){
                convertView.setBackgroundResource(R.drawable.iwork_list_pressed_holo_light);
            }else {
                convertView.setBackgroundResource(android.R.color.white);
            }
            return convertView;
        }
    }

    /**
     * Has the same parameters as AdapterView.OnItemClickListener.onItemClick, and receives them
     * unchanged from the list.
     */
    public interface ListItemClickListener {
        void onItemClick(AdapterView<?> adapterView, View view, int position, long id);
    }
}
