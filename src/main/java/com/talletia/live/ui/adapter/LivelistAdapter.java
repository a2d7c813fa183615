/*
 * Fills each row of a live-session list from a LiveListBean, in one of two modes fixed at
 * construction: 0 for planned or ongoing sessions, 1 for replays. Teacher name, cover and title
 * come from the bean's EduData, and Tencent user info, when present, then overrides the displayed
 * name. In mode 0 a user of type "00" with a live state of "1" sees elapsed time, while everyone
 * else sees date, weekday and a start to end range; in mode 1 the row shows the recorded duration.
 * Times are parsed with TimeUtils as yyyy-MM-dd HH:mm:ss strings, and convertStyle maps the
 * weekday text onto a second set of string resources.
 */
package com.talletia.live.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talletia.live.R;
import com.talletia.live.entity.LiveListNewEntity;
import com.talletia.homework.ui.adapter.BaseListAdapter;
import com.talletia.live.utils.Constants;
import com.talletia.live.utils.TimeUtils;

import java.util.List;

/**
 * 创建直播-直播列表
 */
public class LivelistAdapter extends BaseListAdapter<LiveListNewEntity.LiveListBean> {

    private Context mContext;
    /**
     * Any value other than 0 or 1 skips the whole time section, leaving whatever a recycled row
     * last showed there.
     */
    private int mLiveMode;

    public LivelistAdapter(Context mContext, List<LiveListNewEntity.LiveListBean> list, int mLiveMode) {
        super(mContext, list);
        this.mContext = mContext;
        this.mLiveMode = mLiveMode;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {

        if (convertView == null){
            // Because rows are reused, every branch below has to set its own visibility and text,
            // or values from an earlier row stay on screen.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_live_list,null);
        }

        ImageView iv_live_face = (ImageView)convertView.findViewById(R.id.iv_live_face);
        LinearLayout ll_duration = (LinearLayout)convertView.findViewById(R.id.ll_duration);
        LinearLayout ll_plan_time = (LinearLayout)convertView.findViewById(R.id.ll_plan_time);
        TextView tv_live_name = (TextView)convertView.findViewById(R.id.tv_live_name);
        ImageView iv_avatar = (ImageView)convertView.findViewById(R.id.iv_avatar);
        TextView tv_tea_name = (TextView)convertView.findViewById(R.id.tv_tea_name);
        TextView tv_live_duration = (TextView)convertView.findViewById(R.id.tv_live_duration);
        TextView tv_living = (TextView)convertView.findViewById(R.id.tv_living);
        TextView tv_date = (TextView)convertView.findViewById(R.id.tv_date);
        TextView tv_weekday = (TextView)convertView.findViewById(R.id.tv_weekday);
        TextView tv_hour = (TextView)convertView.findViewById(R.id.tv_hour);


        // Only NumberFormatException is caught, which Integer.valueOf throws for predicted minutes
        // that are not a number; the row is then returned with whatever was set before the throw.
        try {
            //展示实体数据
            LiveListNewEntity.LiveListBean mliveBean = list.get(position);
            if (mliveBean != null) {
                LiveListNewEntity.LiveListBean.EduDataBean mEduDataBean = list.get(position).getEduData();
                if (mEduDataBean != null ){
                    // A null teacher name shows "--"; the Tencent nickname further down may
                    // replace it.
                    tv_tea_name.setText(mEduDataBean.getTeacherName() != null ? mEduDataBean.getTeacherName() : "--");

                    //封面
                    String paperFilePath = mEduDataBean.getFilePath();

                    // With an empty path the default cover is shown instead.
                    if (!TextUtils.isEmpty(paperFilePath)) {
                        Glide.with(mContext).load(paperFilePath).placeholder(R.drawable.def_live_paper).into(iv_live_face);
                    } else {
                        Glide.with(mContext).load(R.drawable.def_live_paper).into(iv_live_face);
                    }

                    tv_live_name.setText(mEduDataBean.getStuPeriodName());

                    //以下为设置课时信息
                    String time_start_source = mEduDataBean.getStuStartTime();
                    String time_now_source = mEduDataBean.getNowTime();
                    String time_end_source = mEduDataBean.getStuEndTime();
                    String userType = Constants.getUserType();

                    String liveState = mEduDataBean.getLiveState();
                    // A missing live state counts as "0", which sends plan mode to the schedule
                    // layout.
                    liveState = liveState == null ? "0": liveState;

                    if (mLiveMode == 0) {//直播计划
                        // Only this pair of user type and state shows the running timer; every
                        // other combination falls to the schedule layout.
                        if ("00".equals(userType) && "1".equals(liveState)){//学生是进行中的直播
                            ll_plan_time.setVisibility(View.GONE);
                            ll_duration.setVisibility(View.VISIBLE);
                            tv_living.setVisibility(View.VISIBLE);

                            // 已直播多少时长
                            if (!TextUtils.isEmpty(time_now_source)) {
                                // Both times are reduced to whole seconds, and a now earlier than
                                // the start clamps to 0. For example, a start of 10:00:00 and a
                                // now of 10:45:30 give 2730 seconds.
                                long time_start = TimeUtils.stringToLong(time_start_source, "yyyy-MM-dd HH:mm:ss") / 1000;
                                long time_now = TimeUtils.stringToLong(time_now_source, "yyyy-MM-dd HH:mm:ss") / 1000;

                                String time_to_show = TimeUtils.secondsToHHmmSS( (time_now - time_start)>0? (time_now - time_start) : 0);
                                tv_live_duration.setText(time_to_show);
                            }
                        }else {//其它的情况
                            ll_plan_time.setVisibility(View.VISIBLE);
                            ll_duration.setVisibility(View.GONE);
                            // The minutes are turned into text and parsed back below; text that is
                            // not a number raises the NumberFormatException caught at the end of
                            // the method.
                            String stuPredictMins = String.valueOf(mEduDataBean.getStuPredictMins());

                            tv_date.setText(TimeUtils.convertToMMDD(time_start_source));
                            tv_weekday.setText(convertStyle(TimeUtils.convertToWeekDay(time_start_source)));//当前星期几

                            // Integer division means the end time is shown only for under 1440
                            // minutes: 1439 / 60 is 23, while 1440 / 60 is 24. Otherwise tv_hour
                            // keeps its previous text.
                            if (null != stuPredictMins && ( Integer.valueOf(stuPredictMins)/60 < 24) ) {
                                int secs = Integer.valueOf(stuPredictMins) * 60;
                                // End equals start in seconds plus minutes × 60, then multiplied
                                // back to milliseconds. For example, a 09:00:00 start plus 90
                                // minutes adds 5400 seconds, giving 10:30.
                                String cal_end_time = TimeUtils.longToString((TimeUtils.stringToLong(time_start_source, "yyyy-MM-dd HH:mm:ss")/1000 + secs)*1000, "HH:mm");

                                // The start text from converToTime is joined with a hyphen to the
                                // computed end, giving a range such as 09:00-10:30.
                                tv_hour.setText(TimeUtils.converToTime(time_start_source) + "-" + cal_end_time);
                            }
                        }
                    }else if (mLiveMode == 1){//直播回放

                        ll_plan_time.setVisibility(View.GONE);
                        ll_duration.setVisibility(View.VISIBLE);
                        tv_living.setVisibility(View.GONE);

                        // 直播时长
                        if (!TextUtils.isEmpty(time_now_source)) {
                            long time_start = TimeUtils.stringToLong(time_start_source, "yyyy-MM-dd HH:mm:ss") / 1000;
                            long time_end = TimeUtils.stringToLong(time_end_source, "yyyy-MM-dd HH:mm:ss") / 1000;

                            // The duration is end minus start in seconds, clamped to 0; for
                            // example 14:00:00 to 15:10:05 gives 4205 seconds before
                            // secondsToHHmmSS formats it.
                            String time_to_show = TimeUtils.secondsToHHmmSS( (time_end - time_start)>0? (time_end - time_start) : 0);
                            tv_live_duration.setText(time_to_show);
                        }
                    }
                }


                // This runs after the EduData block, so a Tencent nickname, when user info exists,
                // replaces the teacher name set above.
                LiveListNewEntity.LiveListBean.TencentDataBean mTencentDataBean = list.get(position).getTencentData();
                if (mTencentDataBean != null && mTencentDataBean.getUserinfo() != null ){
                    tv_tea_name.setText(mTencentDataBean.getUserinfo().getNickname());
                }
            }
            Glide.with(mContext).load("").placeholder(R.drawable.tea_icon_def).into(iv_avatar);
        }catch (NumberFormatException e){
            e.printStackTrace();
        }


        return convertView;
    }


    /***
     * 转换星期信息
     * @param weekday
     * @return
     */
    private String convertStyle(String weekday){
        String convert_result = "";

        // The weekday is compared with the seven day strings in turn; a null or unmatched value
        // falls through and returns an empty string.
        if (mContext.getResources().getString(R.string.Monday_ly).equals(weekday)) {
            convert_result = mContext.getResources().getString(R.string.Monday2_ly);
        }else if (mContext.getResources().getString(R.string.Tuesday_ly).equals(weekday)) {
            convert_result = mContext.getResources().getString(R.string.Tuesday2_ly);
        }else if (mContext.getResources().getString(R.string.Wednesday_ly).equals(weekday)) {
            convert_result = mContext.getResources().getString(R.string.Wednesday2_ly);
        }else if (mContext.getResources().getString(R.string.Thursday_ly).equals(weekday)) {
            convert_result = mContext.getResources().getString(R.string.Thursday2_ly);
        }else if (mContext.getResources().getString(R.string.Friday_ly).equals(weekday)) {
            convert_result = mContext.getResources().getString(R.string.Friday2_ly);
        }else if (mContext.getResources().getString(R.string.Saturday_ly).equals(weekday)) {
            convert_result = mContext.getResources().getString(R.string.Saturday2_ly);
        }else if (mContext.getResources().getString(R.string.Sunday_ly).equals(weekday)) {
            convert_result = mContext.getResources().getString(R.string.Sunday2_ly);
        }
        return convert_result;
    }
}
