/*
 * Turns question data into what an exercise screen shows: resource ids for a question's type and
 * difficulty, and HTML text for right answers and student answers. The choice and true-or-false
 * methods match option ids against the given answer ids, fill the objective_answer format with
 * right answer, student answer and a verdict, and set the answer layout's background only when the
 * student's answer matches. Fill-in and QA methods build one numbered line per blank and render it
 * through a WebViewImageHtmlParser or RichTextUtils. Every member is static and nothing is kept
 * between calls.
 */
package com.talletia.wqbook.utils;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletia.iwork.framework.utils.RichTextUtils;
import com.talletia.iwork.framework.utils.StringUtils;
import com.talletia.iwork.framework.utils.WebViewImageHtmlParser;
import com.talletia.wqbook.R;
import com.talletia.wqbook.api.entity.QuestionEntity;
import com.talletia.wqbook.api.entity.QuestionOptionEntity;

import java.util.List;

public class QuestionUtils {
    /**
     * Type codes that getQuestionType maps to label strings; 6 has no constant and, like any other
     * unknown code, gets the QA label.
     */
    public static final int CLOZE = 7;
    public static final int FILL = 4;
    public static final int MULTIPLE_CHOICE = 2;
    public static final int QA = 5;
    public static final int READ = 8;
    public static final int SINGLE_CHOICE = 1;
    public static final int TRUE_OR_FALSE = 3;

    /**
     * Returns a string resource id, not the label itself; unknown codes fall back to the QA label,
     * so 0 or 6 give question_type_qa.
     */
    public static int getQuestionType(int questionType) {
        int resID = R.string.question_type_qa;
        switch (questionType) {
            case SINGLE_CHOICE:
                return R.string.question_type_single_choice;
            case MULTIPLE_CHOICE:
                return R.string.question_type_multiple_choice;
            case TRUE_OR_FALSE:
                return R.string.question_type_judgment;
            case FILL:
                return R.string.question_type_completion;
            case QA:
                return R.string.question_type_qa;
            case CLOZE:
                return R.string.question_type_cloze;
            case READ:
                return R.string.question_type_read;
            default:
                return resID;
        }
    }

    /**
     * Maps difficulty 1 to 5 onto its image; a value outside that range, such as 0 or 6, gets the
     * level 1 image.
     */
    public static int findQuestionLevelImage(int levelIndex) {
        int resId = R.drawable.img_difficulty1;
        switch (levelIndex) {
            case 1:
                return R.drawable.img_difficulty1;
            case 2:
                return R.drawable.img_difficulty2;
            case 3:
                return R.drawable.img_difficulty3;
            case 4:
                return R.drawable.img_difficulty4;
            case 5:
                return R.drawable.img_difficulty5;
            default:
                return resId;
        }
    }

    /**
     * Writes the answer_right_txt label followed by the letter of the option whose id equals
     * rightAnswerId. Each option id must be non-null because equals is called on it, and if
     * several options share the id the last one's letter wins. With no match the no_right_answer
     * string is shown instead.
     */
    public static void showSingleChoiceRightAnswer(Context mContext, TextView view, List<QuestionOptionEntity> answwes, String rightAnswerId) {
        String rightAnswer = null;
        for (QuestionOptionEntity qe : answwes) {
            String itemId = qe.getQuestionitemId();
            if (itemId.equals(rightAnswerId)) {
                rightAnswer = qe.getLetter();
            }
        }
        if (TextUtils.isEmpty(rightAnswer)) {
            rightAnswer = mContext.getString(R.string.no_right_answer);
        }
        // Every right-answer value in this class is wrapped with the same "4" and "#41CFBB"
        // arguments; Html.fromHtml below turns that markup into styled text.
        rightAnswer = StringUtils.getHtmlText(rightAnswer, "4", "#41CFBB");
        String answerTxt = mContext.getString(R.string.answer_right_txt) + rightAnswer;
        view.setText(Html.fromHtml(answerTxt));
    }

    /**
     * Shows the right letter and the student's letter side by side. A correct answer also
     * recolours lv_answer; a wrong one leaves its background as it was.
     */
    public static void showSingleChoiceAnswer(Context mContext, LinearLayout lv_answer, TextView view, List<QuestionOptionEntity> answwes, String rightAnswerId, String studentAnswerId) {
        String rightAnswer = null;
        String studentAnswer = null;
        String answerString = mContext.getString(R.string.objective_answer);
        for (QuestionOptionEntity qe : answwes) {
            String itemId = qe.getQuestionitemId();
            if (itemId.equals(rightAnswerId)) {
                rightAnswer = qe.getLetter();
            }
            // Matches only when studentAnswerId is non-empty and equals this option's id; an empty
            // id leaves studentAnswer null, so the no_answer text follows.
            if (!(TextUtils.isEmpty(studentAnswerId) || !itemId.equals(studentAnswerId))) {
                studentAnswer = qe.getLetter();
            }
        }
        if (TextUtils.isEmpty(studentAnswer)) {
            studentAnswer = mContext.getString(R.string.no_answer);
        }
        // Letters are compared ignoring case, so a right "B" and a student "b" take the correct
        // branch. When no option matched rightAnswerId the answer is judged wrong whatever the
        // student picked.
        if (TextUtils.isEmpty(rightAnswer) || !rightAnswer.equalsIgnoreCase(studentAnswer)) {
            rightAnswer = StringUtils.getHtmlText(TextUtils.isEmpty(rightAnswer) ? mContext.getString(R.string.no_right_answer) : rightAnswer, "4", "#41CFBB");
            studentAnswer = StringUtils.getHtmlText(studentAnswer, "4", "#FF0000");
            String answerTxt = String.format(answerString, new Object[]{rightAnswer, studentAnswer, mContext.getString(R.string.answer_false_notify)});
            view.setText(Html.fromHtml(answerTxt));
        } else {
            rightAnswer = StringUtils.getHtmlText(rightAnswer, "4", "#41CFBB");
            studentAnswer = StringUtils.getHtmlText(studentAnswer, "4", "#41CFBB");
            String answerTxt2 = String.format(answerString, new Object[]{rightAnswer, studentAnswer, mContext.getString(R.string.answer_true_notify)});
            view.setText(Html.fromHtml(answerTxt2));
            lv_answer.setBackgroundResource(R.color.exercise_answer_bg_color);
        }
    }

    /**
     * Shows every option whose id appears in rightAnswerId as a comma-joined letter list after the
     * answer_right_txt label.
     */
    public static void showMultipleChoiceRightAnswer(Context mContext, TextView view, List<QuestionOptionEntity> answwes, String rightAnswerId) {
        String rightAnswer = null;
        StringBuilder multipleAnswer = new StringBuilder();
        for (QuestionOptionEntity qe : answwes) {
            String itemId = qe.getQuestionitemId();
            // An option counts when its id is a whole id in rightAnswerId. Letters are
            // collected in option-list order, so options A, B, C with the ids of C and A give
            // "A,C,".
            if (!TextUtils.isEmpty(rightAnswerId) && StringUtils.containsId(rightAnswerId, itemId)) {
                multipleAnswer.append(qe.getLetter()).append(",");
            }
        }
        if (!(TextUtils.isEmpty(multipleAnswer) || multipleAnswer.length() < 1)) {
            // Removes the final comma; an empty builder leaves rightAnswer null so the
            // no_right_answer text is used.
            rightAnswer = multipleAnswer.substring(0, multipleAnswer.length() - 1);
        }
        if (TextUtils.isEmpty(rightAnswer)) {
            rightAnswer = mContext.getString(R.string.no_right_answer);
        }
        rightAnswer = StringUtils.getHtmlText(rightAnswer, "4", "#41CFBB");
        String answerTxt = mContext.getString(R.string.answer_right_txt) + rightAnswer;
        view.setText(Html.fromHtml(answerTxt));
    }

    /**
     * Builds the right and the student letter lists the same way and then compares the two
     * strings, ignoring case. A subset is wrong: a student list "A" against a right list "A,C"
     * takes the wrong branch.
     */
    public static void showMultipleChoiceAnswer(Context mContext, LinearLayout lv_answer, TextView view, List<QuestionOptionEntity> answwes, String rightAnswerId, String studentAnswerId) {
        String rightAnswer = null;
        String studentAnswer = null;
        String answerString = mContext.getString(R.string.objective_answer);
        StringBuilder multipleAnswer = new StringBuilder();
        StringBuilder stuAnswer = new StringBuilder();
        for (QuestionOptionEntity qe : answwes) {
            String itemId = qe.getQuestionitemId();
            if (!TextUtils.isEmpty(rightAnswerId) && StringUtils.containsId(rightAnswerId, itemId)) {
                multipleAnswer.append(qe.getLetter()).append(",");
            }
            // Student ids are matched per option like the right ids, so letters come out in
            // option-list order whatever order the student chose them in; picks C then A still
            // give "A,C".
            if (!TextUtils.isEmpty(studentAnswerId) && StringUtils.containsId(studentAnswerId, itemId)) {
                stuAnswer.append(qe.getLetter()).append(",");
            }
        }
        // Drops the trailing separator, so "A,C," becomes "A,C". If nothing matched, rightAnswer
        // stays null, the no-right-answer text is shown and the answer counts as wrong.
        if (!(TextUtils.isEmpty(multipleAnswer) || multipleAnswer.length() < 1)) {
            rightAnswer = multipleAnswer.substring(0, multipleAnswer.length() - 1);
        }
        if (!(TextUtils.isEmpty(stuAnswer) || stuAnswer.length() < 1)) {
            studentAnswer = stuAnswer.substring(0, stuAnswer.length() - 1);
        }
        if (TextUtils.isEmpty(studentAnswer)) {
            studentAnswer = mContext.getString(R.string.no_answer);
        }
        // Any mismatch, including a missing right answer, takes this branch and returns before
        // lv_answer's background is changed.
        if (TextUtils.isEmpty(rightAnswer) || !rightAnswer.equalsIgnoreCase(studentAnswer)) {
            studentAnswer = StringUtils.getHtmlText(studentAnswer, "4", "#FF0000");
            rightAnswer = StringUtils.getHtmlText(TextUtils.isEmpty(rightAnswer) ? mContext.getString(R.string.no_right_answer) : rightAnswer, "4", "#41CFBB");
            String answerTxt = String.format(answerString, new Object[]{rightAnswer, studentAnswer, mContext.getString(R.string.answer_false_notify)});
            view.setText(Html.fromHtml(answerTxt));
            return;
        }
        studentAnswer = StringUtils.getHtmlText(studentAnswer, "4", "#41CFBB");
        rightAnswer = StringUtils.getHtmlText(rightAnswer, "4", "#41CFBB");
        String answerTxt2 = String.format(answerString, new Object[]{rightAnswer, studentAnswer, mContext.getString(R.string.answer_true_notify)});
        view.setText(Html.fromHtml(answerTxt2));
        lv_answer.setBackgroundResource(R.color.exercise_answer_bg_color);
    }

    public static void showTfRightAnswer(Context mContext, TextView view, List<QuestionOptionEntity> answwes, String rightAnswerId) {
        // When no option matches rightAnswerId, the no-right-answer text is shown.
        int itemIndex = 0;
        boolean found = false;
        for (QuestionOptionEntity qe : answwes) {
            String itemId = qe.getQuestionitemId();
            // Stops at the first option whose id matches, so a later option with the same id is
            // ignored.
            if (itemId.equals(rightAnswerId)) {
                itemIndex = qe.getItemIndex();
                found = true;
                break;
            }
        }
        String rightAnswer = null;
        // Item index 1 means the correct statement is the tick. Any other matched index shows X.
        if (itemIndex == 1) {
            // "&radic" is the HTML entity name for the square-root sign, which serves as the tick
            // mark.
            rightAnswer = StringUtils.getHtmlText("&radic", "4", "#41CFBB");
        } else if (found) {
            rightAnswer = StringUtils.getHtmlText("X", "4", "#41CFBB");
        }
        if (TextUtils.isEmpty(rightAnswer)) {
            rightAnswer = mContext.getString(R.string.no_right_answer);
        }
        rightAnswer = StringUtils.getHtmlText(rightAnswer, "4", "#41CFBB");
        String answerTxt = mContext.getString(R.string.answer_right_txt) + rightAnswer;
        view.setText(Html.fromHtml(answerTxt));
    }

    /**
     * Judges by option id, not by letter: the student is right when studentAnswerId equals the
     * right option's id, ignoring case. The right option's item index then decides whether both
     * sides show a tick or an X.
     */
    public static void showTfAnswer(Context mContext, LinearLayout lv_answer, TextView view, List<QuestionOptionEntity> answwes, String rightAnswerId, String studentAnswerId) {
        String rightAnswer = null;
        String studentAnswer = null;
        String answerString = mContext.getString(R.string.objective_answer);
        String showAnswer = mContext.getString(R.string.answer_false_notify);
        // Stays 0 when the right id is not among the options. The no-right-answer text is then
        // shown and the answer counts as wrong.
        int itemIndex = 0;
        for (QuestionOptionEntity qe : answwes) {
            String itemId = qe.getQuestionitemId();
            if (itemId.equals(rightAnswerId)) {
                itemIndex = qe.getItemIndex();
                rightAnswer = itemId;
                break;
            }
        }
        // Default student mark is X in the #FF0000 style, or the no_answer text when nothing was
        // answered; the branches below replace or recolour it as needed.
        if (TextUtils.isEmpty(studentAnswerId)) {
            studentAnswer = StringUtils.getHtmlText(mContext.getString(R.string.no_answer), "4", "#FF0000");
        } else {
            studentAnswer = StringUtils.getHtmlText("X", "4", "#FF0000");
        }
        // Item index 1 means the tick is correct. On a wrong answer here the student side keeps
        // the default from above, so a differing answer shows X.
        if (itemIndex == 1) {
            if (TextUtils.isEmpty(rightAnswer) || !rightAnswer.equalsIgnoreCase(studentAnswerId)) {
                rightAnswer = StringUtils.getHtmlText("&radic", "4", "#41CFBB");
            } else {
                rightAnswer = StringUtils.getHtmlText("&radic", "4", "#41CFBB");
                studentAnswer = StringUtils.getHtmlText("&radic", "4", "#41CFBB");
                showAnswer = mContext.getString(R.string.answer_true_notify);
                lv_answer.setBackgroundResource(R.color.exercise_answer_bg_color);
            }
        } else if (TextUtils.isEmpty(rightAnswer) || !rightAnswer.equalsIgnoreCase(studentAnswerId)) {
            rightAnswer = StringUtils.getHtmlText(rightAnswer == null ? mContext.getString(R.string.no_right_answer) : "X", "4", "#41CFBB");
            if (!TextUtils.isEmpty(studentAnswerId)) {
                studentAnswer = StringUtils.getHtmlText("&radic", "4", "#FF0000");
            }
        } else {
            // Both ids match on the X option, so both sides show X and the verdict becomes
            // answer_true_notify.
            rightAnswer = StringUtils.getHtmlText("X", "4", "#41CFBB");
            studentAnswer = StringUtils.getHtmlText("X", "4", "#41CFBB");
            showAnswer = mContext.getString(R.string.answer_true_notify);
            lv_answer.setBackgroundResource(R.color.exercise_answer_bg_color);
        }
        String answerTxt = String.format(answerString, new Object[]{rightAnswer, studentAnswer, showAnswer});
        view.setText(Html.fromHtml(answerTxt));
    }

    /**
     * Renders each blank's answer on its own line, prefixed by the blank label numbered from 1,
     * all in the #FF0000 style. An empty answer loads the no_answer string straight into the
     * WebView, without the parser.
     */
    public static void showStudentAnswer(Context mContext, WebView view, String answer) {
        WebViewImageHtmlParser webViewImageHtmlParser;
        if (TextUtils.isEmpty(answer)) {
            view.loadDataWithBaseURL(null, mContext.getString(R.string.no_answer), "text/html", "UTF-8", null);
            return;
        }
        webViewImageHtmlParser = new WebViewImageHtmlParser(view, mContext);
        // the answers of the individual blanks are joined with "\u0451"
        String[] datas = answer.split("\u0451");
        StringBuilder studentAnswerStringBuilder = new StringBuilder();
        // String.split drops trailing empty parts, so an answer ending with the separator shows
        // one numbered line fewer; empty parts at the start or in the middle still get their own
        // line.
        for (int i = 0; i < datas.length; i++) {
            studentAnswerStringBuilder.append(String.format(mContext.getString(R.string.blank), new Object[]{"" + (i + 1)}));
            studentAnswerStringBuilder.append(datas[i]);
            studentAnswerStringBuilder.append("<br>");
        }
        String showStr = StringUtils.getHtmlText(studentAnswerStringBuilder.toString(), "4", "#FF0000");
        webViewImageHtmlParser.loadHtml(showStr);
    }

    /**
     * Shows the student's blanks as showStudentAnswer does, but also judges them. The right answer
     * is every option answer concatenated in list order and is compared, ignoring case, with the
     * student answer stripped of its separators. For example option answers "3" and "4" give "34",
     * which matches the blanks "3" and "4" and equally a single blank "34".
     */
    public static void showFillStudentAnswer(Context mContext, LinearLayout lv_answer, WebView view, String stuAnswer, List<QuestionOptionEntity> rightAnswerList) {
        if (TextUtils.isEmpty(stuAnswer)) {
            view.loadDataWithBaseURL(null, mContext.getString(R.string.no_answer), "text/html", "UTF-8", null);
            return;
        }
        WebViewImageHtmlParser webViewImageHtmlParser = new WebViewImageHtmlParser(view, mContext);
        String[] datas = stuAnswer.split("\u0451");
        StringBuilder studentAnswerStringBuilder = new StringBuilder();
        for (int i = 0; i < datas.length; i++) {
            studentAnswerStringBuilder.append(String.format(mContext.getString(R.string.blank), new Object[]{"" + (i + 1)}));
            studentAnswerStringBuilder.append(datas[i]);
            studentAnswerStringBuilder.append("<br>");
        }
        String rightAnswer = "";
        for (QuestionOptionEntity qe : rightAnswerList) {
            // String concatenation turns a null option answer into the text "null", which then
            // takes part in the comparison.
            rightAnswer = rightAnswer + qe.getAnswer();
        }
        String showStr;
        // A match recolours lv_answer and uses the #41CFBB style; otherwise the lines get the
        // #FF0000 style and the background is left alone.
        if (rightAnswer.equalsIgnoreCase(stuAnswer.replaceAll("\u0451", ""))) {
            lv_answer.setBackgroundResource(R.color.exercise_answer_bg_color);
            showStr = StringUtils.getHtmlText(studentAnswerStringBuilder.toString(), "4", "#41CFBB");
        } else {
            showStr = StringUtils.getHtmlText(studentAnswerStringBuilder.toString(), "4", "#FF0000");
        }
        webViewImageHtmlParser.loadHtml(showStr);
    }

    /**
     * Concatenates every option answer with no separator and renders the result in the
     * right-answer style; an empty list renders the wrapping around an empty string.
     */
    public static void showQaAnswer(WebView view, List<QuestionOptionEntity> answwes, Context mContext) {
        WebViewImageHtmlParser webViewImageHtmlParser = new WebViewImageHtmlParser(view, mContext);
        StringBuilder qAnswer = new StringBuilder();
        for (QuestionOptionEntity qe : answwes) {
            qAnswer.append(qe.getAnswer());
        }
        String rightAnswer = StringUtils.getHtmlText(qAnswer.toString(), "4", "#41CFBB");
        webViewImageHtmlParser.loadHtml(rightAnswer);
    }

    /**
     * The "" + prefix turns a null answer2 into the text "null" instead of throwing.
     */
    public static void showQaAnswer(WebView view, QuestionEntity answwes, Context mContext) {
        WebViewImageHtmlParser webViewImageHtmlParser = new WebViewImageHtmlParser(view, mContext);
        String rightAnswer = StringUtils.getHtmlText("" + answwes.getAnswer2(), "4", "#41CFBB");
        webViewImageHtmlParser.loadHtml(rightAnswer);
    }

    /**
     * Shows each blank's correct answer on its own line, numbered from 1 in list order, then
     * recolours lv_answer when the concatenated answers match the student answer, compared as in
     * showFillStudentAnswer. stuAnswer must not be null because replaceAll is called on it.
     */
    public static void showFillAnswer(Context mContext, LinearLayout lv_answer, WebView view, List<QuestionOptionEntity> answwes, String stuAnswer) {
        WebViewImageHtmlParser webViewImageHtmlParser = new WebViewImageHtmlParser(view, mContext);
        StringBuilder fillanswer = new StringBuilder();
        int index = 0;
        String rightAnswer = "";
        for (QuestionOptionEntity qe : answwes) {
            String blankFormat = mContext.getString(R.string.blank);
            Object[] formatArgs = new Object[1];
            index++;
            formatArgs[0] = index + "";
            fillanswer.append(String.format(blankFormat, formatArgs));
            fillanswer.append(qe.getAnswer());
            fillanswer.append("<br>");
            rightAnswer = rightAnswer + qe.getAnswer();
        }
        String rightAnswerResult = StringUtils.getHtmlText(fillanswer.toString(), "4", "#41CFBB");
        webViewImageHtmlParser.loadHtml(rightAnswerResult);
        if (rightAnswer.equalsIgnoreCase(stuAnswer.replaceAll("\u0451", ""))) {
            lv_answer.setBackgroundResource(R.color.exercise_answer_bg_color);
        }
    }

    /**
     * Single-blank form: the whole answer2 text is labelled as blank 1, because index stays 0 and
     * the label uses index + 1, and answer2 alone is compared with the student answer without
     * separators.
     */
    public static void showFillAnswer(Context mContext, LinearLayout lv_answer, WebView view, QuestionEntity answwes, String stuAnswer) {
        WebViewImageHtmlParser webViewImageHtmlParser = new WebViewImageHtmlParser(view, mContext);
        int index = 0;
        String rightAnswer = "";
        String s = String.format(mContext.getString(R.string.blank), new Object[]{index + 1 + ""});
        String answer2 = answwes.getAnswer2();
        rightAnswer = rightAnswer + answwes.getAnswer2();
        String rightAnswerResult = StringUtils.getHtmlText(s + answer2 + "<br>", "4", "#41CFBB");
        webViewImageHtmlParser.loadHtml(rightAnswerResult);
        if (rightAnswer.equalsIgnoreCase(stuAnswer.replaceAll("\u0451", ""))) {
            lv_answer.setBackgroundResource(R.color.exercise_answer_bg_color);
        }
    }

    /**
     * Same concatenation as the WebView variant, but RichTextUtils writes the result into
     * tv_answer_right.
     */
    public static void showQaAnswer(Context mContext, TextView tv_answer_right, List<QuestionOptionEntity> answwes) {
        StringBuilder qAnswer = new StringBuilder();
        for (QuestionOptionEntity qe : answwes) {
            qAnswer.append(qe.getAnswer());
        }
        RichTextUtils.adjustRichTextImg(qAnswer.toString(), tv_answer_right, 0, mContext);
    }

    /**
     * TextView counterpart of the WebView showStudentAnswer: the same numbered lines, wrapped with
     * "#FF6054" instead, rendered by RichTextUtils.
     */
    public static void showStudentAnswer(Context mContext, TextView view, String answer) {
        if (TextUtils.isEmpty(answer)) {
            view.setText(R.string.no_answer);
            return;
        }
        String[] datas = answer.split("\u0451");
        StringBuilder studentAnswerStringBuilder = new StringBuilder();
        for (int i = 0; i < datas.length; i++) {
            studentAnswerStringBuilder.append(String.format(mContext.getString(R.string.blank), new Object[]{"" + (i + 1)}));
            studentAnswerStringBuilder.append(datas[i]);
            studentAnswerStringBuilder.append("<br>");
        }
        RichTextUtils.adjustRichTextImg(StringUtils.getHtmlText(studentAnswerStringBuilder.toString(), "4", "#FF6054"), view, 0, mContext);
    }

    /**
     * Writes the concatenated right answers into tv_answer_right as plain text and the numbered
     * student blanks into tv_answer_student through RichTextUtils; only these two TextViews are
     * written. An empty stuAnswer returns after setting no_answer, leaving tv_answer_right as it
     * was.
     */
    public static void showFillStudentAnswer(Context mContext, LinearLayout ly_answer, ImageView img_answer, TextView tv_answer_right, TextView tv_answer_student, String stuAnswer, List<QuestionOptionEntity> rightAnswerList) {
        if (TextUtils.isEmpty(stuAnswer)) {
            tv_answer_student.setText(R.string.no_answer);
            return;
        }
        String[] datas = stuAnswer.split("\u0451");
        StringBuilder studentAnswerStringBuilder = new StringBuilder();
        for (int i = 0; i < datas.length; i++) {
            studentAnswerStringBuilder.append(String.format(mContext.getString(R.string.blank), new Object[]{"" + (i + 1)}));
            studentAnswerStringBuilder.append(datas[i]);
            studentAnswerStringBuilder.append("<br>");
        }
        String rightAnswer = "";
        for (QuestionOptionEntity qe : rightAnswerList) {
            rightAnswer = rightAnswer + qe.getAnswer();
        }
        tv_answer_right.setText(rightAnswer);
        if (rightAnswer.equalsIgnoreCase(stuAnswer.replaceAll("\u0451", ""))) {
        }
        RichTextUtils.adjustRichTextImg(studentAnswerStringBuilder.toString(), tv_answer_student, 0, mContext);
    }
}
