/*
 * Converts an answer between HTML and a list of displayable items, and measures such lists.
 * getAnswerString writes text, picture and voice items out as paragraphs. htmlParserGetItems reads
 * HTML back through three htmlparser passes that all append to one shared list: images first, then
 * links, then plain text, which strips the titles the earlier passes collected. Items carry type
 * codes set here: 0 text, 1 picture group, 2 voice, 3 link. The counting helpers, formatStingHtml
 * and formatFillAnswerString work on those lists or on display strings.
 */
package com.talletia.homework.utils;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.widget.TextView;

import com.talletia.homework.R;
import com.talletia.homework.api.entity.CommonItem;
import com.talletia.homework.api.entity.DisplayableItem;
import com.talletia.homework.entity.LinkUrlItem;
import com.talletia.homework.entity.PicUrl;
import com.talletia.homework.entity.PicsItem;
import com.talletia.homework.entity.TextItem;
import com.talletia.homework.entity.VoiceItem;

import java.util.ArrayList;
import java.util.List;

import org.htmlparser.Node;
import org.htmlparser.NodeFilter;
import org.htmlparser.Parser;
import org.htmlparser.beans.StringBean;
import org.htmlparser.filters.NodeClassFilter;
import org.htmlparser.filters.OrFilter;
import org.htmlparser.tags.ImageTag;
import org.htmlparser.tags.LinkTag;
import org.htmlparser.util.NodeList;

public class AnsResultUtils {

    /**
     * Builds the HTML by appending one paragraph per item in list order, and returns "" for a null
     * or empty list. Text is HTML-escaped, each picture URL becomes its own paragraph, and empty
     * URLs are skipped. Items of other types, such as links, add nothing. Picture and voice
     * paragraphs are "<p><" followed by the formatted string resource and then "</p>".
     */
    public static String getAnswerString(Context context, List<DisplayableItem> displayableItemsList) {
        String ansString = "";
        if (displayableItemsList != null && displayableItemsList.size() > 0) {
            for (int i = 0; i < displayableItemsList.size(); i++) {
                if (displayableItemsList.get(i) instanceof TextItem) {
                    ansString +=("<p>" + TextUtils.htmlEncode(((TextItem) displayableItemsList.get(i)).getTextString()) + "</p>");
                } else if (displayableItemsList.get(i) instanceof PicsItem) {
                    List<PicUrl> mPicUrls = (((PicsItem) displayableItemsList.get(i)).getPicUrls());
                    for (int j = 0; j < mPicUrls.size(); j++) {
                        if (!TextUtils.isEmpty(mPicUrls.get(j).getUrl())) {
                            // Absolute http or https URLs use the fullpath resource and others use
                            // the relative one; a missing title is passed as "". For example,
                            // "upload/a.png" takes html_img_new.
                            if (mPicUrls.get(j).getUrl().startsWith("http://") || mPicUrls.get(j).getUrl().startsWith("https://")) {
                                ansString += ("<p><"+String.format(context.getResources().getString(R.string.html_img_new_fullpath),
                                        mPicUrls.get(j).getUrl(), TextUtils.isEmpty(mPicUrls.get(j).getTitle())?"":mPicUrls.get(j).getTitle())+"</p>");
                            } else {
                                ansString += ("<p><"+String.format(context.getResources().getString(R.string.html_img_new),
                                        mPicUrls.get(j).getUrl(), TextUtils.isEmpty(mPicUrls.get(j).getTitle())?"":mPicUrls.get(j).getTitle())+"</p>");
                            }
                        }
                    }
                } else if (displayableItemsList.get(i) instanceof VoiceItem) {
                    VoiceItem mVoiceItem = (VoiceItem) displayableItemsList.get(i);
                    if (mVoiceItem.getLoadUrl().startsWith("http://") || mVoiceItem.getLoadUrl().startsWith("https://")) {
                        ansString += ("<p><"+String.format(context.getResources().getString(R.string.html_voice_fullpath), mVoiceItem.getLoadUrl())+"</p>");
                    } else {
                        ansString += ("<p><"+String.format(context.getResources().getString(R.string.html_voice), mVoiceItem.getLoadUrl())+"</p>");
                    }
                }

            }
        }
        return ansString;
    }


    /**
     * The order of passes matters: htmlParserString removes link and voice titles from the
     * extracted text, so it must run after the image and link passes have added those items. Each
     * pass parses the string anew, so the list holds image-derived items first, then link-derived
     * ones, then at most one text item. Null or empty input yields an empty list.
     */
    public static List<DisplayableItem> htmlParserGetItems(String studentAns) {
        List<DisplayableItem> items = new ArrayList<>();
        htmlParserImage(studentAns, items);
        htmlParserLinkUrl(studentAns, items);
        htmlParserString(studentAns, items);
        return items;
    }

    /**
     * Extracts the visible text with a StringBean that leaves out link URLs, turns non-breaking
     * spaces into spaces and collapses whitespace. It then deletes every occurrence of each link
     * title and voice title already in the list, so they are not shown twice. Because replace
     * removes all matches, a title that also appears inside ordinary text is removed there too.
     */
    private static void htmlParserString(String content, List<DisplayableItem> items) {
        try {
            if (!TextUtils.isEmpty(content)) {
                Parser parser = new Parser(content);
                parser.setEncoding("utf-8"); //设置编码
                StringBean sb = new StringBean();
                sb.setLinks(false);//设置结果中是否包括标签中原有的链接提取出的文本
                sb.setReplaceNonBreakingSpaces(true);
                sb.setCollapse(true);
                parser.visitAllNodesWith(sb);
                String result = sb.getStrings();
                if (result != null && result.length() > 0) {
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i) instanceof LinkUrlItem){
                            if (result != null) {
                                result = result.replace(((LinkUrlItem) items.get(i)).linkTitle, "");
                            }
                        } else if (items.get(i) instanceof VoiceItem){
                            if (result != null && ((VoiceItem) items.get(i)).getLoadTitle()!=null) {
                                result = result.replace(((VoiceItem) items.get(i)).getLoadTitle(), "");
                            }
                        }
                    }

                    if (result != null && result.trim().length() > 0) {
                        // A whitespace-only remainder adds no text item.
                        result = result.trim();
                        // 文本内容
                        TextItem mTextItem = new TextItem();
                        mTextItem.setType(0);
                        mTextItem.setTextString(result);
                        items.add(mTextItem);
                    }
                }
            }
        } catch (Exception e) {
            // If parsing or extraction throws, the raw content, markup included, becomes the
            // single text item, so the answer still appears unparsed.
            TextItem mTextItem = new TextItem();
            mTextItem.setType(0);
            mTextItem.setTextString(content);
            items.add(mTextItem);
            Log.e("", "=====html解析文本报错====");
        }
    }

    /**
     * Turns each <img> into an item, skipping images whose URL contains
     * "ueditor/dialogs/attachment". An image with class voice becomes a VoiceItem pointing at its
     * data-path; any other image becomes a PicUrl, and consecutive pictures share one PicsItem.
     * For example, img a, img b, a voice img, img c gives PicsItem[a, b], VoiceItem, PicsItem[c].
     * An exception is only logged, and items added before it stay in the list.
     */
    private static void htmlParserImage(String content, List<DisplayableItem> items) {
        try {
            if (!TextUtils.isEmpty(content)) {
                Parser parser = new Parser(content);
                parser.setEncoding("utf-8");
                NodeFilter filter = new NodeClassFilter(ImageTag.class);
                NodeList nodeList = parser.extractAllNodesThatMatch(filter);
                for (int i = 0; i < nodeList.size(); i++) {
                    ImageTag imgtag = (ImageTag) nodeList.elementAt(i);
                    String imageUrl = imgtag.getImageURL();
                    if (!imageUrl.contains("ueditor/dialogs/attachment")) {
                        String classType = imgtag.getAttribute("class");
                        // Both forms are accepted: plain voice, and the value with
                        // backslash-escaped quotes left in it.
                        if (classType != null && (classType.equals("\\\"voice\\\"") || classType.equals("voice"))) {
                            VoiceItem mVoiceItem = new VoiceItem();
                            mVoiceItem.setType(2);
                            // htmlParserString later strips every occurrence of this title, the
                            // word voice, from the extracted text.
                            mVoiceItem.setLoadTitle("voice");
                            String path = imgtag.getAttribute("data-path");
                            mVoiceItem.setLoadUrl(path);
                            items.add(mVoiceItem);
                        } else {
                            PicUrl mPicUrl=new PicUrl();
                            mPicUrl.setType(1);
                            // Drops "../" and every backslash, so "../upload/a.png" becomes
                            // "upload/a.png".
                            mPicUrl.setUrl(imageUrl.replace("../", "").replace("\\", ""));
                            // Appends to the previous group when the last item has type 1; the
                            // cast needs every item in the list to be a CommonItem.
                            if(items.size()>0&&(((CommonItem) items.get(items.size() - 1)).getType()==1)){
                                ((PicsItem) items.get(items.size()-1)).getPicUrls().add(mPicUrl);
                            }else {
                                PicsItem mPicsItem = new PicsItem();
                                mPicsItem.setType(1);
                                mPicsItem.getPicUrls().add(mPicUrl);
                                items.add(mPicsItem);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e("", "=====html解析图片标签报错====");
        }
    }

    /**
     * Collects <a> tags as voice or link items. A URL containing ".mp3" becomes a VoiceItem titled
     * with the link text. Any other URL becomes a LinkUrlItem whose fileType is the text after its
     * last dot, so "files/report.pdf" gives "pdf". A URL with no dot gives the whole URL, since
     * lastIndexOf returns -1 and the substring then starts at 0. Anchors with no href but with
     * ".mp3" in their tag text are read as older voice answers.
     */
    private static void htmlParserLinkUrl(String content, List<DisplayableItem> items) {
        try {
            if (!TextUtils.isEmpty(content)&&items!=null) {
                Parser parser = new Parser(content);
                parser.setEncoding("utf-8");//设置编码
                NodeFilter frameFilter = new NodeFilter() {
                    @Override
                    public boolean accept(Node node) {
                        return node.getText().startsWith("frame src=");
                    }
                };
                OrFilter linkFilter = new OrFilter(new NodeClassFilter(LinkTag.class), frameFilter);
                NodeList list = parser.extractAllNodesThatMatch(linkFilter);
                for (int i = 0; i < list.size(); i++) {
                    Node tag = list.elementAt(i);
                    if (tag instanceof LinkTag) {//<a>标签
                        LinkTag link = (LinkTag) tag;
                        String linkUrl = link.getLink();//url
                        // An empty or missing href falls through to the older voice format handled
                        // below.
                        if (linkUrl != null && linkUrl.length() > 0) {
                            if (linkUrl.contains(".mp3")){
                                VoiceItem mVoiceItem = new VoiceItem();
                                mVoiceItem.setType(2);
                                mVoiceItem.setLoadTitle(link.getLinkText());
                                mVoiceItem.setLoadUrl(linkUrl);
                                items.add(mVoiceItem);
                            }else {
                                LinkUrlItem linkUrlItem = new LinkUrlItem();
                                linkUrlItem.setType(3);
                                linkUrlItem.linkTitle = link.getLinkText();
                                // Removes the literal "a href src=" wherever it appears before the
                                // file type is taken.
                                linkUrlItem.linkUrl = linkUrl.replaceAll("a href src=", "");
                                linkUrlItem.fileType = linkUrlItem.linkUrl.substring(linkUrlItem.linkUrl.lastIndexOf(".") + 1, linkUrlItem.linkUrl.length());
                                items.add(linkUrlItem);
                            }
                        } else {
                            //旧作业的语音没有title，<a>标签
                            // <a src="uploadImage!downloadImg.action?filePath=/group1/M00/06/AC/wKg-A1dS3raAVa2kAAADY4UhBJY811.mp3"
                            // data-path="/group1/M00/06/AC/wKg-A1dS3raAVa2kAAADY4UhBJY811.mp3" data-type="mp3" class="voice"></a>
                            if (tag.getText() != null && tag.getText().length() > 1 && tag.getText().contains(".mp3")) {
                                // Reached only for anchors without an href whose raw tag text is
                                // longer than one character and mentions .mp3. These voices get no
                                // title, so nothing is stripped from the text for them.
                                VoiceItem mVoiceItem = new VoiceItem();
                                mVoiceItem.setType(2);
                                // Takes data-path when present, else the raw tag text, and reduces
                                // it to a path by dropping "../", the download action prefix,
                                // "a href src=" and every double quote.
                                String voiceSrc = link.getAttribute("data-path") != null ? link.getAttribute("data-path") : tag.getText();
                                mVoiceItem.setLoadUrl(voiceSrc.replace("../", "").replace("uploadImage!downloadImg.action?filePath=", "")
                                            .replaceAll("a href src=", "").replaceAll("\"",""));
                                items.add(mVoiceItem);
                            }
                        }

                    } else {
                        //no-op   <frame>标签
                        String frame = tag.getText();
                        int start = frame.indexOf("src=");
                        frame = frame.substring(start);
                        int end = frame.indexOf(" ");
                        if (end == -1)
                            end = frame.length();
                        String frameUrl = frame.substring(5, end - 1);
                    }
                }
            }
        } catch (Exception e) {
            Log.e("", "=====html解析语音超链接标签报错====");
        }
    }

    /**
     * Gives the same result as htmlParserGetItems; it only delegates.
     */
    public static List<DisplayableItem> getAnsItems(String studentAns) {
        return htmlParserGetItems(studentAns);
    }


    /**
     * Counts single pictures, not groups: [PicsItem with 2 URLs, TextItem, PicsItem with 1 URL]
     * gives 3.
     */
    public static int getPicNum(List<DisplayableItem> items) {
        int picNum=0;
        for (int i=0;i<items.size();i++){
            if (items.get(i) instanceof PicsItem){
                PicsItem mPicsItem=(PicsItem)items.get(i);
                picNum+=mPicsItem.getPicUrls().size();
            }
        }
        return picNum;
    }

    /**
     * Counts voice items; each VoiceItem counts once, whichever pass produced it.
     */
    public static int getVoiceNum(List<DisplayableItem> items) {
        int picNum=0;
        for (int i=0;i<items.size();i++){
            if (items.get(i) instanceof VoiceItem){
                picNum++;
            }
        }
        return picNum;
    }

    /**
     * Joins all text items in order with no separator; a list with no text items gives "".
     */
    public static String getTextString(List<DisplayableItem> items) {
        String textString="";
        for (int i=0;i<items.size();i++){
            if (items.get(i) instanceof TextItem){
                textString+=((TextItem)items.get(i)).getTextString();
            }
        }
        return textString;
    }

    /**
     * Flattens every picture group into one list in item order; the PicUrl objects are the same
     * instances the groups hold.
     */
    public static List<PicUrl> getAllPics(List<DisplayableItem> items_stu) {
        List<PicUrl> mPicUrls=new ArrayList<>();
        for (int i=0;i<items_stu.size();i++){
            if (items_stu.get(i) instanceof PicsItem){
                PicsItem mPicsItem=(PicsItem)items_stu.get(i);
                mPicUrls.addAll(mPicsItem.getPicUrls());
            }
        }
        return mPicUrls;
    }

    /**
     * Renders HTML into the TextView. "<image" is rewritten to "<img" so Html.fromHtml treats such
     * tags as images, which UrlImageParser fetches for this view. Other unknown tags go to
     * ImgTagHandler, and LinkMovementMethod makes link spans respond to taps.
     */
    public static void formatStingHtml(Context context,TextView textview, String content) {
        UrlImageParser titleImageGetter = new UrlImageParser(textview, context);
        Spanned titleSpanned = Html.fromHtml(content.replace("<image", "<img"), titleImageGetter, new ImgTagHandler(context));
        textview.setText(titleSpanned);
        textview.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Sums the character lengths of all text items, so "ab" and "cde" give 5.
     */
    public static int getTextStringNum(List<DisplayableItem> item) {
        int textNum=0;
        for (int i=0;i<item.size();i++){
            if (item.get(i) instanceof TextItem){
                TextItem mTextItem=(TextItem)item.get(i);
                textNum+=mTextItem.getTextString().length();
            }
        }
        return textNum;
    }

    /**
     * Counts link items; a null list gives 0.
     */
    public static int getLinkUrlNum(List<DisplayableItem> items) {
        int num=0;
        if(items!=null){
            for (int j=0;j<items.size();j++){
                if (items.get(j) instanceof LinkUrlItem)
                    num++;
            }
        }
        return num;
    }


    /**
     * Keeps the part of the path from "group1" onward, so "/files/group1/M00/a.jpg" gives
     * "group1/M00/a.jpg". Only the piece up to a second "group1", if any, is kept. A path without
     * "group1" is returned unchanged, and empty input gives "".
     */
    public static String getHeadImg(String imgUrl) {
        if(NotEmpty.isEmpty(imgUrl))
            return "";
        String temp="";
        String[] tempImgs=imgUrl.split("group1");
        if(tempImgs.length!=1) {
            temp = "group1" + tempImgs[1];
        }else{
            temp = imgUrl;
        }
        return temp;
    }

    /**
     * Splits a multi-blank answer on the separator "ё". A single part is returned as is. Several
     * parts each get the fill_more_answer label and a 1-based number and are joined with newlines,
     * so "xёy" becomes the label, "1:x ", a newline, the label, "2:y ". Null or empty text, and
     * text made only of separators, are returned unchanged; in the latter case split drops the
     * trailing empty parts and leaves none.
     */
    public static String formatFillAnswerString(Context context,String text) {
        if(!TextUtils.isEmpty(text)){
            String[] temp=text.split("ё");
            if(temp!=null&&temp.length>0){
                String fillAnswer="";
                for (int i=0;i<temp.length;i++){
                    if(temp.length==1){
                        fillAnswer=temp[i];
                    }else {
                        if(i==0)
                            fillAnswer+=context.getString(R.string.fill_more_answer)+(i+1)+":"+temp[i]+" ";
                        else
                            fillAnswer+="\n"+context.getString(R.string.fill_more_answer)+(i+1)+":"+temp[i]+" ";
                    }

                }
                return fillAnswer;
            }else {
                return text;
            }
        }else {
            return text;
        }
    }
}
