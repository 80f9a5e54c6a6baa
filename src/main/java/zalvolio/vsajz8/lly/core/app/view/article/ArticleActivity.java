/*
 * Displays one article in a web view and lets the user bookmark or share it. The article arrives
 * as a serialized ArticleModel under the extra "model". Its open URL is loaded with signed
 * headers, and its ids feed both bookmark requests. checkStored reads the bookmark state on load,
 * and collectArticle sends that state back to toggle it. Both keep the server's answer in store
 * and swap the title-bar icon to match. Page script can call toWebDetailActivity to open a linked
 * article in a new instance of this same activity.
 */
package zalvolio.vsajz8.lly.core.app.view.article;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.hnyy.core.base.BaseActivity;

import zalvolio.vsajz8.lly.core.R;
import zalvolio.vsajz8.lly.core.app.widget.ArtWebView;
import zalvolio.vsajz8.lly.core.app.widget.Title;
import zalvolio.vsajz8.lly.core.model.ArticleModel;
import zalvolio.vsajz8.lly.core.model.request.BaseRequest;
import zalvolio.vsajz8.lly.core.model.request.article.CollectArtRequest;
import zalvolio.vsajz8.lly.core.model.response.article.CollectArtResponse;

import app.http.HttpCallback;
import app.http.HttpClient;

import java.util.HashMap;
import java.util.Map;

import tools.SignUtil;

import app.config.ApiConfig;

import app.util.UserSession;

import app.share.ShareHelper;
import app.share.ShareSettings;

public class ArticleActivity extends BaseActivity {
    public Title title;

    public ArtWebView webView;

    public LinearLayout shareWxGroup, shareWxPyq;

    public ArticleModel model;

    //0未收藏，1已收藏
    public int store;

    @Override
    public int getLayoutId() {
        return R.layout.activity_article;
    }

    @Override
    public void initView(@Nullable Bundle bundle) {
        title = findViewById(R.id.title);
        webView = findViewById(R.id.webview);
        shareWxGroup = findViewById(R.id.share_wx_group);
        shareWxPyq = findViewById(R.id.share_wx_pyq);
        model = (ArticleModel) getIntent().getSerializableExtra("model");

        title.setRightImage(R.mipmap.icon_collect_no);
        title.setRightOnClickListener(view -> {
            //收藏，取消收藏
            collectArticle();
        });

        shareWxGroup.setOnClickListener(this);
        shareWxPyq.setOnClickListener(this);
        title.setTitle("精彩文章");
        initWebView();
    }

    @Override
    public void loadData() {
        checkStored();
    }

    /**
     * Sends the current store value along with the article ids. The server's reply decides the new
     * state, not a local flip, so a request sent with 1 that comes back 1 leaves the bookmarked
     * icon in place. Failures are ignored and the icon keeps its last state.
     */
    public final void collectArticle() {
        CollectArtRequest request = new CollectArtRequest();
        request.setArtId(model.getArtId());
        request.setArtTypeId(model.getArtTypeId());
        request.setArtClassify(model.getArtClassify());
        request.setStore(this.store);
        HttpClient.post("/article/store", request, new HttpCallback() {
            @Override
            public void onSuccess(String json) {
                CollectArtResponse response = new Gson().fromJson(json, CollectArtResponse.class);
                // Gson returns null for an empty body, and in that case store and the icon stay
                // unchanged.
                if (response == null) return;
                store = response.getStore();
                if (store == 1) {
                    //0未收藏，1已收藏
                    title.setRightImage(R.mipmap.icon_collect_yes);
                } else {
                    title.setRightImage(R.mipmap.icon_collect_no);
                }
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

    @SuppressLint("JavascriptInterface")
    public void initWebView() {
        // Registers this activity as the page's android object before the first load, so script on
        // the article page can reach toWebDetailActivity.
        webView.addJavascriptInterface(this, "android");
        loadArticleUrl();
    }

    public final void checkStored() {
        CollectArtRequest request = new CollectArtRequest();
        request.setArtId(model.getArtId());
        request.setArtTypeId(model.getArtTypeId());
        request.setArtClassify(model.getArtClassify());
        HttpClient.post("/article/isStored", request, new HttpCallback() {
            @Override
            public void onSuccess(String json) {
                CollectArtResponse response = new Gson().fromJson(json, CollectArtResponse.class);
                if (response == null) return;
                store = response.getStore();
                if (store == 1) {
                    //0未收藏，1已收藏
                    title.setRightImage(R.mipmap.icon_collect_yes);
                } else {
                    title.setRightImage(R.mipmap.icon_collect_no);
                }
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

    public final void loadArticleUrl() {
        Map<String, String> header = new HashMap<>();
        header.put("sppid", SignUtil.sign(new BaseRequest()));
        header.put("token", UserSession.getInstance().getUserToken());
        header.put("sysname", getString(R.string.sysname));

        webView.loadUrl(model.getOpenUrl(), header);
    }

    /**
     * Any platform other than "wx" takes the timeline branch. Only that branch passes a package
     * name and the model's ctxData.
     */
    public final void shareArticle(String platform) {
        if (platform.equals("wx")) {
            //微信群 //timegroup
            ShareHelper.getInstance().share(this, "article", "timegroup", null, null, model.getArtId());
        } else {
            //朋友圈
            ShareHelper.getInstance().share(this, "article", "timeline", ShareSettings.getLocalSharePackageName(), model.getCtxData(), model.getArtId());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_wx_group:
                shareArticle("wx");
                break;
            case R.id.share_wx_pyq:
                shareArticle("pyq");
                break;
        }
    }

    @JavascriptInterface
    public void toWebDetailActivity(String artId, int artTypeId, int artClassify, String requestId, String ctxData, String origin) {
        // Builds the detail address from the base URL and the arguments. For example, artId a1,
        // type 3 and classify 2 give /article/view?artid=a1&typeid=3&classify=2&source=wz,
        // followed by the app's sysname and the requestId. The new activity instance then loads
        // this address through loadArticleUrl.
        String url = String.format("%s/article/view?artid=%s&typeid=%s&classify=%s&source=wz&sysname=%s&rec_requestid=%s"
                , ApiConfig.getBaseUrl(), artId, artTypeId, artClassify, getString(R.string.sysname), requestId);

        // This local model shadows the field, so the current article's model is left untouched.
        ArticleModel model = new ArticleModel();
        model.setArtId(artId);
        model.setArtTypeId(artTypeId);
        model.setRequestId(requestId);
        model.setArtClassify(artClassify);
        model.setCtxData(ctxData);
        model.setOpenUrl(url);

        Intent intent = new Intent(getContext(), ArticleActivity.class);
        intent.putExtra("model", model);
        startActivity(intent);
    }
}
