/*
 * Wraps a WebView inflated from a layout, plus a separate loading view and a thin horizontal
 * progress bar placed inside the WebView. The constructor inflates and configures everything once.
 * Callers then load pages through the loadUrl overloads or use the WebView directly. The inner
 * chrome client drives both indicators from page progress: they are shown together while a page
 * loads and hidden together at 100.
 */
package zalvolio.vsajz8.lly.core.app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import zalvolio.vsajz8.lly.core.R;

import java.util.Map;

import util.DisplayUtil;

public class ArtWebView extends FrameLayout {
    public WebView webview;
    public View loadingView;
    /**
     * Created in code, not in the layout; its visibility is the marker the chrome client checks to
     * decide whether a new load has begun.
     */
    private ProgressBar progressbar;
    public Context context;

    public ArtWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }


    private void initView(){
        // Inflating with this as root attaches the layout's views to this FrameLayout, so the
        // lookups below find them inside it.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_webview,this);
        webview = view.findViewById(R.id.widget_webview);
        loadingView = view.findViewById(R.id.widget_view);
        progressbar = new ProgressBar(context,null,android.R.attr.progressBarStyleHorizontal);
        // Fills the width and is 5 dp high, converted to pixels for the current density.
        progressbar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(context,5)));
        progressbar.setProgressDrawable(context.getDrawable(R.drawable.progress_bar));
        // Added as a child of the WebView itself, so the bar is drawn over the page content.
        webview.addView(progressbar);
        setWebview();
    }

    private void setWebview(){
        WebSettings webSettings = webview.getSettings();
        webview.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webview.setVerticalScrollBarEnabled(false); //垂直不显示
        webview.setHorizontalScrollBarEnabled(false);//水平不显示
        webSettings.setJavaScriptEnabled(true); //支持js
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //支持缓存
        String appCachePath = context.getFilesDir().getAbsolutePath() + "cache/";
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCachePath(appCachePath);
        // 20 * 1024 * 1024 = 20,971,520 bytes, that is 20 MiB.
        webSettings.setAppCacheMaxSize( 20 * 1024 * 1024);
        //允许访问文件
        webSettings.setAllowFileAccess(true);
        //允许访问内容提供者
        webSettings.setAllowContentAccess(true);
        //支持https 和http
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Without this client no progress callbacks arrive, and the loading view and bar are never
        // hidden.
        webview.setWebChromeClient(new WebChromeClient());
    }


    public void loadUrl(String url){
        this.webview.loadUrl(url);
    }

    public void loadUrl(String url,Map<String, String> additionalHttpHeaders){
        this.webview.loadUrl(url,additionalHttpHeaders);
    }

    @SuppressLint("JavascriptInterface")
    public void addJavascriptInterface(Object obj,String interfaceName){
        // Delegates straight to the WebView; page scripts can only call the object because
        // JavaScript is enabled in setWebview.
        this.webview.addJavascriptInterface(obj,interfaceName);
    }

    public WebView getWebview(){
        return this.webview;
    }

    public class WebChromeClient extends android.webkit.WebChromeClient{

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 both indicators are hidden together.
            if (newProgress == 100){
                loadingView.setVisibility(View.GONE);

                progressbar.setVisibility(View.GONE);
            }else {
                // A GONE bar below 100 means a new load started after the last one finished, so
                // both views are shown again. For example, progress 100 followed by 10 on the next
                // navigation shows both views and sets the bar to 10.
                if(progressbar.getVisibility() == View.GONE){
                    loadingView.setVisibility(View.VISIBLE);
                    progressbar.setVisibility(VISIBLE);
                }
                progressbar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
