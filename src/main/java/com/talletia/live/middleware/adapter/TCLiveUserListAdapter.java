/*
 * Backs a list of audience avatars for a live room. addItem and removeItem keep an in-memory list
 * matched by nickname. A join moves the user to the head of the list. A leave only clears the
 * user's online flag, so the row stays visible in the offline style. Each change calls
 * notifyDataSetChanged so that getView redraws the rows, and getOnLineNum counts the entries still
 * flagged online.
 */
package com.talletia.live.middleware.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.xiaozhibo.common.utils.TCUtils;
import com.talletia.live.middleware.R;
import com.talletia.live.middleware.entity.SimpleUserInfo;

import java.util.LinkedList;
import java.util.List;

public class TCLiveUserListAdapter extends BaseAdapter {
    private static String TAG=TCLiveUserListAdapter.class.getSimpleName();

	private LayoutInflater inflater;
	private Context context;
	private LinearLayout layout;

	/**
	 * Newest arrivals sit at index 0, and departed users stay in the list marked offline rather
	 * than being removed.
	 */
	List<SimpleUserInfo> mUserAvatarList;

    private String mPusherId;

	public TCLiveUserListAdapter(Context context, String pusherId) {
		this.context = context;
        this.mPusherId = pusherId;//主播Id不展示
		inflater = LayoutInflater.from(context);
		mUserAvatarList = new LinkedList<>();
	}
	
	/**
	 * Returns false and leaves the list untouched when the user is the pusher; otherwise it always
	 * inserts and returns true.
	 */
	public boolean addItem(SimpleUserInfo userInfo) {
        if(userInfo.userid.equals(mPusherId)) {
            return false;
        }
        //从列表中查找，存在则移除并标记为在线
        for (int i = 0; i < mUserAvatarList.size(); i++) {
            SimpleUserInfo tui = mUserAvatarList.get(i);
            // Matching is by nickname, not userid, so two users sharing a nickname replace each
            // other.
            if(tui.nickname.equals(userInfo.nickname)) {//查找替换
                mUserAvatarList.remove(i);
                // Steps back so that the element shifted into slot i is also checked. For a list
                // [A, A, B], removing index 0 and decrementing to -1 lets the loop test the second
                // A at index 0 again.
                i--;
                // The new entry is marked online only when it replaces an earlier one; a
                // first-time user keeps whatever flag it arrived with.
                userInfo.setOnline(true);
            }
        }
        //插入列表头部
        mUserAvatarList.add(0, userInfo);
        notifyDataSetChanged();
        return true;
	}

    /**
     * Nothing is removed here: every entry with the same nickname is marked offline and stays in
     * the list.
     */
    public void removeItem(SimpleUserInfo userInfo) {
        for (SimpleUserInfo user : mUserAvatarList) {
            if(user.nickname.equals(userInfo.nickname)){
                user.setOnline(false);
            }
        }
        notifyDataSetChanged();
    }
	
	@Override
	public int getCount() {
		// Guards against a null list, which setmUserAvatarList can install; getItem and getView
		// have no such guard.
		return mUserAvatarList != null ? mUserAvatarList.size() : 0;
	}
	
	@Override
	public Object getItem(int position) {
		return mUserAvatarList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			LayoutInflater layoutInflater = LayoutInflater.from(context);
			convertView = layoutInflater.inflate(R.layout.xzb_item_live_user_avatar, null);
			holder.userHeadImageView = (ImageView) convertView.findViewById(R.id.iv_avatar);
			holder.userNameTV = (TextView) convertView.findViewById(R.id.tv_userName);
			// The holder is stored under a keyed tag, so a recycled row can be rebound without
			// repeating findViewById.
			convertView.setTag(R.id.tag_first, holder);
		} else {
			holder = (ViewHolder)convertView.getTag(R.id.tag_first);
		}

		SimpleUserInfo tempUserInfo = mUserAvatarList.get(position);
		holder.userNameTV.setText(tempUserInfo.nickname);
		TCUtils.showPicWithUrl(context, holder.userHeadImageView, tempUserInfo.headpic, R.drawable.face);
		// Both branches set the color and the enabled state, so a recycled row never keeps the
		// previous user's styling.
		if (tempUserInfo.isOnline()) {
            holder.userNameTV.setTextColor(Color.parseColor("#E27b18"));
            holder.userNameTV.setEnabled(true);
        }
		else{
		    holder.userNameTV.setTextColor(Color.parseColor("#626262"));
            holder.userNameTV.setEnabled(false);
        }
		return convertView;
	}
	
    /**
     * Returns the adapter's own list; any change made through it is shown only after
     * notifyDataSetChanged.
     */
    public List<SimpleUserInfo> getmUserAvatarList() {
        return mUserAvatarList;
    }
    
    /**
     * Replaces the backing list without notifying, so the caller must call notifyDataSetChanged.
     */
    public void setmUserAvatarList(List<SimpleUserInfo> mUserAvatarList) {
        this.mUserAvatarList = mUserAvatarList;
    }

    /**
     * 获取在线观众人数
     */
    public int getOnLineNum() {
        // Linear scan that counts only entries flagged online; offline users kept in the list are
        // excluded.
        int count = 0;
        for (int i = 0; i < mUserAvatarList.size(); i++) {
            SimpleUserInfo tui = mUserAvatarList.get(i);
            if(tui.isOnline()) {
                count++;
            }
        }
        return count;
    }

	static class ViewHolder {
		public ImageView userHeadImageView;
		public TextView userNameTV;
	}

}
