/*
 * Builds the article tab. initView finds the tab strip, pager and two buttons. initData shows the
 * channels from ArticleTypeCache or fetches them. showTabs turns each channel into a titled page
 * from ArticleListManager. The edit button opens EditArtTypeActivity for a result, and on
 * RESULT_OK the pages are rebuilt from the cache. The upload button just opens UploadArtActivity.
 */
package zalvolio.vsajz8.lly.core.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.hnyy.core.base.BaseFragment;

import zalvolio.vsajz8.lly.core.R;
import zalvolio.vsajz8.lly.core.app.adapter.TabViewPageAdapter;
import zalvolio.vsajz8.lly.core.app.view.article.EditArtTypeActivity;
import zalvolio.vsajz8.lly.core.app.view.article.UploadArtActivity;
import zalvolio.vsajz8.lly.core.app.widget.ArticleListManager;
import zalvolio.vsajz8.lly.core.model.request.BaseRequest;
import zalvolio.vsajz8.lly.core.model.response.article.ArticleTypeResponse;

import java.util.ArrayList;
import java.util.List;

import app.http.HttpCallback;
import app.http.HttpClient;
import app.util.ArticleTypeCache;

/**
 * Article tab: one page of articles per channel. Channels come from ArticleTypeCache, or from the
 * server when nothing is cached yet.
 */
public class ArticleFragment extends BaseFragment {
    /**
     * Request code matched in onActivityResult to recognise the channel editor's answer.
     */
    public static final int REQUEST_EDIT_TYPE = 1;

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public View editTypeButton;
    public View uploadButton;
    public TabViewPageAdapter tabAdapter;

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Overriding createContentView bypasses createView, so the inherited default is never used
        // here.
        return inflater.inflate(R.layout.fragment_article, null);
    }

    @Override
    public void initView(View view, @Nullable Bundle savedInstanceState) {
        tabLayout = view.findViewById(R.id.article_tab);
        viewPager = view.findViewById(R.id.viewpager);
        editTypeButton = view.findViewById(R.id.edit_type);
        uploadButton = view.findViewById(R.id.upload_article);

        // The fragment itself handles both clicks and tells the buttons apart by id in onClick.
        editTypeButton.setOnClickListener(this);
        uploadButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        ArticleTypeResponse cached = ArticleTypeCache.getInstance().getArticleTypes();
        // A cached response without a types list counts as absent and triggers a fetch.
        if (cached != null && cached.getTypes() != null) {
            showTabs(cached.getTypes());
        } else {
            requestTypes();
        }
    }

    public final void requestTypes() {
        // Posts an empty BaseRequest; the reply JSON is parsed into ArticleTypeResponse.
        HttpClient.post("/article/types", new BaseRequest(), new HttpCallback() {
            @Override
            public void onSuccess(String json) {
                ArticleTypeResponse response = new Gson().fromJson(json, ArticleTypeResponse.class);
                // Only a reply with ret_code 1 and a types list is cached and shown; anything
                // else, and onFail, leaves the tabs empty with no retry.
                if (response != null && response.getRet_code() == 1 && response.getTypes() != null) {
                    ArticleTypeCache.getInstance().saveArticleTypes(response);
                    // The reply can arrive after the fragment was removed; then showing is
                    // skipped, but the cache is still filled for the next initData.
                    if (isAdded()) {
                        showTabs(response.getTypes());
                    }
                }
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

    /**
     * Builds a new adapter each time, so it also rebuilds the tabs after the channels were edited.
     */
    public final void showTabs(List<ArticleTypeResponse.TypesBean> types) {
        List<String> titles = new ArrayList<>();
        List<BaseFragment> fragments = new ArrayList<>();
        for (ArticleTypeResponse.TypesBean bean : types) {
            titles.add(bean.getTypename());
            fragments.add(ArticleListManager.newInstance(bean));
        }
        // Fresh fragments in a new adapter; TabViewPageAdapter's identity-based item ids keep the
        // pager from reusing the old pages' fragments.
        tabAdapter = new TabViewPageAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(tabAdapter);
        // Tabs are rebuilt from the adapter's page titles and kept in step with page selection.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edit_type:
                // The editor reads the cached channels, so it opens only once they are shown.
                if (tabAdapter != null) {
                    // Started from the fragment so the result returns to this fragment's
                    // onActivityResult.
                    startActivityForResult(new Intent(getActivity(), EditArtTypeActivity.class), REQUEST_EDIT_TYPE);
                }
                break;
            case R.id.upload_article:
                startActivity(new Intent(getActivity(), UploadArtActivity.class));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK rebuilds; cancelling the editor keeps the current pages.
        if (requestCode == REQUEST_EDIT_TYPE && resultCode == Activity.RESULT_OK) {
            // Rebuilds from whatever ArticleTypeCache holds now; the new adapter makes the pager
            // start again at page 0.
            showTabs(ArticleTypeCache.getInstance().getArticleTypes().getTypes());
        }
    }
}
