/*
 * Renders answer-option rows for a question. When type is "3", each row shows a picture: the first
 * row gets the true-style selector and every later row the false-style one. Otherwise each row
 * shows the option's text. In both cases the visible view's selected state mirrors the entity's
 * isSelect flag.
 */
package com.talletia.assignwork.ui.pictopic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talletia.assignwork.adapter.BaseListAdapter;
import com.talletia.assignwork.entity.OpitionsSelectEntity;
import com.talletia.homework.R;

import java.util.List;

public class AddQuestionOpitionsAdapter extends BaseListAdapter<OpitionsSelectEntity> {
	private Context context;
	private LayoutInflater inflater;
	List<OpitionsSelectEntity> list;
	private String type;

	public AddQuestionOpitionsAdapter(Context context, List<OpitionsSelectEntity> list,String type) {
		super(context, list);
		this.list = list;
		this.context = context;
		this.type=type;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View bindView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflating with a null parent drops the layout params of the row XML's root. A
			// recycled convertView is reused as is, so each branch below resets both views'
			// visibility.
			convertView = inflater.inflate(R.layout.item_add_question_option, null);
		}
		TextView tvOpition = (TextView) convertView.findViewById(R.id.tv_choice_name);
		ImageView iconTrueOrFalse=(ImageView) convertView.findViewById(R.id.img_option_true_or_false);
		// type.equals throws if the constructor received a null type. Position 0 is the only row
		// given the true image, so any position past 0 shows the false image.
		if (type.equals("3")) {
			iconTrueOrFalse.setVisibility(View.VISIBLE);
			if (position==0) {
				iconTrueOrFalse.setImageResource(R.drawable.selector_btn_option_true);
				iconTrueOrFalse.setSelected(getItem(position).isSelect());
			}else{
				iconTrueOrFalse.setImageResource(R.drawable.selector_btn_option_false);
				iconTrueOrFalse.setSelected(getItem(position).isSelect());
			}
			tvOpition.setVisibility(View.GONE);
		}else{
			iconTrueOrFalse.setVisibility(View.GONE);
			tvOpition.setVisibility(View.VISIBLE);
			tvOpition.setText(getItem(position).getContent());
			tvOpition.setSelected(getItem(position).isSelect());
		}
		return convertView;
	}
}
