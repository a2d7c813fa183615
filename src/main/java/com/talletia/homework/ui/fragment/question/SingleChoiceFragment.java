/*
 * Renders a read-only view of one single-choice question from a serialized QuLibListEntity: a
 * numbered title, one disabled radio button per option with the recorded answer checked, a web
 * view listing the letters of the checked options, and a web view with the detailed analysis.
 * newInstance stores the entity and page position in the arguments, and onCreate reads them back
 * into fields. onCreateView inflates the layout and hands it to initValues, which does all the
 * filling, so the arguments must be set before onCreate runs.
 */
package com.talletia.homework.ui.fragment.question;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talletia.homework.R;
import com.talletia.homework.api.entity.QuLibListEntity;
import com.talletia.homework.base.BaseFragment;
import com.talletia.homework.utils.ImgTagHandler;
import com.talletia.homework.utils.UrlImageParser;
import com.talletia.homework.utils.WebViewImageHtmlParser;
import com.talletia.iwork.framework.utils.RichTextUtils;
import com.talletia.wqbook.ui.view.NoTouchWebView;

import java.util.List;

/**
 * work 审阅试卷--学生作答单选
 */
public class SingleChoiceFragment extends BaseFragment {

	/**
	 * Question shown by this page; stays null if the arguments lack ARG_ITEM, in which case
	 * initValues leaves the inflated layout unfilled.
	 */
	QuLibListEntity mQuLibListEntity;

	/**
	 * The fragment argument representing the item ID that this fragment
	 * represents.
	 */
	public static final String ARG_ITEM = "arg_item";
	public static final String ARG_ITEM_POS = "arg_item_pos";


	/**
	 * Zero-based page index; the title shows it plus one.
	 */
	int position;
	/**
	 * Mandatory empty constructor for the fragment manager to instantiate the
	 * fragment (e.g. upon screen rotation).
	 */
	public SingleChoiceFragment() {
	}
	
	/**
	 * Packs the entity as a Serializable and the zero-based page index into the arguments so they
	 * survive the framework recreating the fragment through the empty constructor.
	 */
	public static SingleChoiceFragment newInstance(QuLibListEntity mQuLibListEntity,int pageId) {
		final Bundle bundle = new Bundle();
		bundle.putSerializable(ARG_ITEM, mQuLibListEntity);
		bundle.putInt(ARG_ITEM_POS, pageId);
		final SingleChoiceFragment contentFragment = new SingleChoiceFragment();
		contentFragment.setArguments(bundle);
		return contentFragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// getArguments() is non-null only when arguments were set, as newInstance does; the
		// default constructor alone leaves it null.
		if (getArguments().containsKey(ARG_ITEM)) {
			mQuLibListEntity = (QuLibListEntity) getArguments().getSerializable(ARG_ITEM);
		}
		if (getArguments().containsKey(ARG_ITEM_POS)) {
			mQuLibListEntity = (QuLibListEntity) getArguments().getSerializable(ARG_ITEM);
			position = getArguments().getInt(ARG_ITEM_POS);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.work_singlechoice_preview, null);
		initValues(view);
		return view;
	}

	private void initValues(View view) {
		if (mQuLibListEntity != null) {

			String mSelects = "";
			List<QuLibListEntity.ItemListEntity> itemListEntities = mQuLibListEntity
					.getItemList();
			String content = mQuLibListEntity.getContent();

			TextView labelTxt = (TextView) view.findViewById(R.id.label);
			labelTxt.setText(getString(R.string.question_type_single_choice));

			TextView title = (TextView) view.findViewById(R.id.title);
			// Number and content are joined directly: position 0 with content "<p>...</p>" gives
			// "1<p>...</p>", with no separator.
			RichTextUtils.adjustRichTextImg((position+1)+content, title, 1,
					getActivity());

			RadioGroup singlechoice_group = (RadioGroup) view
					.findViewById(R.id.singlechoice_group);
			// Clears any children from the inflated layout so only the options added below appear.
			singlechoice_group.removeAllViews();
			for (QuLibListEntity.ItemListEntity itemListEntity : itemListEntities) {
				View viewChild = View.inflate(getContext(),
						R.layout.work_singlechoice_item, null);
				RadioButton singlechoice_btn = (RadioButton) viewChild
						.findViewById(R.id.singlechoice_btn);
				UrlImageParser imageGetter = new UrlImageParser(singlechoice_btn,
						getContext());
				String itemContent = itemListEntity.getItemContent();
				// Html.fromHtml hands only <img> tags to the image getter, so "<image" tags are
				// rewritten first to let option images load through UrlImageParser.
				itemContent = itemContent.replace("<image", "<img");
				Spanned spanned = Html.fromHtml(itemContent,
						imageGetter,
						new ImgTagHandler(getContext()));
				// The option's id becomes the button id, and the same id, turned into a string, is
				// compared with the stored answer: id 42 matches only an answer of exactly "42".
				singlechoice_btn.setId(itemListEntity.getQuestionitemId());
				boolean hasAnswer = (itemListEntity.getQuestionitemId() + "")
						.equals(mQuLibListEntity.getQuestlibAnswer());
				singlechoice_btn.setChecked(hasAnswer);
				// Maps a one-based item index to a letter: 1 gives 'A', 3 gives 'C'.
				char labelPos = (char) (itemListEntity.getItemIndex() + 'A' - 1);
				if (hasAnswer) {
					// Collects the letter of each checked option; with one matching id the result
					// is a single letter such as "B".
					mSelects = mSelects + labelPos;
				}
				Spanned itemLabel = Html.fromHtml(labelPos + ".&nbsp");
				// Disabled so the recorded answer can't be changed on this page.
				singlechoice_btn.setEnabled(false);
				singlechoice_btn.setText(TextUtils.concat(itemLabel, spanned));
				singlechoice_btn.setMovementMethod(LinkMovementMethod
						.getInstance());
				singlechoice_group.addView(singlechoice_btn);
			}
			// When no option matched the stored answer, the answer panel shows the localized
			// "none" string instead of an empty line.
			if (mSelects == null || "".equals(mSelects) || "null".equals(mSelects)) {
				mSelects = getResources().getString(R.string.none);
			}
		
			//解析
			NoTouchWebView tv_analysis = (NoTouchWebView) view.findViewById(R.id.tv_analysis);
			NoTouchWebView tv_answer = (NoTouchWebView) view.findViewById(R.id.tv_answer);
			tv_analysis.setBackgroundColor(Color.parseColor("#e5fcc4"));
			tv_analysis.getBackground().setAlpha(0);
			tv_answer.getBackground().setAlpha(0);
			tv_answer.setBackgroundColor(Color.parseColor("#e5fcc4"));
			WebViewImageHtmlParser webViewImageHtmlParser = new WebViewImageHtmlParser(
					tv_answer, getContext());
			// Answer panel content: a localized heading, a line break, then the collected letters
			// or the "none" text.
			webViewImageHtmlParser.loadHtml(getResources().getString(
					R.string.right_answer)
					+ "<br>"
					+ mSelects);

			String detailAnalysis="";
			// A null analysis is shown as the heading alone; otherwise its image tags are
			// rewritten the same way as the options.
			if(mQuLibListEntity.getDetailAnalysis()!=null) {
				detailAnalysis = mQuLibListEntity
						.getDetailAnalysis().replace("<image", "<img");
			}
			WebViewImageHtmlParser webViewImageHtmlParser2 = new WebViewImageHtmlParser(
					tv_analysis, getContext());
			webViewImageHtmlParser2.loadHtml(getContext().getString(
					R.string.analysis_answer)
					+ "<br>"
					+ detailAnalysis);
		
		}
	}

}
