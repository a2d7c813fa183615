/*
 * Shows a teacher's textbook chooser and the catalog tree for that textbook, and reports the
 * catalog the teacher taps. The host first calls initTextBookList with the textbooks and chosen
 * classes; initTextBookView then sets the label and drop-down, and getCatalogList requests the
 * catalog for the current textbook and classes, parses it and builds the tree in initTreeView. A
 * tree tap stores the catalog and passes it to the registered TreeItemClickListner along with the
 * current textbook and subject. Picking another textbook in the popup only posts a sticky
 * SendTextIdUpdateClassEvent, while updateCatalog reloads the tree after the class list changes.
 * The views come from onCreateView, so both entry points need it to have run first.
 */
package com.talletia.homework.ui.teacher.classprepare.fragment;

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

import com.android.volley.VolleyError;
import com.talletia.api.RequestManager;
import com.talletia.assignwork.adapter.ChooseTextbookSpinnerAdapter;
import com.talletia.assignwork.entity.TextBookEntity;
import com.talletia.assignwork.ui.view.TreeElement;
import com.talletia.assignwork.ui.view.TreeElementParser;
import com.talletia.assignwork.ui.view.TreeView;
import com.talletia.assignwork.util.ToastImageUtils;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.ClassTestCatalogListInfoEntity;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.entity.TextBelongInfo;
import com.talletia.homework.utils.ServerErrorUtils;
import com.talletia.iteacherwork.api.entity.AddHomeworkClassSendEntity;
import com.talletia.iwork.framework.base.BaseFragment;
import com.talletia.iwork.framework.utils.NetUtils;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.iwork.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PreInstructionCatalogFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Set by initTextBookList; the label logic, both textbook lists and both lookups iterate it,
	 * so they need that call to have happened first.
	 */
	private List<TextBookEntity> mTextList;
	private TreeView mTreeView;
	private TreeItemClickListner mClickListner;
	private List<String> classIdList = new ArrayList<>();

	private String mTextNameString;
	/**
	 * Current textbook id, seeded by initTextBookList, replaced on a popup pick, and sent with
	 * every catalog request and tree-click callback.
	 */
	private String mTextidString;
	/**
	 * Catalog id kept across reloads; on first load it becomes lastCatalogId for pre-selection,
	 * and a popup pick blanks it unless mbGivenText is set.
	 */
	private String mCatalogString;
	private String mCatalogNameString;
	private String mCoursesString;
	private String mGrageString;
	private int mitype;
	private String mConsumerString;
	private TextView mTextView;

	private ArrayList<TreeElement> mCurrentEles;
	// 目录树数据列表
	private List<TreeElement> mTreeEles;
	private PopupWindow popupWindow;

	private boolean mbInit = false;
	private Boolean mbRestore = false;
	/**
	 * One-shot flag: a popup pick that finds it true clears it and leaves mCatalogString as it
	 * was.
	 */
	private Boolean mbGivenText = false;
	/**
	 * Comma-joined ids of the chosen classes, such as "a,b"; while empty, no catalog request is
	 * sent.
	 */
	private String mClassIdString;
	private String mSubjectIdString ;
	
	private LinearLayout subject_layout;
	private ImageView iv_subject_down;

	private HashMap<Integer, HashMap<Integer, String>> subjectMap = new HashMap<Integer, HashMap<Integer, String>>();
	private HashMap<String, TextBelongInfo> mTextInfoMap ;

	/**
	 * 判断是否是第一次加载 第一次加载时在initTreeView中设置选中状态
	 */
	private boolean isFirstLoad = true;
	/**
	 * 记录第一次加载时要选中的目录id
	 */
	private String lastCatalogId = "";
	/**
	 * 是否已选择课本
	 */
	private boolean isSelectBook = false;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_cataloglist, null);
		mTreeView = (TreeView) view.findViewById(R.id.tree_view);
		mTextView = (TextView) view.findViewById(R.id.text_subject);
		subject_layout = (LinearLayout) view.findViewById(R.id.subject_layout);
		iv_subject_down = (ImageView) view.findViewById(R.id.iv_subject_down);
		mConsumerString = Remember.getString("token", "");
		return view;
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.subject_layout) {
			showPopWindow();
		}
	}

	/**
	 * Chooses the label and drop-down behaviour by how many textbooks there are, then loads the
	 * catalog unless the list is empty.
	 */
	private void initTextBookView() {

		// With a single textbook, the arrow is hidden and no click listener is set, so the label
		// can never open the popup.
		if (mTextList.size() == 1) {

			if (!TextUtils.isEmpty(mTextNameString) && !TextUtils.isEmpty(mTextidString)) {
				mTextView.setText(mTextNameString);
			} else {
				mTextView.setText(mTextList.get(0).getTextName());
			}

			iv_subject_down.setVisibility(View.INVISIBLE);
			getCatalogList();

		} else if (mTextList.size() > 1) {

			iv_subject_down.setVisibility(View.VISIBLE);
			subject_layout.setOnClickListener(this);
			int index = 0;
			int ipositon = 0;
			List<String> sList = new ArrayList<>();
			List<String> sList2 = new ArrayList<>();
			for (TextBookEntity item : mTextList) {

				// Only entries with both name and id are added, which keeps sList and sList2
				// aligned index for index.
				if (!TextUtils.isEmpty(item.getTextName()) && !TextUtils.isEmpty(item.getTextId())) {
					sList.add(item.getTextName());
					sList2.add(item.getTextId());
				}

				// When the current item matches mTextidString, the inner loop leaves ipositon at
				// sList2.size() - 1, the slot that item just took. For example, with three books
				// where the second matches, i runs 0 and 1, giving 1.
				for (int i = 0; i < sList2.size(); i++) {
					if (item.getTextId().equalsIgnoreCase(mTextidString)) {
						ipositon = i;
					}
				}
				index++;
			}

			// A name and id already set (last textbook or earlier pick) win; otherwise the entry
			// at ipositon supplies both.
			if (!TextUtils.isEmpty(mTextNameString) && !TextUtils.isEmpty(mTextidString)) {
				mTextView.setText(mTextNameString);
			} else {
				String nameString = sList.get(ipositon);
				mTextidString = getTextStringByName(nameString);
				mTextNameString = nameString;
				mTextView.setText(nameString);
			}
			getCatalogList();
		} else {
			// Shows a toast and closes any loading dialog, since no request follows.
			ToastImageUtils.show(getActivity(), "No data");
			dismissLoadingDailog();
		}
	}

	/**
	 * 获取目录列表数据
	 */
	private void getCatalogList() {
		// Empties the old tree list; onSuccess then replaces it with a newly parsed one.
		if (mTreeEles != null) {
			mTreeEles.clear();
		}
		getCatalogListByTextIdAndClassId();

	}

	/**
	 * 依据课本ID和班级ID获取目录列表
	 * 
	 */

	private void getCatalogListByTextIdAndClassId() {
		// Both ids are needed; without them it returns quietly and shows no dialog.
		if (TextUtils.isEmpty(mTextidString) || TextUtils.isEmpty(mClassIdString)) {
			return;
		}
		showLoadingDialog(getString(R.string.loading_book));
		HomeWorkApi.build().queryCatalogPreClass(mTextidString, mClassIdString,
				new ApiListener<ClassTestCatalogListInfoEntity>(getActivity()) {

					@Override
					public void onSuccess(ClassTestCatalogListInfoEntity result) {
						dismissLoadingDailog();
						if (NetUtils.isNetworkAvailable(getActivity())) {
							mTreeEles = TreeElementParser.getTreeElementsByClassTest(result.getDATA());
							// Only on first load, copies the catalog handed to initTextBookList so
							// initTreeView can pre-select it.
							if (isFirstLoad) {
								lastCatalogId = mCatalogString;
							}
							initTreeView();
						} else {
							ToastUtils.show(getActivity(), getResources().getString(R.string.net_unconnect));
						}
					}

					@Override
					public void onError(VolleyError error) {
						ServerErrorUtils.showServerError(error, getActivity());
						dismissLoadingDailog();
					}
				});
	}

	/**
	 * 初始化目录
	 */
	private void initTreeView() {
		// The callback is set again on every load, before initData rebuilds the nodes from
		// mTreeEles.
		mTreeView.setItemClickCallBack(new TreeView.ItemClickListener() {
			@Override
			public void onItemClickListener(int nodeNum, String nodeId, String nodeName) {
				doClickItem(nodeId, nodeName);
			}
		});

		mTreeView.initData(getActivity(), mTreeEles);

		// Pre-selection happens once; isFirstLoad stays true until a non-empty lastCatalogId is
		// applied, and initTextBookList also reads it.
		if (isFirstLoad && !TextUtils.isEmpty(lastCatalogId)) {
			mTreeView.setSelectedId(lastCatalogId);
			isFirstLoad = false;
		}

	}

	/**
	 * 设置回调函数
	 * 
	 * @param tClickListner
	 */
	public void setItemClickListner(TreeItemClickListner tClickListner) {
		mClickListner = tClickListner;
	}

	/**
	 * 目录项回调函数
	 * 
	 */
	public interface TreeItemClickListner {
		/**
		 * 目录项点击时的回调函数
		 * 
		 * @param catalogId
		 *            点击id
		 * @param catalogName
		 *            点击name
		 */
		void onItemClickListener(String catalogId, String catalogName, String textBookId, String textBookName,
				String subjectId);
	}

	/**
	 * Stores the tapped catalog, notifies the listener with the current textbook and subject, then
	 * highlights the node.
	 */
	private void doClickItem(String catalogString, String catalogNameString) {
		mCatalogString = catalogString;
		mCatalogNameString = catalogNameString;
		if (mClickListner != null) {
			mClickListner.onItemClickListener(mCatalogString, catalogNameString, mTextidString, mTextNameString,
					mSubjectIdString);
		}

		mTreeView.setSelectedId(catalogString);
	}

	/**
	 * Walks mTextList and returns the id of the first entry whose name is the given String
	 * instance, or "" when none is.
	 */
	private String getTextStringByName(String nameString) {
		String s = "";
		Iterator iterator = mTextList.iterator();
		while (iterator.hasNext()) {
			TextBookEntity textBookEntity = (TextBookEntity) iterator.next();
			if (nameString == textBookEntity.getTextName()) {
				s = String.valueOf(textBookEntity.getTextId());
				return s;
			}
		}
		return s;
	}

	/**
	 * Builds the name list the same way as initTextBookView, so the highlighted row index matches
	 * the current textbook.
	 */
	private void showPopWindow() {

		int ipositon = 0;
		List<String> sList = new ArrayList<>();
		List<String> sList2 = new ArrayList<>();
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

		// Closes any earlier popup so only one is open at a time.
		if (popupWindow != null) {// 关闭之前的pop窗口
			popupWindow.dismiss();
			popupWindow = null;
		}

		// Width is two sevenths of the display width; for example, 1080 px gives 308 px.
		int containerWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth() * 2 / 7;
		View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_choose_textbook_spinner, null);
		popupWindow = new PopupWindow(contentView, containerWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setOutsideTouchable(true);
		// A non-null background is what lets outside touches close the popup on older PopupWindow
		// versions.
		popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));// 设置背景透明

		// The arrow points up while the popup is open; the dismiss listener turns it back down.
		iv_subject_down.setImageResource(R.drawable.ic_subject_up);

		ChooseTextbookSpinnerAdapter bankSpinnerAdapter = new ChooseTextbookSpinnerAdapter(getContext(),
				R.layout.layout_choose_textbook_item, sList, ipositon);

		ListView mListView = (ListView) contentView.findViewById(R.id.lv_spinner);
		mListView.setAdapter(bankSpinnerAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A pick updates the textbook id, name and subject but does not reload the catalog
				// here; the posted event drives that.
				isSelectBook = true;
				String nameString = sList.get(position);
				mTextidString = getTextStringByName(nameString);
				mTextNameString = nameString;

				mTextView.setText(nameString);

				mSubjectIdString = getTextBookEntityByTextId(mTextidString).getSubjectId();

				if (mbGivenText) {
					mbGivenText = false;
				} else {
					mCatalogString = "";
				}
				// Sent as sticky so a subscriber that registers later still receives the latest
				// textbook id.
				EventBus.getDefault().postSticky(new SendTextIdUpdateClassEvent(mTextidString));
				popupWindow.dismiss();
				popupWindow = null;

			}
		});
		popupWindow.setTouchable(true);
		popupWindow.showAsDropDown(subject_layout);
		// Runs on every dismiss, whether caused by a pick or an outside touch.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				resetSpinnerStatus();
			}
		});
	}

	/**
	 * Linear, case-insensitive search by id that returns null when no entry matches; the argument
	 * must be non-null.
	 */
	public TextBookEntity getTextBookEntityByTextId(String textidString) {
		TextBookEntity _textBookEntity = null;

		for (TextBookEntity textBookEntity : mTextList) {
			if (textidString.equalsIgnoreCase(textBookEntity.getTextId() )) {
				_textBookEntity = textBookEntity;
				break;
			}
		}
		return _textBookEntity;
	}

	private void resetSpinnerStatus() {
		iv_subject_down.setImageResource(R.drawable.ic_subject_down);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cancels the in-flight requests by tag so their callbacks don't reach views that are
		// gone.
		RequestManager.cancelAll("API_GET_TEXTBOOKLIST");
		RequestManager.cancelAll("API_QUERY_CATALOG_IN_CLASS");
	}

	/**
	 * Rebuilds the class id string for a new class selection, keeps the current textbook, and
	 * reloads the tree. For example, classes "a" and "b" give "a,b", and an empty list gives "".
	 */
	public void updateCatalog(List<AddHomeworkClassSendEntity> mChooseClassArray) {

		mClassIdString = "";
		for (AddHomeworkClassSendEntity mClassInfo : mChooseClassArray) {
			if (mClassIdString.length() > 0) {
				mClassIdString = mClassIdString + "," + mClassInfo.getClassId();
			} else
				mClassIdString = mClassInfo.getClassId();
		}
		
		mTextView.setText(mTextNameString);
		getCatalogList();

	}

	/**
	 * 在获取到教材列表和班级后,知道了班级就能自动选择了.
	 * 
	 * @param listData
	 * @param mChooseClassArray
	 */
	public void initTextBookList(List<TextBookEntity> listData, List<AddHomeworkClassSendEntity> mChooseClassArray,
			String sCatalogString, String sCataName, String lastTextId, String lastTextName) {

		// An empty list returns early and leaves every field as it was.
		if (listData.size() == 0) {
			return;
		}
		mTextList = listData;

		// A remembered textbook is used only on first load; later calls fall back to the first
		// entry.
		if (!TextUtils.isEmpty(lastTextId) && !TextUtils.isEmpty(lastTextName) && isFirstLoad) {
			mTextidString = lastTextId;
			mTextNameString = lastTextName;
		} else {
			mTextidString = listData.get(0).getTextId();
			mTextNameString = listData.get(0).getTextName();
		}
		mCatalogString = sCatalogString;
		mCatalogNameString = sCataName;
		mitype = 2;

		// The subject always comes from the first entry, whichever textbook was chosen.
		mSubjectIdString = listData.get(0).getSubjectId();

		mClassIdString = "";
		for (AddHomeworkClassSendEntity mClassInfo : mChooseClassArray) {
			if (mClassIdString.length() > 0) {
				mClassIdString = mClassIdString + "," + mClassInfo.getClassId();
			} else
				mClassIdString = mClassInfo.getClassId();
		}

		initTextBookView();
	}

	public String getmClassIdString() {
		return mClassIdString;
	}

	/**
	 * Carries the id of the textbook picked in the popup to EventBus subscribers.
	 */
	public static class SendTextIdUpdateClassEvent {
		private String newTextId;

		public SendTextIdUpdateClassEvent(String newTextId) {
			this.newTextId = newTextId;
		}

		public String getNewTextId() {
			return newTextId;
		}
	}

}
