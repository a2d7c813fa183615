/*
 * Lets the user pick a textbook and then a catalog node in a tree loaded for that book, and
 * reports each node chosen to a registered listener. One of the initTextBookList methods sets it
 * up. Mode 1 (initTextBookList, initTextBookList4) keeps the grade, course and text ids so that
 * initData or reinitData can fetch the book list from the server. Mode 2 (initTextBookList2,
 * initTextBookList3) receives the book list directly. Either way, initTextBookView picks the
 * current book, shows its name and requests its catalog, which initTreeView renders and can
 * restore to saved elements. With several books, tapping the subject area opens a popup for
 * switching books, which reloads the tree.
 */
package com.talletia.assignwork.ui;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DataError;
import com.android.volley.VolleyError;
import com.talletia.assignwork.adapter.ChooseTextbookSpinnerAdapter;
import com.talletia.assignwork.entity.TextBookEntity;
import com.talletia.assignwork.ui.view.TreeElement;
import com.talletia.assignwork.ui.view.TreeElementParser;
import com.talletia.assignwork.ui.view.TreeView;
import com.talletia.assignwork.util.ToastImageUtils;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.entity.TextBelongInfo;
import com.talletia.iteacherwork.api.entity.CatalogListInfoEntity;
import com.talletia.iteacherwork.api.entity.GetTextBookEntity;
import com.talletia.iteacherwork.api.entity.GetTextBookListSendEntity;
import com.talletia.iwork.framework.base.BaseFragment;
import com.talletia.iwork.framework.utils.NetUtils;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.iwork.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CatalogBankFragment extends BaseFragment implements View.OnClickListener {
	private TreeView mTreeView;
	private List<TreeElement> mTreeEles;
	private ArrayList<TreeElement> mCurrentEles;
	private TextView mTextView;
	private String mGrageString;
	private String mCoursesString;
	private String mConsumerString;
	/**
	 * 1 when books are fetched by grade and course, 2 when the book list is passed in; it stays 0
	 * until an init method runs, and in that state initData and reinitData do nothing.
	 */
	private int mitype;
	/**
	 * Selected catalog id: set by tree clicks and emptied when the user switches to a different
	 * book.
	 */
	private String mCatalogString;
	private String mTextidString;
	private String mTextNameString;
	private String mCatalogNameString;
	/**
	 * True after a successful book fetch so that initData does not fetch again; a failure or
	 * resetInit clears it.
	 */
	private boolean mbInit = false;
	/**
	 * Makes the next initTreeView restore mCurrentEles and the selected catalog; it is cleared
	 * after being used once.
	 */
	private Boolean mbRestore = false;
	/**
	 * Marks that the caller supplied the text id, so the first book selection keeps mCatalogString
	 * instead of emptying it.
	 */
	private Boolean mbGivenText = false;
	private List<TextBookEntity> mTextList;
	private TreeItemClickListner mClickListner;
	private ImageView iv_subject_down;
	private LinearLayout subject_layout;
	private PopupWindow popupWindow;


	private HashMap<Integer, HashMap<Integer, String>> subjectMap=new HashMap<Integer, HashMap<Integer, String>>();
	private HashMap<String, TextBelongInfo> mTextInfoMap;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_cataloglist, null);

		mTreeView = (TreeView) view.findViewById(R.id.tree_view);
		mTextView =  (TextView) view.findViewById(R.id.text_subject);
		subject_layout= (LinearLayout) view.findViewById(R.id.subject_layout);
		iv_subject_down = (ImageView) view.findViewById(R.id.iv_subject_down);
		// Session token from Remember, or an empty string if none is stored.
		mConsumerString = Remember.getString("token", "");
		if (mitype == 1) {
		}
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();


	}



	public void initData() {
		// Fetches in mode 1 only until a fetch succeeds; reinitData below fetches whatever mbInit
		// is.
		if (!mbInit && mitype == 1) {
			GetTextBookList();
		}
	}
	public void reinitData() {
		if (mitype == 1) {
			GetTextBookList();
		}
	}
	public void resetInit() {
		mbInit = false;
	}

	// 作业手启动
	public void initTextBookList(ArrayList<TreeElement> currentEles, String sGradeid, String sCourseId,
			String sTextId, String sCatalogString) {
		// Only stores state; nothing loads until initData or reinitData runs, and the fresh
		// mTextList created here is what the fetch fills.
		mCurrentEles = currentEles;
		mGrageString = sGradeid;
		mCoursesString = sCourseId;
		mTextidString = sTextId;
		mCatalogString = sCatalogString;
		mTextList = new ArrayList<TextBookEntity>();

		mitype = 1;
		mbRestore = true;
		mbGivenText = true;
	}

	// 单题班本册初始化
	public void initTextBookList2(List<TextBookEntity> listData, String sCatalogString, String sCataName) {

		// An empty list is ignored and earlier state is kept; otherwise the first book becomes
		// current and the view is built at once.
		if (listData.size() != 0) {
			mTextList = listData;
			mTextidString = mTextList.get(0).getTextId();
			mTextNameString = mTextList.get(0).getTextName();
			mCatalogString = sCatalogString;
			mCatalogNameString = sCataName;
			mitype = 2;
			initTextBookView();
		}
	}

	// 单题班本册恢复初始化
	public void initTextBookList3(List<TextBookEntity> listData,ArrayList<TreeElement> currentEles, String sCatalogString, String sCataName) {

		if (listData.size() != 0) {
			mTextList = listData;
			mCurrentEles = currentEles;
			mTextidString = mTextList.get(0).getTextId();
			mTextNameString = mTextList.get(0).getTextName();
			mCatalogString = sCatalogString;
			mCatalogNameString = sCataName;
			mitype = 2;
			mbRestore = true;
			initTextBookView();
		}
	}
	// 网络中断后初始化
	public void initTextBookList4(String sGradeid,
			String sCourseId, String sTextId,String sCatalogString) {
		// Like initTextBookList, but it keeps the current elements and the existing mTextList,
		// which the later fetch clears and refills.
		mGrageString = sGradeid;
		mCoursesString = sCourseId;
		mTextidString = sTextId;
		mCatalogString = sCatalogString;
		mitype = 1;
		mbRestore = true;
		mbGivenText = true;
	}

	public ArrayList<TreeElement> getTreeShowList() {
		// The returned elements can be passed back later as currentEles to restore the tree.
		return mTreeView.getCurrentElements();
	}

	// 通过课程ID和年级ID查询教材列表
	private void GetTextBookList() {
		// With no text id, no request is made and a toast asks the user to choose a textbook.
		if (TextUtils.isEmpty(mTextidString)) {
			Toast.makeText(getActivity(), R.string.please_select_jc, Toast.LENGTH_SHORT).show();
			return;
		}

		GetTextBookListSendEntity getTextBookListSendEntity=new GetTextBookListSendEntity();
		getTextBookListSendEntity.setCourseId(mCoursesString);
		getTextBookListSendEntity.setGradeId(mGrageString);
		HomeWorkApi.build().getTextBookList(getTextBookListSendEntity, new ApiListener<GetTextBookEntity>(getActivity()) {

			@Override
			public void onSuccess(GetTextBookEntity result) {
				// The network is checked again when the response arrives; if it is down the result
				// is dropped and mbInit stays false so initData can try again.
				if (NetUtils.isNetworkAvailable(getActivity())) {
					// The book list is refilled in place with the server entries, in their order.
					mTextList.clear();
					List<GetTextBookEntity.DataBean> dataList = result.getData();
					for(GetTextBookEntity.DataBean dataBean:dataList){
						TextBookEntity textBookEntity=new TextBookEntity();
						textBookEntity.setStageId(dataBean.getStage());
						textBookEntity.setSubjectId(dataBean.getCourseId());
						textBookEntity.setTextName(dataBean.getTextName());
						textBookEntity.setTextId(dataBean.getTextId());
						mTextList.add(textBookEntity);
					}
					initTextBookView();
					mbInit = true;
				} else {
					ToastUtils.show(getActivity(), getResources().getString(R.string.net_unconnect));
					mbInit = false;
				}
			}

			@Override
			public void onError(VolleyError error) {
				super.onError(error);
				mbInit = false;
				if (null == error) {
					return;
				}
				if (error instanceof DataError) {
					String erroString = ((DataError) error).getErrorCode();
					// Only error code "008899" produces the user_login_invalid toast; other errors
					// show nothing beyond the base handling.
					if (erroString.equals("008899")) {
						ToastImageUtils.show(getActivity(), getString(R.string.user_login_invalid));
					}
				}
			}

		});
	}

	// 根据ID来查询目录
	private void getCatalogList() {

		// Old elements are emptied in place before the request; on success a newly parsed list
		// replaces them.
		if (mTreeEles != null) {
			mTreeEles.clear();
		}
		HomeWorkApi.build().queryCatalogByTextId(mTextidString, new ApiListener<CatalogListInfoEntity>(getActivity()) {
			@Override
			public void onSuccess(CatalogListInfoEntity result) {
				try {
					if (NetUtils.isNetworkAvailable(getActivity())) {
						mTreeEles = TreeElementParser.getTreeElements(result.getData());
						initTreeView();
					} else {
						if (getActivity() != null && !getActivity().isFinishing()) {
							ToastUtils.show(getActivity(), getResources().getString(R.string.net_unconnect));
						}
					}
					// 目录请求结束，布置按钮恢复可点击
					EventBus.getDefault().post("updateAssignBtnEnable_true");
				} catch (Resources.NotFoundException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(VolleyError error) {
				super.onError(error);
				try {
					if (null == error) {
						return;
					}
					// The assign button is re-enabled for every non-null error except code
					// "008899".
					if (error instanceof DataError) {
						String erroString = ((DataError) error).getErrorCode();
						if (erroString.equals("008899")) {
							ToastImageUtils.show(getActivity(), getString(R.string.user_login_invalid));
						} else {
							erroString = getResources().getString(R.string.unconnect_message1);
							ToastImageUtils.show(getActivity(), erroString);
							EventBus.getDefault().post("updateAssignBtnEnable_true");
						}
					} else {
						EventBus.getDefault().post("updateAssignBtnEnable_true");
					}
				} catch (Resources.NotFoundException e) {
					e.printStackTrace();
				}
			}
		});

	}

	private void initTreeView() {

		// The click callback is set again on every tree build, so clicks always go through
		// doClickItem.
		mTreeView.setItemClickCallBack(new TreeView.ItemClickListener() {
			@Override
			public void onItemClickListener(int position, String itemId, String itemName) {
				doClickItem(itemId, itemName);
			}
		});

		// The restore path passes the saved elements and catalog id so the tree reopens in its
		// earlier state; clearing mbRestore makes later book switches build a fresh tree.
		if (mbRestore && mCurrentEles != null) {
			mTreeView.initData(getActivity(), mTreeEles, mCurrentEles, mCatalogString);
			mbRestore = false;
		} else
			mTreeView.initData(getActivity(), mTreeEles);
	}

	private void initTextBookView() {

		if (mTextList.size() == 1) // 如果只有一本书
		{
			mTextidString = mTextList.get(0).getTextId();
			mTextNameString = mTextList.get(0).getTextName();
			mTextView.setText(mTextList.get(0).getTextName());
			iv_subject_down.setVisibility(View.INVISIBLE);
			getCatalogList();
		} else if (mTextList.size() > 1) {
			// With several books, the arrow is shown and the subject area opens the popup.
			iv_subject_down.setVisibility(View.VISIBLE);
			subject_layout.setOnClickListener(this);
			int index = 0;
			int ipositon = 0;// 默认选中那个
			List<String> sList = new ArrayList<String>();
			List<String> sList2 = new ArrayList<String>();
			// For each book whose id matches mTextidString ignoring case, ipositon becomes the
			// last index in sList2 at that moment. Example: books A, B, C with current id B; after
			// B is added, sList2 has size 2, so ipositon is 1. If no book matches, the first book
			// is used.
			for (TextBookEntity item : mTextList) {
				if (!TextUtils.isEmpty(item.getTextName()) && !TextUtils.isEmpty(item.getTextId())) {
					sList.add(item.getTextName());
					sList2.add(item.getTextId());
				}

				for (int i = 0; i < sList2.size(); i++) {
					if (item.getTextId().equalsIgnoreCase(mTextidString)) {
						ipositon = i;
					}
				}
				index++;
			}

			String nameString = sList.get(ipositon);
			// The id is looked up again from the chosen name, taking the first book whose name
			// matches.
			mTextidString = getTextStringByName(nameString);
			mTextNameString = nameString;
			mTextView.setText(nameString);
			if (mbGivenText) { // 第一次指定了教材ID
				mbGivenText = false;
			} else { // 更换了教材，目录ID失效
				mCatalogString = "";
			}
			getCatalogList();
		} else {
			// With no books, a "No data" toast is shown and the loading dialog is dismissed, since
			// no catalog request follows.
			ToastImageUtils.show(getActivity(), "No data");
			dismissLoadingDailog();
		}
	}


	@Override
	public void onClick(View v) {
		// subject_layout gets this listener only when there are several books.
		if (v.getId() == R.id.subject_layout) {
			showPopWindow();
		}
	}

	/**
	 * Receives the catalog id, catalog name, text id and text name, in that order.
	 */
	public interface TreeItemClickListner{
		void onItemClickListener(String mCatalogString, String mCatalogNameString, String mTextInfoidString, String mTextInfoNameString);
	}

	public void setItemClickListner(TreeItemClickListner tClickListner) {
		mClickListner = tClickListner;
	}

	/**
	 * Stores the selection, tells the listener together with the current book, then highlights the
	 * node in the tree.
	 */
	private void doClickItem(String catalogString,
							 String catalogNameString) {
		mCatalogString = catalogString;
		mCatalogNameString = catalogNameString;
		if(mClickListner!=null)
		{
			mClickListner.onItemClickListener(mCatalogString, catalogNameString, mTextidString, mTextNameString);
		}
		mTreeView.setSelectedId(catalogString);

	}


	/**
	 * Returns an empty string when no book matches the name.
	 */
	private String getTextStringByName(String nameString) {

		for(TextBookEntity item:mTextList)
		{
			if(nameString==item.getTextName())
			{
				return String.valueOf(item.getTextId());
			}
		}
		return "";
	}

	/**
	 * Matches ids ignoring case and returns null when none matches; textidString must not be null,
	 * since equalsIgnoreCase is called on it.
	 */
	public TextBookEntity getTextBookEntityByTextId(String textidString) {
		for(TextBookEntity item:mTextList)
		{
			if(textidString.equalsIgnoreCase(item.getTextId()))
			{
				return item;
			}
		}
		return null;
	}

	private void showPopWindow() {
		// Names and the highlighted position are rebuilt the same way as in initTextBookView.
		final List<String> sList = new ArrayList<String>();
		final List<String> sList2 = new ArrayList<String>();
		int ipositon = 0;
		for (TextBookEntity item : mTextList) {
			if (!TextUtils.isEmpty(item.getTextName()) && !TextUtils.isEmpty(item.getTextId())) {
				sList.add(item.getTextName());
				sList2.add(item.getTextId());
			}

			for (int i = 0; i < sList2.size(); i++) {
				if (item.getTextId().equalsIgnoreCase(mTextidString)) {
					ipositon = i;
				}
			}
		}
		// Any open popup is dismissed first so that only one exists.
		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
		}
		// Width is two sevenths of the display width; for example, a 1400 px display gives a 400
		// px popup.
		int containerWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth() * 2 / 7;
		View  contentView  = LayoutInflater.from(getActivity()).inflate(R.layout.layout_choose_textbook_spinner, null);
		// The popup is focusable, and with outside touch enabled and a transparent background, a
		// tap outside it dismisses it.
		popupWindow = new PopupWindow(contentView, containerWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// The arrow points up while the popup is open; the dismiss listener sets it back.
		iv_subject_down.setImageResource(R.drawable.ic_subject_up);

		ChooseTextbookSpinnerAdapter bankSpinnerAdapter = new ChooseTextbookSpinnerAdapter(getContext(),
				R.layout.layout_choose_textbook_item, sList,ipositon);
		ListView mListView= (ListView) contentView.findViewById(R.id.lv_spinner);
		mListView.setAdapter(bankSpinnerAdapter);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Selecting a book follows the same steps as initTextBookView, then reloads the
				// catalog and closes the popup.
				String nameString = sList.get(position);
				mTextidString = getTextStringByName(nameString);
				mTextNameString = nameString;
				mTextView.setText(nameString);
				if (mbGivenText) { // 第一次指定了教材ID
					mbGivenText = false;
				} else { // 更换了教材，目录ID失效
					mCatalogString = "";
				}
				getCatalogList();
				//dismiss pop
				popupWindow.dismiss();
				popupWindow = null;
			}
		});

		popupWindow.setTouchable(true);
		popupWindow.showAsDropDown(subject_layout);

		// Every way of dismissing the popup, including a tap outside it, resets the arrow.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				resetSpinnerStatus();
			}
		});
	}

	private void resetSpinnerStatus() {
		iv_subject_down.setImageResource(R.drawable.ic_subject_down);
	}


}
