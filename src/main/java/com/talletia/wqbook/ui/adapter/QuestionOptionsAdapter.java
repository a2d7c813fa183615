/*
 * Backs a list of one question's answer options, each row showing a formatted letter tag and the
 * option's HTML content in a web view. The option list passed to the constructor is kept as given
 * rather than copied. getView recycles rows through a ViewHolder and loads each option through a
 * WebViewImageHtmlParser created once per row view.
 */
package com.talletia.wqbook.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletia.iwork.framework.utils.LogUtils;
import com.talletia.iwork.framework.utils.WebViewImageHtmlParser;
import com.talletia.wqbook.R;
import com.talletia.wqbook.api.entity.QuestionOptionEntity;
import com.talletia.wqbook.ui.view.NoTouchWebView;

import java.util.List;

public class QuestionOptionsAdapter extends BaseAdapter {
    private static final String TAG = LogUtils.makeLogTag(QuestionListAdapter.class);

	private Context mContext;
	/**
	 * Held by reference and may be null, in which case the adapter reports no rows.
	 */
	private List<QuestionOptionEntity> optionList = null;
	
	public QuestionOptionsAdapter(Context context,List<QuestionOptionEntity> optionList) {
		this.mContext = context;
		this.optionList = optionList;
	}

	@Override
	public int getCount() {
		return optionList == null ? 0 : optionList.size();
	}

	@Override
	public QuestionOptionEntity getItem(int position) {
		// Out-of-range positions and a null list give null, which getView skips, returning the row
		// unchanged.
		if (optionList == null || position < 0
				|| position >= getCount()) {
			return null;
		}
		return optionList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = View.inflate(mContext,R.layout.ctb_question_option_list_item,null);
			holder.layout = (LinearLayout)convertView.findViewById(R.id.layout);
			holder.option_tag = (TextView)convertView.findViewById(R.id.option_tag);
			holder.option_content = (NoTouchWebView)convertView.findViewById(R.id.option_content);
			// Web view setup runs only when a row is inflated; recycled rows keep these settings
			// because they are not reapplied on each bind.
			holder.option_content.setBackgroundColor(Color.TRANSPARENT);
			holder.option_content.setAlpha(255);
			holder.option_content.getSettings().setDomStorageEnabled(true);
			holder.option_content.getSettings().setUseWideViewPort(true);
			holder.option_content.getSettings().setLoadWithOverviewMode(true);
			holder.webViewImageHtmlParser = new WebViewImageHtmlParser(holder.option_content, mContext);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		QuestionOptionEntity option = getItem(position);
		if(option != null){
			try{
				// The letter comes from the option entity and is placed into the
				// question_option_tag format string; any exception while binding is logged and the
				// row is returned as it stands.
				String tagText = String.format(mContext.getString(R.string.question_option_tag), option.getLetter());
				holder.option_tag.setText(tagText);
				holder.webViewImageHtmlParser.loadHtml(option.getItemContent());
			}catch (NumberFormatException e) {
				LogUtils.LOGE(TAG, e.getMessage());
			} catch (Exception e) {
				LogUtils.LOGE(TAG, e.getMessage());
			}	
		}
		
		return convertView;
	}

	static class ViewHolder {
		LinearLayout layout;
		TextView option_tag;
		NoTouchWebView option_content;
		WebViewImageHtmlParser webViewImageHtmlParser;
	}

}
