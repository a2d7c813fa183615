/*
 * Shows a drop-down PopupWindow whose ListView lists Strings or PopMenuEntity items. The window
 * and adapter are built once in the constructor. Showing it stores the anchor view and marks it
 * selected. However the window closes, the dismiss listener clears that mark. A row click is
 * forwarded to the ListItemClickListener, then stored as selectPosition, which the adapter
 * highlights on its next rebind.
 */
package com.talletia.iwork.framework.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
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

import com.talletia.iwork.framework.R;

import java.util.List;

/**
 * 下拉提示窗口
 *
 */

public class PopWindowPullMenu<T> implements AdapterView.OnItemClickListener {

    /**
     * 条目点击事件
     */
    public interface ListItemClickListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    /**
     * List items that are not Strings must extend this; the adapter casts them and shows
     * getPopItemShowName().
     */
    public abstract static class PopMenuEntity {
        public abstract String getPopItemShowName();
    }

    private Context mContext;
    /**
     * 适配器
     */
    private MuenuListAdapter muenuListAdapter;
    /**
     * 列表view
     */
    private ListView listView;
    /**
     * 文字显示位置
     */
    private int textGravity = Gravity.LEFT;
    /**
     * popupWindow
     */
    private PopupWindow popupWindow;
    /**
     * 选中的位置 默认选中第0个
     */
    private int selectPosition;
    /**
     * 条目点击事件
     */
    private ListItemClickListener listItemClickListener;
    /**
     * 源
     */
    private View anchor;

    /**
     * 构造
     *
     * @param context  context
     * @param dataList 数据源
     */
    public PopWindowPullMenu(Context context, List<T> dataList) {
        // The list object itself is handed to the adapter, not copied.
        mContext = context;
        initView(dataList);
        selectPosition = 0;
    }

    /**
     * 初始化view
     *
     * @param dataList 数据源
     */
    private void initView(List<T> dataList) {
        final View popupView = LayoutInflater.from(mContext).inflate(
                R.layout.popuwindow_menu_list, null);
        listView = popupView.findViewById(
                R.id.popuwindow_menu_lv_list);
        muenuListAdapter = new MuenuListAdapter(mContext, dataList);
        listView.setAdapter(muenuListAdapter);
        listView.setOnItemClickListener(this);
        // The window is focusable, so it takes key input such as back, and outside-touchable, so a
        // touch outside closes it. The background drawable is set alongside, as the existing note
        // says.
        popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // setBackgroundDrawable 处理外面不可点击
        popupWindow.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(),
                (Bitmap) null));
        // Runs on every dismissal, whether from a row click, dismiss(), or an outside touch.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (anchor != null) {
                    anchor.setSelected(false);
                }
            }
        });
    }

    /**
     * 设置文字显示位置
     *
     * @param mGravity 位置
     */
    public void setTextGravity(int mGravity) {
        // getView reads textGravity on each bind, so the adapter is notified to rebind visible
        // rows.
        textGravity = mGravity;
        if (muenuListAdapter != null) {
            muenuListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 动态调整list宽度
     *
     * @param with
     */
    public void setPopMenuWith(int with) {
        // Only the ListView's existing LayoutParams object is changed, and no layout is requested
        // here, so the width applies at the list's next layout pass.
        if (listView != null) {
            listView.getLayoutParams().width = with;
        }
    }

    /**
     * 设置list高度
     *
     * @param height
     */
    public void setPopMenuHeight(int height) {
        if (listView != null) {
            listView.getLayoutParams().height = height;
        }
    }

    /**
     * The caller's listener runs before selectPosition is updated, so getSelectPosition inside it
     * still returns the previous choice. Closing the window then also clears the anchor's selected
     * state.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (listItemClickListener != null)
            listItemClickListener.onItemClick(parent, view, position, id);
        selectPosition = position;
        popupWindow.dismiss();
    }

    public void showAsDropDown(View view) {
        // The anchor is kept so that the dismiss listener in initView can undo the selected mark
        // set here.
        anchor = view;
        anchor.setSelected(true);
        popupWindow.showAsDropDown(view);
    }

    public void showAsDropDown(View anchor, int xoff, int yoff) {
        this.anchor = anchor;
        anchor.setSelected(true);
        popupWindow.showAsDropDown(anchor, xoff, yoff);
    }

    /**
     * PopupWindow has the gravity overload only from API 19, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        this.anchor = anchor;
        anchor.setSelected(true);
        popupWindow.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    public void dismiss() {
        if (popupWindow != null)
            popupWindow.dismiss();
    }

    public void setListItemClickListener(ListItemClickListener mListItemClickListener) {
        listItemClickListener = mListItemClickListener;
    }

    /**
     * Declares its own T, separate from the outer class's T, and is created raw in initView. Rows
     * are read straight from dataList because getItem returns null.
     */
    public class MuenuListAdapter<T> extends BaseAdapter {
        private Context mContext;
        private List<T> dataList;

        public MuenuListAdapter(Context context, List<T> dList) {
            mContext = context;
            dataList = dList;
        }

        @Override
        public int getCount() {
            return dataList != null ? dataList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Rows are recycled. The background and text are set again on every bind, so a reused
            // row does not keep another row's highlight.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.popuwindow_menu_list_item, null);
            }

            try {
                TextView tv_titleName = convertView.findViewById(
                        R.id.popuwindow_menu_list_tv_titleName);
                tv_titleName.setGravity(textGravity);
                if (position == selectPosition) {
                    convertView.setBackgroundResource(R.drawable.iwork_list_pressed_holo_light);
                } else {
                    convertView.setBackgroundColor(Color.WHITE);
                }
                // Strings are shown as they are; anything else is cast to PopMenuEntity. A failing
                // cast is caught below, printed, and the row is returned with whatever text it
                // already had.
                T t = dataList.get(position);
                if (t instanceof String) {
                    tv_titleName.setText(String.valueOf(t));
                } else {
                    PopMenuEntity popMenuBean = (PopMenuEntity) t;
                    tv_titleName.setText(popMenuBean.getPopItemShowName());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        // Out-of-range positions are ignored: with 3 items, -1 and 3 leave the selection
        // unchanged. A valid change rebinds the rows so the highlight moves.
        if (selectPosition <= -1 || selectPosition >= muenuListAdapter.getCount()) {
            return;
        }
        this.selectPosition = selectPosition;
        muenuListAdapter.notifyDataSetChanged();
    }
}
