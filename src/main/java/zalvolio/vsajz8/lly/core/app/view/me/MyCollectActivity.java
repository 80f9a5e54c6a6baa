/*
 * Lists the user's stored articles page by page in a pull-to-refresh RecyclerView. initView must
 * run before initData, because loadArticles touches refreshLayout and the adapter built there. The
 * scroll listener, the refresh listener and the HTTP callback share page and hasMore, and a short
 * page stops further loads. Tapping a row opens ArticleActivity with that model. The child click
 * passes the article's ctx data and id to ShareHelper.
 */
package zalvolio.vsajz8.lly.core.app.view.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.hnyy.core.base.BaseActivity;

import zalvolio.vsajz8.lly.core.R;
import zalvolio.vsajz8.lly.core.app.adapter.article.ArticleListAdapter;
import zalvolio.vsajz8.lly.core.app.view.article.ArticleActivity;
import zalvolio.vsajz8.lly.core.app.widget.Title;
import zalvolio.vsajz8.lly.core.model.ArticleModel;
import zalvolio.vsajz8.lly.core.model.request.article.ArtListRequest;
import zalvolio.vsajz8.lly.core.model.response.article.ArtListResponse;

import app.http.HttpCallback;
import app.http.HttpClient;

import java.util.ArrayList;
import java.util.List;

import app.share.ShareHelper;

public class MyCollectActivity extends BaseActivity {
    public Title title;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public ArticleListAdapter adapter;
    public List<ArticleModel> articles;
    /**
     * Number of the last requested page. loadArticles increments it before sending, so starting at
     * 0 makes the first request page 1.
     */
    public int page = 0;
    /**
     * Set to false once a response holds fewer than 10 articles; while false, reaching the end of
     * the list no longer fetches anything.
     */
    public boolean hasMore = true;

    @Override
    public void initData() {
        page = 0;
        loadArticles();
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        title = findViewById(R.id.title);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recyclerView);
        title.setTitle("我的收藏");
        refreshLayout.setColorSchemeResources(R.color.color_main);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fetch more only when scrolling has stopped, the list cannot move further down,
                // and it can still move up. The upward check means the content is taller than the
                // screen, so a short list never triggers a load. More pages must also remain.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)
                        && recyclerView.canScrollVertically(-1) && hasMore) {
                    loadArticles();
                }
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Empty the list handed to the adapter and reset paging, so the reload starts
                // again at page 1 with hasMore restored.
                articles.clear();
                adapter.notifyDataSetChanged();
                page = 0;
                hasMore = true;
                loadArticles();
            }
        });
        articles = new ArrayList<>();
        adapter = new ArticleListAdapter(getContext(), articles);
        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArticleModel model = adapter.getItem(position);
                Intent intent = new Intent(getContext(), ArticleActivity.class);
                intent.putExtra("model", model);
                startActivity(intent);
            }
        });
        adapter.setOnArticleChildClickListener(new ArticleListAdapter.OnArticleChildClickListener() {
            @Override
            public void onChildClick(View view, int position, ArticleModel articleModel) {
                ShareHelper.getInstance().share(getContext(), "article", "timegroup",
                        null, articleModel.getCtxData(), articleModel.getArtId());
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public final void loadArticles() {
        if (!refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(true);
        }
        page++;
        ArtListRequest request = new ArtListRequest();
        request.setPageNo(page);
        // The "store" scene type is the only difference from the request MyShareActivity sends to
        // the same endpoint.
        request.setSceneType("store");
        HttpClient.post("/article/list", request, new HttpCallback() {
            @Override
            public void onSuccess(String resultData) {
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                ArtListResponse response = new Gson().fromJson(resultData, ArtListResponse.class);
                if (response != null) {
                    // A page-1 response replaces whatever the adapter holds, which covers both the
                    // first load and a pull-to-refresh.
                    if (page == 1) {
                        adapter.clear();
                        adapter.notifyDataSetChanged();
                    }
                    // A page with fewer than 10 articles, or with no list, counts as the last one.
                    // For example, with 25 articles pages 1 and 2 return 10 each and page 3
                    // returns 5. hasMore then becomes false and page goes back to 0.
                    if (null == response.getArtlist() || response.getArtlist().size() < 10) {
                        page = 0;
                        hasMore = false;
                    }
                    adapter.addData(response.getArtlist());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String errorMsg) {
                // On failure only the refresh spinner is stopped; the list, page and hasMore are
                // left as they were.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_share;
    }
}
