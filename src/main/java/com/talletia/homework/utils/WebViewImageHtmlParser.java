/*
 * Shows HTML fragments in a WebView and caches their images. Each img tag is rewritten to point at
 * a local cached file or at a placeholder. Missing images are downloaded in the background after
 * the page finishes loading, and the page is patched through JavaScript as files arrive. imgUrls
 * is the shared state: parseHtml fills it in img order, the download task swaps entries to local
 * paths by the same index, and onImageClick reads it to open the image viewer. The JavaScript
 * bridge registered in setupWebView carries image clicks and choice-item clicks from the page back
 * to Java listeners.
 */
package com.talletia.homework.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talletia.homework.SystemConfig;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.entity.PicUrl;
import com.talletia.homework.ui.ViewImageActivity;
import com.talletia.iwork.framework.constants.HtmlBuildConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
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

public class WebViewImageHtmlParser {
	private static final String TAG = "HtmlParser";

	public List<String> imgUrls = Collections.synchronizedList(new ArrayList<String>());

	protected String imageSavePath = Environment.getExternalStorageDirectory() + "/test/";
	protected Context mContext;
	protected String placeHolderImage = "file:///android_asset/web_logo.png";

	protected WebView webView;

	/**
	 * Replaces the defaults given in the field declarations for the save folder and the
	 * placeholder before setupWebView runs.
	 */
	public WebViewImageHtmlParser(WebView wevView, Context context) {
		mContext = context;
		webView = wevView;

		imageSavePath = SystemConfig.PHOTO_PATH;
		placeHolderImage = "file:///android_asset/web_image_loading.gif";

		setupWebView();
	}

	@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled", "ResourceAsColor", "NewApi" })
	private void setupWebView() {
		if (webView != null) {
			webView.getSettings().setJavaScriptEnabled(true);
			// The page reaches this bridge under Js2JavaInterfaceName, the same name written into
			// the onclick handlers built by handleImageClickEvent.
			webView.addJavascriptInterface(new Js2JavaInterface(), Js2JavaInterfaceName);
			webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			// Image downloads start only when the page has finished loading, through
			// onWebViewPageFinished.
			webView.setWebViewClient(new WebViewClient() {
				@Override
				public void onPageFinished(WebView view, String url) {
					onWebViewPageFinished(view, url);
				}
			});
			webView.getSettings().setTextZoom(120);
		}
	}

	public void onWebViewPageFinished(WebView view, String url) {
		DownloadWebImgListTask downloadTask = new DownloadWebImgListTask();
		List<String> urlStrs = getImgUrls();
		String[] urlStrArray = new String[urlStrs.size() + 1];

		for (int i = 0; i < urlStrs.size(); i++) {
			if (!urlStrs.get(i).startsWith("file:///")) {
				urlStrArray[i] = urlStrs.get(i);
			}
		}
		downloadTask.execute(urlStrArray);
	}

	public void onImageClick(int position, String imgUrl, String imagePath) {
		// Lists every image of the page, each resolved through HomeWorkApi.getImageUrl, and opens
		// ViewImageActivity with that list plus the entry at position. Position is the index
		// written into the clicked img's onclick. Nothing opens when the page has no images.
		List<PicUrl> mPicUrls = new ArrayList<PicUrl>();
		for (int i = 0; i < imgUrls.size(); i++) {
			PicUrl mPicUrl = new PicUrl();
			mPicUrl.setUrl(HomeWorkApi.getImageUrl(imgUrls.get(i)));
			mPicUrl.setType(0);
			mPicUrls.add(mPicUrl);
		}
		if (mPicUrls.size() > 0) {
			Intent intent = new Intent();
			intent.setClass(mContext, ViewImageActivity.class);
			intent.putExtra("com.talletia.homework.activity.CheckImgActivity.img_urls", (Serializable) mPicUrls);
			intent.putExtra("com.talletia.homework.activity.CheckImgActivity.img_url",
					HomeWorkApi.getImageUrl(imgUrls.get(position)));
			mContext.startActivity(intent);
		}
	}

	/**
	 * let webView load the content
	 *
	 * @param html
	 */
	public void loadHtml(String html, String script, String css) {
		// The extra script is appended after parseHtml has run, so it survives the removal of
		// script elements there.
		if (!TextUtils.isEmpty(html) && null != webView) {
			webView.loadDataWithBaseURL(null, getCssString() + css + parseHtml(html) + script, "text/html", "utf-8",
					null);
		}

	}

	/**
	 * let webView load the content
	 *
	 * @param html
	 */
	public void loadHtml(String html, String css) {
		if (!TextUtils.isEmpty(html) && null != webView) {
			webView.loadDataWithBaseURL(null, getCssString() + css + parseHtml(html), "text/html", "utf-8", null);
		}

	}

	/**
	 * let webView load the content
	 *
	 * @param html
	 */
	public void loadHtml(String html) {
		if (!TextUtils.isEmpty(html) && null != webView) {
			webView.loadDataWithBaseURL(null, getCssString() + parseHtml(html), "text/html", "utf-8", null);
		}

	}

	private String parseHtml(String html) {
		String result = "";
		// Clearing first keeps imgUrls in step with the img tags of only the new content.
		imgUrls.clear();

		// Wrapping the fragment in the shared head and a div gives Jsoup one document. Every
		// script element in it is dropped before the img tags are rewritten.
		Document doc = Jsoup.parse(HtmlBuildConstants.TKBAO_HEAD_HTML + "<div>" + html + "</div>");
		if (doc == null) {
			result = "";
		} else {
			Elements es = doc.select("script");
			if (es != null) {
				es.remove();
			}

			handleImageClickEvent(doc);
			result = handleDocument(doc);
		}

		return result;
	}

	private String getCssString() {
		String cssString = "";
		cssString = "<style>img{max-width:70%;height:auto;}" + HtmlBuildConstants.TKBAO_CSS + "</style>";
		return cssString;
	}

	protected String handleDocument(Document doc) {
		return doc.html();
	}

	public List<String> getImgUrls() {
		return imgUrls;
	}

	private void replaceImageUrl(int position, String imagePath) {
		synchronized (imgUrls) {
			// A position past the end of the list is ignored. This can happen when parseHtml has
			// cleared the list for new content while a download was still running.
			if (imgUrls != null && imgUrls.size() > position) {
				String s = imagePath;
				if (!imagePath.startsWith("file:///")) {
					s = "file:///" + imagePath;
				}
				imgUrls.set(position, s);
			}
		}
	}

	private void handleImageClickEvent(Document doc) {
		Elements es = doc.getElementsByTag("img");
		for (int i = 0; i < es.size(); i++) {
			Element e = es.get(i);
			String imgUrl = e.attr("src");
			File file = new File(imgUrl);
			String imgName = file.getName();
			// The cache name is the MD5 of the full src followed by its last path segment, so
			// images with the same file name from different URLs get different files.
			// doInBackground builds the same path.
			String filePath = imageSavePath + MD5Util.getMD5String(imgUrl) + imgName;
			File fileext = new File(filePath);
			// Here a cached file counts when it is non-empty. doInBackground only skips a download
			// when the file is over 2048 bytes.
			if (fileext.exists() && fileext.length() > 0) {
				if (!filePath.startsWith("file:///")) {
					filePath = "file:///" + filePath;
				}
				imgUrls.add(filePath);

				e.attr("src", filePath);
			} else {
				imgUrls.add(imgUrl);
				if (!filePath.startsWith("file:///")) {
					filePath = "file:///" + filePath;
				}
				e.attr("src", placeHolderImage);
			}
			// The download task's JavaScript reads these attributes: ori_link finds the tag for a
			// finished URL, and src_link is the file path to show.
			e.attr("src_link", filePath);
			e.attr("ori_link", imgUrl);
			// The onclick passes the tag index to the bridge's setImgSrc, and onImageClick uses it
			// to pick the clicked image.
			String str = "window." + Js2JavaInterfaceName + ".setImgSrc(" + i + ",'" + escapeJsString(imgUrl) + "'"
					+ ",'" + escapeJsString(filePath) + "')";
			e.attr("onclick", str);
		}

	}

	private static String escapeJsString(String value) {
		if (value == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
					|| "/:._-?=&~".indexOf(c) >= 0) {
				sb.append(c);
			} else {
				sb.append(String.format("\\u%04x", (int) c));
			}
		}
		return sb.toString();
	}

	public WebView getWebView() {
		return webView;
	}

	public void setWebView(WebView webView) {
		// Setup runs again only for a different WebView, so passing the same one does not add the
		// bridge or client twice.
		if (this.webView != webView) {
			this.webView = webView;
			setupWebView();
		}
	}

	static final HostnameVerifier DO_NOT_VERIFY = new HostnameVerifier() {
		public boolean verify(String hostname, SSLSession session) {
			return true;
		}
	};

	public class DownloadWebImgListTask extends AsyncTask<String, String, Void> {

		public static final String TAG = "DownloadWebImgTask";

		public DownloadWebImgListTask() {
			// Creates the cache folder up front, so createNewFile and FileOutputStream in
			// doInBackground have a parent directory.
			File dir = new File(imageSavePath);
			if (!dir.exists()) {
				dir.mkdirs();
			}
		}

		@Override
		protected void onProgressUpdate(String... values) {
			super.onProgressUpdate(values);
			// Runs on the UI thread for each finished URL and points every img whose ori_link
			// equals that URL at its src_link. The URL is escaped because it sits inside a
			// double-quoted JavaScript string.
			webView.loadUrl("javascript:(function(){var objs = document.getElementsByTagName(\"img\"); "
					+ "for(var i=0;i<objs.length;i++)  " + "{    var imgSrc = objs[i].getAttribute(\"src_link\"); "
					+ "    var imgOriSrc = objs[i].getAttribute(\"ori_link\");  if(imgOriSrc == \"" + escapeJsString(values[0])
					+ "\"){" + "     objs[i].setAttribute(\"src\",imgSrc);}}})()");
		}

		@Override
		protected void onPostExecute(Void result) {
			// After the whole list is processed, every img, downloaded or not, is pointed at its
			// src_link.
			webView.loadUrl("javascript:(function(){var objs = document.getElementsByTagName(\"img\"); "
					+ "for(var i=0;i<objs.length;i++)  " + "{    var imgSrc = objs[i].getAttribute(\"src_link\"); "
					+ "    objs[i].setAttribute(\"src\",imgSrc);}})()");
			super.onPostExecute(result);
		}

		@Override
		protected Void doInBackground(String... params) {
			InputStream inputStream;
			OutputStream outputstream;

			outputstream = null;
			inputStream = null;

			if (params.length == 0) {
				return null;
			} else {
				for (int i = 0; i < params.length; i++) {
					String urlStr = params[i];
					// Null slots are the cached entries and the spare slot from
					// onWebViewPageFinished, and they are skipped.
					if (urlStr == null) {
						if (inputStream != null)
							try {
								inputStream.close();
							} catch (IOException e1) {
								e1.printStackTrace();
							}
						if (outputstream != null)
							try {
								outputstream.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						continue;
					}

					try {
						File filen = new File(urlStr);
						String filePath = imageSavePath + MD5Util.getMD5String(urlStr) + filen.getName();

						File file = new File(filePath);
						// A file over 2048 bytes counts as already downloaded, so the imgUrls
						// entry and the page are updated without a request.
						if (file.exists() && file.length() > 2048) {
							replaceImageUrl(i, filePath);
							publishProgress(urlStr);
							continue;
						}

						try {
							file.createNewFile();
						} catch (IOException e) {
							e.printStackTrace();
						}

						URL url;
						// Absolute http or https URLs are fetched as given. Anything else is taken
						// as a server path and resolved through HomeWorkApi.getImageUrl.
						if (urlStr.startsWith("https:") || urlStr.startsWith("http:")) {
							url = new URL(urlStr);
						} else {
							url = new URL(HomeWorkApi.getImageUrl(urlStr));
						}

						HttpURLConnection urlCon;
						if (url.getProtocol().toLowerCase().equals("https")) {
							HttpsURLConnection https = (HttpsURLConnection) url.openConnection();
							urlCon = https;
						} else {
							urlCon = (HttpURLConnection) url.openConnection();
						}

						inputStream = urlCon.getInputStream();

						outputstream = new FileOutputStream(file);
						byte[] buffer = new byte[1024];
						int bufferLength;

						// Copies in 1 KB chunks until read returns -1. The imgUrls entry and the
						// page are updated only after the whole body is written and flushed.
						while ((bufferLength = inputStream.read(buffer)) > 0) {
							outputstream.write(buffer, 0, bufferLength);
						}
						outputstream.flush();
						replaceImageUrl(i, filePath);
						publishProgress(urlStr);
					} catch (MalformedURLException e) {
						e.printStackTrace();
						continue;
					} catch (IOException e) {
						e.printStackTrace();
						continue;
					} finally {

						if (inputStream != null) {
							try {
								inputStream.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
						if (outputstream != null) {
							try {
								outputstream.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}

					}

				}
				return null;
			}

		}
	}

	public class Js2JavaInterface {
		private String TAG = "JsUseJaveInterface";
		private Context context;

		@JavascriptInterface
		public void setImgSrc(int position, String imgUrl, String imagePath) {
			onImageClick(position, imgUrl, imagePath);
		}

		@JavascriptInterface
		public void onSingleItemClick(String TestId, String itemId) {
			// Choice clicks are dropped when no listener is set.
			if (onSingleChoiceItemClickListener != null) {
				onSingleChoiceItemClickListener.OnSingleChoiceItemClickListener(TestId, itemId);
			}
		}

		@JavascriptInterface
		public void onMutalbeItemClick(String TestId, String itemId) {
			if (onMutableChoiceItemClickListener != null) {
				onMutableChoiceItemClickListener.OnMutableChoiceItemClickListener(TestId, itemId);
			}
		}

		@JavascriptInterface
		public void OnMutableChoiceMustSelectPrompt(String TestId) {
			if (onMutableChoiceItemClickListener != null) {
				onMutableChoiceItemClickListener.OnMutableChoiceMustSelectPrompt(TestId);
			}
		}
	}

	/**
	 * Used both to register the bridge and inside the generated onclick JavaScript, so changing it
	 * after a WebView is set up breaks image clicks on that page.
	 */
	public static String Js2JavaInterfaceName = "JsUseJava";

	public OnSingleChoiceItemClickListener getOnSingleChoiceItemClickListener() {
		return onSingleChoiceItemClickListener;
	}

	public void setOnSingleChoiceItemClickListener(OnSingleChoiceItemClickListener onSingleChoiceItemClickListener) {
		this.onSingleChoiceItemClickListener = onSingleChoiceItemClickListener;
	}

	private OnSingleChoiceItemClickListener onSingleChoiceItemClickListener;

	public interface OnSingleChoiceItemClickListener {
		void OnSingleChoiceItemClickListener(String TestId, String itemId);
	}

	public OnMutableChoiceItemClickListener getOnMutableChoiceItemClickListener() {
		return onMutableChoiceItemClickListener;
	}

	public void setOnMutableChoiceItemClickListener(OnMutableChoiceItemClickListener onMutableChoiceItemClickListener) {
		this.onMutableChoiceItemClickListener = onMutableChoiceItemClickListener;
	}

	private OnMutableChoiceItemClickListener onMutableChoiceItemClickListener;

	public interface OnMutableChoiceItemClickListener {
		void OnMutableChoiceItemClickListener(String TestId, String itemId);

		void OnMutableChoiceMustSelectPrompt(String TestId);
	}

}
