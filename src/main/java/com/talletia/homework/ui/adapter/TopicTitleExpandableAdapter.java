/*
 * Backs a two-level list. Groups are TopicTitlePreson titles, and children are TopicTitleChild
 * questions labeled with the ques_no_txt prefix plus the child title. One child at a time is
 * highlighted, tracked by the pair selectGroup/selectItem, where -1 means nothing is chosen. While
 * nothing is chosen, getChildView picks a child itself by counting down itemChoose. When
 * isTxtChangeColor is set, a child's text turns green if its status is "1" or if a stored
 * TeaCheckInfo record holds a score of 0 or more.
 */
package com.talletia.homework.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.talletia.homework.R;
import com.talletia.homework.db.WorkDBManager;
import com.talletia.homework.db.dao.TeaCheckInfoDao;
import com.talletia.homework.db.entity.TeaCheckInfo;
import com.talletia.homework.entity.TopicTitleChild;
import com.talletia.homework.entity.TopicTitlePreson;
import com.talletia.iwork.framework.utils.Remember;

import java.util.List;

public class TopicTitleExpandableAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private List<TopicTitlePreson> mTopicTitlePresons;
    /**
     * Both selectItem and selectGroup must be -1 for the auto-selection in getChildView to run.
     */
    private int selectItem = -1;
    private int selectGroup = -1;
    /**
     * A countdown of child binds to skip before auto-selecting; it is decremented only while no
     * selection exists.
     */
    private int itemChoose = 0;
    private LayoutInflater layoutInflater;
    private boolean isTxtChangeColor;//true表示改变答疑title颜色

    public TopicTitleExpandableAdapter(Context context, List<TopicTitlePreson> topicTitlePresons) {
        mContext = context;
        mTopicTitlePresons = topicTitlePresons;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Clears the selection and the countdown, so the next binding of children selects the first
     * child bound.
     */
    public void setDatas(List<TopicTitlePreson> topicTitlePresons) {
        mTopicTitlePresons = topicTitlePresons;
        selectItem = -1;
        selectGroup = -1;
        itemChoose = 0;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        // Assumes a non-null list; a null list passed to the constructor or setDatas would throw
        // here.
        return mTopicTitlePresons.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mTopicTitlePresons.get(groupPosition).getmTopicTitleChilds().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mTopicTitlePresons.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mTopicTitlePresons.get(groupPosition).getmTopicTitleChilds().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are positions within a group only, so child 0 of every group has id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final TopicTitlePreson mTopicTitlePreson = (TopicTitlePreson) getGroup(groupPosition);
        GroupHolder groupHolder = null;
        // Holder pattern: the title view is looked up once at inflation and reused through the
        // tag.
        if (convertView == null) {
            groupHolder = new GroupHolder();
            convertView = layoutInflater.inflate(R.layout.question_num_label_layout, null);
            groupHolder.title = (TextView) convertView.findViewById(R.id.txt_topic_title);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        groupHolder.title.setText(mTopicTitlePreson.getTitleName());

        return convertView;
    }


    public void setSelectItem(int num) {
        selectItem = num;
    }

    public void setSelectGroup(int num) {
        selectGroup = num;
    }

    public int getSelectItem() {
        return selectItem;
    }

    public int getSelectGroup() {
        return selectGroup;
    }

    public void setChooseItem(int itemChoose) {
        this.itemChoose = itemChoose;
    }

    /**
     * @param flag true表示改变答疑title颜色
     */
    public void setTxtChangeColor(boolean flag){
        isTxtChangeColor = flag;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final TopicTitleChild mTopicTitleChild = (TopicTitleChild) getChild(groupPosition, childPosition);
        ChildHolder childHolder = null;
        if (convertView == null) {
            childHolder = new ChildHolder();
            convertView = layoutInflater.inflate(R.layout.topic_title_item_name_new, null);
            childHolder.tv_title = (TextView) convertView.findViewById(R.id.txt_topic_title);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        // Because && short-circuits, itemChoose is decremented only while no selection exists. For
        // example, with itemChoose 2, the first bound child makes it 1 and the second makes it 0.
        // The third matches and becomes selected, leaving itemChoose at -1. The count follows the
        // order in which the list binds child views, which is not necessarily group and child
        // order.
        if (selectGroup == -1 && selectItem == -1 && itemChoose-- == 0) {
            selectGroup = groupPosition;
            selectItem = childPosition;
        }
        childHolder.tv_title.setText(mContext.getText(R.string.ques_no_txt) + mTopicTitleChild.getTitleName());
        // Both branches set a background, because a recycled row may still carry the selected
        // drawable.
        if (selectGroup == groupPosition && selectItem == childPosition) {
            convertView.setBackgroundResource(R.drawable.exercises_list_item_bg_selected);
        } else {
            convertView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        boolean flag = false;
        //查题目是否检查中
        if (!TextUtils.isEmpty(mTopicTitleChild.getStatus())) {
            // Status "1" alone is enough for the check mark, so the database is queried only for
            // other statuses.
            flag = mTopicTitleChild.getStatus().equals("1");
        }
        //查题目是否打分过
        if (!flag) {
            flag = queryMarkCount(mTopicTitleChild);
        }

        if (isTxtChangeColor && flag) {//true表示改变答疑title颜色
            childHolder.tv_title.setTextColor(Color.parseColor("#26B471"));
        } else {
            childHolder.tv_title.setTextColor(Color.parseColor("#404040"));
        }
        return convertView;
    }

    /**
     * Looks up the TeaCheckInfo for the current user id stored in Remember (default ""), plus the
     * child's test, question library, test detail and student ids. It returns true only when a
     * record exists with a score of 0 or more. Any exception, for example from the database
     * session, makes the result false, so the title shows as unmarked.
     */
    private boolean queryMarkCount(TopicTitleChild mTopicTitleChild) {
        boolean flag = false;
        try {
            TeaCheckInfoDao teaCheckInfoDao = WorkDBManager.newSession().getTeaCheckInfoDao();
            TeaCheckInfo mTea = teaCheckInfoDao.queryTeaCheckInfo(Remember.getString("userId", ""),
                    mTopicTitleChild.getTestId(),
                    mTopicTitleChild.getQuestlibId(),
                    mTopicTitleChild.getTestDetailId(),
                    mTopicTitleChild.getStudentId());
            if (mTea != null && mTea.getStudentScore() >= 0) {
                flag = true;
            }
        } catch (Exception e) {
            flag = false;
        }

        return flag;
    }


    public final class GroupHolder {
        TextView title;
    }

    public final class ChildHolder {
        TextView tv_title;
    }

    /**
     * Maps a flat index over all children, in group then child order, to a (group, child) pair.
     * With group sizes 3 and 2, rowIndex 4 gives group 1, child 1. An index past the last child
     * leaves the selection unchanged. The list is not refreshed here.
     */
    public void setSelectItemByRowIndex(int rowIndex) {
        int row = 0;
        for (int i = 0; i < mTopicTitlePresons.size(); i++) {
            TopicTitlePreson ttp = mTopicTitlePresons.get(i);
            for (int j = 0; j < ttp.getmTopicTitleChilds().size(); j++) {
                if (row == rowIndex) {
                    setSelectGroup(i);
                    setSelectItem(j);
                    return;
                }
                row++;
            }
        }
    }
}
