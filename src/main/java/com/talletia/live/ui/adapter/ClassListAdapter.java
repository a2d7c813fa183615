package com.talletia.live.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talletia.live.R;
import com.talletia.live.entity.CrtLvClsNStuEntity;
import com.talletia.homework.ui.adapter.BaseListAdapter;

import java.util.List;

/**
 * 班级列表的适配器
 */
public class ClassListAdapter extends BaseListAdapter<CrtLvClsNStuEntity> {

    /**
     * A ListView adapter for the class rows. mCurrPos marks the row with the disabled arrow, and
     * each row view toggles its own selection on click.
     */
    private Context mContext;
    private int mCurrPos;//标识默认选中哪个
    private ClassListItemIf mClassListItemIf;//item的点击监听
    private SparseBooleanArray mSelected = new SparseBooleanArray();

    public ClassListAdapter(Context context, List<CrtLvClsNStuEntity> list) {
        super(context, list);
        this.mContext = context;
    }

    /**
     * Rows are inflated with a null parent, so the layout's root layout params are not applied.
     */
    @Override
    public View bindView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.create_live_cls_item,null);
        }

        final ImageView iv_circle = (ImageView)convertView.findViewById(R.id.iv_circle);
        TextView tv_class_name = (TextView)convertView.findViewById(R.id.tv_class_name);
        final ImageView iv_arrow = (ImageView)convertView.findViewById(R.id.iv_arrow);
        boolean selected = mSelected.get(position);
        convertView.setTag(selected);
        iv_circle.setEnabled(!selected);

        //设置班级名称
        if (list.get(position) != null && list.get(position).getClassName() != null){
            tv_class_name.setText(list.get(position).getClassName());
        }else {
            tv_class_name.setText("--");
            Log.e("Mine","here the we get the className null");
        }

        //自定义的需求：showing the background for default and nonededing the righting circle
        iv_arrow.setEnabled(true);
        // The arrow is re-enabled just above because a reused row may still hold the previous
        // row's state. Only the row equal to mCurrPos ends up disabled.
        if (mCurrPos == position){//点击的位置和当前选中的位置相同
            iv_arrow.setEnabled(false);
        }

        //item的点击监听
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks are ignored until a listener is set.
                if (mClassListItemIf != null){

                    // The toggle state lives in the row view's tag. A null tag or false means
                    // "select": the tag becomes true and true is reported. The next click resets
                    // it to false and reports false. The tag is restored from mSelected on every
                    // bind, so it follows the data item, not the reused view.
                    if (view.getTag() != null && (boolean)view.getTag()){//设了点击事件，并不是第一个，否则就是默认的第一次点击
                        if ((boolean)view.getTag()) {
                            Log.e("Mine","hereB");
                            iv_circle.setEnabled(true);
                            view.setTag(false);
                            mSelected.delete(position);
                            mClassListItemIf.onClassItemClick(position,false);
                        }
                    }else {//TODO here is wrong,need a spec rule.
                        Log.e("Mine","v.getTag==>"+view.getTag());
                        Log.e("Mine","hereA");
                        view.setTag(true);
                        mSelected.put(position, true);
                        iv_circle.setEnabled(false);
                        mClassListItemIf.onClassItemClick(position,true);
                    }
                    Log.e("Mine","hereC");
                }
            }
        });

        return convertView;
    }


    public ClassListItemIf getmClassListItemIf() {
        return mClassListItemIf;
    }

    public void setmClassListItemIf(ClassListItemIf mClassListItemIf) {
        this.mClassListItemIf = mClassListItemIf;
    }

    /**
     * The second argument is true when a click selects the row and false when it clears it.
     */
    public interface ClassListItemIf{
        void onClassItemClick(int pos,boolean isClickAgain);
    }



    public int getmCurrPos() {
        return mCurrPos;
    }

    /**
     * This only affects rows bound afterwards. The list has to be redrawn to apply it.
     */
    public void setmCurrPos(int mCurrPos) {
        this.mCurrPos = mCurrPos;
    }


}
