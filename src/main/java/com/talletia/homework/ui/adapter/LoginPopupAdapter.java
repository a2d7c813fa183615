/*
 * Lists saved users by user name in a popup, each row with a clear icon. A tap on the icon or on
 * the row is reported to a CallBackListener by position. The adapter never changes the list
 * itself; any removal is left to the listener's owner.
 */
package com.talletia.homework.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talletia.homework.R;
import com.talletia.homework.db.entity.User;

import java.util.List;

public class LoginPopupAdapter extends BaseAdapter {
    private List<User> list;
    private Context mContext;
    private LayoutInflater mInflater;
    private CallBackListener mCallBackListener;
    public LoginPopupAdapter(Context context, List<User> list, CallBackListener callBackListener) {
        this.mContext = context;
        this.list = list;
        this.mCallBackListener = callBackListener;
        mInflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row ID, so a row's ID changes whenever the list changes.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Views are found once per inflated row and kept in a ViewHolder tag, so a recycled row
        // skips findViewById.
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.popupwindow_list_item, null);
            holder.popupwindow_list_item = (TextView) view.findViewById(R.id.popupwindow_list_item);
            holder.iv_clearUser = (ImageView) view.findViewById(R.id.iv_clearUser);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        try {

            holder.popupwindow_list_item.setText(list.get(position).getUserName());
            // Listeners are replaced on each bind, so a recycled row reports its current position
            // rather than the one it was first built for.
            holder.iv_clearUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCallBackListener.clickClear(position);
                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCallBackListener.clickUser(position);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    private class ViewHolder {
        TextView popupwindow_list_item;//用户账号
        ImageView iv_clearUser;

    }

    /**
     * clickClear fires from the clear icon, and clickUser fires from a tap anywhere else on the
     * row.
     */
    public interface CallBackListener {
        void clickClear(int position);
        void clickUser(int position);
    }
}
