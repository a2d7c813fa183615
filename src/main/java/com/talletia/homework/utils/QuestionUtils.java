/*
 * Static helpers that turn a homework question's type code, difficulty and option list into text,
 * images and colors on Android views. Type codes arrive as numeric strings matching the constants
 * below and map to string resources, and difficulty 1 to 5 maps to a drawable. Each answer method
 * follows one pattern: scan the QuestionOptionEntity list, match option ids against a right or
 * student answer id, collect the matching letters, item indexes or content, fall back to a "no
 * answer" string, then write the result into a TextView, ImageView, LinearLayout background or
 * WebView. Correct answers are shown in green and wrong student answers in red through
 * StringUtils.getHtmlText and Html.fromHtml, and WebView content goes through
 * WebViewImageHtmlParser. The only fields are constants, so calls need no set order, but the show
 * methods change views and so must run on the UI thread.
 */
package com.talletia.homework.utils;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletia.homework.R;
import com.talletia.homework.api.entity.QuestionOptionEntity;
import com.talletia.iwork.framework.utils.StringUtils;
import com.talletia.iwork.framework.utils.WebViewImageHtmlParser;

import java.util.List;

public class QuestionUtils {

    /**
     * Question type codes are compared as strings; getQuestionType parses the same digits as ints,
     * so these values and its switch cases must stay in step.
     */
    public static final String SINGLE_CHOICE = "1";
    public static final String MULTIPLE_CHOICE = "2";
    public static final String TRUE_OR_FALSE = "3";
    public static final String FILL = "4";
    public static final String QA = "5";
    public static final String ATTACHMENT = "6";
    public static final String CLOZE = "7";//完形填空
    public static final String READ = "8";//阅读理解
    public static final String PHOTO = "9";
    /**
     * Holds the same "9" as PHOTO, so a type string cannot tell the two apart, and getQuestionType
     * gives both the photo label.
     */
    public static final String PIC_WORK = "9";

    /**
     * Test-level type codes, a separate scale from the question type codes above, even though both
     * start at "1".
     */
    public static final String TEST_TYPE_NORMAL = "1";
    public static final String TEST_TYPE_ATTACHMENT = "2";

    /**
     * Returns a string resource id rather than text, so callers can resolve it with their own
     * Context. Null or empty input gives the Q&A label, and so do 6 and any other unlisted number.
     * A non-numeric value makes Integer.parseInt throw NumberFormatException, which is not caught
     * here.
     */
    public static int getQuestionType(String typeValue) {
        int typeResId = R.string.question_type_qa;
        if (TextUtils.isEmpty(typeValue)) {
            return R.string.question_type_qa;
        }
        int type = Integer.parseInt(typeValue);
        switch (type) {
            case 1:
                typeResId = R.string.question_type_single_choice;
                break;
            case 2:
                typeResId = R.string.question_type_multiple_choice;
                break;
            case 3:
                typeResId = R.string.question_type_judgment;
                break;
            case 4:
                typeResId = R.string.question_type_completion;
                break;
            case 5:
                typeResId = R.string.question_type_qa;
                break;
            case 7:
                typeResId = R.string.question_type_cloze;
                break;
            case 8:
                typeResId = R.string.question_type_read;
                break;
            case 9:
                typeResId = R.string.question_type_photo;
                break;
            default:
                typeResId = R.string.question_type_qa;
                break;
        }
        return typeResId;
    }

    /**
     * 获取题目类型对应的文字描述
     */
    public static String getQuestionType(String typeValue, Activity mcontext) {
        // -1 stands for "no type given" so that empty input reaches the default case and gets the
        // Q&A label, as in the int overload; a non-numeric string still throws
        // NumberFormatException from parseInt. The two switches repeat one mapping, so a change to
        // one must be made in the other.
        int type = -1;
        if (!TextUtils.isEmpty(typeValue)) {
            type = Integer.parseInt(typeValue);
        }
        String typeStr;
        switch (type) {
            case 1:
                typeStr = mcontext.getString(R.string.question_type_single_choice);
                break;
            case 2:
                typeStr = mcontext.getString(R.string.question_type_multiple_choice);
                break;
            case 3:
                typeStr = mcontext.getString(R.string.question_type_judgment);
                break;
            case 4:
                typeStr = mcontext.getString(R.string.question_type_completion);
                break;
            case 5:
                typeStr = mcontext.getString(R.string.question_type_qa);
                break;
            case 7:
                typeStr = mcontext.getString(R.string.question_type_cloze);
                break;
            case 8:
                typeStr = mcontext.getString(R.string.question_type_read);
                break;
            case 9:
                typeStr = mcontext.getString(R.string.question_type_photo);
                break;
            default:
                typeStr = mcontext.getString(R.string.question_type_qa);
                break;
        }
        return typeStr;
    }

    /**
     * 找到难度对应的图像资源
     */
    public static int findQuestionLevelImage(int difficultyValue) {
        // Starting at difficulty 1 makes any value outside 1 to 5, such as 0 or 7, show the lowest
        // difficulty image, because the switch has no default.
        int answerBg = R.drawable.img_difficulty1;
        switch (difficultyValue) {
            case 1:
                answerBg = R.drawable.img_difficulty1;
                break;
            case 2:
                answerBg = R.drawable.img_difficulty2;
                break;
            case 3:
                answerBg = R.drawable.img_difficulty3;
                break;
            case 4:
                answerBg = R.drawable.img_difficulty4;
                break;
            case 5:
                answerBg = R.drawable.img_difficulty5;
                break;
        }
        return answerBg;
    }

    /**
     * 显示单选题的正确答案
     */
    public static void showSingleChoiceRightAnswer(Context mContext,
                                                   TextView view, List<QuestionOptionEntity> answwes,
                                                   String rightAnswerId) {
        // Each option's id is compared with rightAnswerId by exact, case-sensitive equals. The
        // loop does not break, so if two options carry the same id the later option's letter wins.
        // A null rightAnswerId matches nothing.
        String itemId;
        String rightAnswer = null;
        for (QuestionOptionEntity qe : answwes) {
            itemId = qe.getQuestionitemId();
            if (itemId.equals(rightAnswerId)) {
                rightAnswer = qe.getLetter();
            }
        }

        // With no matching option, the letter stays null and the "no right answer" text is shown
        // instead, in the same green style.
        if (TextUtils.isEmpty(rightAnswer)) {
            rightAnswer = mContext.getString(R.string.no_right_answer);
        }
        // Only the letter or fallback is styled; the label from answer_right_txt is prepended as
        // plain text, and the joined string is parsed as HTML.
        rightAnswer = StringUtils.getHtmlText(rightAnswer, "4", "#26b471");
        String answerTxt = mContext.getString(R.string.answer_right_txt)
                + rightAnswer;
        view.setText(Html.fromHtml(answerTxt));
    }

    /**
     * 显示单选题的正确答案（纯文本）
     */
    public static void showSingleChoiceRightAnswer2(Context mContext,
                                                   TextView view, List<QuestionOptionEntity> answwes,
                                                   String rightAnswerId) {
        // Same lookup as the HTML version, but the text goes to the view unparsed, so no color is
        // applied and no markup is expected in the letter.
        String itemId;
        String rightAnswer = null;
        for (QuestionOptionEntity qe : answwes) {
            itemId = qe.getQuestionitemId();
            if (itemId.equals(rightAnswerId)) {
                rightAnswer = qe.getLetter();
            }
        }

        if (TextUtils.isEmpty(rightAnswer)) {
            rightAnswer = mContext.getString(R.string.no_right_answer);
        }
        String answerTxt = mContext.getString(R.string.answer_right_txt)
                + rightAnswer;
        view.setText(answerTxt);
    }

    /**
     * 显示单选的学生答案
     */
    public static void showSingleChoiceStudentAnswer(Context mContext,
                                                     TextView view, List<QuestionOptionEntity> answwes, String studentAnswerId) {
        String itemId;
        // Despite its name, this variable holds the student's chosen letter. Example: options A
        // (id "11") and B (id "12") with studentAnswerId "12" give "B", shown after the
        // answer_student_txt2 label; an unmatched or null id shows the no_answer text.
        String rightAnswer = null;
        for (QuestionOptionEntity qe : answwes) {
            itemId = qe.getQuestionitemId();
            if (itemId.equals(studentAnswerId)) {
                rightAnswer = qe.getLetter();
            }
        }

        if (TextUtils.isEmpty(rightAnswer)) {
            rightAnswer = mContext.getString(R.string.no_answer);
        }
        String answerTxt = mContext.getString(R.string.answer_student_txt2)
                + rightAnswer;
        view.setText(answerTxt);
    }

    /**
     * 显示单选题的正确答案，使用指定颜色
     */
    public static void showSingleChoiceRightAnswer(Context mContext,
                                                   TextView view, List<QuestionOptionEntity> answwes,
                                                   String rightAnswerId, String rightAnswerColor) {
        // Same lookup as the two-color-free version above, but no label is prepended: the view
        // shows only the letter, or the fallback, in the caller's color.
        String itemId;
        String rightAnswer = null;
        for (QuestionOptionEntity qe : answwes) {
            itemId = qe.getQuestionitemId();
            if (itemId.equals(rightAnswerId)) {
                rightAnswer = qe.getLetter();
            }
        }

        if (TextUtils.isEmpty(rightAnswer)) {
            rightAnswer = mContext.getString(R.string.no_right_answer);
        }
        view.setText(Html.fromHtml(StringUtils.getHtmlText(rightAnswer, "4",
                rightAnswerColor)));
    }

    /**
     * 显示单选题的正确答案、学生答案及对错提示
     */
    public static void showSingleChoiceAnswer(Context mContext,
                                              LinearLayout lv_answer, TextView view,
                                              List<QuestionOptionEntity> answwes, String rightAnswerId,
                                              String studentAnswerId) {
        // The objective_answer resource is a format string filled with three arguments in the
        // order right answer, student answer, verdict text.
        String itemId;
        String rightAnswer = null;
        String studentAnswer = null;

        String answerString = mContext.getString(R.string.objective_answer);

        for (QuestionOptionEntity qe : answwes) {
            itemId = qe.getQuestionitemId();
            if (itemId.equals(rightAnswerId)) {
                rightAnswer = qe.getLetter();
            }
            // The student id is matched only when non-empty, so a missing student answer leaves
            // studentAnswer null.
            if (!TextUtils.isEmpty(studentAnswerId)) {
                if (itemId.equals(studentAnswerId)) {
                    studentAnswer = qe.getLetter();
                }
            }
        }

        // The fallback is set before the comparison, so the compared value is either a letter or
        // the no_answer text.
        if (TextUtils.isEmpty(studentAnswer)) {
            studentAnswer = mContext.getString(R.string.no_answer);
        }
        // The match ignores case, so "a" and "A" count as correct. On a correct answer both values
        // are green and the container gets the exercise background. Example: right "B" and student
        // "B" give the true verdict; right "B" and student "C" take the else branch.
        if (rightAnswer != null && !TextUtils.isEmpty(rightAnswer)
                && rightAnswer.equalsIgnoreCase(studentAnswer)) {
            rightAnswer = StringUtils.getHtmlText(rightAnswer, "4", "#26b471");
            studentAnswer = StringUtils.getHtmlText(studentAnswer, "4","#26b471");
            String answerTxt = String.format(answerString, rightAnswer,studentAnswer, mContext.getString(R.string.answer_true_notify));
            view.setText(Html.fromHtml(answerTxt));
            lv_answer.setBackgroundResource(R.color.exercise_background_color);
        } else {
            // When no correct option was found, the no_right_answer text is shown in green in the
            // right-answer slot, while the student's letter or no_answer text is red. The
            // container background is only set on a correct answer, so this branch leaves it as it
            // is.
            rightAnswer = StringUtils
                    .getHtmlText(TextUtils.isEmpty(rightAnswer) ? mContext.getString(R.string.no_right_answer) : rightAnswer, "4", "#26b471");
            studentAnswer = StringUtils.getHtmlText(studentAnswer, "4",
                    "#FF0000");
            String answerTxt = String.format(answerString, rightAnswer,
                    studentAnswer, mContext.getString(R.string.answer_false_notify));
            view.setText(Html.fromHtml(answerTxt));
        }

    }

    /**
     * 显示单选题的正确答案、学生答案及对错图标
     */
    public static void showSingleChoiceAnswer(Context mContext,ImageView img_answer, TextView tv_answer_right,TextView tv_answer_student,List<QuestionOptionEntity> answwes, String rightAnswerId,String studentAnswerId) {
        // Icon-and-text variant: the right letter, the student letter with a yes/no suffix, and a
        // right or wrong icon each go to their own view. No HTML styling is used.
        String itemId;
        String rightAnswer = null;
        String studentAnswer = null;
        for (QuestionOptionEntity qe : answwes) {
            itemId = qe.getQuestionitemId();
            if (itemId.equals(rightAnswerId)) {
                rightAnswer = qe.getLetter();
            }
            if (!TextUtils.isEmpty(studentAnswerId)) {
                if (itemId.equals(studentAnswerId)) {
                    studentAnswer = qe.getLetter();
                }
            }
        }

        // The fallback replaces the right letter before the comparison below, so the right-answer
        // view always shows something.
        if (TextUtils.isEmpty(rightAnswer)) {
            rightAnswer = mContext.getString(R.string.no_right_answer);
        }
        tv_answer_right.setText(rightAnswer);
        // equalsIgnoreCase returns false for a null argument, so an unanswered question always
        // takes the wrong branch and shows the no_answer text next to the wrong icon. A match
        // appends a full-width comma and answer_yes to the letter, for example "B，" plus the yes
        // text.
        if (!TextUtils.isEmpty(rightAnswer) && rightAnswer.equalsIgnoreCase(studentAnswer)) {
            img_answer.setImageResource(R.drawable.work_is_right);
            if (TextUtils.isEmpty(studentAnswer)) {
                studentAnswer = mContext.getString(R.string.no_answer);
            } else {
                studentAnswer += "，" + mContext.getString(R.string.answer_yes);
            }
            tv_answer_student.setText(studentAnswer);
        } else {
            img_answer.setImageResource(R.drawable.work_rong);
            if (TextUtils.isEmpty(studentAnswer)) {
                studentAnswer = mContext.getString(R.string.no_answer);
            } else {
                studentAnswer += "，" + mContext.getString(R.string.answer_no);
            }
            tv_answer_student.setText(studentAnswer);
        }
    }

    /**
     * 显示多选题的正确答案
     */
    public static void showMultipleChoiceRightAnswer(Context mContext,
                                                     TextView view, List<QuestionOptionEntity> answwes, String rightAnswerId) {
        // Multiple choice: every option for which StringUtils.containsId reports its id within
        // rightAnswerId adds its letter and a comma. Letters come out in the list's order, not in
        // the order the ids appear in rightAnswerId. Example: options A "11", B "12", C "13" with
        // ids "11" and "13" inside rightAnswerId build "A,C,".
        String itemId;
        String rightAnswer = null;
        StringBuilder multipleAnswer = new StringBuilder();
        for (QuestionOptionEntity qe : answwes) {
            itemId = qe.getQuestionitemId();
            if (!TextUtils.isEmpty(rightAnswerId)) {
                if (StringUtils.containsId(rightAnswerId, itemId)) {
                    multipleAnswer.append(qe.getLetter()).append(",");
                }
            }
        }
        // Drops the trailing comma, so "A,C," becomes "A,C". The non-empty check keeps substring
        // from getting an end index of -1 when nothing matched.
        if (!TextUtils.isEmpty(multipleAnswer) && multipleAnswer.length() >= 1) {
            rightAnswer = multipleAnswer.substring(0, multipleAnswer.length() - 1);
        }
        if (TextUtils.isEmpty(rightAnswer)) {
            rightAnswer = mContext.getString(R.string.no_right_answer);
        }
        // The joined letters, or the fallback, are styled green, then placed after the plain
        // answer_right_txt label and parsed as HTML.
        rightAnswer = StringUtils.getHtmlText(rightAnswer, "4", "#26b471");
        String answerTxt = mContext.getString(R.string.answer_right_txt) + rightAnswer;
        view.setText(Html.fromHtml(answerTxt));
    }

    /**
     * 显示多选题的正确答案（纯文本）
     */
    public static void showMultipleChoiceRightAnswer2(Context mContext,
                                                     TextView view, List<QuestionOptionEntity> answwes, String rightAnswerId) {
        // Plain-text twin of the method above: the same joined letters and label, set without HTML
        // parsing or color.
        String itemId;
        String rightAnswer = null;
        StringBuilder multipleAnswer = new StringBuilder();
        for (QuestionOptionEntity qe : answwes) {
            itemId = qe.getQuestionitemId();
            if (!TextUtils.isEmpty(rightAnswerId)) {
                if (StringUtils.containsId(rightAnswerId, itemId)) {
                    multipleAnswer.append(qe.getLetter()).append(",");
                }
            }
        }
        if (!TextUtils.isEmpty(multipleAnswer) && multipleAnswer.length() >= 1) {
            rightAnswer = multipleAnswer.substring(0, multipleAnswer.length() - 1);
        }
        if (TextUtils.isEmpty(rightAnswer)) {
            rightAnswer = mContext.getString(R.string.no_right_answer);
        }
        String answerTxt = mContext.getString(R.string.answer_right_txt) + rightAnswer;
        view.setText(answerTxt);
    }

    /**
     * 显示多选的学生答案
     */
    public static void showMultipleChoiceStudentAnswer(Context mContext,
                                                       TextView view, List<QuestionOptionEntity> answwes, String studentAnswerId) {
        // Builds the student's letters the same way as the right answer, in option order with
        // commas, and shows them after the answer_student_txt2 label. An empty studentAnswerId or
        // no matches shows the no_answer text.
        String itemId;
        String studentAnswer = null;
        StringBuilder multipleAnswer = new StringBuilder();
        for (QuestionOptionEntity qe : answwes) {
            itemId = qe.getQuestionitemId();
            if (!TextUtils.isEmpty(studentAnswerId)) {
                if (StringUtils.containsId(studentAnswerId, itemId)) {
                    multipleAnswer.append(qe.getLetter()).append(",");
                }
            }
        }
        if (!TextUtils.isEmpty(multipleAnswer) && multipleAnswer.length() >= 1) {
            studentAnswer = multipleAnswer.substring(0, multipleAnswer.length() - 1);
        }
        if (TextUtils.isEmpty(studentAnswer)) {
            studentAnswer = mContext.getString(R.string.no_answer);
        }
        String answerTxt = mContext.getString(R.string.answer_student_txt2) + studentAnswer;
        view.setText(answerTxt);
    }

    /**
     * 显示多选题的正确答案，使用指定颜色
     */
    public static void showMultipleChoiceRightAnswer(Context mContext,
                                                     TextView view, List<QuestionOptionEntity> answwes,
                                                     String rightAnswerId, String rightAnswerColor) {
        // Shows only the joined letters, or the fallback, in the caller's color, with no label.
        String itemId;
        String rightAnswer = null;
        StringBuilder multipleAnswer = new StringBuilder();
        for (QuestionOptionEntity qe : answwes) {
            itemId = qe.getQuestionitemId();
            if (!TextUtils.isEmpty(rightAnswerId)) {
                if (StringUtils.containsId(rightAnswerId, itemId)) {
                    multipleAnswer.append(qe.getLetter()).append(",");
                }
            }
        }
        if (!TextUtils.isEmpty(multipleAnswer) && multipleAnswer.length() >= 1) {
            rightAnswer = multipleAnswer.substring(0, multipleAnswer.length() - 1);
        }
        if (TextUtils.isEmpty(rightAnswer)) {
            rightAnswer = mContext.getString(R.string.no_right_answer);
        }
        view.setText(Html.fromHtml(StringUtils.getHtmlText(rightAnswer, "4",
                rightAnswerColor)));
    }

    /**
     * 显示多选题的正确答案、学生答案及对错提示
     */
    public static void showMultipleChoiceAnswer(Context mContext, LinearLayout lv_answer, TextView view, List<QuestionOptionEntity> answwes, String rightAnswerId, String studentAnswerId) {
        // Both letter lists are built in one pass over the same option list, so each comes out in
        // option order. Because of that, a plain string comparison checks that the two sets of
        // selections are the same.
        String itemId;
        String rightAnswer = null;
        String studentAnswer = null;

        String answerString = mContext.getString(R.string.objective_answer);
        StringBuilder multipleAnswer = new StringBuilder();
        StringBuilder stuAnswer = new StringBuilder();
        // Example: options A "11", B "12", C "13"; right ids cover "11" and "13", student ids
        // cover "13" and "11". Both lists become "A,C", so the answer counts as correct whatever
        // order the ids were given in.
        for (QuestionOptionEntity qe : answwes) {
            itemId = qe.getQuestionitemId();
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
        if (!TextUtils.isEmpty(multipleAnswer) && multipleAnswer.length() >= 1) {
            rightAnswer = multipleAnswer.substring(0, multipleAnswer.length() - 1);
        }
        if (!TextUtils.isEmpty(stuAnswer) && stuAnswer.length() >= 1) {
            studentAnswer = stuAnswer.substring(0, stuAnswer.length() - 1);
        }
        // As in the single-choice version, the no_answer fallback is set before the comparison. A
        // partial selection such as "A" against "A,C" counts as wrong.
        if (TextUtils.isEmpty(studentAnswer)) {
            studentAnswer = mContext.getString(R.string.no_answer);
        }

        // On a match both values are green and the container gets the exercise background;
        // otherwise the right answer is green, with the no_right_answer text if empty, the student
        // answer is red, and the background is left unchanged.
        if (rightAnswer != null && !TextUtils.isEmpty(rightAnswer) && rightAnswer.equalsIgnoreCase(studentAnswer)) {
            studentAnswer = StringUtils.getHtmlText(studentAnswer, "4","#26b471");
            rightAnswer = StringUtils.getHtmlText(rightAnswer, "4","#26b471");
            String answerTxt = String.format(answerString, rightAnswer,
                    studentAnswer,mContext.getString(R.string.answer_true_notify));
            view.setText(Html.fromHtml(answerTxt));
            lv_answer.setBackgroundResource(R.color.exercise_background_color);
        } else {
            studentAnswer = StringUtils.getHtmlText(studentAnswer, "4","#FF0000");
            rightAnswer = StringUtils.getHtmlText(TextUtils.isEmpty(rightAnswer) ? mContext.getString(R.string.no_right_answer) : rightAnswer, "4", "#26b471");
            String answerTxt = String.format(answerString, rightAnswer,studentAnswer, mContext.getString(R.string.answer_false_notify));
            view.setText(Html.fromHtml(answerTxt));
        }

    }

    /**
     * 显示判断题的正确答案
     */
    public static void showTfRightAnswer(Context mContext, TextView view,
                                         List<QuestionOptionEntity> answwes, String rightAnswerId) {
        // True/false: the loop stops at the first option whose id equals rightAnswerId and records
        // its item index. The found flag tells "matched an option whose index is not 1" apart from
        // "matched nothing", since both leave itemIndex other than 1.
        String itemId;
        int itemIndex = 0;
        boolean found = false;
        for (QuestionOptionEntity qe : answwes) {
            itemId = qe.getQuestionitemId();
            if (itemId.equals(rightAnswerId)) {
                itemIndex = qe.getItemIndex();
                found = true;
                break;
            }
        }
        String rightAnswer = null;

        // itemIndex 1 means true
        if (itemIndex == 1) {
            // Index 1 is shown as the √ mark from the &radic entity. Any other index on a found
            // option is shown as "X", and no match leaves the value null for the fallback below.
            rightAnswer = StringUtils.getHtmlText("&radic", "4", "#26b471");
        } else if (found) {
            rightAnswer = StringUtils.getHtmlText("X", "4", "#26b471");
        }

        // The value is wrapped by getHtmlText a second time below, so the no_right_answer fallback
        // also gets the green style along with the mark.
        if (TextUtils.isEmpty(rightAnswer)) {
            rightAnswer = mContext.getString(R.string.no_right_answer);
        }
        // 对错颜色变为绿色
        rightAnswer = StringUtils.getHtmlText(rightAnswer, "4", "#26b471");
        // Example: a matched option with index 1 shows the answer_right_txt label followed by a
        // green √; a matched option with index 2 shows a green "X".
        String answerTxt = mContext.getString(R.string.answer_right_txt)
                + rightAnswer;
        view.setText(Html.fromHtml(answerTxt));
    }

    /**
     * 显示判断题的正确答案，使用指定颜色
     */
    public static void showTfRightAnswer(Context mContext, TextView view,
                                         List<QuestionOptionEntity> answwes, String rightAnswerId,
                                         String rightAnswerColor) {
        // Same lookup and mark choice as the green version, but it uses the caller's color and
        // adds no label.
        String itemId;
        int itemIndex = 0;
        boolean found = false;
        for (QuestionOptionEntity qe : answwes) {
            itemId = qe.getQuestionitemId();
            if (itemId.equals(rightAnswerId)) {
                itemIndex = qe.getItemIndex();
                found = true;
                break;
            }
        }
        String rightAnswer = null;

        // itemIndex 1 means true
        if (itemIndex == 1) {
            rightAnswer = StringUtils.getHtmlText("&radic", "4",
                    rightAnswerColor);
        } else if (found) {
            rightAnswer = StringUtils.getHtmlText("X", "4", rightAnswerColor);
        }

        if (TextUtils.isEmpty(rightAnswer)) {
            rightAnswer = mContext.getString(R.string.no_right_answer);
        }
        // The mark is wrapped twice with the same color, and the fallback once, before parsing as
        // HTML.
        view.setText(Html.fromHtml(StringUtils.getHtmlText(rightAnswer, "4",
                rightAnswerColor)));
    }

    /**
     * 显示判断题的学生答案
     */
    public static void showTfStudentAnswer(Context mContext, TextView view,
                                           List<QuestionOptionEntity> answwes,
                                           String studentAnwserId) {
        // Maps the student's chosen option to √ or X by its item index, using the same rules as
        // the right-answer lookup. The mark stays green here even when it is wrong, because the
        // student answer is not compared with the right one.
        String itemId;
        int itemIndex = 0;
        boolean found = false;
        for (QuestionOptionEntity qe : answwes) {
            itemId = qe.getQuestionitemId();
            if (itemId.equals(studentAnwserId)) {
                itemIndex = qe.getItemIndex();
                found = true;
                break;
            }
        }
        String studentAnwser = null;

        // itemIndex 1 means true
        if (itemIndex == 1) {
            studentAnwser = StringUtils.getHtmlText("&radic", "4", "#26b471");
        } else if (found) {
            studentAnwser = StringUtils.getHtmlText("X", "4", "#26b471");
        }
        // An unmatched or empty student id shows the no_answer text, which is then wrapped in
        // green along with any mark.
        if (TextUtils.isEmpty(studentAnwser)) {
            studentAnwser = mContext.getString(R.string.no_answer);
        }
        studentAnwser = StringUtils.getHtmlText(studentAnwser, "4","#26b471");
        String answerTxt = mContext.getString(R.string.answer_student_txt2)
                + studentAnwser;
        view.setText(Html.fromHtml(answerTxt));
    }

    /**
     * 显示判断题的正确答案、学生答案及对错提示
     */
    public static void showTfAnswer(Context mContext,
                                    LinearLayout lv_answer, TextView view,
                                    List<QuestionOptionEntity> answwes, String rightAnswerId,
                                    String studentAnswerId) {
        // Combined true/false view: the correct option is compared with the student by option id,
        // not by letter. Only the marks √ and X are shown, chosen by itemIndex and the outcome.
        String itemId;
        String rightAnswer = null;
        String answerString = mContext
                .getString(R.string.objective_answer);
        // The verdict starts as "wrong" and is switched to the true notice only in the two match
        // branches below.
        String showAnswer = mContext.getString(R.string.answer_false_notify);
        int itemIndex = 0;
        for (QuestionOptionEntity qe : answwes) {
            itemId = qe.getQuestionitemId();
            if (itemId.equals(rightAnswerId)) {
                itemIndex = qe.getItemIndex();
                // Keeps the matching option's id, not a letter, so it can be compared directly
                // with studentAnswerId. It stays null if no option matches rightAnswerId.
                rightAnswer = itemId;
                break;
            }
        }
        // The student display defaults to red: the no_answer text when no id is given, otherwise a
        // red "X". The branches below overwrite it when the student was right or picked √.
        String studentAnswer = null;
        if (TextUtils.isEmpty(studentAnswerId)) {
            studentAnswer = StringUtils.getHtmlText(
                    mContext.getString(R.string.no_answer), "4", "#FF0000");
        } else {
            studentAnswer = StringUtils.getHtmlText("X", "4", "#FF0000");
        }

        // itemIndex 1 means true
        if (itemIndex == 1) {
            // The correct option has index 1 (true). A matching student id turns both marks green
            // √, sets the true verdict and applies the exercise background. Otherwise the right
            // answer shows a green √ and the student keeps the red "X" or red no_answer default,
            // which fits a two-option question.
            if (rightAnswer != null && !TextUtils.isEmpty(rightAnswer)
                    && rightAnswer.equalsIgnoreCase(studentAnswerId)) {
                rightAnswer = StringUtils.getHtmlText("&radic", "4", "#26b471");
                studentAnswer = StringUtils.getHtmlText("&radic", "4",
                        "#26b471");
                showAnswer = mContext
                        .getString(R.string.answer_true_notify);
                lv_answer
                        .setBackgroundResource(R.color.exercise_background_color);
            } else {
                rightAnswer = StringUtils.getHtmlText("&radic", "4",
                        "#26b471");
            }
        } else {
            // Reached when the correct option's index is not 1, and also when no option matched,
            // since itemIndex then stays 0. A match shows green "X" for both with the true
            // verdict.
            if (rightAnswer != null && !TextUtils.isEmpty(rightAnswer)
                    && rightAnswer.equalsIgnoreCase(studentAnswerId)) {
                rightAnswer = StringUtils.getHtmlText("X", "4", "#26b471");
                studentAnswer = StringUtils.getHtmlText("X", "4", "#26b471");
                showAnswer = mContext
                        .getString(R.string.answer_true_notify);
                lv_answer
                        .setBackgroundResource(R.color.exercise_background_color);
            } else {
                // With a false correct answer and a student answer that differs, the right slot
                // shows a green "X", or the no_right_answer text when no correct option was found.
                rightAnswer = StringUtils.getHtmlText(rightAnswer == null ? mContext.getString(R.string.no_right_answer) : "X", "4", "#26b471");
                // A non-empty, non-matching student id is shown as a red √, since on a two-option
                // question any other choice is "true". This also happens when no correct option
                // was found at all.
                if (!TextUtils.isEmpty(studentAnswerId)) {
                    studentAnswer = StringUtils.getHtmlText("&radic", "4",
                            "#FF0000");
                }
            }
        }
        // Example: correct option index 1 with id "21", student id "22" gives a green √, a red "X"
        // and the false verdict; a student id of "21" gives √, √ and the true notice.
        String answerTxt = String.format(answerString, rightAnswer,
                studentAnswer, showAnswer);
        view.setText(Html.fromHtml(answerTxt));
    }

    /**
     * 显示填空题的学生答案
     */
    public static void showStudentAnswer(Context mContext, WebView view,
                                         String answer) {
        // The parser is built before the empty check, but only the non-empty path uses it. An
        // empty answer is loaded straight into the WebView as the no_answer text, without color.
        WebViewImageHtmlParser webViewImageHtmlParser = new WebViewImageHtmlParser(view,mContext);
        if (TextUtils.isEmpty(answer)) {
            view.loadDataWithBaseURL(null,
                    mContext.getString(R.string.no_answer), "text/html",
                    "UTF-8", null);
        } else {
            String[] datas = answer.split("\u0451");
            StringBuilder studentAnswerStringBuilder= new StringBuilder();
            for (int i = 0; i < datas.length;i++){
                studentAnswerStringBuilder.append(String.format(mContext.getString(R.string.blank), (i+ 1) + ""));
                studentAnswerStringBuilder.append(datas[i]);
                studentAnswerStringBuilder.append("<br>");
            }
            // The whole numbered list is styled red as one block and handed to
            // WebViewImageHtmlParser, which loads it into the given WebView.
            String showAnswer = StringUtils.getHtmlText(studentAnswerStringBuilder.toString(), "4","#FF0000");
            webViewImageHtmlParser.loadHtml(showAnswer);
        }
    }

    /**
     * 显示简答题的正确答案
     */
    public static void showQaAnswer(WebView view, List<QuestionOptionEntity> answwes, Context mContext) {
        // Q&A answer: every option's answer is appended with no separator, so the options must
        // hold pieces meant to be read as one text. An empty list loads an empty styled string. A
        // null answer is appended by StringBuilder as the text "null".
        WebViewImageHtmlParser webViewImageHtmlParser = new WebViewImageHtmlParser(view,mContext);
        String rightAnswer;
        StringBuilder qAnswer = new StringBuilder();
        for (QuestionOptionEntity qe : answwes) {
            qAnswer.append(qe.getAnswer());
        }
        // The joined text, which may contain HTML, is styled green and loaded through
        // WebViewImageHtmlParser rather than set directly on the WebView.
        rightAnswer = StringUtils.getHtmlText(qAnswer.toString(), "4", "#26b471");
        webViewImageHtmlParser.loadHtml(rightAnswer);
    }

    /**
     * 显示填空题的正确答案
     */
    public static void showFillAnswer(Context mContext, WebView view,
                                      List<QuestionOptionEntity> answwes) {
        // Correct fill-in answers: each option supplies one blank, in list order, and is numbered
        // from 1.
        WebViewImageHtmlParser webViewImageHtmlParser = new WebViewImageHtmlParser(view,mContext);
        String rightAnswer;
        StringBuilder fillanswer = new StringBuilder();
        int index = 0;
        for (QuestionOptionEntity qe : answwes) {
            // The pre-increment numbers the first blank 1, so three options give blanks 1, 2, 3,
            // each followed by its answer and a <br> break.
            fillanswer.append(String.format(mContext.getString(R.string.blank), (++index)+""));
            fillanswer.append(qe.getAnswer());
            fillanswer.append("<br>");
        }

        rightAnswer = StringUtils.getHtmlText(fillanswer.toString(), "4",
                "#26b471");
        webViewImageHtmlParser.loadHtml(rightAnswer);
    }




    /**
     * 显示单选题的正确答案、对错图标及对错文字
     */
    public static void showSingleChoiceAnswer2Photo(Context mContext,ImageView img_answer, TextView tv_answer_right,TextView tv_right_or_rong,List<QuestionOptionEntity> answwes, String rightAnswerId,String studentAnswerId) {
        // Photo-layout single choice: letters are matched as in showSingleChoiceAnswer, but the
        // student's letter is not written to any view. Only the right letter, a right or wrong
        // icon, and a verdict text are set.
        String itemId;
        String rightAnswer = null;
        String studentAnswer = null;
        for (QuestionOptionEntity qe : answwes) {
            itemId = qe.getQuestionitemId();
            if (itemId.equals(rightAnswerId)) {
                rightAnswer = qe.getLetter();
            }
            if (!TextUtils.isEmpty(studentAnswerId)) {
                if (itemId.equals(studentAnswerId)) {
                    studentAnswer = qe.getLetter();
                }
            }
        }

        // The fallback is in place before the comparison, so the right-answer view is never left
        // empty. A null student letter makes equalsIgnoreCase return false, so an unanswered
        // question shows the wrong icon and answer_no_with_comma.
        if (TextUtils.isEmpty(rightAnswer)) {
            rightAnswer = mContext.getString(R.string.no_right_answer);
        }
        tv_answer_right.setText(rightAnswer);
        if (!TextUtils.isEmpty(rightAnswer) && rightAnswer.equalsIgnoreCase(studentAnswer)) {
            img_answer.setImageResource(R.drawable.work_is_right);
            String studentAnsewer = "<font color='#EDB818'>"+(TextUtils.isEmpty(studentAnswer)?mContext.getString(R.string.no_answer):studentAnswer)+"</font><font color='#41CFBB'>"+","+"</font><font color='#41CFBB'>"+mContext.getString(R.string.answer_yes)+"</font>";
            // Only the verdict resource is written to tv_right_or_rong; the student letter does
            // not reach a view here.
            tv_right_or_rong.setText(mContext.getString(R.string.answer_yes_with_comma));
        } else {
            img_answer.setImageResource(R.drawable.work_rong);
            String studentAnsewer = "<font color='#EDB818'>"+(TextUtils.isEmpty(studentAnswer)?mContext.getString(R.string.no_answer):studentAnswer)+"</font><font color='#41CFBB'>"+","+"</font><font color='#41CFBB'>"+mContext.getString(R.string.answer_no)+"</font>";
            tv_right_or_rong.setText(mContext.getString(R.string.answer_no_with_comma));
        }
    }


    /**
     * 显示多选题的正确答案、对错图标及对错文字
     */
    public static void showMultipleChoiceAnswer2Photo(Context mContext, ImageView img_answer, TextView tv_answer_right,TextView tv_right_or_rong,List<QuestionOptionEntity> answwes, String rightAnswerId, String studentAnswerId) {
        // Photo-layout multiple choice: both letter lists are built in option order with
        // containsId, then trimmed of the trailing comma, so equal sets of selections give equal
        // strings, as in showMultipleChoiceAnswer.
        String itemId;
        String rightAnswer = null;
        String studentAnswer = null;
        StringBuilder multipleAnswer = new StringBuilder();
        StringBuilder stuAnswer = new StringBuilder();
        for (QuestionOptionEntity qe : answwes) {
            itemId = qe.getQuestionitemId();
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
        // Example: options A "11", B "12" with right ids covering both and student ids covering
        // only "12" give "A,B" against "B", which takes the wrong branch.
        if (!TextUtils.isEmpty(multipleAnswer) && multipleAnswer.length() >= 1) {
            rightAnswer = multipleAnswer.substring(0, multipleAnswer.length() - 1);
        }
        if (!TextUtils.isEmpty(stuAnswer) && stuAnswer.length() >= 1) {
            studentAnswer = stuAnswer.substring(0, stuAnswer.length() - 1);
        }

        if (TextUtils.isEmpty(rightAnswer)) {
            rightAnswer = mContext.getString(R.string.no_right_answer);
        }
        tv_answer_right.setText(rightAnswer);
        // Only an exact case-insensitive match of the joined letters counts as correct and sets
        // the right icon and answer_yes_with_comma; everything else, including no student answer,
        // sets the wrong icon and answer_no_with_comma.
        if (!TextUtils.isEmpty(rightAnswer) && rightAnswer.equalsIgnoreCase(studentAnswer)) {
            img_answer.setImageResource(R.drawable.work_is_right);
            String studentAnsewer = "<font color='#EDB818'>"+(TextUtils.isEmpty(studentAnswer)?mContext.getString(R.string.no_answer):studentAnswer)+"</font><font color='#41CFBB'>"+","+"</font><font color='#41CFBB'>"+mContext.getString(R.string.answer_yes)+"</font>";
            tv_right_or_rong.setText(mContext.getString(R.string.answer_yes_with_comma));
        } else {
            img_answer.setImageResource(R.drawable.work_rong);
            String studentAnsewer = "<font color='#EDB818'>"+(TextUtils.isEmpty(studentAnswer)?mContext.getString(R.string.no_answer):studentAnswer)+"</font><font color='#41CFBB'>"+","+"</font><font color='#41CFBB'>"+mContext.getString(R.string.answer_no)+"</font>";
            tv_right_or_rong.setText(mContext.getString(R.string.answer_no_with_comma));
        }
    }

    /**
     * 显示判断题的正确答案、对错图标及对错文字
     */
    public static void showjudgeAnswer2Photo(Context mContext,ImageView img_answer, TextView tv_answer_right,TextView tv_right_or_rong,List<QuestionOptionEntity> answwes, String rightAnswerId,String studentAnswerId) {
        // Photo-layout true/false: unlike showTfAnswer, it compares each option's item content
        // rather than its id or index. The loop does not break, so with duplicate ids the last
        // matching option's content is used.
        String itemId;
        String rightAnswer = null;
        String studentAnswer = null;
        for (QuestionOptionEntity qe : answwes) {
            itemId = qe.getQuestionitemId();
            if (itemId.equals(rightAnswerId)) {
                // The right-answer view shows the correct option's content text, or
                // no_right_answer if no id matches.
                rightAnswer = qe.getItemContent();
            }
            if (!TextUtils.isEmpty(studentAnswerId)) {
                if (itemId.equals(studentAnswerId)) {
                    studentAnswer = qe.getItemContent();
                }
            }
        }

        if (TextUtils.isEmpty(rightAnswer)) {
            rightAnswer = mContext.getString(R.string.no_right_answer);
        }
        tv_answer_right.setText(rightAnswer);
        // Two options with the same content text would count as a match even if the student picked
        // the other option, because content, not id, is compared. An unanswered question always
        // gets the wrong icon, since studentAnswer stays null.
        if (!TextUtils.isEmpty(rightAnswer) && rightAnswer.equalsIgnoreCase(studentAnswer)) {
            img_answer.setImageResource(R.drawable.work_is_right);
            String studentAnsewer = "<font color='#EDB818'>"+(TextUtils.isEmpty(studentAnswer)?mContext.getString(R.string.no_answer):studentAnswer)+"</font><font color='#41CFBB'>"+","+"</font><font color='#41CFBB'>"+mContext.getString(R.string.answer_yes)+"</font>";
            tv_right_or_rong.setText(mContext.getString(R.string.answer_yes_with_comma));
        } else {
            img_answer.setImageResource(R.drawable.work_rong);
            String studentAnsewer = "<font color='#EDB818'>"+(TextUtils.isEmpty(studentAnswer)?mContext.getString(R.string.no_answer):studentAnswer)+"</font><font color='#41CFBB'>"+","+"</font><font color='#41CFBB'>"+mContext.getString(R.string.answer_no)+"</font>";
            tv_right_or_rong.setText(mContext.getString(R.string.answer_no_with_comma));
        }
    }
}
