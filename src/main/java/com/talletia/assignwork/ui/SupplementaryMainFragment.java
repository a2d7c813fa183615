/*
 * Hosts a two-pane question bank screen, with a catalog tree on the left and a question list on
 * the right. onCreateView creates or reuses both child fragments and hands the tree the textbook
 * and stage/subject values stored earlier by init and setIsMAinToThis. It then wires a tree-click
 * handler that asks the right pane for a question page and may pass the click on to an outer
 * listener. The overridden data methods only delegate to the children, so they need onCreateView
 * to have run first.
 */
package com.talletia.assignwork.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talletia.assignwork.entity.QuestionDetailEntity;
import com.talletia.assignwork.entity.TextBookEntity;
import com.talletia.assignwork.ui.view.TreeElement;
import com.talletia.homework.R;
import com.talletia.iteacherwork.api.entity.QuestionLibsSendEntity;

import java.util.ArrayList;
import java.util.List;

public class SupplementaryMainFragment extends BankMainFragment
{
	private String mSubjectId;
	private String mSubjectName;
	private String mStageId; //学段id
	private String mStageName;//学段名称

	private SupplyQuestionContentFragment   mQuestionBankFragment;//题目题库
	private SupplementaryTreeFragment mSupplementaryTreeFragment;//树目录

	private List<TextBookEntity>  mTextList;
	private String mCoursesString;
	private String mCataLogString;
	private String mGrageString;
	private String mTextidString;
	private String mTextNameString;//课本教材名称
	private String mKownlegeCodeString;//知识点id
	private TreeMainClickListner mClickListner;
	private ArrayList<TreeElement> mTreeElements;//目录树
	/**
	 * Handed to the tree fragment in onCreateView, and checked on every catalog click before
	 * mClickListner is called; it must be set through setIsMAinToThis before the view is created
	 * to take effect.
	 */
	private boolean isMAinToThis=false;
	@Override
	public void initData()
	{
		mSupplementaryTreeFragment.initData();
	}

	@Override
	public void updateData(QuestionDetailEntity updateEntity)
	{
		mQuestionBankFragment.updateQuestion(updateEntity);
	}

	@Override
	public void reinitData(Boolean bInitNow)
	{
		// True reloads the catalog tree at once; false only clears the tree's loaded flag, so the
		// next initData call fetches it again.
		if(bInitNow)
		{
			mSupplementaryTreeFragment.reinitData();
		}
		else
		{
			mSupplementaryTreeFragment.resetInit();
		}
	}

	@Override
	public void refreshData()
	{
		mQuestionBankFragment.reFresh();
	}

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_bank_container, null);
		// Looking up the children by container id first means fragments already held by the child
		// manager, for example after recreation, are reused instead of being added a second time.
		mSupplementaryTreeFragment = (SupplementaryTreeFragment) getChildFragmentManager().findFragmentById(com.talletia.homework.R.id.fragment_container_left);
		mQuestionBankFragment = (SupplyQuestionContentFragment) getChildFragmentManager().findFragmentById(com.talletia.homework.R.id.fragment_container_right);
		//添加到子容器中
		if (mSupplementaryTreeFragment == null)
		{
			mSupplementaryTreeFragment = new SupplementaryTreeFragment();
			getChildFragmentManager().beginTransaction().add(com.talletia.homework.R.id.fragment_container_left, mSupplementaryTreeFragment).commit();
		}
		if (mQuestionBankFragment == null)
		{
			mQuestionBankFragment = new SupplyQuestionContentFragment();
			getChildFragmentManager().beginTransaction().add(com.talletia.homework.R.id.fragment_container_right, mQuestionBankFragment).commit();
		}

		// commit() only schedules the add, so these setters run before a newly added tree fragment
		// builds its view, which reads isMAinToThis to decide whether to fetch its own textbook
		// list.
		mSupplementaryTreeFragment.initGetTextAuxiliaryList(mTextidString,mCoursesString,mCataLogString,mGrageString,mTextNameString,mTreeElements);
		mSupplementaryTreeFragment.init(mStageId,mStageName,mSubjectId,mSubjectName,isMAinToThis);
		mSupplementaryTreeFragment.setItemClickListner(new SupplementaryTreeFragment.TreeItemClickListner()
		{
			@Override
			public void onItemClickListener(String catalogId, String cataName, String textId, String textName, boolean mbTextChoose, String subjectId)
			{
				// Each click builds a request from the catalog and text ids with an empty type,
				// remembers the subject, and asks the right pane for questions; mbTextChoose tells
				// it whether this is the first click since the catalog was reloaded.
				QuestionLibsSendEntity questionLibsSendEntity=new QuestionLibsSendEntity();
				questionLibsSendEntity.setCatalogIds(catalogId);
				questionLibsSendEntity. setTextId(textId);
				questionLibsSendEntity. setType("");
				mSubjectId=subjectId;
				mQuestionBankFragment.getQuestionPagination(questionLibsSendEntity,mbTextChoose,subjectId);
				if(mClickListner!=null&&isMAinToThis)
					mClickListner.onMainClickListner(catalogId,cataName,textId,textName);
			}
		});
		return view;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	/**
	 * Only stores the values; they reach the tree fragment in onCreateView, so this must be called
	 * before the view is created.
	 */
	public void init(String sGradeid, String sCourseId, String sTextId, String sCatalogString, String textName, ArrayList<TreeElement> treeElements) {
		this.mGrageString=sGradeid;
		this. mCoursesString=sCourseId;
		this. mTextidString=sTextId;
		this. mCataLogString=sCatalogString;
		this.mTextNameString=textName;
		this.mTreeElements=treeElements;
	}
	public void initTextBookList2(List<TextBookEntity> listData)
	{
		// An empty list is ignored and the tree keeps its current textbook; a non-empty one is
		// passed to the tree child, which must already exist.
		if (listData.size() != 0)
		{
			mTextList=listData;
			mSupplementaryTreeFragment.initTextBookList2( listData);
		}
	}



	public void setMainClickListner(TreeMainClickListner tClickListner)
	{
		mClickListner=tClickListner;
	}
	public interface TreeMainClickListner
	{
		void onMainClickListner(String catalogId, String cataName, String textId, String textName);
	}
	public void setIsMAinToThis(boolean b)
	{
		isMAinToThis=b;
	}
}
