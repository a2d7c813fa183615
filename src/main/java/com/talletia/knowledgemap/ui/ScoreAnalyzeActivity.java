/*
 * Shows a score report page in a WebView loaded from the host and port given by KMapConfig.
 * initView reads subject, class and stage ids from the launching intent and hides the toolbar's
 * two dropdowns and right button. initValues loads the page only when the network is available and
 * otherwise shows the LoadFrameLayout network view. loadData writes the ids as cookies, builds a
 * URL carrying user id, part id, user type and a language code, and switches the LoadFrameLayout
 * between loading and content views as pages start and finish. onResume and onPause make matching
 * page and duration calls to MobclickAgent.
 */
package com.talletia.knowledgemap.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.ui.view.LoadFrameLayout;
import com.talletia.iwork.framework.utils.LocaleUtils;
import com.talletia.iwork.framework.utils.NetUtils;
import com.talletia.knowledgemap.Constants;
import com.talletia.knowledgemap.R;
import com.talletia.knowledgemap.api.KMapConfig;

/**
 * 
 * 分析报告页面
 * */
public class ScoreAnalyzeActivity extends BaseActivity implements View.OnClickListener
{
    private WebView mWebViewAnalyze;
    private WebView mWebViewReport;
    private TextView tv_pullDownBtnSubject;
    private TextView tv_pullDownBtnStudent;
    private ImageButton ibtn_switchView;
    
    /**
     * Read from the intent; only subjectId gets an empty-string default, so classId and stageId
     * may be null.
     */
    private String subjectId;
    private String classId;
    private String stageId;
    /**
     * Switches between the loading, content and network-unavailable views.
     */
    LoadFrameLayout loadFrameLayout;
    
    @Override
    public int getLayoutId()
    {
        return R.layout.score_analyze_activity;
    }
    
    @Override
    public void initView()
    {
        // A missing extra yields null, so the extra keys must match those the launching screen
        // uses.
        subjectId = this.getIntent().getStringExtra("INTENT_SUNJECT_ID");
        classId = this.getIntent().getStringExtra("INTENT_CLASS_ID");
        stageId= this.getIntent().getStringExtra("VALUE_STAGE_ID");
        // An empty subject still makes syncCookie skip writing the cookies.
        if (subjectId == null)
        {
            subjectId = "";
        }
        // 设置标题
        title.setText(R.string.score_analysis);
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.loadFrameLayout);
        // 隐藏课程和学生下拉按钮
        tv_pullDownBtnSubject = (TextView) findViewById(R.id.toolbar_pulldown_tv_1);
        tv_pullDownBtnStudent = (TextView) findViewById(R.id.toolbar_pulldown_tv_2);
        ibtn_switchView = (ImageButton) findViewById(R.id.btn_right);
        tv_pullDownBtnSubject.setVisibility(View.INVISIBLE);
        tv_pullDownBtnStudent.setVisibility(View.INVISIBLE);
        ibtn_switchView.setVisibility(View.INVISIBLE);
        
        mWebViewReport =  (WebView) findViewById(R.id.score_report_webview);
        
        mWebViewReport.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
    
    @Override
    public void bindEvents()
    {
        btn_back.setOnClickListener(this);
    }
    
    @Override
    public void initValues()
    {
        // The network is checked only here; nothing in this class retries the load later.
        if (NetUtils.isNetworkAvailable(this))
        {
            loadData();
        }
        else
        {
            loadFrameLayout.showNetWorkView();
        }
    }
    
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn_back:
                // Both event ids are recorded on every back press.
                finish();
                MobclickAgent.onEvent(this, "ID_STREPORT_BACK");
                MobclickAgent.onEvent(this, "ID_REPORT_BACK");
                break;
            default:
                break;
        }
    }
    
    private void loadData()
    {
        WebSettings webSettings = mWebViewReport.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);  
        webSettings.setLoadWithOverviewMode(true);  
        webSettings.setAllowFileAccess(true);
        // For user id u1, part id p1 and user type 01 the query is
        // "?userId=u1&partId=p1&userType=01", before any language suffix is added.
        String url = "http://" + KMapConfig.getIP() + ":" + KMapConfig.getPORT()
                + "/eduSpace/task/analysis/report.html?userId=" + Constants.getUserId() + "&partId="
                + Constants.getpartID()+"&userType="+Constants.getUserType();
        // Cookies are set against the page address without its query string.
        String cookieUrl = "http://" + KMapConfig.getIP() + ":" + KMapConfig.getPORT()
                + "/eduSpace/task/analysis/report.html";
        // Called before loadUrl so the cookies are already set when the first request is made.
        syncCookie(this, cookieUrl);
        // A language setting ending in "zh" adds zh-cn and one ending in "en" adds en-us; any
        // other setting sends no language parameter.
        if (LocaleUtils.getLanguageEnv().endsWith("zh"))
        {
            url = url + "&language=zh-cn";
        } else if (LocaleUtils.getLanguageEnv().endsWith("en"))
        {
            url = url + "&language=en-us";
        }
        // Installed before loadUrl so its callbacks also fire for the first load.
        mWebViewReport.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                // Returning the default result lets the WebView handle links itself.
                return super.shouldOverrideUrlLoading(view, url);
            }
            
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon)
            {
                super.onPageStarted(view, url, favicon);
                // Fires for each page that starts loading in this WebView, not just the first, and
                // each is paired with the content view in onPageFinished.
                loadFrameLayout.showLoadingView();
            }
            
            @Override
            public void onPageFinished(WebView view, String url)
            {
                super.onPageFinished(view, url);
                loadFrameLayout.showContentView();
            }
            
        });
        
        mWebViewReport.loadUrl(url);
        // Shows the loading view right away, before the WebView reports that the page has started.
        loadFrameLayout.showLoadingView();
    }
    
    /**
     * 将科目、学段、班级写入cookie；系统版本低于21时，再用CookieSyncManager同步cookie
     */
    @SuppressWarnings("deprecation")
    private void syncCookie(Context context, String url)
    {
        try
        {
            // 科目或学段为空时，不写入cookie
            if (TextUtils.isEmpty(subjectId) || TextUtils.isEmpty(stageId))
            {
                
            }
            else
            {
            	// Runs only when both subject and stage are non-empty; classId is written even
            	// when null, so string concatenation makes the cookie value "null".
            	CookieManager cookieManager = CookieManager.getInstance();
            	cookieManager.setCookie(url, "subjectIdS=" + subjectId);
            	cookieManager.setCookie(url, "stageIdS=" + stageId);
            	cookieManager.setCookie(url, "classIdS=" + classId);
            	
            	// The cookies are read back only to log them.
            	String Cookiestr = cookieManager.getCookie(url);
            	Log.e("", "=========Cookiestr============" + Cookiestr);
            }
            // On versions below 21 the old CookieSyncManager sync also runs, even when no cookies
            // were written above.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            {
                // 旧的cookie同步方式
                CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(context);
                cookieSyncManager.sync();
            }
        }
        catch (Exception e)
        {
            // Any exception is only logged, so loadData still loads the page without the cookies.
            Log.e("Nat: webView.syncCookie failed", e.toString());
        }
    }
    
    @Override
    public void onResume()
    {
        super.onResume();
        // Both page names started here are ended in onPause, which keeps the tracking calls
        // paired.
        MobclickAgent.onPageStart("score_analysis"); // 统计页面
        MobclickAgent.onPageStart("score_report"); // 统计页面
        MobclickAgent.onResume(this); // 统计时长
    }
    
    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPageEnd("score_analysis"); // 结束页面统计
        MobclickAgent.onPageEnd("score_report"); // 结束页面统计
        MobclickAgent.onPause(this); // 统计时长
    }
    
}
