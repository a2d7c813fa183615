/*
 * Maps question type codes and difficulty levels to resource ids, and renders standard and student
 * answers for each question type into TextViews, WebViews and answer layouts. Choice and
 * true/false methods resolve option ids in QuestionOptionEntity lists to letters or marks, wrap
 * them with StringUtils.getHtmlText and show the Html.fromHtml result. Fill-in and Q&A methods
 * build numbered HTML and load it through a WebViewImageHtmlParser or RichTextUtils. A student's
 * fill answer arrives as one string with its blanks separated by "ё". When the student's answer
 * matches, most methods that take a LinearLayout set its background to exercise_background_color.
 */
package com.talletia.syncpractice.utils;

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
import com.talletia.syncpractice.R;
import com.talletia.syncpractice.api.entity.QuestionEntity;
import com.talletia.syncpractice.api.entity.QuestionOptionEntity;

import java.util.List;

/**
 * Description:试题样式及显示工具类
 * @ClassName: QuestionUtils
 * @Package com.talletia.syncpractice.utils
 */
public class QuestionUtils {

    public static final int SINGLE_CHOICE = 1; // 单选题

    public static final int MULTIPLE_CHOICE = 2; // 多选题

    public static final int TRUE_OR_FALSE = 3; // 判断题

    public static final int FILL = 4; // 填空题

    public static final int QA = 5; // 问答题

    /**
     * The codes skip 6, and getQuestionType gives the Q&A label to any code without a constant
     * here, 6 included.
     */
    public static final int CLOZE = 7; // 完型题

    public static final int READ = 8; // 阅读理解

    /**
     * 获取对应题型的名称
     * @Description: 获取对应题型的名称
     * @param type
     * @return  int
     */
    public static int getQuestionType(int type) {
        // The result is a string resource id, not text, so the caller must resolve it, for example
        // with Context.getString. Unknown codes such as 0 or 6 get question_type_qa.
        int questionTypeRes;
        switch (type) {
            case SINGLE_CHOICE:
                questionTypeRes = R.string.question_type_single_choice;
                break;
            case MULTIPLE_CHOICE:
                questionTypeRes = R.string.question_type_multiple_choice;
                break;
            case TRUE_OR_FALSE:
                questionTypeRes = R.string.question_type_judgment;
                break;
            case FILL:
                questionTypeRes = R.string.question_type_completion;
                break;
            case QA:
                questionTypeRes = R.string.question_type_qa;
                break;
            case CLOZE:
                questionTypeRes = R.string.question_type_cloze;
                break;
            case READ:
                questionTypeRes = R.string.question_type_read;
                break;
            default:
                questionTypeRes = R.string.question_type_qa;
                break;

        }

        return questionTypeRes;

    }

    /**
     * 获取对应难度的图标
     * @Description: 获取对应难度的图标
     * @param difficulty
     * @return  int
     */
    public static int findQuestionLevelImage(int difficulty) {
        // Difficulty 1 to 5 picks the matching image. Any other value, such as 0 or 9, shows the
        // level-1 image.
        int questionLevelRes;
        switch (difficulty) {
            case 1:
                questionLevelRes = R.drawable.img_difficulty1;
                break;
            case 2:
                questionLevelRes = R.drawable.img_difficulty2;
                break;
            case 3:
                questionLevelRes = R.drawable.img_difficulty3;
                break;
            case 4:
                questionLevelRes = R.drawable.img_difficulty4;
                break;
            case 5:
                questionLevelRes = R.drawable.img_difficulty5;
                break;
            default:
                questionLevelRes = R.drawable.img_difficulty1;
                break;
        }

        return questionLevelRes;
    }

    /**
     * 显示单选题标准答案
     * 
     * @param mContext
     * @param view
     * @param answwes
     * @param rightAnswerId
     */
    public static void showSingleChoiceRightAnswer(Context mContext, TextView view,
            List<QuestionOptionEntity> answwes, String rightAnswerId) {
        String rightAnswer = null;
        // The loop never breaks, so if two options carry rightAnswerId the later option's letter
        // wins. Each option's item id must be non-null because equals is called on it. A null
        // rightAnswerId matches nothing and leads to the no_right_answer text.
        for (QuestionOptionEntity qe : answwes) {
            String itemId = qe.getQuestionitemId();
            if (itemId.equals(rightAnswerId)) {
                rightAnswer = qe.getLetter();
            }
        }
        if (TextUtils.isEmpty(rightAnswer)) {
            rightAnswer = mContext.getString(R.string.no_right_answer);
        }
        // Only the answer part is wrapped. The answer_right_txt prefix is added as plain text
        // before Html.fromHtml parses the whole string.
        rightAnswer = StringUtils.getHtmlText(rightAnswer, "4", "#41CFBB");
        String answerTxt = mContext.getString(R.string.answer_right_txt) + rightAnswer;
        view.setText(Html.fromHtml(answerTxt));
    }

    /**
     * 显示单选题答案-含对错
     * 
     * @param mContext
     * @param lv_answer
     * @param view
     * @param answwes
     * @param rightAnswerId
     * @param studentAnswerId
     */
    public static void showSingleChoiceAnswer(Context mContext, LinearLayout lv_answer,
            TextView view, List<QuestionOptionEntity> answwes, String rightAnswerId,
            String studentAnswerId) {
        String rightAnswer = null;
        String studentAnswer = null;
        // objective_answer is used as a format string that takes, in order, the right answer, the
        // student answer and the verdict text.
        String answerString = mContext.getString(R.string.objective_answer);
        for (QuestionOptionEntity qe : answwes) {
            String itemId = qe.getQuestionitemId();
            if (itemId.equals(rightAnswerId)) {
                rightAnswer = qe.getLetter();
            }
            // Skipping the compare for an empty student id keeps an option whose own id is empty
            // from being taken as the student's pick.
            if (!TextUtils.isEmpty(studentAnswerId)) {
                if (itemId.equals(studentAnswerId)) {
                    studentAnswer = qe.getLetter();
                }
            }
        }

        // This happens before the comparison, so an unanswered question compares the right letter
        // with the no_answer text and is shown in the wrong branch.
        if (TextUtils.isEmpty(studentAnswer)) {
            studentAnswer = mContext.getString(R.string.no_answer);
        }
        // This branch is also taken when no option matches rightAnswerId; the right side then
        // reads no_right_answer. The comparison ignores case, so "a" and "A" count as equal. The
        // student's part is shown in red (#FF0000).
        if (TextUtils.isEmpty(rightAnswer) || !rightAnswer.equalsIgnoreCase(studentAnswer)) {
            rightAnswer = StringUtils.getHtmlText(TextUtils.isEmpty(rightAnswer)
                    ? mContext.getString(R.string.no_right_answer) : rightAnswer, "4", "#41CFBB");
            studentAnswer = StringUtils.getHtmlText(studentAnswer, "4", "#FF0000");
            String answerTxt = String.format(answerString, rightAnswer, studentAnswer,
                    mContext.getString(R.string.answer_false_notify));
            view.setText(Html.fromHtml(answerTxt));

        } else {
            // In the matching branch both parts use #41CFBB and the layout background is switched
            // to exercise_background_color.
            rightAnswer = StringUtils.getHtmlText(rightAnswer, "4", "#41CFBB");
            studentAnswer = StringUtils.getHtmlText(studentAnswer, "4", "#41CFBB");
            String answerTxt = String.format(answerString, rightAnswer, studentAnswer,
                    mContext.getString(R.string.answer_true_notify));
            view.setText(Html.fromHtml(answerTxt));
            lv_answer.setBackgroundResource(R.color.exercise_background_color);

        }
    }

    /**
     * 显示多选题 标准答案
     * 
     * @param mContext
     * @param view
     * @param answwes
     * @param rightAnswerId
     */
    public static void showMultipleChoiceRightAnswer(Context mContext, TextView view,
            List<QuestionOptionEntity> answwes, String rightAnswerId) {
        String rightAnswer = null;
        StringBuilder multipleAnswer = new StringBuilder();
        // Options are picked by a whole-id search for each item id inside rightAnswerId. The
        // letters therefore come out in option-list order, not in the order of the ids. Example:
        // ids "11" (A) and "12" (B) with rightAnswerId "12,11" give "A,B,".
        for (QuestionOptionEntity qe : answwes) {
            String itemId = qe.getQuestionitemId();
            if (!TextUtils.isEmpty(rightAnswerId)) {
                if (StringUtils.containsId(rightAnswerId, itemId)) {
                    multipleAnswer.append(qe.getLetter()).append(",");
                }
            }
        }

        // This trims the trailing comma, so "A,B," becomes "A,B". With no match the builder stays
        // empty, rightAnswer stays null, and no_right_answer is shown below.
        if (!TextUtils.isEmpty(multipleAnswer) && multipleAnswer.length() >= 1) {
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
     * 显示多选题答案-含对错
     * 
     * @param mContext
     * @param lv_answer
     * @param view
     * @param answwes
     * @param rightAnswerId
     * @param studentAnswerId
     */
    public static void showMultipleChoiceAnswer(Context mContext, LinearLayout lv_answer,
            TextView view, List<QuestionOptionEntity> answwes, String rightAnswerId,
            String studentAnswerId) {
        String rightAnswer = null;
        String studentAnswer = null;
        String answerString = mContext.getString(R.string.objective_answer);
        StringBuilder multipleAnswer = new StringBuilder();
        StringBuilder stuAnswer = new StringBuilder();
        // Both letter lists come from one pass over the same options, so both follow option-list
        // order, which lets the plain string compare below ignore the id order. Example: options
        // 11=A and 12=B, right ids "11,12" and student ids "12,11" both give "A,B", a match.
        for (QuestionOptionEntity qe : answwes) {
            String itemId = qe.getQuestionitemId();
            if (!TextUtils.isEmpty(rightAnswerId)) {
                if (StringUtils.containsId(rightAnswerId, itemId)) {
                    multipleAnswer.append(qe.getLetter()).append(",");
                }
            }

            if (!TextUtils.isEmpty(studentAnswerId)) {
                if (StringUtils.containsId(studentAnswerId, itemId)) {
                    stuAnswer.append(qe.getLetter()).append(",");
                }
            }

        }

        // Trailing commas are trimmed from both lists before they are compared.
        if (!TextUtils.isEmpty(multipleAnswer) && multipleAnswer.length() >= 1) {
            rightAnswer = multipleAnswer.substring(0, multipleAnswer.length() - 1);
        }

        if (!TextUtils.isEmpty(stuAnswer) && stuAnswer.length() >= 1) {
            studentAnswer = stuAnswer.substring(0, stuAnswer.length() - 1);
        }

        // An empty selection becomes the no_answer text, which is then compared with the letter
        // list and shown in red when it differs.
        if (TextUtils.isEmpty(studentAnswer)) {
            studentAnswer = mContext.getString(R.string.no_answer);
        }

        // The whole list must match. A partial pick such as "A" against "A,B" goes to this branch,
        // with no partial credit.
        if (TextUtils.isEmpty(rightAnswer) || !rightAnswer.equalsIgnoreCase(studentAnswer)) {
            studentAnswer = StringUtils.getHtmlText(studentAnswer, "4", "#FF0000");
            rightAnswer = StringUtils.getHtmlText(TextUtils.isEmpty(rightAnswer)
                    ? mContext.getString(R.string.no_right_answer) : rightAnswer, "4", "#41CFBB");
            String answerTxt = String.format(answerString, rightAnswer, studentAnswer,
                    mContext.getString(R.string.answer_false_notify));
            view.setText(Html.fromHtml(answerTxt));
        } else {
            studentAnswer = StringUtils.getHtmlText(studentAnswer, "4", "#41CFBB");
            rightAnswer = StringUtils.getHtmlText(rightAnswer, "4", "#41CFBB");
            String answerTxt = String.format(answerString, rightAnswer, studentAnswer,
                    mContext.getString(R.string.answer_true_notify));
            view.setText(Html.fromHtml(answerTxt));
            lv_answer.setBackgroundResource(R.color.exercise_background_color);
        }

    }

    /**
     * 显示判断题标准答案
     * 
     * @param mContext
     * @param view
     * @param answwes
     * @param rightAnswerId
     */
    public static void showTfRightAnswer(Context mContext, TextView view,
            List<QuestionOptionEntity> answwes, String rightAnswerId) {
        // itemIndex stays 0 when no option id matches. Only index 1 shows the true mark, and a
        // missing match shows the "no right answer" text.
        int itemIndex = 0;
        // found separates a matched option whose index is not 1, which is shown as "X", from no
        // match at all.
        boolean found = false;
        String rightAnswer = null;
        // The loop stops at the first match, unlike the choice methods, so with duplicate ids the
        // earlier option is used.
        for (QuestionOptionEntity qe : answwes) {
            String itemId = qe.getQuestionitemId();
            if (itemId.equals(rightAnswerId)) {
                itemIndex = qe.getItemIndex();
                found = true;
                break;
            }

        }

        if (itemIndex == 1) {
            rightAnswer = "&radic";
            rightAnswer = StringUtils.getHtmlText(rightAnswer, "4", "#41CFBB");
        } else if (found) {
            rightAnswer = "X";
            rightAnswer = StringUtils.getHtmlText(rightAnswer, "4", "#41CFBB");
        }

        if (TextUtils.isEmpty(rightAnswer)) {
            rightAnswer = mContext.getString(R.string.no_right_answer);
        }
        rightAnswer = StringUtils.getHtmlText(rightAnswer, "4", "#41CFBB");
        String answerTxt = mContext.getString(R.string.answer_right_txt) + rightAnswer;
        view.setText(Html.fromHtml(answerTxt));
    }

    /**
     * 显示判断题答案-含对错
     * 
     * @param mContext
     * @param lv_answer
     * @param view
     * @param answwes
     * @param rightAnswerId
     * @param studentAnswerId
     */
    public static void showTfAnswer(Context mContext, LinearLayout lv_answer, TextView view,
            List<QuestionOptionEntity> answwes, String rightAnswerId, String studentAnswerId) {
        String rightAnswer = null;
        String studentAnswer;
        String answerString = mContext.getString(R.string.objective_answer);
        String showAnswer = mContext.getString(R.string.answer_false_notify);
        // itemIndex stays 0 when no option matches rightAnswerId, which sends control to the outer
        // else branch below.
        int itemIndex = 0;
        for (QuestionOptionEntity qe : answwes) {
            String itemId = qe.getQuestionitemId();
            if (itemId.equals(rightAnswerId)) {
                itemIndex = qe.getItemIndex();
                // This holds the matched option id for now, so it can be compared with
                // studentAnswerId. The branches below replace it with a mark.
                rightAnswer = itemId;
                break;

            }

        }

        // These are the defaults: no_answer when nothing was picked, otherwise X, both in red. A
        // wrong pick keeps X when the right answer is true and becomes the check mark when the
        // right answer is X.
        if (TextUtils.isEmpty(studentAnswerId)) {
            studentAnswer = mContext.getString(R.string.no_answer);
            studentAnswer = StringUtils.getHtmlText(studentAnswer, "4", "#FF0000");
        } else {
            studentAnswer = "X";
            studentAnswer = StringUtils.getHtmlText(studentAnswer, "4", "#FF0000");
        }

        // 如果正确答案的类型是正确
        if (itemIndex == 1) {
            // 正确答案
            if (!TextUtils.isEmpty(rightAnswer) && rightAnswer.equalsIgnoreCase(studentAnswerId)) {
                // A match here means the student chose the true option. Both sides show the check
                // mark in #41CFBB, and the verdict becomes answer_true_notify.
                rightAnswer = "&radic";
                rightAnswer = StringUtils.getHtmlText(rightAnswer, "4", "#41CFBB");

                studentAnswer = "&radic";
                studentAnswer = StringUtils.getHtmlText(studentAnswer, "4", "#41CFBB");

                showAnswer = mContext.getString(R.string.answer_true_notify);
                lv_answer.setBackgroundResource(R.color.exercise_background_color);

            } else {
                rightAnswer = "&radic";
                rightAnswer = StringUtils.getHtmlText(rightAnswer, "4", "#41CFBB");
            }

        } else {
            if (!TextUtils.isEmpty(rightAnswer) && rightAnswer.equalsIgnoreCase(studentAnswerId)) {
                rightAnswer = "X";
                rightAnswer = StringUtils.getHtmlText(rightAnswer, "4", "#41CFBB");

                studentAnswer = "X";
                studentAnswer = StringUtils.getHtmlText(studentAnswer, "4", "#41CFBB");
                showAnswer = mContext.getString(R.string.answer_true_notify);
                lv_answer.setBackgroundResource(R.color.exercise_background_color);
            } else {
                // Null here means no option matched rightAnswerId, so no_right_answer is shown. A
                // matched option that is not index 1 shows X.
                rightAnswer = rightAnswer == null ? mContext.getString(R.string.no_right_answer) : "X";
                rightAnswer = StringUtils.getHtmlText(rightAnswer, "4", "#41CFBB");

                if (!TextUtils.isEmpty(studentAnswerId)) {
                    studentAnswer = "&radic";
                    studentAnswer = StringUtils.getHtmlText(studentAnswer, "4", "#FF0000");
                }
            }

        }

        // showAnswer starts as answer_false_notify, and only the two matching branches switch it
        // to answer_true_notify.
        String answerTxt = String.format(answerString, rightAnswer, studentAnswer, showAnswer);
        view.setText(Html.fromHtml(answerTxt));
    }

    /**
     * Description:显示学生的答案
     * 
     * @param mContext
     * @param view
     * @param answer void
     */
    public static void showStudentAnswer(Context mContext, WebView view, String answer) {
        // An empty answer loads the no_answer text straight into the WebView without the image
        // parser.
        if (TextUtils.isEmpty(answer)) {
            view.loadDataWithBaseURL(null, mContext.getString(R.string.no_answer), "text/html",
                    "UTF-8", null);
        } else {
            WebViewImageHtmlParser webViewImageHtmlParser = new WebViewImageHtmlParser(view,
                    mContext);
            // Each "ё"-separated piece becomes one numbered line built from the blank format
            // string and ending in <br>. Example: "catёdog" gives blank 1 then cat, and blank 2
            // then dog. String.split drops trailing empty pieces, so "catё" yields only one blank.
            String[] datas = answer.split("ё");
            StringBuilder studentAnswerStringBuilder = new StringBuilder();
            for (int i = 0; i < datas.length; i++) {
                studentAnswerStringBuilder.append(String.format(
                        mContext.getString(R.string.blank), "" + (i + 1)));
                studentAnswerStringBuilder.append(datas[i]);
                studentAnswerStringBuilder.append("<br>");
            }

            String showStr = StringUtils.getHtmlText(studentAnswerStringBuilder.toString(), "4",
                    "#FF0000");
            webViewImageHtmlParser.loadHtml(studentAnswerStringBuilder.toString());
        }
    }

    /**
     * Description:（显示填空题答案-含对错）
     * 
     * @param mContext
     * @param lv_answer
     * @param view
     * @param stuAnswer
     * @param rightAnswerList void
     */
    public static void showFillStudentAnswer(Context mContext, LinearLayout lv_answer,
            WebView view, String stuAnswer, List<QuestionOptionEntity> rightAnswerList) {
        if (TextUtils.isEmpty(stuAnswer)) {
            view.loadDataWithBaseURL(null, mContext.getString(R.string.no_answer), "text/html",
                    "UTF-8", null);
        } else {
            WebViewImageHtmlParser webViewImageHtmlParser = new WebViewImageHtmlParser(view,
                    mContext);
            // The numbering is the same as in showStudentAnswer, one line per "ё"-separated piece
            // starting at 1.
            String[] datas = stuAnswer.split("ё");
            StringBuilder studentAnswerStringBuilder = new StringBuilder();
            for (int i = 0; i < datas.length; i++) {
                studentAnswerStringBuilder.append(String.format(
                        mContext.getString(R.string.blank), "" + (i + 1)));
                studentAnswerStringBuilder.append(datas[i]);
                studentAnswerStringBuilder.append("<br>");
            }

            // Right answers are joined with no separator, and the student text has its "ё" marks
            // removed before a case-insensitive compare. Example: options "cat" and "dog" give
            // "catdog", and "CatёDog" becomes "CatDog", a match. Only the joined text is compared,
            // so "caёtdog" matches as well. A null option answer is appended as the text "null".
            String rightAnswer = "";
            for (QuestionOptionEntity qe : rightAnswerList) {
                rightAnswer += qe.getAnswer();
            }

            String showStr;
            // A match colors the numbered student lines #41CFBB and changes the layout background.
            // Otherwise the lines are red.
            if (rightAnswer.equalsIgnoreCase(stuAnswer.replaceAll("ё", ""))) {

                lv_answer.setBackgroundResource(R.color.exercise_background_color);
                showStr = StringUtils.getHtmlText(studentAnswerStringBuilder.toString(), "4",
                        "#41CFBB");
            } else {
                showStr = StringUtils.getHtmlText(studentAnswerStringBuilder.toString(), "4",
                        "#FF0000");

            }
            webViewImageHtmlParser.loadHtml(showStr);
        }
    }

    /**
     * Description:显示问答题答案
     * 
     * @param view 答案WebView
     * @param answwes
     * @param mContext void
     */
    public static void showQaAnswer(WebView view, List<QuestionOptionEntity> answwes,
            Context mContext) {

        // All option answers are joined with no separator into one HTML block in #41CFBB.
        WebViewImageHtmlParser webViewImageHtmlParser = new WebViewImageHtmlParser(view, mContext);
        StringBuilder qAnswer = new StringBuilder();
        for (QuestionOptionEntity qe : answwes) {
            qAnswer.append(qe.getAnswer());

        }
        String rightAnswer = StringUtils.getHtmlText(qAnswer.toString(), "4", "#41CFBB");
        webViewImageHtmlParser.loadHtml(rightAnswer);
    }

    /**
     * This shows the same kind of colored block as the list version, but the whole reference
     * answer comes from the question's answer2 field.
     */
    public static void showQaAnswer(WebView view, QuestionEntity answwes, Context mContext) {

        WebViewImageHtmlParser webViewImageHtmlParser = new WebViewImageHtmlParser(view, mContext);
        // The "" prefix turns a null answer2 into the text "null".
        String rightAnswer = StringUtils.getHtmlText("" + answwes.getAnswer2(), "4", "#41CFBB");
        webViewImageHtmlParser.loadHtml(rightAnswer);
    }

    /**
     * Description:显示填空题标准答案
     * 
     * @param mContext
     * @param lv_answer
     * @param view
     * @param answwes
     * @param stuAnswer void
     */
    public static void showFillAnswer(Context mContext, LinearLayout lv_answer, WebView view,
            List<QuestionOptionEntity> answwes, String stuAnswer) {

        // The standard answers are shown as numbered blanks, and their plain concatenation is
        // compared with the student text to decide the background. stuAnswer must be non-null,
        // because replaceAll is called on it with no empty check, unlike showFillStudentAnswer.
        WebViewImageHtmlParser webViewImageHtmlParser = new WebViewImageHtmlParser(view, mContext);
        StringBuilder fillanswer = new StringBuilder();

        int index = 0;
        String rightAnswer = "";
        for (QuestionOptionEntity qe : answwes) {
            // index counts options, so blank numbers start at 1 and follow list order.
            fillanswer.append(String.format(mContext.getString(R.string.blank), "" + (index + 1)));
            fillanswer.append(qe.getAnswer());
            fillanswer.append("<br>");
            index++;
            rightAnswer += qe.getAnswer();
        }
        String rightAnswerResult = StringUtils.getHtmlText(fillanswer.toString(), "4", "#41CFBB");
        webViewImageHtmlParser.loadHtml(rightAnswerResult);
        if (rightAnswer.equalsIgnoreCase(stuAnswer.replaceAll("ё", ""))) {
            lv_answer.setBackgroundResource(R.color.exercise_background_color);
        }
    }

    /**
     * answer2 is shown as a single blank numbered 1. Removing the "ё" marks from the student text
     * means a multi-blank answer matches only when answer2 holds the blanks run together, for
     * example "catdog" for "catёdog".
     */
    public static void showFillAnswer(Context mContext, LinearLayout lv_answer, WebView view,
            QuestionEntity answwes, String stuAnswer) {

        WebViewImageHtmlParser webViewImageHtmlParser = new WebViewImageHtmlParser(view, mContext);

        int index = 0;
        String rightAnswer = "";
        String s = String.format(mContext.getString(R.string.blank), "" + (index + 1));
        String answer2 = answwes.getAnswer2();
        rightAnswer += answwes.getAnswer2();
        String rightAnswerResult = StringUtils.getHtmlText(s + answer2 + "<br>", "4", "#41CFBB");
        webViewImageHtmlParser.loadHtml(rightAnswerResult);
        if (rightAnswer.equalsIgnoreCase(stuAnswer.replaceAll("ё", ""))) {
            lv_answer.setBackgroundResource(R.color.exercise_background_color);
        }
    }

    /**
     * In this TextView version the joined option answers go to RichTextUtils.adjustRichTextImg
     * without the color wrapping used by the WebView versions.
     */
    public static void showQaAnswer(Context mContext, TextView tv_answer_right,
            List<QuestionOptionEntity> answwes) {
        StringBuilder qAnswer = new StringBuilder();
        for (QuestionOptionEntity qe : answwes) {
            qAnswer.append(qe.getAnswer());

        }
        RichTextUtils.adjustRichTextImg(qAnswer.toString(), tv_answer_right, 0, mContext);
    }

    /**
     * Description:
     * 含图片
     * 
     * @param view void
     */
    public static void showStudentAnswer(Context mContext, TextView view, String answer) {
        // This uses the same numbered-blank layout as the WebView version, but colors it #FF6054
        // and renders it into the TextView through RichTextUtils. An empty answer sets the
        // no_answer resource directly.
        if (TextUtils.isEmpty(answer)) {
            view.setText(R.string.no_answer);
        } else {
            String[] datas = answer.split("ё");
            StringBuilder studentAnswerStringBuilder = new StringBuilder();
            for (int i = 0; i < datas.length; i++) {
                studentAnswerStringBuilder.append(String.format(
                        mContext.getString(R.string.blank), "" + (i + 1)));
                studentAnswerStringBuilder.append(datas[i]);
                studentAnswerStringBuilder.append("<br>");
            }

            String showStr = StringUtils.getHtmlText(studentAnswerStringBuilder.toString(), "4",
                    "#FF6054");
            RichTextUtils.adjustRichTextImg(showStr, view, 0, mContext);
        }
    }

    /**
     * Description:
     * 含图片
     * 
     * @param mContext
     * @param ly_answer
     * @param img_answer
     * @param tv_answer_right
     * @param tv_answer_student
     * @param stuAnswer
     * @param rightAnswerList void
     */
    public static void showFillStudentAnswer(Context mContext, LinearLayout ly_answer,
            ImageView img_answer, TextView tv_answer_right, TextView tv_answer_student,
            String stuAnswer, List<QuestionOptionEntity> rightAnswerList) {
        // When the student answer is empty, only tv_answer_student is set, and tv_answer_right
        // keeps whatever it showed before.
        if (TextUtils.isEmpty(stuAnswer)) {
            tv_answer_student.setText(R.string.no_answer);
        } else {
            String[] datas = stuAnswer.split("ё");
            StringBuilder studentAnswerStringBuilder = new StringBuilder();
            for (int i = 0; i < datas.length; i++) {
                studentAnswerStringBuilder.append(String.format(
                        mContext.getString(R.string.blank), "" + (i + 1)));
                studentAnswerStringBuilder.append(datas[i]);
                studentAnswerStringBuilder.append("<br>");
            }

            String rightAnswer = "";
            for (QuestionOptionEntity qe : rightAnswerList) {
                rightAnswer += qe.getAnswer();
            }
            // This shows the raw concatenation of the right answers, such as "catdog", as plain
            // text with no blank numbering or HTML parsing.
            tv_answer_right.setText(rightAnswer);

            if (rightAnswer.equalsIgnoreCase(stuAnswer.replaceAll("ё", ""))) {

            }

            RichTextUtils.adjustRichTextImg(studentAnswerStringBuilder.toString(),
                    tv_answer_student, 0, mContext);
        }
    }
}
