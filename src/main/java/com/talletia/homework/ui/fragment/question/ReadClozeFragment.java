/*
 * Shows a reading or cloze question: its type name and shared passage at the top, and its
 * sub-questions one per page in a view pager below. A "current of total" index and previous/next
 * buttons accompany the pager. The entity and position arrive through the fragment arguments read
 * in onCreate. initValues wires up the pager, the buttons and a page listener, and after each page
 * change initCurrenPage and setPreNextButton recompute the index text and the button states.
 */
package com.talletia.homework.ui.fragment.question;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talletia.assignwork.adapter.AssignWorkClozeReadAdapter;
import com.talletia.homework.R;
import com.talletia.homework.api.entity.QuLibListEntity;
import com.talletia.homework.base.BaseFragment;
import com.talletia.homework.utils.QuestionUtils;
import com.talletia.iteacherwork.api.entity.EduQuestionLibs;
import com.talletia.iwork.framework.utils.RichTextUtils;

import java.util.List;

public class ReadClozeFragment extends BaseFragment {

    public static final String ARG_ITEM = "arg_item";
    public static final String ARG_ITEM_POS = "arg_item_pos";
    // Fields
    QuLibListEntity mQuLibListEntity;
    int position;

    /**
     * Puts the entity as a Serializable and the index as an int into the arguments that onCreate
     * reads.
     */
    public static ReadClozeFragment newInstance(QuLibListEntity mQuLibListEntity, int iPosition) {
        Bundle arguments = new Bundle();
        arguments.putSerializable(ARG_ITEM, mQuLibListEntity);
        arguments.putInt(ARG_ITEM_POS, iPosition);
        ReadClozeFragment contentFragment = new ReadClozeFragment();
        contentFragment.setArguments(arguments);
        return contentFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments, as set by newInstance.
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
        View view = inflater.inflate(R.layout.work_detail_cloze_read, null);
        initValues(view);
        return view;
    }

    /**
     * Initialize reading / cloze question with its small questions.
     */
    private void initValues(View view) {
        if (mQuLibListEntity != null) {
            TextView tvQuestionType = (TextView) view.findViewById(R.id.tv_typeName_cloze_read);
            ImageButton btn_previous_question = (ImageButton) view.findViewById(R.id.btn_previous_question);
            ImageButton btn_next_question= (ImageButton) view.findViewById(R.id.btn_next_question);
            // The header shows a name that QuestionUtils derives from the entity's type code, not
            // a fixed string.
            tvQuestionType.setText(QuestionUtils.getQuestionType(mQuLibListEntity.getType()));
            // A failure while rendering the passage is only logged, so the sub-question pager
            // below is still built.
            try {
                TextView mQuestionContent= (TextView) view.findViewById(R.id.content_cloze_read) ;
                RichTextUtils.adjustRichTextImg(mQuLibListEntity.getContent(), mQuestionContent, 1, getActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }

            List<EduQuestionLibs> eduQuestionLibsList = mQuLibListEntity.getEduQuestionLibs();
            // Each sub-question entity becomes a page of the adapter, which is created with this
            // fragment's fragment manager.
            AssignWorkClozeReadAdapter mSmallQuestionAdapter = new AssignWorkClozeReadAdapter
                    (getFragmentManager(), eduQuestionLibsList);
            ViewPager mSmallQuestionVP= (ViewPager) view.findViewById(R.id.vp_small_question);
            TextView tv_small_question_index = (TextView) view.findViewById(R.id.tv_small_question_index);
            mSmallQuestionVP.setAdapter(mSmallQuestionAdapter);
            // Keeps two pages alive on each side of the current one, so neighbouring sub-questions
            // are already laid out when the user moves to them.
            mSmallQuestionVP.setOffscreenPageLimit(2);
            mSmallQuestionVP.setCurrentItem(0);
            // Sets the index text and button states once for page 0, because the page listener
            // fires only on later changes.
            initCurrenPage(mSmallQuestionVP, tv_small_question_index, eduQuestionLibsList);
            setPreNextButton(0, mSmallQuestionAdapter, btn_previous_question, btn_next_question);
            btn_previous_question.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ViewPager clamps the target item to the range from 0 to count minus 1, and
                    // this button is also disabled on the first page.
                    mSmallQuestionVP.setCurrentItem(mSmallQuestionVP.getCurrentItem() - 1);
                }
            });
            btn_next_question.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same clamping at the upper end; this button is disabled on the last page.
                    mSmallQuestionVP.setCurrentItem(mSmallQuestionVP.getCurrentItem() + 1);
                }
            });
            // The other two callbacks are left empty; only a page selection needs the views
            // updated.
            mSmallQuestionVP.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Reads the index from the pager, while the button states use the selected
                    // position passed in.
                    initCurrenPage(mSmallQuestionVP, tv_small_question_index, eduQuestionLibsList);
                    setPreNextButton(position, mSmallQuestionAdapter, btn_previous_question, btn_next_question);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }

    }

    /**
     * Formats the index string with a one-based current page and the sub-question count; for
     * example, the second of five pages passes 2 and 5. Any exception, such as one from a null
     * list, is only logged.
     */
    private void initCurrenPage(ViewPager mSmallQuestionVP,TextView tv_small_question_index,
                                  List<EduQuestionLibs> eduQuestionLibsList){
        try {
            int curPageIndex = mSmallQuestionVP.getCurrentItem();
            // Set question index.
            tv_small_question_index.setText(
                    String.format(this.getResources().getString(R.string.small_question_index),
                            curPageIndex + 1,
                            eduQuestionLibsList.size())
            );
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Enables or disables the two navigation buttons from the page position and the adapter's page
     * count.
     */
    private void setPreNextButton(int position, AssignWorkClozeReadAdapter mSmallQuestionAdapter,
                                    ImageButton btn_previous_question,ImageButton btn_next_question){
        // A single page disables both buttons. Otherwise the first page disables only previous,
        // the last page disables only next, and any middle page enables both; for example, with 3
        // pages, position 2 matches count minus 1 and leaves only previous enabled. With zero
        // pages none of the first three branches match, so both buttons end up enabled.
        if(mSmallQuestionAdapter.getCount()==1){
            btn_previous_question.setEnabled(false);
            btn_next_question.setEnabled(false);
        }else if (position == 0 && mSmallQuestionAdapter.getCount() > 1) {
            btn_previous_question.setEnabled(false);
            btn_next_question.setEnabled(true);
        } else if (position == mSmallQuestionAdapter.getCount() - 1
                && mSmallQuestionAdapter.getCount() > 1) {
            btn_previous_question.setEnabled(true);
            btn_next_question.setEnabled(false);
        } else {
            btn_previous_question.setEnabled(true);
            btn_next_question.setEnabled(true);
        }
    }
}
