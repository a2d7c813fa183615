/*
 * Builds HTML fragments for choice questions shown in a web view: the question content followed by
 * a list of options labelled A, B, C and so on. The single-choice builders emit either plain text
 * items or radio inputs, and the multiple-choice builder emits checkboxes. The style constants
 * hide the native inputs behind asset images, and MUTABLECHOICE_JS supplies the CheckSelect
 * handler that the checkboxes call. Clicks are reported to Java through the JavaScript object
 * named by WebViewImageHtmlParser.Js2JavaInterfaceName.
 */
package com.talletia.homework.utils;

import android.text.TextUtils;

import com.talletia.homework.api.entity.QuestionEntity;
import com.talletia.homework.api.entity.QuestionOptionEntity;
import com.talletia.iteacherwork.api.entity.LayeringExercises;


public class TestStringUtil{

	/**
	 * Hides each radio input and draws its label with the unselected asset image; the :checked +
	 * .radio selector swaps the image, so each label must directly follow its input, as the
	 * builders below emit it.
	 */
	public static final String SINGCHOICE_CSS = "" +
			"<style>ol, ul {list-style: none;margin:0;padding:0;}   " +
			"input[type='radio'].radio {opacity:0; display:inline-block; height:40px; }" +
			"label.radio {background:url(file:///android_asset/btn_single_choice_unselected.png) no-repeat; height:40px; padding-left:25px;}" +
			"input[type='radio'].radio:checked + .radio {background:url(file:///android_asset/btn_single_choice_selected.png) no-repeat;} " +
			"</style>";
	/**
	 * Same scheme as SINGCHOICE_CSS, applied to checkboxes with the multiple-choice asset images.
	 */
	public static final String MUTABLEHOICE_CSS = "" +
			"<style>ol, ul {list-style: none;margin:0;padding:0;}   " +
			"input[type='checkbox'].checkbox {opacity:0; display:inline-block; height:40px; }" +
			"label.checkbox {background:url(file:///android_asset/btn_multiple_choice_unselected.png) no-repeat; height:40px; padding-left:25px;}" +
			"input[type='checkbox'].checkbox:checked + .checkbox {background:" +
			"url(file:///android_asset/btn_multiple_choice_selected.png) no-repeat;} " +
			"</style>";

	/**
	 * CheckSelect collects the values of all checked boxes that share the clicked box's name into
	 * a comma-led string; for boxes a, b and c with a and c checked, this gives ",a,c". If none
	 * stays checked, it re-checks the clicked box and calls OnMutableChoiceMustSelectPrompt, so a
	 * question never ends with no option chosen; otherwise it passes the name and the value string
	 * to onMutalbeItemClick.
	 */
	public static final String MUTABLECHOICE_JS = "" +
			"<script type=\"text/javascript\">" +
			"function CheckSelect(checkbox){" +
			"var aDoms = document.getElementsByName(checkbox.name),oL = aDoms.length;" +
			"var sCount=0;var selectValue=\"\";" +
			"for(var k=0;k<oL;k++){" +
			"if(aDoms[k].checked){" +
			"selectValue+=\",\"+aDoms[k].value;" +
			"}else{ sCount++;}}" +
			"if(sCount==oL){checkbox.checked=true;" +
			WebViewImageHtmlParser.Js2JavaInterfaceName +
			".OnMutableChoiceMustSelectPrompt(checkbox.name)}else{" +
			WebViewImageHtmlParser.Js2JavaInterfaceName+".onMutalbeItemClick(checkbox.name,selectValue)}}" +
			"</script>";


	/**
	 * Read-only variant with text options and no inputs; labels come from each item's itemIndex,
	 * not from its position in the list.
	 */
	public static String getSingleChoiceHtmlString(LayeringExercises.EduQuestionBean mEduQuestionBean) {
		String temp = "";
		try {
			temp = mEduQuestionBean.getContent();
			temp += "<br> <ul>";
			for (LayeringExercises.EduQuestionBean.ItemListBean itemListEntity : mEduQuestionBean.getItemList()) {
				// itemIndex is 1-based: 1 gives 'A' and 3 gives 'C'.
				char labelPos = (char) ('A' + itemListEntity.getItemIndex() - 1);
				String itemLabel = labelPos + ". " + itemListEntity.getItemContent();
				temp += "<li>" + itemLabel + "</li>";
			}
			temp += "</ul>";
		} catch (Exception e) {
			e.printStackTrace();
		}
		return temp;
	}

	public static String getSingleChoiceHtmlString(QuestionEntity questionListsEntity,String checkedItemId) {
		String temp = "";
		try {
			temp = questionListsEntity.getContent();
			temp += "<br> <ul>";
			for (QuestionOptionEntity itemListEntity : questionListsEntity.getItemList()) {
				char labelPos = (char) ('A' + itemListEntity.getItemIndex() - 1);
				String itemLabel =  labelPos + ". " + itemListEntity.getItemContent();
				// The question id is the radio group name, so only one option per question can be
				// checked, and question_item forms the input id that the label's for attribute
				// points at; for example, q1 and i2 give q1_i2.
				String TestId = questionListsEntity.getQuestlibId();
				String itemId = itemListEntity.getQuestionitemId();
				String id = TestId + "_" + itemId;
				// An option is pre-checked only when both ids are non-empty and equal; an empty
				// checkedItemId leaves every option unchecked.
				if (!TextUtils.isEmpty(checkedItemId)&&!TextUtils.isEmpty(itemId)&&checkedItemId.equals(itemId)) {
					// The onclick sends the question id and item id straight to the Java
					// interface, without a script helper.
					temp += "<li><input type=\"radio\" class=\"radio\" name=\"" + TestId + "\" checked=\"checked\" " + "id=\"" + id +"\" onclick=\"" + WebViewImageHtmlParser.Js2JavaInterfaceName +".onSingleItemClick('" + TestId + "','" + itemId + "')\" " +
							"><label class=\"radio\" for=\"" +id+"\">" + itemLabel + "</label></li>";
				} else {
					temp += "<li><input type=\"radio\" class=\"radio\" name=\"" + TestId + "\" id=\"" + id + "\" onclick=\"" + WebViewImageHtmlParser.Js2JavaInterfaceName +".onSingleItemClick('" + TestId + "','" + itemId + "')\" " +
							"><label class=\"radio\" for=\"" +id+"\">" + itemLabel + "</label></li>";
				}
			}
			temp += "</ul>";
		} catch (Exception e) {
			e.printStackTrace();
		}
		return temp;
	}

	/**
	 * Same layout as the radio builder, but with checkboxes whose onclick goes through CheckSelect
	 * from MUTABLECHOICE_JS.
	 */
	public static String getMutableChoiceHtmlString(QuestionEntity questionListsEntity,String checkedItemId){
		String temp = "";
		try {
			temp = questionListsEntity.getContent();
			temp += "<br> <ul>";
			for (QuestionOptionEntity itemListEntity : questionListsEntity.getItemList()) {
				char labelPos = (char) ('A' + itemListEntity.getItemIndex() - 1);
				String itemLabel = labelPos + ". " + itemListEntity.getItemContent();
				String TestId = questionListsEntity.getQuestlibId();
				String itemId = itemListEntity.getQuestionitemId();
				String id = TestId + "_" + itemId;

				// checkedItemId is matched by whole id, so it can hold several ids, as in the
				// ",a,b" list built by CheckSelect.
				if (com.talletia.iwork.framework.utils.StringUtils.containsId(checkedItemId, ""+itemId)) {
					// value holds the item id, which is what CheckSelect collects into its
					// selection string.
					temp += "<li><input type=\"checkbox\" class=\"checkbox\" checked=\"checked\" name=\"" + TestId + "\" value=\""+itemId+"\" id=\"" + id + "\" onclick=\"CheckSelect(this)\" " +
							"><label class=\"checkbox\" for=\"" +id+"\">" + itemLabel + "</label></li>";
				} else {
					temp += "<li><input type=\"checkbox\" class=\"checkbox\" name=\"" + TestId + "\" value=\""+itemId+"\" id=\"" + id + "\" onclick=\"CheckSelect(this)\" " +
							"><label class=\"checkbox\" for=\"" +id+"\">" + itemLabel + "</label></li>";
				}
			}
			temp += "</ul>";
		} catch (Exception e) {
			e.printStackTrace();
		}
		return temp;
	}
}
