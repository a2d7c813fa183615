/*
 * Rewrites question HTML so a WebView shows images from a local cache, downloads the missing ones
 * in the background, and passes JavaScript clicks to Java listeners. loadHtml parses the HTML with
 * jsoup, drops scripts, points each img at its cached file or a placeholder, and records uncached
 * URLs in imgUrls. When the page finishes loading, DownloadWebImgListTask fetches those URLs,
 * writes them to the cache and runs JavaScript that swaps each img to its local copy. imgUrls is
 * shared by parsing, the download thread and the click callbacks, and each parse clears it.
 */
package com.talletia.iwork.framework.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talletia.iwork.framework.constants.HtmlBuildConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Wev View 中 的加载 css、js、 动态加载图片的html 处理类
 */
public class WebViewImageHtmlParser {
    private static final String TAG = "HtmlParser";

    /**
     * Global name the page's JavaScript uses to reach Js2JavaInterface. TestStringUtil's constants
     * read it once when that class loads, so a later change does not reach them.
     */
    public static String Js2JavaInterfaceName = "JsUseJava";

    protected WebView webView;
    public List<String> imgUrls = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Cache directory; a cached file is named by the MD5 of its URL followed by the URL's last
     * path segment.
     */
    protected String imageSavePath =Environment.getExternalStorageDirectory()+"/ihomework/cach/image/";
    protected String placeHolderImage = "file:///android_asset/web_logo.png";

    private OnSingleChoiceItemClickListener onSingleChoiceItemClickListener;
    private OnMutableChoiceItemClickListener onMutableChoiceItemClickListener;

    protected Context mContext;

    /**
     * setupWebView runs at once; a null view is accepted and simply left unconfigured.
     */
    public WebViewImageHtmlParser(WebView wevView,Context context){
        mContext  = context;
        this.webView = wevView;
        setupWebView();
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled", "ResourceAsColor", "NewApi"})
    private void setupWebView( ) {
        if (webView != null) {
            // JavaScript must be on for the inline onclick handlers and the injected javascript:
            // URLs to run.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.addJavascriptInterface(new Js2JavaInterface(), Js2JavaInterfaceName);
            webView.getSettings().setLayoutAlgorithm( WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    // Each finished page load starts a new download of the URLs collected by the
                    // latest parse.
                    WebViewImageHtmlParser.this.onWebViewPageFinished(view,url);
                }
            });


            // Shows text at 120% of its normal size.
            webView.getSettings().setTextZoom(120);
        }
    }

    public void onWebViewPageFinished(WebView view, String url) {
        DownloadWebImgListTask downloadTask = new DownloadWebImgListTask();
        // Copies the list so the task's array stays fixed even if a new parse clears imgUrls.
        List<String> urlStrs = new ArrayList<String>(getImgUrls());
        // 末尾多留一个 null，作为下载任务的结束标记
        String urlStrArray[] = new String[urlStrs.size() + 1];
        for (int i = 0; i < urlStrs.size(); i++) {
            if (!urlStrs.get(i).startsWith("file:///"))
                urlStrArray[i] = urlStrs.get(i);
        }
        downloadTask.execute(urlStrArray);
    }

    /**
     * 加载带 css 和 js 的
     *
     * @param html
     * @param script
     * @param css
     */
    public void loadHtml(String html, String script, String css) {
        if (!TextUtils.isEmpty(html) && webView != null) {
            // Order is default style, caller's css, rewritten body, then script. The script is
            // added after parsing because parseHtml removes every script tag. Parsing runs on the
            // calling thread here.
            webView.loadDataWithBaseURL(null, getCssString()+css+parseHtml(html)+script, "text/html", "utf-8", null);
        }
    }

    /**
     * 加载带 css的
     *
     * @param html
     * @param css
     */
    public void loadHtml(String html, String css) {
        if (!TextUtils.isEmpty(html) && webView != null) {
            webView.loadDataWithBaseURL(null, getCssString()+css+parseHtml(html), "text/html", "utf-8", null);
        }
    }

    /**
     * 加载不带CSS 的 HTML
     *
     * @param html
     */
    public void loadHtml(String html) {
        if (!TextUtils.isEmpty(html) && webView != null) {

            // Parsing and the cache checks run off the main thread; the load happens in
            // onPostExecute on the main thread, where WebView calls belong.
            new AsyncTask<String, Object, String>() {
                @Override
                protected String doInBackground(String... objects) {
                    if(objects!=null&&!TextUtils.isEmpty(objects[0])) {
                        return getCssString() + parseHtml(objects[0]);
                    }else{
                        return null;
                    }
                }

                @Override
                protected void onPostExecute(String result) {
                    if (!TextUtils.isEmpty(result)) {
                        webView.loadDataWithBaseURL(null, result, "text/html", "utf-8", null);
                    }
                }
            }.execute(html);
        }
    }

    private String parseHtml(String html){

        // Clearing first means imgUrls only describes the most recent document.
        imgUrls.clear();

        // The fragment is wrapped in the shared head HTML and a div so jsoup places it in a body
        // under that head.
        Document doc = Jsoup.parse(HtmlBuildConstants.TKBAO_HEAD_HTML + "<div>" + html + "</div>");
        if (doc == null) {
            return "";
        } else {
            // Every script element is dropped, including any inside the supplied fragment.
            Elements es = doc.select("script");
            if (es != null) {
                es.remove();
            }
            // 处理点击事件
            handleImageClickEvent(doc);

            return handleDocument(doc);
        }
    }
    private String getCssString() {
        String cssString =
                "<style>img{max-width:70%;height:auto;}"
                        + HtmlBuildConstants.TKBAO_CSS
                        + "</style>";
        return cssString;
    }

    /**
     * 修改html 成系统要求的 html
     *
     * @param doc
     * @return
     */
    protected String handleDocument(Document doc) {
        // Subclasses can override this to reshape the document; the default serializes it
        // unchanged.
        return  doc.html();
    }

    public List<String> getImgUrls() {
        return this.imgUrls;
    }

    /**
     * 替换图片的链接到下载后的链接
     * @param position
     * @param imagePath
     */
    private void replaceImageUrl(int position,String imagePath){
        if(imgUrls!=null&&imgUrls.size()>0){
            if(!imagePath.startsWith("file:///")){
                imagePath = "file:///"+imagePath;
            }
            // Synchronizes on the list so the bounds check and the set happen together while
            // parseHtml may clear it on another thread. A position out of range, as after such a
            // clear, is dropped.
            synchronized (imgUrls) {
                if (position < imgUrls.size()) {
                    this.imgUrls.set(position,imagePath);
                }
            }
        }
    }

    /**
     * 1、替换占位图片 2、设置图片的点击事件
     *
     * @param doc
     */
    private void handleImageClickEvent(Document doc) {
        Elements es = doc.getElementsByTag("img");
        for (int i = 0; i < es.size(); i++) {
            Element e = es.get(i);
            String imgUrl = e.attr("src");
            String filePath = imgUrl;
            if(!imgUrl.startsWith("file:///")) {
                File file = new File(imgUrl);
                String imgName = file.getName();
                // For a URL ending in "/pics/a.png", the cached file is imageSavePath plus the
                // URL's MD5 plus "a.png".
                filePath = imageSavePath +  MD5Util.MD5(imgUrl)+ imgName;
                File fileext = new File(filePath);
                // A file counts as cached only above 2048 bytes, so an empty file left by a failed
                // download is fetched again.
                if (fileext.exists() && fileext.length() > 2*1024L) {
                    if(!filePath.startsWith("file:///")){
                        filePath = "file:///"+filePath;
                    }
                    e.attr("src", filePath);
                }else{
                    // Uncached images show the placeholder and are queued, while src_link still
                    // records where the file will land for the JavaScript swap after download.
                    imgUrls.add(imgUrl);
                    if(!filePath.startsWith("file:///")){
                        filePath = "file:///"+filePath;
                    }
                    e.attr("src", placeHolderImage);
                }
            }
            e.attr("src_link",filePath);
            e.attr("ori_link",imgUrl);
            // The values are escaped because they sit inside single-quoted JavaScript within a
            // double-quoted attribute.
            String onClickScript = "window." + Js2JavaInterfaceName + ".setImgSrc(" + i + ",'" + escapeJsString(imgUrl) + "','" + escapeJsString(filePath) + "')";
            e.attr("onclick",onClickScript);

        }
    }

    private static String escapeJsString(String value) {
        if (value == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c < 0x20 || c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>'
                    || c == 0x2028 || c == 0x2029) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * @return the webView
     */
    public WebView getWebView() {
        return webView;
    }

    /**
     * @param webView the webView to set
     */
    public void setWebView(WebView webView) {
        // Settings are re-applied only for a different view, so passing the same view again
        // registers nothing twice.
        if (this.webView != webView) {
            this.webView = webView;
            setupWebView();
        }
    }

    protected OnImageClickListener onImageClickListener;

    public OnImageClickListener getOnImageClickListener() {
        return onImageClickListener;
    }

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    /**
     * 图片的点击事件
     */
    public interface OnImageClickListener {
        /**
         * Receives the index of the clicked img tag and a copy of imgUrls.
         */
        public void onImageClick(int position, List<String> imgUrls);
    }

    //------------下面是 js 回调 java代码
    public class Js2JavaInterface {

        private Context context;
        private String TAG = "JsUseJaveInterface";

        /**
         * imgUrl and imagePath are ignored; only the position and a snapshot of imgUrls go to the
         * listener. Each method here does nothing when its listener is unset.
         */
        @JavascriptInterface
        public void setImgSrc(int position, String imgUrl,String imagePath) {
            if (onImageClickListener != null) {
                onImageClickListener.onImageClick(position, new ArrayList<String>(imgUrls));
            }
        }

        @JavascriptInterface
        public void onSingleItemClick(String TestId,String itemId) {
            if(onSingleChoiceItemClickListener!=null){
                onSingleChoiceItemClickListener.OnSingleChoiceItemClickListener(TestId,itemId);
            }
        }

        @JavascriptInterface
        public void onMutalbeItemClick(String TestId,String itemId){
            if(onMutableChoiceItemClickListener!=null){
                onMutableChoiceItemClickListener.OnMutableChoiceItemClickListener(TestId,itemId);
            }
        }

        @JavascriptInterface
        public void OnMutableChoiceMustSelectPrompt(String TestId){
            if(onMutableChoiceItemClickListener!=null){
                onMutableChoiceItemClickListener.OnMutableChoiceMustSelectPrompt(TestId);
            }

        }

    }


    public class DownloadWebImgListTask extends AsyncTask<String, String, Void> {
        public static final String TAG = "DownloadWebImgTask";

        public DownloadWebImgListTask(){
            // Creates the cache directory before any download so files can be created in it.
            File dir = new File(imageSavePath);
            if(!dir.exists()){
                dir.mkdirs();
            }
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            webView.loadUrl("javascript:(function(){" +
                    "var objs = document.getElementsByTagName(\"img\"); " +
                    "for(var i=0;i<objs.length;i++)  " +
                    "{  " +
                    "  var imgSrc = objs[i].getAttribute(\"src_link\");  " +
                    "   var imgOriSrc = objs[i].getAttribute(\"ori_link\");" +
                    "if(imgOriSrc == \""+escapeJsString(values[0])+"\"){ " +
                    "   objs[i].setAttribute(\"src\",imgSrc);" +
                    "}" +
                    "}" +
                    "})()");
        }

        @Override
        protected void onPostExecute(Void result) {
            // After the loop, every img not showing the placeholder is set to its src_link, so
            // images whose download failed keep the placeholder.
            webView.loadUrl("javascript:(function(){" +
                    "var objs = document.getElementsByTagName(\"img\"); " +
                    "for(var i=0;i<objs.length;i++)  " +
                    "{  " +
                    "  var imgSrc = objs[i].getAttribute(\"src_link\");  " +
                    "   if(objs[i].getAttribute(\"src\") != \""+escapeJsString(placeHolderImage)+"\")" +
                    "   objs[i].setAttribute(\"src\",imgSrc);" +
                    "}" +
                    "})()");
            super.onPostExecute(result);
        }

        @Override
        protected Void doInBackground(String... params) {
            if (params.length == 0)
                return null;

            InputStream inputStream = null;
            OutputStream outputStream = null;

            for (int i = 0; i < params.length; i++) {
                String urlStr = params[i];
                // Null entries before the last are skipped; the final null closes any open streams
                // and ends the task.
                if (urlStr == null) {
                    if (i < params.length - 1)
                        continue;
                    if (inputStream!=null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (outputStream!=null){
                        try {
                            outputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    return null;
                }
                try {
                    URL url;
                    File filen = new File(urlStr);
                    String filePath = imageSavePath + MD5Util.MD5(urlStr) +filen.getName();
                    File file = new File(filePath);
                    // The file is already cached by an earlier load, so the code records the local
                    // path and swaps the img without downloading.
                    if (file.exists()&&file.length()>2*1024L) {//已经存在了
                        replaceImageUrl(i,filePath);
                        publishProgress(urlStr);
                        continue;
                    } else {
                        try {
                            // Creates an empty file first. If the download then fails, the file
                            // stays below 2048 bytes and is retried next time.
                            file.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    // A string without a known protocol makes new URL throw MalformedURLException,
                    // which is caught so the loop moves on to the next URL.
                    if (urlStr.startsWith("https:") || urlStr.startsWith("http:")) {
                        url = new URL(urlStr);
                    } else {
                        url = new URL(urlStr);
                    }

                    HttpURLConnection urlCon = null;

                    // The protocol is compared in lower case, and either kind of connection is
                    // read the same way below.
                    if (url.getProtocol().toLowerCase().equals("https")) {
                        HttpsURLConnection https = (HttpsURLConnection) url.openConnection();
                        urlCon = https;
                    } else {
                        urlCon = (HttpURLConnection) url.openConnection();
                    }
                    inputStream = urlCon.getInputStream();
                    outputStream = new FileOutputStream(file);
                    byte[] buffer = new byte[1024];
                    int len = 1024;
                    // Copies in 1024-byte chunks until read reports end of stream.
                    while ((len = inputStream.read(buffer)) > 0) {
                        outputStream.write(buffer, 0, len);
                    }
                    outputStream.flush();
                    // Only a completed copy updates imgUrls and triggers the swap. After an
                    // IOException, the partly written file stays on disk and the size check
                    // decides next time.
                    replaceImageUrl(i,filePath);
                    publishProgress(urlStr);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Streams are closed after each URL, whether it succeeded or not.
                    if (inputStream!=null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (outputStream!=null){
                        try {
                            outputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            return null;
        }

    }

    final static HostnameVerifier DO_NOT_VERIFY = new HostnameVerifier() {
        public boolean verify(String hostname, SSLSession session) {
            return true;
        }
    };


    public OnSingleChoiceItemClickListener getOnSingleChoiceItemClickListener() {
        return onSingleChoiceItemClickListener;
    }

    public void setOnSingleChoiceItemClickListener(OnSingleChoiceItemClickListener onSingleChoiceItemClickListener) {
        this.onSingleChoiceItemClickListener = onSingleChoiceItemClickListener;
    }

    public OnMutableChoiceItemClickListener getOnMutableChoiceItemClickListener() {
        return onMutableChoiceItemClickListener;
    }

    public void setOnMutableChoiceItemClickListener(OnMutableChoiceItemClickListener onMutableChoiceItemClickListener) {
        this.onMutableChoiceItemClickListener = onMutableChoiceItemClickListener;
    }

    /**
     * Receives the question id and either the option id or, for pages built by
     * getSingleChoiceHtmlStringForIndex, the option letter.
     */
    public  interface  OnSingleChoiceItemClickListener{
        /**
         * 单选题点击监听
         * @param TestId
         * @param itemId
         */
        public void OnSingleChoiceItemClickListener(String TestId,String itemId);

    }

    /**
     * The item callback receives the comma-led list of all checked values after each change; the
     * prompt fires instead when a change would leave none checked.
     */
    public interface OnMutableChoiceItemClickListener{
        public void OnMutableChoiceMustSelectPrompt(String TestId);

        public void OnMutableChoiceItemClickListener(String TestId, String itemId);


    }




}
