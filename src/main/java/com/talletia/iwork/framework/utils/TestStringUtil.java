/*
 * Builds the HTML a WebView shows for single- and multiple-choice questions: the question content
 * followed by a list of radio or checkbox inputs, one per option. The CSS constants hide the
 * native inputs and draw each label with an asset image instead. The script constant supplies the
 * CheckSelect function that the checkbox markup calls. Every click reaches Java through the object
 * registered under WebViewImageHtmlParser.Js2JavaInterfaceName, so these strings only work on a
 * page set up by that class.
 */
package com.talletia.iwork.framework.utils;

import com.talletia.iwork.framework.entity.TestEntity;

/**
 * 题目格式化字符串工具
 * 
 */
public class TestStringUtil {

	/**
	 * Removes list markers, makes each checkbox transparent but still clickable, and gives the
	 * following label the unselected image. The sibling selector swaps in the selected image when
	 * the box is checked, so each label must come right after its input.
	 */
	public static final String  MUTABLEHOICE_CSS="<style>"
			+ "ol, ul {"
			+ "list-style: none;"
			+ "margin:0;"
			+ "padding:0;"
			+ "}"
			+ "  "
			+ " input[type='checkbox'].checkbox {"
			+ "opacity:0;"
			+ " display:inline-block; "
			+ "height:40px; "
			+ "}"
			+ "label.checkbox {"
			+ "background:url(file:///android_asset/btn_multiple_choice_unselected.png) no-repeat; "
			+ "height:40px; "
			+ "padding-left:25px;"
			+ "}"
			+ "input[type='checkbox'].checkbox:checked + .checkbox {"
			+ "background:url(file:///android_asset/btn_multiple_choice_selected.png) no-repeat;"
			+ "}"
			+ " </style>";

	/**
	 * CheckSelect walks every checkbox sharing the clicked box's name, which is one question. It
	 * appends "," plus the value of each checked box and counts the unchecked ones, so with values
	 * 12 and 14 checked the result is ",12,14". If all are unchecked, it re-checks the clicked box
	 * and calls the must-select prompt, so at least one answer stays ticked. parseHtml strips
	 * script tags, so this must be passed as the script argument of loadHtml.
	 */
	public static final String MUTABLECHOICE_JS = "<script type=\"text/javascript\">"
			+ "function CheckSelect(checkbox){"
			+ "var aDoms = document.getElementsByName(checkbox.name)," +
			  "oL = aDoms.length;"+
			   "var sCount=0;"+
			   "var selectValue=\"\";"
			+ "for(var k=0;k<oL;k++){"
			+ "if(aDoms[k].checked){selectValue+=\",\"+aDoms[k].value;}else{ sCount++;}}"
			+ "if(sCount==oL){checkbox.checked=true;"+WebViewImageHtmlParser.Js2JavaInterfaceName
																						+".OnMutableChoiceMustSelectPrompt(checkbox.name)"
			+"}else{"+WebViewImageHtmlParser.Js2JavaInterfaceName+".onMutalbeItemClick(checkbox.name,selectValue)"
			+"}}"


			+ "</script>";

	/**
	 * Same layout as the checkbox style, applied to radio inputs with the single-choice images.
	 */
	public static final String SINGCHOICE_CSS = "<style>"
			+ "ol, ul {"
			+ "list-style: none;"
			+ "margin:0;"
			+ "padding:0;"
			+ "}"
			+ "  "
			+ " input[type='radio'].radio {"
			+ "opacity:0;"
			+ " display:inline-block; "
			+ "height:40px; "
			+ "}"
			+ "label.radio {"
			+ "background:url(file:///android_asset/btn_single_choice_unselected.png) no-repeat; "
			+ "height:40px; "
			+ "padding-left:25px;"
			+ "}"
			+ "input[type='radio'].radio:checked + .radio {"
			+ "background:url(file:///android_asset/btn_single_choice_selected.png) no-repeat;"
			+ "}" + " </style>";

	/**
	 * 获取单选题题目的组合html
	 * 
	 * @param testEntity
	 * @return
	 */
	public static String getSingleChoiceHtmlString(TestEntity testEntity) {
		String html = "";
		try {
			html = testEntity.getContent();

			html += "<br> <ul>";
			for (TestEntity.TestOptionEntity optionEntity : testEntity
					.getTestOptionEntityList()) {
				// itemIndex is taken as 1-based: index 1 gives 1+65-1 = 65, which is 'A', and
				// index 3 gives 'C'.
				char labelPos = (char) ((optionEntity.getItemIndex() + 65) - 1);
				String itemLabel = labelPos + ". " + optionEntity.getContent();
				String TestId = testEntity.getId();
				String itemId =   optionEntity.getId();
				// The radio name is the question id, so all options of one question form one
				// group; this id ties each label's for attribute to its input.
				String id = TestId + "_" + itemId;
				if (optionEntity.isChecked) {

					html += "<li>" + "<input type=\"radio\" class=\"radio\" " +
							"name=\""+TestId+"\" checked=\"checked\" " +
							"id=\""+id+"\" onclick=\""+ WebViewImageHtmlParser.Js2JavaInterfaceName
							+".onSingleItemClick('"+TestId+"','"+itemId+"')\" >"
							+ "<label class=\"radio\" for=\""+id+"\">" + itemLabel + "</label>" + "</li>";
				} else {
					html += "<li>" + "<input type=\"radio\" class=\"radio\" " +
							"name=\""+TestId+"\" " +
							"id=\""+id+"\" onclick=\""+ WebViewImageHtmlParser.Js2JavaInterfaceName
							+".onSingleItemClick('"+TestId+"','"+itemId+"')\" >" +
							"<label class=\"radio\" for=\""+id+"\">" + itemLabel +"</label>"
							+"</li>";

				}
			}

			html += "</ul>";

		} catch (Exception e) {
			// On any exception the partly built string is returned, for example ending at the open
			// ul tag if the option list cannot be iterated.
			e.printStackTrace();
		}
		return html;
	}


	/**
	 * 获取多选题的html
	 * @param testEntity
	 * @return
     */
	public static String getMutableChoiceHtmlString(TestEntity testEntity) {
		String html = "";
		try {
			html = testEntity.getContent();

			html += "<br> <ul>";
			for (TestEntity.TestOptionEntity optionEntity : testEntity
					.getTestOptionEntityList()) {
				char labelPos = (char) ((optionEntity.getItemIndex() + 65) - 1);
				String itemLabel = labelPos + ". " + optionEntity.getContent();
				String TestId = testEntity.getId();
				String itemId =   optionEntity.getId();
				String id = TestId + "_" + itemId;
				if (optionEntity.isChecked) {

					// value carries the option id so CheckSelect can collect it, and the onclick
					// only works if MUTABLECHOICE_JS is on the page.
					html += "<li>" + "<input type=\"checkbox\" class=\"checkbox\" checked=\"checked\" " +
							"name=\""+TestId+"\" value=\""+itemId+"\" " +
							"id=\""+id+"\" onclick=\"CheckSelect(this)\" >"
							+ "<label class=\"checkbox\" for=\""+id+"\">" + itemLabel + "</label>" + "</li>";
				} else {
					html += "<li>" + "<input type=\"checkbox\" class=\"checkbox\" " +
							"name=\""+TestId+"\" value=\""+itemId+"\" " +
							"id=\""+id + "\" onclick=\"CheckSelect(this)\" >"
							+ "<label class=\"checkbox\" for=\""+id+"\">" + itemLabel + "</label>"
							+ "</li>";

				}
			}

			html += "</ul>";

		} catch (Exception e) {
			e.printStackTrace();
		}
		return html;
	}

	/**
	 * Same markup as getSingleChoiceHtmlString, except that options are identified by their
	 * letter.
	 */
	public static String getSingleChoiceHtmlStringForIndex(TestEntity testEntity) {
		String html = "";
		try {
			html = testEntity.getContent();

			html += "<br> <ul>";
			for (TestEntity.TestOptionEntity optionEntity : testEntity
					.getTestOptionEntityList()) {
				char labelPos = (char) ((optionEntity.getItemIndex() + 65) - 1);
				String itemLabel = labelPos + ". " + optionEntity.getContent();
				String TestId = testEntity.getId();
				// The option letter is used as the item id, so onSingleItemClick receives e.g. 'C'
				// rather than the option entity's id, and the element id becomes the test id plus
				// "_C".
				String itemId =   "" + labelPos;
				String id = TestId + "_" + itemId;
				if (optionEntity.isChecked) {

					html += "<li>" + "<input type=\"radio\" class=\"radio\" " +
							"name=\""+TestId+"\" checked=\"checked\" " +
							"id=\""+id+"\" onclick=\""+ WebViewImageHtmlParser.Js2JavaInterfaceName
							+".onSingleItemClick('"+TestId+"','"+itemId+"')\" >"
							+ "<label class=\"radio\" for=\""+id+"\">" + itemLabel + "</label>" + "</li>";
				} else {
					html += "<li>" + "<input type=\"radio\" class=\"radio\" " +
							"name=\""+TestId+"\" " +
							"id=\""+id+"\" onclick=\""+ WebViewImageHtmlParser.Js2JavaInterfaceName
							+".onSingleItemClick('"+TestId+"','"+itemId+"')\" >" +
							"<label class=\"radio\" for=\""+id+"\">" + itemLabel +"</label>"+ "</li>";

				}
			}

			html += "</ul>";

		} catch (Exception e) {
			e.printStackTrace();
		}
		return html;
	}

}
