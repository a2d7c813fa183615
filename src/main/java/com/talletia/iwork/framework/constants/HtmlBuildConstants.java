package com.talletia.iwork.framework.constants;

/**
 * 题目 html 的公共头部与样式 (WebView 显示题目时拼在内容前面)。
 */
public class HtmlBuildConstants {

    /** 题目内容前的 html 头 */
    public static final String TKBAO_HEAD_HTML = "<html><head>"
            + "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"/>"
            + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\"/>"
            + "</head><body>";

    /** 题目的样式 (放在 style 标签里) */
    public static final String TKBAO_CSS = "body{margin:0;padding:0;font-size:16px;color:#414141;"
            + "line-height:1.6;word-wrap:break-word;}"
            + "table{border-collapse:collapse;}td{border:1px solid #cccccc;padding:2px;}";
}
