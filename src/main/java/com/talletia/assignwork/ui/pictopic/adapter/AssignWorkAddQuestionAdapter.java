/*
 * Shows each question entity as one editable row with a number label, a delete button, four type
 * tabs (Q&A, single choice, multiple choice, true/false) and a grid of answer options. Binding
 * picks a draw method from the entity's type string, and each draw method wires the tabs, the
 * delete button and the option grid. Tapping a tab calls changeType, which marks the entity as
 * changed, records its previous type and redraws every row. On that redraw,
 * getSingleOrMuOrJugeOptionsList rebuilds or resizes the option list to fit the new type. The
 * adapter writes selections, option counts and option lists straight into the entity objects, so
 * whoever holds the same entities sees the edits.
 */
package com.talletia.assignwork.ui.pictopic.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletia.assignwork.entity.OpitionsSelectEntity;
import com.talletia.assignwork.entity.PicTopicAddQuestionEntity;
import com.talletia.homework.R;
import com.talletia.wqbook.ui.view.GridViewForScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 图文出试题数据展示适配器
 *
 */

public class AssignWorkAddQuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list, held by reference and not copied; it may be null, in which case the
     * adapter shows no rows.
     */
    private List<PicTopicAddQuestionEntity> dataList;
    private LayoutInflater inflater;

    private OnImgDelClickListener clickListener;
    /**
     * Option labels from R.array.option_tag, read by option index; building n labelled options
     * reads entries 0 to n-1, so the array needs at least as many entries as the largest option
     * count (eight for multiple choice).
     */
    private String[] optionsStr;
    private Context mContext;
    /**
     * When false, the Q&A tab is hidden and type "5" entities are drawn by the true/false branch
     * of drawChoiceUi.
     */
    private boolean hasQa = true;


    /**
     * @param context  context
     * @param dataList dataList
     */
    public AssignWorkAddQuestionAdapter(Context context, List<PicTopicAddQuestionEntity> dataList) {
        inflater = LayoutInflater.from(context);
        this.dataList = dataList;
        this.mContext = context;
        this.optionsStr = context.getResources().getStringArray(R.array.option_tag);
    }

    /**
     * @param context  context
     * @param dataList dataList
     * @param isHaveQa 是否有问答题
     */
    public AssignWorkAddQuestionAdapter(Context context, List<PicTopicAddQuestionEntity> dataList, boolean isHaveQa) {
        inflater = LayoutInflater.from(context);
        this.dataList = dataList;
        this.mContext = context;
        this.optionsStr = context.getResources().getStringArray(R.array.option_tag);
        // Same setup as the two-argument constructor, which leaves Q&A support on.
        this.hasQa = isHaveQa;
    }

    /**
     * @param clickListener 设置点击删除的监听
     */
    public void setClickListener(OnImgDelClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * All rows use one layout, because getItemViewType is not overridden and viewType is ignored.
     */
    private int getQuestionLayoutRes() {
        return R.layout.item_add_question;
    }

    public void setDataList(List<PicTopicAddQuestionEntity> dataList) {
        // Swaps in the new list and redraws every row.
        this.dataList = dataList;
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder gets its own freshly inflated row view.
        return new AddQuestionQuestionHolder(getQuestionParentView());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final PicTopicAddQuestionEntity entity = dataList.get(position);
        // The cast holds because onCreateViewHolder only ever creates this holder type.
        AddQuestionQuestionHolder muChoiceHolder = (AddQuestionQuestionHolder) holder;
        drawChoiceUi(muChoiceHolder, position, entity);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * 根据试题类型作出不同的界面处理
     *
     * @param holder   holder
     * @param position position
     * @param entity   entity
     */
    private void drawChoiceUi(AddQuestionQuestionHolder holder, int position, PicTopicAddQuestionEntity entity) {
        //多选题
        if (entity.getQuestionTpye().equals("2")) {
            // Types are compared with equals on the entity's value, so a null type throws here;
            // "3" and any other unmatched type fall through to the true/false drawing.
            drawMChoiceUi(holder, position, entity);
            //问答题
        } else if (entity.getQuestionTpye().equals("5") && hasQa) {
            drawQaChoiceUi(holder, position, entity);
            //单选题
        } else if (entity.getQuestionTpye().equals("1")) {
            drawSinglerChoiceUi(holder, position, entity);
        } else {
            drawTrueOrFalseChioceUi(holder, position, entity);
        }
    }

    /**
     * 问答题处理
     *
     * @param holder   holder
     * @param position position
     * @param entity   entity
     */
    private void drawQaChoiceUi(AddQuestionQuestionHolder holder, final int position, final PicTopicAddQuestionEntity entity) {
        // The label is one-based: position 0 shows 1, passed to the test_number format as a
        // string.
        holder.tvQuestionNum.setText(mContext.getString(R.string.test_number, position + 1 + ""));
        // The listener captures the position from this bind, so a delete reports the index the row
        // had when it was last bound.
        holder.imgDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onDelClick(position);
                }
            }
        });
        // Q&A hides both the option-count and option containers, so no option list is built or
        // shown for it.
        holder.tvQa.setSelected(true);
        holder.tvMc.setSelected(false);
        holder.tvSc.setSelected(false);
        holder.tvTof.setSelected(false);
        holder.llQuestionNum.setVisibility(View.GONE);
        holder.llQuestionOption.setVisibility(View.GONE);
        setOpitionClickListener(entity, holder.itemView, holder.tvQa.getId());
        setOpitionClickListener(entity, holder.itemView, holder.tvSc.getId());
        setOpitionClickListener(entity, holder.itemView, holder.tvMc.getId());
        setOpitionClickListener(entity, holder.itemView, holder.tvTof.getId());
    }

    /**
     * 单选题UI处理
     *
     * @param holder   holder
     * @param position position
     * @param entity   entity
     */
    private void drawSinglerChoiceUi(AddQuestionQuestionHolder holder, final int position, final PicTopicAddQuestionEntity entity) {
        holder.tvQuestionNum.setText(mContext.getString(R.string.test_number, position + 1 + ""));
        holder.imgDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onDelClick(position);
                }
            }
        });
        holder.tvMc.setSelected(false);
        holder.tvSc.setSelected(true);
        holder.tvTof.setSelected(false);
        // With Q&A disabled, the tab is hidden and gets no listener.
        if (hasQa) {
            setOpitionClickListener(entity, holder.itemView, holder.tvQa.getId());
            holder.tvQa.setSelected(false);
        } else {
            holder.tvQa.setVisibility(View.GONE);
        }
        holder.llQuestionNum.setVisibility(View.GONE);
        holder.llQuestionOption.setVisibility(View.VISIBLE);
        setOpitionClickListener(entity, holder.itemView, holder.tvSc.getId());
        setOpitionClickListener(entity, holder.itemView, holder.tvMc.getId());
        setOpitionClickListener(entity, holder.itemView, holder.tvTof.getId());
        // Single choice always has four options; the stored list is reused unless the entity is
        // flagged as changed.
        final List<OpitionsSelectEntity> optionList = getSingleOrMuOrJugeOptionsList(entity, 4, entity.isChangeType());
        final AddQuestionOpitionsAdapter optionAdapter = new AddQuestionOpitionsAdapter(mContext, optionList, entity.getQuestionTpye());
        holder.gvOptions.setAdapter(optionAdapter);
        holder.gvOptions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                // Radio-style selection: only the tapped index is selected and the other three are
                // cleared. Tapping index 2 leaves just the third option selected. The list needs
                // at least four entries.
                for (int num = 0; num < 4; num++) {
                    if (index == num) {
                        optionList.get(num).setSelect(true);
                    } else {
                        optionList.get(num).setSelect(false);
                    }
                }
                optionAdapter.setList(optionList);
            }
        });
    }


    /**
     * 多选题UI处理
     *
     * @param holder   holder
     * @param position position
     * @param entity   entity
     */
    private void drawMChoiceUi(AddQuestionQuestionHolder holder, final int position, final PicTopicAddQuestionEntity entity) {
        // A choose index of 0 means no count has been set yet, so the row starts with six options.
        if (entity.getChooseIndex() == 0) {
            entity.setChooseIndex(6);
        }

        // The count captured here is what the +/- handlers add to or subtract from, so each tap
        // moves it by one from the last drawn value.
        final int questionNum = entity.getChooseIndex();
        holder.tvQuestionNum.setText(mContext.getString(R.string.test_number, position + 1 + ""));
        holder.tvQuestionOptionNum.setText(questionNum + "");

        // These checks hold the count between 3 and 8 by disabling the button that would leave
        // that range; at 3 only + works, at 8 only -.
        if (questionNum == 3) {//为3时，-按钮不可点
            holder.imgBtnSubtractNum.setEnabled(false);
            holder.imgBtnAddNum.setEnabled(true);
        } else if (questionNum == 8) {//为最大时，+按钮不可点
            holder.imgBtnSubtractNum.setEnabled(true);
            holder.imgBtnAddNum.setEnabled(false);
        } else {
            holder.imgBtnSubtractNum.setEnabled(true);
            holder.imgBtnAddNum.setEnabled(true);
        }
        holder.imgBtnAddNum.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Setting lastUiType to "2" makes the next bind see the same type and resize the
                // existing list instead of replacing it. Going from 6 to 7 keeps the first six
                // options and their selections and appends one unselected option labelled
                // optionsStr[6].
                entity.setChangeType(true);
                entity.setLastUiType("2");
                entity.setChooseIndex(questionNum + 1);
                // Redraws every row, which rebuilds this row with the new count.
                notifyDataSetChanged();
            }
        });
        holder.imgBtnSubtractNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                entity.setChangeType(true);
                entity.setLastUiType("2");
                entity.setChooseIndex(questionNum - 1);
                notifyDataSetChanged();
            }
        });
        holder.imgDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onDelClick(position);
                }
            }
        });
        holder.tvMc.setSelected(true);
        holder.tvSc.setSelected(false);
        holder.tvTof.setSelected(false);
        holder.llQuestionNum.setVisibility(View.VISIBLE);
        holder.llQuestionOption.setVisibility(View.VISIBLE);
        if (hasQa) {
            setOpitionClickListener(entity, holder.itemView, holder.tvQa.getId());
            holder.tvQa.setSelected(false);
        } else {
            holder.tvQa.setVisibility(View.GONE);
        }
        setOpitionClickListener(entity, holder.itemView, holder.tvSc.getId());
        setOpitionClickListener(entity, holder.itemView, holder.tvMc.getId());
        setOpitionClickListener(entity, holder.itemView, holder.tvTof.getId());

        // The list length follows the count, so a changed count is applied on this call.
        final List<OpitionsSelectEntity> optionList = getSingleOrMuOrJugeOptionsList(entity, questionNum, entity.isChangeType());
        final AddQuestionOpitionsAdapter optionAdapter = new AddQuestionOpitionsAdapter(mContext, optionList, entity.getQuestionTpye());
        holder.gvOptions.setAdapter(optionAdapter);
        holder.gvOptions.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Options toggle independently, so any number can be selected. This index
                // parameter shadows the row's position.
                OpitionsSelectEntity selectEntity = optionList.get(position);
                if (selectEntity.isSelect()) {
                    selectEntity.setSelect(false);
                    optionAdapter.setList(optionList);
                } else {
                    selectEntity.setSelect(true);
                    optionAdapter.setList(optionList);
                }
            }
        });
    }


    /**
     * Draws a true/false row with a fixed two-option grid; the branch also handles type "5"
     * entities when Q&A is disabled.
     */
    private void drawTrueOrFalseChioceUi(AddQuestionQuestionHolder holder, final int position, final PicTopicAddQuestionEntity entity) {
        holder.tvQuestionNum.setText(mContext.getString(R.string.test_number, position + 1 + ""));
        holder.imgDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onDelClick(position);
                }
            }
        });
        holder.tvMc.setSelected(false);
        holder.tvSc.setSelected(false);
        holder.tvTof.setSelected(true);
        if (hasQa) {
            setOpitionClickListener(entity, holder.itemView, holder.tvQa.getId());
            holder.tvQa.setSelected(false);
        } else {
            holder.tvQa.setVisibility(View.GONE);
        }

        holder.llQuestionNum.setVisibility(View.GONE);
        holder.llQuestionOption.setVisibility(View.VISIBLE);
        setOpitionClickListener(entity, holder.itemView, holder.tvSc.getId());
        setOpitionClickListener(entity, holder.itemView, holder.tvMc.getId());
        setOpitionClickListener(entity, holder.itemView, holder.tvTof.getId());
        // True/false always has two options.
        final List<OpitionsSelectEntity> optionList = getSingleOrMuOrJugeOptionsList(entity, 2, entity.isChangeType());

        // Writes the list back to the entity on every bind, even when it is unchanged.
        entity.setOpitionsSelectEntities(optionList);
        final AddQuestionOpitionsAdapter optionAdapter = new AddQuestionOpitionsAdapter(mContext, optionList, entity.getQuestionTpye());
        holder.gvOptions.setAdapter(optionAdapter);
        holder.gvOptions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                // Each tap builds two new option objects, selected only at the tapped index. The
                // new objects carry no label content.
                List<OpitionsSelectEntity> newOption = new ArrayList<>();
                for (int num = 0; num < 2; num++) {
                    OpitionsSelectEntity selectEntity;
                    if (index == num) {
                        selectEntity = new OpitionsSelectEntity(true);
                    } else {
                        selectEntity = new OpitionsSelectEntity(false);
                    }
                    newOption.add(selectEntity);
                }

                // Replaces the entity's list rather than editing the one the grid was built from,
                // so the stored list and the grid stay in step.
                entity.setOpitionsSelectEntities(newOption);
                optionAdapter.setList(newOption);
            }
        });
    }

    /**
     * When the entity is not flagged as changed, this returns its stored list as is. When it is
     * flagged, the list is reused (and resized if its length differs) if the type matches the last
     * drawn type, or replaced with a fresh unselected list if not. The result is stored back, the
     * flag is cleared and the current type is recorded. Example: switching a single-choice row to
     * multiple choice gives lastUiType "1" and type "2", so six new labelled options are built.
     */
    private List<OpitionsSelectEntity> getSingleOrMuOrJugeOptionsList(PicTopicAddQuestionEntity entity, int optionNum, boolean change) {
        List<OpitionsSelectEntity> optionList = null;
        if (!change) {
            optionList = entity.getOpitionsSelectEntities();
        } else {
            if (entity.getQuestionTpye().equals(entity.getLastUiType())) {
                optionList = entity.getOpitionsSelectEntities();
                // On this path the entity must already hold a list, since its size is read
                // directly.
                if (optionList.size() != optionNum) {
                    optionList = getDifferenceNumOptionsList(optionList, optionNum, entity.getQuestionTpye());
                }
            } else {
                // The local is still null here, so getOptionsList always allocates a new list, and
                // the entity's previous list is left untouched.
                optionList = getOptionsList(optionList, optionNum, entity.getQuestionTpye());
            }
            entity.setOpitionsSelectEntities(optionList);
            entity.setChangeType(false);
            entity.setLastUiType(entity.getQuestionTpye());
        }

        return optionList;
    }

    /**
     * When the count grows, the existing option objects and their selections are kept and
     * unselected labelled options are appended. When it shrinks, the first optionNum options are
     * kept and the tail is dropped. A null or empty input gives an empty list, so the row then
     * shows no options.
     */
    private List<OpitionsSelectEntity> getDifferenceNumOptionsList(List<OpitionsSelectEntity> optionList, int optionNum, String quesType) {
        List<OpitionsSelectEntity> newOptionList = new ArrayList<>();
        if (optionList == null || optionList.isEmpty()) {
            return newOptionList;
        }
        if (optionNum > optionList.size()) {
            for (int num = 0; num < optionNum; num++) {
                OpitionsSelectEntity selectEntity;
                if (num >= optionList.size()) {
                    selectEntity = new OpitionsSelectEntity(false);
                    // The label comes from the same index in optionsStr, so option 7 gets
                    // optionsStr[6].
                    String optionName = optionsStr[num];

                    selectEntity.setContent(optionName);
                } else {
                    selectEntity = optionList.get(num);
                }
                newOptionList.add(selectEntity);
            }
        } else {
            // Shrinking from 6 to 4 keeps options 0 to 3 and discards 4 and 5, along with any
            // selection on them.
            for (int num = 0; num < optionNum; num++) {
                OpitionsSelectEntity selectEntity = optionList.get(num);
                newOptionList.add(selectEntity);
            }
        }

        return newOptionList;
    }

    /**
     * Builds optionNum unselected options labelled from optionsStr and stores them on the entity
     * before returning them.
     */
    private List<OpitionsSelectEntity> getOptionsMuList(PicTopicAddQuestionEntity entity, int optionNum) {
        List<OpitionsSelectEntity> optionList = new ArrayList<>();
        for (int num = 0; num < optionNum; num++) {
            OpitionsSelectEntity selectEntity = new OpitionsSelectEntity(false);
            String optionName = optionsStr[num];

            selectEntity.setContent(optionName);
            optionList.add(selectEntity);
        }

        entity.setOpitionsSelectEntities(optionList);
        return optionList;
    }


    /**
     * Empties and refills the given list, or allocates one if it is null. Every option starts
     * unselected.
     */
    private List<OpitionsSelectEntity> getOptionsList(List<OpitionsSelectEntity> optionList, int optionNum, String quesType) {
        if (optionList != null) {
            optionList.clear();
        } else {
            optionList = new ArrayList<>();
        }

        for (int num = 0; num < optionNum; num++) {
            OpitionsSelectEntity selectEntity = new OpitionsSelectEntity(false);

            // True/false options ("3") get no label content; every other type takes its label from
            // optionsStr by index.
            if (!"3".equals(quesType)) {
                String optionName = optionsStr[num];

                selectEntity.setContent(optionName);
            }

            optionList.add(selectEntity);
        }

        return optionList;
    }

    private View getQuestionParentView() {
        int layoutRes = this.getQuestionLayoutRes();
        // A layout id of 0 would give a null view. Inflating with a null root means the layout_
        // attributes on the XML root element are not applied.
        return layoutRes != 0 ? this.inflater.inflate(layoutRes, null) : null;
    }


    /**
     * Saves the current type as lastUiType before overwriting it, which is how
     * getSingleOrMuOrJugeOptionsList tells a type switch from a same-type redraw. Tapping the tab
     * the row already shows makes both values equal, so its existing options are kept. An unknown
     * id only sets the flag and redraws.
     */
    private void changeType(int checkedId, PicTopicAddQuestionEntity entity) {
        entity.setChangeType(true);
        if (checkedId == R.id.tv_qa) {
            entity.setLastUiType(entity.getQuestionTpye());
            entity.setQuestionTpye("5");
        } else if (checkedId == R.id.tv_single_choice) {
            entity.setLastUiType(entity.getQuestionTpye());
            entity.setQuestionTpye("1");
        } else if (checkedId == R.id.tv_mu_choice) {
            entity.setLastUiType(entity.getQuestionTpye());
            entity.setQuestionTpye("2");
        } else if (checkedId == R.id.tv_true_or_false) {
            entity.setLastUiType(entity.getQuestionTpye());
            entity.setQuestionTpye("3");
        }

        notifyDataSetChanged();
    }

    /**
     * 对所有类型的选项设置点击事件
     *
     * @param entity  entity
     * @param view    view
     * @param viewId  viewId
     */
    private void setOpitionClickListener(final PicTopicAddQuestionEntity entity, View view, final int viewId) {
        // The tab is looked up inside this row's view by id. Each bind replaces the previous
        // listener, so the click always acts on the entity currently bound to the row.
        TextView tv = (TextView) view.findViewById(viewId);

        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeType(viewId, entity);
            }
        });
    }

    /**
     * 图文出试题界面 删除图片监听
     */
    public interface OnImgDelClickListener {

        /**
         * Receives the row index captured when the row was last bound.
         */
        void onDelClick(int position);
    }

    /**
     * Looks up every child view once per inflated row so that binding only has to update them.
     */
    class AddQuestionQuestionHolder extends RecyclerView.ViewHolder {
        TextView tvQuestionNum;

        ImageView imgDel;
        TextView tvQa;
        TextView tvSc;
        TextView tvMc;
        TextView tvTof;
        TextView tvQuestionOptionNum;

        ImageView imgBtnAddNum;
        ImageView imgBtnSubtractNum;

        GridViewForScrollView gvOptions;
        LinearLayout llQuestionNum;
        LinearLayout llQuestionOption;

        AddQuestionQuestionHolder(View itemView) {
            super(itemView);
            tvQuestionNum = (TextView) itemView.findViewById(R.id.tv_question_index);
            imgDel = (ImageView) itemView.findViewById(R.id.img_del);
            tvQa = (TextView) itemView.findViewById(R.id.tv_qa);
            tvSc = (TextView) itemView.findViewById(R.id.tv_single_choice);
            tvMc = (TextView) itemView.findViewById(R.id.tv_mu_choice);
            tvTof = (TextView) itemView.findViewById(R.id.tv_true_or_false);
            tvQuestionOptionNum = (TextView) itemView.findViewById(R.id.tv_question_num);

            imgBtnAddNum = (ImageView) itemView.findViewById(R.id.imgBtn_add_question_num);
            imgBtnSubtractNum = (ImageView) itemView.findViewById(R.id.imgBtn_subtract_question_num);

            gvOptions = (GridViewForScrollView) itemView.findViewById(R.id.gv_choice);
            llQuestionNum = (LinearLayout) itemView.findViewById(R.id.ll_question_type_mu_add_option_num);
            llQuestionOption = (LinearLayout) itemView.findViewById(R.id.ll_option_container);
        }
    }

}
