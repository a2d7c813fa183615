/*
 * Site picker dialog with a five-column grid of sites and a header naming the current site. When
 * shown without a list, it asks the server for sites using fixed codes; the reply fills the grid,
 * sets the current site and reports it to the listener. Tapping the header either picks the known
 * current site or, if none is known, starts a device location lookup with a 10-second timeout. An
 * accurate fix is turned into a city code and address and sent through the same server query.
 * Tapping a grid cell dismisses the dialog and reports that cell's site.
 */
package com.talletia.homework.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.SiteURLListEntity;
import com.talletia.homework.api.entity.SiteURLListEntity.SiteEntity;
import com.talletia.homework.api.listener.ApiListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.lbh.baidumap.BaiduMapAgent;

/**
 * 选择地址
 */

public class GPSUrlDialog extends Dialog implements View.OnClickListener{
    private Context mContext;
    private TextView tv_current_cityName;
    private TextView tv_current_cityName_prompt;
    private RecyclerView rv_addressList;
    private BaiduMapAgent mMapAgent;
    private List<SiteEntity> dataList;
    private SiteEntity currentSiteEntity;
    private OnItemClickListener onItemClickListener;
    private ProgressBar pb_loading;
    private AddressAdapter mAdapter;

    /**
     * The list is kept by reference, so a later server reply clears and refills this same list.
     */
    public GPSUrlDialog(Context context, List<SiteEntity> data) {
        super(context,R.style.activity_dialogStyle);
        this.dataList=data;
        this.mContext=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A new map agent is made on each onCreate; startLocation uses it for location fixes and
        // reverse geocoding.
        mMapAgent = new BaiduMapAgent(mContext);
        init();
    }

    private void init(){
        setContentView(R.layout.dialog_gps_address);
        tv_current_cityName=(TextView) findViewById(R.id.tv_current_cityName);
        tv_current_cityName_prompt=(TextView)findViewById(R.id.tv_current_cityName_prompt);
        pb_loading=(ProgressBar)findViewById(R.id.pb_loading);
        rv_addressList=(RecyclerView)findViewById(R.id.recyclerView_addresslist);
        rv_addressList.setLayoutManager(new GridLayoutManager(mContext,5));
        rv_addressList.setAdapter(mAdapter=new AddressAdapter());
        // Shows a site set through setCurrentSiteEntity before the first show. Otherwise the
        // header shows the location-failure text and the prompt is hidden.
        if (currentSiteEntity == null){
            onLBSError();
        } else {
            tv_current_cityName.setText(currentSiteEntity.getRegionName());
            tv_current_cityName_prompt.setVisibility(View.VISIBLE);
        }
        tv_current_cityName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a current site, the tap picks it and closes the dialog. Without one, it
                // clears the header and starts a fresh location attempt.
                if (currentSiteEntity != null){
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(currentSiteEntity);
                    }
                    dismiss();
                } else {
                    tv_current_cityName.setText("");
                    startLocation();
                }
            }
        });
    }
    @Override
    public void onClick(View v) {
        dismiss();
        // The tag is the adapter position stored in onBindViewHolder, so it indexes the current
        // dataList.
        int position=(Integer)v.getTag();
        if(onItemClickListener!=null){
            onItemClickListener.onItemClick(dataList.get(position));
        }
    }


    protected void setBlurEffect() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1f;
        lp.dimAmount = 0.3f;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_animation);

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }

    class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.MyViewHolder>{

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so the layout parameters on the item's root view are not
            // applied.
            final MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.gpsurl_dialog_layout, null));
            return holder;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            SiteEntity se = dataList.get(position);
            holder.tv.setText(se.getRegionName());
            holder.itemView.setTag(position);
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder{

            TextView tv;
            public MyViewHolder(View view) {
                super(view);
                tv = (TextView) view.findViewById(R.id.tv_cityname);
                // Every cell routes its clicks to the dialog's onClick, which finds the site from
                // the view's tag.
                view.setOnClickListener(GPSUrlDialog.this);
            }

        }

    }

    public interface OnItemClickListener{
        void onItemClick(SiteEntity entity);
    }

    /**
     * LBS调用失败
     */
    private void onLBSError() {
        tv_current_cityName.setText(R.string.location_failure_tryagain);
        tv_current_cityName_prompt.setVisibility(View.INVISIBLE);
    }

    Timer timer;
    /**
     * 开启定位
     */
    private void startLocation(){
        pb_loading.setVisibility(View.VISIBLE);
        // Fixes with a radius of 1000 metres or more only update the map data and leave location
        // running. The lookup then waits for a better fix or for the timeout.
        mMapAgent.startLocation(new BDLocationListener() {
            @Override
            public void onReceiveLocation(final BDLocation location) {
                if (location == null) {
                    onLBSError();
                    pb_loading.setVisibility(View.GONE);
                    return;
                }
                // 精度在1000米以内才停止定位并查询站点
                if (location.getRadius() < 1000){
                    mMapAgent.stopLocation();
                    mMapAgent.setMyLocationData(location);

                    Log.e("","====定位====" + location.getLatitude() + ","
                            + location.getLongitude() + "  "
                            + location.getAddrStr() + "  城市名称 "+location.getCity()+" 城市码"+location.getCityCode());
                    // If the fix lacks an address or a city code, the address is fetched by
                    // reverse geocoding. The city code passed on is still the one from the fix
                    // itself.
                    if (TextUtils.isEmpty(location.getAddrStr()) || TextUtils.isEmpty(location.getCityCode())) {
                        mMapAgent.deCode(location.getLatitude(), location.getLongitude(), new OnGetGeoCoderResultListener() {
                            public void onGetGeoCodeResult(GeoCodeResult arg0) {
                                Log.e("test", "====onGetGeoCodeResult(GeoCodeResult arg0)===");
                            }
                            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                                // Stops the timeout once a geocoding answer or failure arrives.
                                // The timer field is read here, after startLocation has assigned
                                // it.
                                timer.cancel();
                                pb_loading.setVisibility(View.GONE);
                                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR){
                                    onLBSError();
                                    return;
                                }
                                Log.e("","====定位地址"+"==当前地名:" + result.getAddress());
                                querySiteURLList(location.getCityCode(), result.getAddress());
                            }
                        });
                    } else {
                        timer.cancel();
                        pb_loading.setVisibility(View.GONE);
                        querySiteURLList(location.getCityCode(), location.getAddrStr());
                        // Returning skips the later setMyLocationData call, which otherwise runs
                        // for inaccurate fixes and after a geocode request is sent.
                        return;
                    }
                }
                mMapAgent.setMyLocationData(location);
            }

            private void onReceivePoi() {
            }
        });
        // Created on the calling thread, which is the UI thread when started from a header tap.
        // The timeout handling below can therefore change views even though the TimerTask runs on
        // the Timer's own thread.
        Handler mhHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Log.e("","====定位超时了，定位失败！！====");
                onLBSError();
                pb_loading.setVisibility(View.GONE);
                timer.cancel();
                mMapAgent.stopLocation();
            }
        };
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                mhHandler.sendEmptyMessage(0);
            }
        };
        // Each call replaces the field, so an earlier timer is cancelled before it is replaced.
        if (timer != null) {
            timer.cancel();
        }
        timer=new Timer();
        long delay = 10000;  //延时10秒
        long intevalPeriod = 60 * 1000;
        // First fires 10 000 ms after start. The handler cancels the timer on that first run, so
        // the 60-second period never repeats and the lookup gets a single 10-second timeout.
        timer.scheduleAtFixedRate(task, delay, intevalPeriod);
    }

    @Override
    public void show() {
        super.show();
        // An empty or missing list triggers a server query with fixed codes. Its reply may also
        // set the current site and notify the listener while the dialog stays open.
        if (dataList == null || dataList.size() == 0){
            querySiteURLList("99999", "99999");
        }
    }

    /**
     * 查询站点信息
     */
    private void querySiteURLList(String cityCode, String addressStr){
        pb_loading.setVisibility(View.VISIBLE);
        HomeWorkApi.build().querySiteURLForIwork(cityCode, addressStr, new ApiListener<SiteURLListEntity>(mContext) {
            @Override
            public void onSuccess(SiteURLListEntity siteList) {
                pb_loading.setVisibility(View.GONE);
                // A null list is replaced by a new one. Otherwise the existing list, possibly the
                // caller's, is emptied and refilled before the grid is refreshed.
                if (dataList == null){
                    dataList = new ArrayList<>();
                }
                dataList.clear();
                dataList.addAll(siteList.getAllSite());
                mAdapter.notifyDataSetChanged();
                // A returned current site updates the header and is reported to the listener
                // without dismissing the dialog. A reply without one shows the failure text
                // instead.
                if (siteList.getCurrentSite() != null){
                    currentSiteEntity = siteList.getCurrentSite();
                    tv_current_cityName.setText(currentSiteEntity.getRegionName());
                    tv_current_cityName_prompt.setVisibility(View.VISIBLE);
                    if(onItemClickListener!=null){
                        onItemClickListener.onItemClick(currentSiteEntity);
                    }
                } else {
                    onLBSError();
                }
            }

            @Override
            public void onError(VolleyError volleyError) {
                super.onError(volleyError);
                pb_loading.setVisibility(View.GONE);
                onLBSError();
                Log.e("test","======定位查询返回结果==ERROR==" + volleyError.getMessage());
            }
        });
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public SiteEntity getCurrentSiteEntity() {
        return currentSiteEntity;
    }

    /**
     * init reads this only during onCreate, so a later call does not update the header. It still
     * changes what a header tap selects.
     */
    public void setCurrentSiteEntity(SiteEntity currentSiteEntity) {
        this.currentSiteEntity = currentSiteEntity;
    }
}
