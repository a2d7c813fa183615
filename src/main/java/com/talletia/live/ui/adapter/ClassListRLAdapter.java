/*
 * Binds a RecyclerView of class rows, each showing a class name, a circle marker and an arrow, and
 * turns row taps into select or deselect callbacks. Per-position selection lives in mSelected; on
 * bind it is copied into the row view's tag and the circle's enabled state, and a tap flips tag,
 * circle and mSelected together before calling the registered ClassListItemIf2 with the new state.
 * mCurrPos separately picks the single row whose arrow is disabled. Taps do nothing until a
 * listener is set.
 */
package com.talletia.live.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talletia.live.R;
import com.talletia.live.entity.CrtLvClsNStuEntity;

import java.util.List;

/**
 * 升级使用RecycleView的一版
 */
public class ClassListRLAdapter extends RecyclerView.Adapter<ClassListRLAdapter.MineViewHolder> {

    private Context mContext;
    private List<CrtLvClsNStuEntity> list;
    /**
     * Only the row at this index gets a disabled arrow; it starts at 0, and a new value from
     * setmCurrPos shows only after rows are bound again.
     */
    private int mCurrPos;//标识默认选中哪个
    private ClassListItemIf2 mClassListItemIf;//item的点击监听
    /**
     * Positions never stored read back as false, so every row starts unselected.
     */
    private SparseBooleanArray mSelected = new SparseBooleanArray();//each position's toggle state

    public ClassListRLAdapter(Context mContext, List<CrtLvClsNStuEntity> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public MineViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Passing the parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView while leaving the adding of the view to the RecyclerView.
        View v = LayoutInflater.from(mContext).inflate(R.layout.create_live_cls_item,viewGroup,false);

        MineViewHolder holder = new MineViewHolder(v);

        return holder;
    }

    @Override
    public void onBindViewHolder(MineViewHolder holder, int position) {
        //设置班级名称
        if (holder != null ){
            if (list.get(position) != null && list.get(position).getClassName() != null){
                holder.tv_class_name.setText(list.get(position).getClassName());
            }else {
                holder.tv_class_name.setText("--");
                Log.e("Mine","here the we get the className null");
            }

            //自定义的需求：showing the background for default and nonededing the righting circle
            holder.iv_arrow.setEnabled(true);
            if (mCurrPos == position){//点击的位置和当前选中的位置相同
                holder.iv_arrow.setEnabled(false);
            }
        }

        holder.mView.setTag(mSelected.get(position));
        // The circle is enabled exactly when the row is unselected, and a recycled holder is
        // overwritten here with this position's state.
        holder.iv_circle.setEnabled(!mSelected.get(position));

        //item的点击监听
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mClassListItemIf != null ){
                    // As in ClassListAdapter, the toggle is kept in the item view's tag; it is
                    // restored from the per-position state on each bind.
                    if (v.getTag() != null && (boolean)v.getTag()){//设了点击事件，并不是第一个，否则就是默认的第一次点击
                        if ((boolean)v.getTag()) {
                            holder.iv_circle.setEnabled(true);
                            v.setTag(false);
                            // Deselect stores false instead of deleting the key; both read back as
                            // false on the next bind.
                            mSelected.put(position,false);
                            mClassListItemIf.onClassItemClick2(position,false);
                        }
                    }else {//TODO here is wrong,need a spec rule.
                        // A null or false tag lands here: the row becomes selected and true is
                        // reported.
                        v.setTag(true);
                        mSelected.put(position,true);
                        holder.iv_circle.setEnabled(false);
                        mClassListItemIf.onClassItemClick2(position,true);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return list != null ? list.size() : 0;
    }


    public ClassListItemIf2 getmClassListItemIf() {
        return mClassListItemIf;
    }

    public void setmClassListItemIf(ClassListItemIf2 mClassListItemIf) {
        this.mClassListItemIf = mClassListItemIf;
    }

    /**
     * The boolean carries the row's new state: true when the tap selected it, false when the tap
     * deselected it.
     */
    public interface ClassListItemIf2{
        void onClassItemClick2(int pos,boolean isClickAgain);
    }



    public int getmCurrPos() {
        return mCurrPos;
    }

    public void setmCurrPos(int mCurrPos) {
        this.mCurrPos = mCurrPos;
    }

    /**
     * Looks up the three child views once per holder, so binds reuse them instead of searching the
     * layout each time.
     */
    public class MineViewHolder extends RecyclerView.ViewHolder{

        View mView;
        ImageView iv_circle;
        TextView tv_class_name;
        ImageView iv_arrow;

        public MineViewHolder(View itemView) {
            super(itemView);

            mView = itemView;
            iv_circle = (ImageView)itemView.findViewById(R.id.iv_circle);
            tv_class_name = (TextView)itemView.findViewById(R.id.tv_class_name);
            iv_arrow = (ImageView)itemView.findViewById(R.id.iv_arrow);
        }
    }
}
