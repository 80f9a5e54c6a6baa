/*
 * Hosts an article search page in a web view so the user can pick an article link and hand it back
 * to the caller. Each time a page title arrives, the current URL is checked: search result pages
 * are reported to /event/log, and the collect button is shown only on article pages. Tapping
 * collect finishes with RESULT_OK and puts the page URL in the extra "url". Back steps through the
 * web view's history before closing the screen.
 */
package zalvolio.vsajz8.lly.core.app.view.article;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.hnyy.core.base.BaseActivity;

import zalvolio.vsajz8.lly.core.R;
import zalvolio.vsajz8.lly.core.app.widget.Title;
import zalvolio.vsajz8.lly.core.model.request.article.EventUploadSgWxUrlRequest;

import app.http.HttpCallback;
import app.http.HttpClient;

import tools.ToastUtil;

public class SearchArtActivity extends BaseActivity {

    public Title title;
    public WebView webView;
    public TextView collectButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_art;
    }

    @Override
    public void initView(@Nullable Bundle bundle) {
        title = findViewById(R.id.title);
        webView = findViewById(R.id.webview);
        collectButton = findViewById(R.id.sg_wx_art_cj_btn);

        collectButton.setOnClickListener(view -> {
            // getUrl can be null or empty before any page has loaded; in that case the screen
            // stays open and shows a toast.
            String url = webView.getUrl();
            if (TextUtils.isEmpty(url)) {
                ToastUtil.show("暂不支持该链接");
                return;
            }
            //采集这个链接
            Intent intent = new Intent();
            intent.putExtra("url", url);
            setResult(Activity.RESULT_OK, intent);
            finish();
        });

        initWebView();
    }

    @Override
    public void loadData() {
        webView.loadUrl("https://weixin.sogou.com/");
    }

    public final void initWebView() {
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null); // 打开硬件加速
        // 去掉WebView的横向滚动条和纵向滚动条
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        WebSettings webSettings = webView.getSettings();

        //允许使用与JS交互
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放。大视图模式
        webSettings.setLoadWithOverviewMode(true);// 和setUseWideViewPort(true)一起解决网页自适应问题

        //缓存
        String appCachePath = getFilesDir().getAbsolutePath() + "cache/";
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCachePath(appCachePath);
        webSettings.setAppCacheMaxSize(20 * 1024 * 1024); //设置缓冲大小为20M
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        // Compatibility mode lets HTTPS pages load some insecure subresources, such as images,
        // that the strict mode would block.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The URL checks run only when the title is not empty, so a page that never
                // reports a title keeps the button's previous visibility.
                if (!TextUtils.isEmpty(title)) {
                    String currentUrl = view.getUrl();
                    if (!TextUtils.isEmpty(currentUrl)) {
                        // Both the http and https forms are matched. The upload runs again every
                        // time a title arrives for such a page.
                        if (currentUrl.startsWith("https://weixin.sogou.com/weixinwap") || currentUrl.startsWith("http://weixin.sogou.com/weixinwap")) {
                            //搜狗二级页面采集
                            uploadWxUrl(currentUrl);
                        }
                        if (currentUrl.startsWith("https://mp.weixin.qq.com/") || currentUrl.startsWith("http://mp.weixin.qq.com/")) {
                            //显示采集按钮，否则不显示
                            collectButton.setVisibility(View.VISIBLE);
                        } else {
                            collectButton.setVisibility(View.GONE);
                        }
                    }
                }
                // The title bar is updated for every title, including an empty one. The qualified
                // name is needed because the parameter title shadows the activity field.
                SearchArtActivity.this.title.setTitle(title);
            }
        });

        // Setting a client keeps link navigation inside this web view. Every override only calls
        // super, so shouldOverrideUrlLoading returns false and the web view loads the link itself.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 默认实现会取消加载，不接受无效证书
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
    }


    /**
     * Both callbacks are empty, so the result of the report is not used and a failed report is
     * dropped without notice.
     */
    public final void uploadWxUrl(String wxUrl) {
        HttpClient.post("/event/log", new EventUploadSgWxUrlRequest(wxUrl), new HttpCallback() {
            @Override
            public void onSuccess(String json) {
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Walks back through the pages visited in the web view. Only on the first page does back
        // close the screen, and that path sets no result, so the caller receives RESULT_CANCELED.
        if (webView.canGoBack())
            webView.goBack();
        else
            finish();
    }
}
