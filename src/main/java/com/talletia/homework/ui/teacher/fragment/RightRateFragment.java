/*
 * Shows a grid of questions from the list given to the constructor. On every resume it fetches the
 * server's question order and reorders that list in place, then notifies the adapter. Tapping a
 * cell opens a marking activity, chosen by question type and the photo-work flag, and passes the
 * question and homework ids as extras.
 */
package com.talletia.homework.ui.teacher.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.android.volley.VolleyError;
import com.talletia.api.listener.DataListener;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.GetQestionLibOrderEntity;
import com.talletia.homework.api.entity.TaskAnswerListEntity;
import com.talletia.homework.ui.adapter.RightRateFrgAdapter;
import com.talletia.homework.ui.teacher.MarkedQuestionActivity;
import com.talletia.homework.ui.teacher.MarkedQuestionNewActivity;
import com.talletia.homework.ui.teacher.MarkedQuestionPicWorkActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

@SuppressLint("ValidFragment")
public class RightRateFragment extends Fragment implements RightRateFrgAdapter.RgtRtFrgAdtCallback{
    private List<TaskAnswerListEntity> mList;
    private String mTestId;
    private String homeworkId;
    private GridView mGridView;
    private RightRateFrgAdapter mAdapter;
    private int isPhotoWork;

    /**
     * The list, test id and homework id are set only here; the no-argument constructor leaves them
     * null.
     */
    public RightRateFragment(List<TaskAnswerListEntity> list , String testId,String homeworkId) {
        this.mList = list;
        this.mTestId = testId;
        this.homeworkId = homeworkId;
    }
    public RightRateFragment() {
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_right_rate,null);
        mGridView = (GridView)view.findViewById(R.id.gridview);
        // The adapter is created only while the fragment is attached to an activity.
        if (getActivity() != null){
            mAdapter = new RightRateFrgAdapter(getActivity(),mList);
            mAdapter.setmRtFrgAdtCallback(this);
            mGridView.setAdapter(mAdapter);
        }
        if (getArguments() != null){
            // The value defaults to 0 when absent; only 1 routes taps to the photo-work marking
            // activity.
            isPhotoWork = getArguments().getInt("PREFERENCE_KEY_WORK_IS_PHOTO",0);
        }
        return  view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The order is fetched on every resume, so the grid is re-sorted when the user returns
        // from a marking screen.
        getQuestionOrder();
    }

    private void getQuestionOrder(){
        HomeWorkApi.build().getQestionLibOrder(mTestId, homeworkId, new DataListener<GetQestionLibOrderEntity>() {
            @Override
            public void onSuccess(final GetQestionLibOrderEntity getQestionLibOrderEntity) {
                // Success is a string field and must equal "true" exactly.
                if (getQestionLibOrderEntity != null &&getQestionLibOrderEntity.getIsSuccess().equals("true")){
                    final List<GetQestionLibOrderEntity.DataBean> data = getQestionLibOrderEntity.getData();
                    if (data !=null && !data.isEmpty()){
                        sortEntity(data);
                        List<TaskAnswerListEntity> temp= new ArrayList<>();
                        for (GetQestionLibOrderEntity.DataBean bean: data){
                            // This walks the ordered beans and collects every list entry with a
                            // matching question id. For beans 30, 10 and a list of [10, 20, 30],
                            // the result is [30, 10]: entry 20 has no bean and is dropped.
                            for (int i=0;i<mList.size();i++){
                                if (bean.getQuestlibId() == mList.get(i).getQuestionId())
                                    temp.add(mList.get(i));

                            }
                        }
                        // The list is refilled in place rather than replaced, so the same object
                        // the adapter was built with gets the new order.
                        mList.clear();
                        mList.addAll(temp);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            // On error the list keeps its previous order.
            @Override
            public void onError(VolleyError volleyError) {

            }
        });
    }

    /**
     * The TreeMap sorts beans by order value in ascending order. A bean whose order equals an
     * earlier one overwrites it, so the map then holds fewer entries.
     */
    private void sortEntity(List<GetQestionLibOrderEntity.DataBean> value){
        Map<Integer,GetQestionLibOrderEntity.DataBean> sort = new TreeMap<>();
        for (GetQestionLibOrderEntity.DataBean item:value){
            sort.put(item.getQuestlibOrder(),item);
        }
        Set<Map.Entry<Integer,GetQestionLibOrderEntity.DataBean>> set = sort.entrySet();
        Iterator<Map.Entry<Integer,GetQestionLibOrderEntity.DataBean>>  iterator = set.iterator();
        // The list is replaced only when no order values collided. Orders 3, 1, 2 become 1, 2, 3,
        // while orders 1, 1, 2 leave the list in server order.
        if (sort.size() >= value.size()){
            value.clear();
            while (iterator.hasNext())
                value.add(iterator.next().getValue());
        }
    }
    @Override
    public void onRgtFrgAdtItemClick(int position) {
        if (getActivity() == null || mList == null || mList.size() ==0)
            return;
        Intent intent ;
        // Types "7" and "8" always open MarkedQuestionNewActivity, whatever the photo-work flag
        // says.
        if (mList.get(position).getType().equals("7") ||mList.get(position).getType().equals("8")) {
            //跳转到批阅试题
            intent = new Intent(getActivity(), MarkedQuestionNewActivity.class);
        } else if (isPhotoWork == 1){
            intent = new Intent(getActivity(), MarkedQuestionPicWorkActivity.class);
        }else {
            //跳转到批阅试题
            intent = new Intent(getActivity(), MarkedQuestionActivity.class);
        }
        intent.putExtra("questlibId", mList.get(position).getQuestionId());
        intent.putExtra("testId", mTestId);
        // Knowledge and subject extras are sent only when a question lib is present; the knowledge
        // ids are turned into a string by concatenation.
        if (mList.get(position).getQuestionLib() != null){
            intent.putExtra("knowledgeId", mList.get(position).getQuestionLib().getKnowledgeIds()+"");
            intent.putExtra("subjectName", mList.get(position).getQuestionLib().getSubjectId());
        }
        intent.putExtra("homeworkType", mList.get(position).getType()); // 试题类型
        intent.putExtra("homeworkId", homeworkId); // 获取作业id
        // The position is the index in the list as currently sorted.
        intent.putExtra("position", position);
        startActivity(intent);
    }

    public String getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(String homeworkId) {
        this.homeworkId = homeworkId;
    }
}
