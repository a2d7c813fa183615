/*
 * Renders a list of picture questions, one row per item, with its number, text, accuracy rate and
 * a four-column grid of its pictures. bindView splits each item's comma-separated file paths into
 * ImageItem objects and passes them to a new PicTopicListShowPicAdapter. Taps on a row's picture
 * grid go through a RecyclerViewClickListener to the item-click callback. Taps on the delete area
 * go to DelItemListener. Both callbacks are read at bind time, so they must be set before rows are
 * drawn.
 */
package com.talletia.assignwork.ui.pictopic.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talletia.assignwork.adapter.BaseListAdapter;
import com.talletia.homework.R;
import com.talletia.homework.api.entity.QuestionTopicListBean;
import com.talletia.homework.ui.teacher.classprepare.adapter.PreClassInstructionAdapter;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.entity.ImageItem;

public class PicTopicListAdapter extends BaseListAdapter<QuestionTopicListBean.QuestionListBean.ItemsBean> {
    private LayoutInflater inflater;

    private Context context;
    /**
     * Receives delete requests. If it is null when a row is bound, that row's delete area gets no
     * click handler.
     */
    private DelItemListener listener;
    /**
     * Receives the row position when a tap lands on a row's picture grid. When it is null, grid
     * touches are never consumed.
     */
    private PreClassInstructionAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(PreClassInstructionAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setListener(DelItemListener listener) {
        this.listener = listener;
    }

    public PicTopicListAdapter(Context context, List<QuestionTopicListBean.QuestionListBean.ItemsBean> list) {
        super(context, list);
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }


    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_pic_topic_list, null);
        }
        RelativeLayout rl_del_item_container = (RelativeLayout) convertView.findViewById(R.id.rl_del_item_container);
        TextView tvIndex = (TextView) convertView.findViewById(R.id.tv_topic_index);
        TextView tvTitle = (TextView) convertView.findViewById(R.id.tv_topic_title);
        RecyclerView rcyPic = (RecyclerView) convertView.findViewById(R.id.rcy_pic_topic_list);
        TextView tvRate = (TextView) convertView.findViewById(R.id.tv_rate);
        tvIndex.setText(context.getString(R.string.index_pic, "" + (position + 1)));
        tvTitle.setText(getItem(position).getContent());
        // Accuracy is shown only when isCorrect is 1, so an accuracy of 85 becomes "85%". Any
        // other value shows a dash.
        if (getItem(position).getIsCorrect() == 1) {
            tvRate.setText(context.getString(R.string.txt_student_accuracy_rate, getItem(position).getAccuracy() + "%"));
        } else {
            tvRate.setText(context.getString(R.string.txt_student_accuracy_rate, " - "));
        }
        List<ImageItem> tempBitmap = getPicList(getItem(position).getContentFiles());
        // A new picture adapter and 4-column layout manager are built on every bind, so a recycled
        // row always shows this item's pictures.
        PicTopicListShowPicAdapter showAdapter = new PicTopicListShowPicAdapter(context, tempBitmap);
        GridLayoutManager ms = new GridLayoutManager(context, 4);
        rcyPic.setLayoutManager(ms);
        rcyPic.setAdapter(showAdapter);
        // The new touch listener captures this row's position and replaces any listener left by an
        // earlier row.
        rcyPic.setOnTouchListener(new RecyclerViewClickListener(position, onItemClickListener));
        if (listener != null) {
            rl_del_item_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.delItem(position);
                }
            });
        }
        return convertView;
    }

    /**
     * Splits a comma-separated path string into ImageItems, keeping their order. "a.jpg,b.jpg"
     * gives two items, and null or empty input gives an empty list. An empty segment, as in the
     * middle of "a,,b", becomes an item with an empty path, which the picture adapter shows as the
     * default image.
     */
    private List<ImageItem> getPicList(String picPath) {
        List<ImageItem> dataList = new ArrayList<>();
        if (!TextUtils.isEmpty(picPath)) {
            String[] imgPashs = picPath.split(",");
            for (String imgPah : imgPashs) {
                ImageItem item = new ImageItem();
                item.setImagePath(imgPah);
                dataList.add(item);
            }
        }
        return dataList;
    }


    /**
     * Turns raw touches on a picture grid into a tap on its parent row without taking scroll
     * gestures. Each gesture is tracked from ACTION_DOWN, which resets all flags, and only a
     * short, still tap returns true.
     */
    public class RecyclerViewClickListener implements View.OnTouchListener {
        private int parentPostion;
        private PreClassInstructionAdapter.OnItemClickListener onItemClickListener;

        public RecyclerViewClickListener(int postion, PreClassInstructionAdapter.OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
            this.parentPostion = postion;
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        private int touchSlop;
        private long mDownTime;
        private int mLastDownX;
        private int mLastDownY;

        private boolean isSingleTapUp = false;
        private boolean isLongPressUp = false;
        private boolean isMove = false;

        @Override
        public boolean onTouch(View view, MotionEvent e) {
            int x = (int) e.getX();
            int y = (int) e.getY();
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mLastDownX = x;
                    mLastDownY = y;
                    mDownTime = System.currentTimeMillis();
                    isMove = false;
                    isLongPressUp = false;
                    isSingleTapUp = false;
                    break;
                case MotionEvent.ACTION_UP:
                    if (!isMove) {
                        // A still press held longer than 1000 ms counts as a long press and fires
                        // nothing. A release after 400 ms counts as a single tap.
                        if ((System.currentTimeMillis() - mDownTime) > 1000L) {
                            isLongPressUp = true;
                        } else {
                            isSingleTapUp = true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Movement past the slop on either axis marks the gesture as a move. With a
                    // slop of 8 px, a down at (100,100) followed by a move to (100,112) cancels
                    // the tap.
                    if (Math.abs(x - mLastDownX) > touchSlop || Math.abs(y - mLastDownY) > touchSlop) {
                        isMove = true;
                    }
                    break;
            }
            // Only a tap with a listener set is consumed. Every other event returns false, so the
            // RecyclerView still scrolls. The position passed is the row's, not the tapped
            // picture's.
            if (isSingleTapUp) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(parentPostion);
                    return true;
                }
            }
            return false;
        }

    }

    public interface DelItemListener {
        void delItem(int position);
    }
}
