/*
 * Shows or hides an empty-state view for a list screen. Each public setBlank finds the retry
 * button inside blankView and makes it invisible when type is true (a result came back) or visible
 * when false (network failure). It then attaches the listener and hands off to a private setBlank.
 * That private step hides blankView whenever size is non-zero. Otherwise it shows blankView and
 * picks an icon, a message and a retry-button tag from type and the simple class name of
 * mFragment. The button's visibility and listener are set even when size is non-zero and the view
 * ends up hidden.
 */
package com.talletia.live.widget;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talletia.live.R;

public class BlankView
{
    /**
     * Screen identifiers. The private overloads store TRY_AGAIN_FOR_NET, HOMEWORK_LIVE_LIST or
     * HOMEWORK_LIVE_PLAYBACK on the retry button with setTag, where a click listener can read them
     * back with getTag.
     */
    public static final int WORK_TO_BE_COMMIT_FRAGMENT = 1;
    
    public static final int ALL_WORK_FRAGMENT = 2;
    
    public static final int WORK_COMMITED_FRAGMENT = 3;
    
    public static final int HOMEWORK_MARKED = 4;
    
    public static final int HOMEWORK_TO_BE_MARKING = 5;
    
    public static final int TRY_AGAIN_FOR_NET = 6;
    
    public static final int HOMEWORK_LIVE_LIST = 7;
    
    public static final int HOMEWORK_LIVE_PLAYBACK = 8;
    
    public static final int OFFLINE_RESOURCE_TEXTBOOK_DOWNLOAD = 9;
    
    public static final int OFFLINE_RESOURCE_EXERCISE_RECORD = 10;
    
    /**
     * 设置空页面
     * 
     * @param size
     * @param mFragment
     * @param type 是否已返回请求结果，false 时显示网络重试
     * @param blankView
     * @param onClickListener
     */
    public static void setBlank(int size, Class<?> mFragment, boolean type, View blankView, OnClickListener onClickListener)
    {
        // The button is looked up inside blankView itself, so the layout passed in must contain
        // R.id.btnRetry. If it doesn't, findViewById returns null and the following setVisibility
        // throws a NullPointerException.
        Button btnTryAgain = (Button) blankView.findViewById(R.id.btnRetry);
        if (type)
        {
            btnTryAgain.setVisibility(View.INVISIBLE);
        }
        else
        {
            btnTryAgain.setVisibility(View.VISIBLE);
        }
        btnTryAgain.setOnClickListener(onClickListener);
        // Delegates to the overload without msg or icon, whose message is always a string resource
        // or empty text.
        setBlank(size, mFragment, type, blankView, btnTryAgain);
    }
    
    /**
     * 设置空页面
     * 
     * @param size
     * @param mFragment
     * @param type 是否已返回请求结果，false 时显示网络重试
     * @param blankView
     * @param onClickListener
     * @param msg
     */
    public static void setBlank(int size, Class<?> mFragment, boolean type, View blankView, OnClickListener onClickListener,
            String msg)
    {
        Button btnTryAgain = (Button) blankView.findViewById(R.id.btnRetry);
        if (type)
        {
            btnTryAgain.setVisibility(View.INVISIBLE);
        }
        else
        {
            btnTryAgain.setVisibility(View.VISIBLE);
        }
        btnTryAgain.setOnClickListener(onClickListener);
        // Passes msg through; a non-empty msg replaces whatever resource message the private
        // overload picks.
        setBlank(size, mFragment, type, blankView, btnTryAgain, msg);
    }
    
    /**
     * 设置空页面
     * 
     * @param size
     * @param mFragment
     * @param type 是否已返回请求结果，false 时显示网络重试
     * @param blankView
     * @param onClickListener
     * @param msg
     * @param iconId
     */
    public static void setBlank(int size, Class<?> mFragment, boolean type, View blankView, OnClickListener onClickListener,
            String msg, int iconId)
    {
        Button btnTryAgain = (Button) blankView.findViewById(R.id.btnRetry);
        if (type)
        {
            btnTryAgain.setVisibility(View.INVISIBLE);
        }
        else
        {
            btnTryAgain.setVisibility(View.VISIBLE);
        }
        btnTryAgain.setOnClickListener(onClickListener);
        // Passes both msg and iconId. An iconId of 0 or below keeps the icon chosen from type and
        // the fragment name.
        setBlank(size, mFragment, type, blankView, btnTryAgain, msg, iconId);
    }
    
    /**
     * Unlike the overloads that take an icon, this one keeps the default empty_view_tea_lv icon
     * for LiveListFragment and PlaybackFragment too, changing only their message and tag.
     */
    private static void setBlank(int size, Class<?> mFragment, boolean type, View blankView, Button btnTryAgain, String msg)
    {
        // Any non-zero size, negative included, counts as having data: the view is hidden and
        // nothing inside it is touched.
        boolean isEmpty = size == 0;
        if (!isEmpty)
        {
            blankView.setVisibility(View.GONE);
            return;
        }
        blankView.setVisibility(View.VISIBLE);
        // -1 marks that no message resource was chosen. It stays -1 when type is true and the
        // class is neither matched name; for example, a class named HomeFragment gets empty text
        // unless msg is given.
        int noDataMsgId = -1;
        int noIconId = R.drawable.empty_view_tea_lv;
        if (type)
        {
            //返回结果之后～
            if ("LiveListFragment".equals(mFragment.getSimpleName()))
            {
                noDataMsgId = R.string.noLiveList_lv;
                btnTryAgain.setVisibility(View.INVISIBLE);
                btnTryAgain.setTag(HOMEWORK_LIVE_LIST);
            }
            else if ("PlaybackFragment".equals(mFragment.getSimpleName()))
            {
                noDataMsgId = R.string.noPlaybackList_lv;
                btnTryAgain.setVisibility(View.INVISIBLE);
                btnTryAgain.setTag(HOMEWORK_LIVE_PLAYBACK);
            }
            
        }
        else
        {
            //网络异常，显示重试～
            noIconId = R.drawable.bg_wifi_lv;
            noDataMsgId = R.string.no_homework_txt6_lv;
            // The button's visibility is left as the caller set it (visible, from the public
            // overloads); only its tag changes, to TRY_AGAIN_FOR_NET.
            btnTryAgain.setTag(TRY_AGAIN_FOR_NET);
        }
        
        ((ImageView) blankView.findViewById(R.id.icon)).setImageResource(noIconId);
        // Precedence: a non-empty msg wins, then the chosen string resource, then empty text.
        // TextUtils.isEmpty treats null and "" alike.
        if (TextUtils.isEmpty(msg))
        {
            if (noDataMsgId == -1)
            {
                ((TextView) blankView.findViewById(R.id.message)).setText("");
            }
            else
            {
                ((TextView) blankView.findViewById(R.id.message)).setText(noDataMsgId);
            }
        }
        else
        {
            ((TextView) blankView.findViewById(R.id.message)).setText(msg);
        }
    }
    
    /**
     * Makes the same choice as the msg-only overload, except that both matched fragments get the
     * no_live_data icon and a positive iconId then replaces the icon.
     */
    private static void setBlank(int size, Class<?> mFragment, boolean type, View blankView, Button btnTryAgain, String msg,
            int iconId)
    {
        boolean isEmpty = size == 0;
        if (!isEmpty)
        {
            blankView.setVisibility(View.GONE);
            return;
        }
        blankView.setVisibility(View.VISIBLE);
        int noDataMsgId = -1;
        int noIconId = R.drawable.empty_view_tea_lv;
        if (type)
        {
            //返回结果之后～
            if ("LiveListFragment".equals(mFragment.getSimpleName()))
            {
                noIconId = R.drawable.no_live_data;
                noDataMsgId = R.string.noLiveList_lv;
                btnTryAgain.setVisibility(View.INVISIBLE);
                btnTryAgain.setTag(HOMEWORK_LIVE_LIST);
            }
            else if ("PlaybackFragment".equals(mFragment.getSimpleName()))
            {
                noIconId = R.drawable.no_live_data;
                noDataMsgId = R.string.noPlaybackList_lv;
                btnTryAgain.setVisibility(View.INVISIBLE);
                btnTryAgain.setTag(HOMEWORK_LIVE_PLAYBACK);
            }
        }
        else
        {
            //网络异常，显示重试～
            noIconId = R.drawable.bg_wifi_lv;
            noDataMsgId = R.string.no_homework_txt6_lv;
            btnTryAgain.setTag(TRY_AGAIN_FOR_NET);
        }
        
        ((ImageView) blankView.findViewById(R.id.icon)).setImageResource(noIconId);
        // The default icon is set first, so it stays in place when iconId is 0 or negative. Any
        // exception from the override is printed and not rethrown, so the message below is still
        // set.
        if (iconId > 0)
        {
            try
            {
                ((ImageView) blankView.findViewById(R.id.icon)).setImageResource(iconId);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        if (TextUtils.isEmpty(msg))
        {
            if (noDataMsgId == -1)
            {
                ((TextView) blankView.findViewById(R.id.message)).setText("");
            }
            else
            {
                ((TextView) blankView.findViewById(R.id.message)).setText(noDataMsgId);
            }
        }
        else
        {
            ((TextView) blankView.findViewById(R.id.message)).setText(msg);
        }
    }
    
    /**
     * Used by the public overload without msg. When type is true, every fragment gets the
     * no_live_data icon, not just the two matched names. The text is only the resource message or
     * empty.
     */
    private static void setBlank(int size, Class<?> mFragment, boolean type, View blankView, Button btnTryAgain)
    {
        boolean isEmpty = size == 0;
        if (!isEmpty)
        {
            blankView.setVisibility(View.GONE);
            return;
        }
        blankView.setVisibility(View.VISIBLE);
        
        int noDataMsgId = -1;
        int noIconId = R.drawable.empty_view_tea_lv;
        if (type)
        {
            noIconId = R.drawable.no_live_data;
            //返回结果之后～
            if ("LiveListFragment".equals(mFragment.getSimpleName()))
            {
                noIconId = R.drawable.no_live_data;
                noDataMsgId = R.string.noLiveList_lv;
                btnTryAgain.setVisibility(View.INVISIBLE);
                btnTryAgain.setTag(HOMEWORK_LIVE_LIST);
            }
            else if ("PlaybackFragment".equals(mFragment.getSimpleName()))
            {
                noIconId = R.drawable.no_live_data;
                noDataMsgId = R.string.noPlaybackList_lv;
                btnTryAgain.setVisibility(View.INVISIBLE);
                btnTryAgain.setTag(HOMEWORK_LIVE_PLAYBACK);
            }
            
        }
        else
        {
            //网络异常，显示重试～
            noIconId = R.drawable.bg_wifi_lv;
            noDataMsgId = R.string.no_homework_txt6_lv;
            btnTryAgain.setTag(TRY_AGAIN_FOR_NET);
        }
        
        ((ImageView) blankView.findViewById(R.id.icon)).setImageResource(noIconId);
        if (noDataMsgId == -1)
        {
            ((TextView) blankView.findViewById(R.id.message)).setText("");
        }
        else
        {
            ((TextView) blankView.findViewById(R.id.message)).setText(noDataMsgId);
        }
        
    }
    
    /**
     * Takes an iconId but no msg. It picks icon, message and tag like the msg-and-icon overload,
     * then lets a positive iconId replace the icon. The text is always the chosen resource or
     * empty.
     */
    private static void setBlank(int size, Class<?> mFragment, boolean type, View blankView, Button btnTryAgain, int iconId)
    {
        boolean isEmpty = size == 0;
        if (!isEmpty)
        {
            blankView.setVisibility(View.GONE);
            return;
        }
        blankView.setVisibility(View.VISIBLE);
        int noDataMsgId = -1;
        int noIconId = R.drawable.empty_view_tea_lv;
        if (type)
        {
            //返回结果之后～
            if ("LiveListFragment".equals(mFragment.getSimpleName()))
            {
                noIconId = R.drawable.no_live_data;
                noDataMsgId = R.string.noLiveList_lv;
                btnTryAgain.setVisibility(View.INVISIBLE);
                btnTryAgain.setTag(HOMEWORK_LIVE_LIST);
            }
            else if ("PlaybackFragment".equals(mFragment.getSimpleName()))
            {
                noIconId = R.drawable.no_live_data;
                noDataMsgId = R.string.noPlaybackList_lv;
                btnTryAgain.setVisibility(View.INVISIBLE);
                btnTryAgain.setTag(HOMEWORK_LIVE_PLAYBACK);
            }
        }
        else
        {
            //网络异常，显示重试～
            noIconId = R.drawable.bg_wifi_lv;
            noDataMsgId = R.string.no_homework_txt6_lv;
            btnTryAgain.setTag(TRY_AGAIN_FOR_NET);
        }
        
        ((ImageView) blankView.findViewById(R.id.icon)).setImageResource(noIconId);
        if (iconId > 0)
        {
            try
            {
                ((ImageView) blankView.findViewById(R.id.icon)).setImageResource(iconId);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        if (noDataMsgId == -1)
        {
            ((TextView) blankView.findViewById(R.id.message)).setText("");
        }
        else
        {
            ((TextView) blankView.findViewById(R.id.message)).setText(noDataMsgId);
        }
    }
}
