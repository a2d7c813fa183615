/*
 * Shows a homework's knowledge points in a grid over a local copy of the given list. A tap opens
 * LayDownJobActivity for that knowledge point with the test id and class id passed in. updateData
 * replaces the copy in place, and the adapter made in onCreateView reads the same list.
 */
package com.talletia.homework.ui.teacher.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.talletia.homework.R;
import com.talletia.homework.api.entity.HomeworkKnowledgeOfWork;
import com.talletia.homework.ui.adapter.KnowledgeOfWorkAdapter;
import com.talletia.homework.ui.teacher.LayDownJobActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 作业报告的“知识点掌握”页：每个知识点一格，点开为这个知识点布置分层练习
 */
@SuppressLint("ValidFragment")
public class KnowledgeOfWorkFragment extends Fragment implements AdapterView.OnItemClickListener {
    private Context mContext;
    /**
     * The adapter is given this same list object, so clearing and refilling it and then notifying
     * is enough to redraw.
     */
    private List<HomeworkKnowledgeOfWork.KnowledgeOfWorkEntity> mList = new ArrayList<HomeworkKnowledgeOfWork.KnowledgeOfWorkEntity>();
    private String mTestId;
    private int mClassId;
    private KnowledgeOfWorkAdapter mAdapter;

    /**
     * The list is copied, so later changes to the caller's list don't reach the grid; a null list
     * gives an empty grid.
     */
    public KnowledgeOfWorkFragment(Context context, List<HomeworkKnowledgeOfWork.KnowledgeOfWorkEntity> list, String testId, int classId) {
        this.mContext = context;
        this.mTestId = testId;
        this.mClassId = classId;
        if (list != null) {
            mList.addAll(list);
        }
    }

    /**
     * A fragment made this way has a null context, a null test id, class id 0 and an empty list.
     */
    public KnowledgeOfWorkFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_knowledge_of_work, null);
        GridView gridView = (GridView) view.findViewById(R.id.gridview);
        mAdapter = new KnowledgeOfWorkAdapter(mContext, mList);
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(this);
        return view;
    }

    /**
     * Works before onCreateView too: mAdapter is null then, and the refilled list is what the
     * adapter is built on later.
     */
    public void updateData(List<HomeworkKnowledgeOfWork.KnowledgeOfWorkEntity> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes mList directly, which matches the grid because the adapter shows that
        // same list.
        Intent intent = new Intent(mContext, LayDownJobActivity.class);
        intent.putExtra("knowledgeId", mList.get(position).getKnowledgeId());
        intent.putExtra("testId", mTestId);
        intent.putExtra("classId", mClassId);
        startActivity(intent);
    }
}
