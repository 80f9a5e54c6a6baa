/*
 * Shows a paged, pull-to-refresh list of articles fetched from "/article/list" with scene type
 * "uplist" and no type id or page size set. Views are bound in initView, while loadData creates
 * the adapter, attaches it and requests page 1. For this reason initView must run before loadData,
 * and the refresh and scroll listeners rely on the adapter that loadData builds. requestPage
 * shares the page counter and the hasMore flag with both listeners.
 */
package zalvolio.vsajz8.lly.core.app.fragment.article;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.hnyy.core.base.BaseFragment;

import zalvolio.vsajz8.lly.core.R;
import zalvolio.vsajz8.lly.core.app.adapter.article.ArticleListAdapter;
import zalvolio.vsajz8.lly.core.app.view.article.ArticleActivity;
import zalvolio.vsajz8.lly.core.model.ArticleModel;
import zalvolio.vsajz8.lly.core.model.request.article.ArtListRequest;
import zalvolio.vsajz8.lly.core.model.response.article.ArtListResponse;

import app.http.HttpCallback;
import app.http.HttpClient;

import app.share.ShareHelper;

import java.util.ArrayList;
import java.util.List;

public class MyArtcleFragment extends BaseFragment {
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public ArticleListAdapter adapter;
    public List<ArticleModel> articles;
    /**
     * Cleared once a response holds fewer than 10 articles; only bottom-of-list loads check it,
     * and pull-to-refresh sets it back.
     */
    public boolean hasMore = true;
    /**
     * Last page requested, incremented before each request, so 0 makes the next request fetch page
     * 1; it keeps the last page number after hasMore turns false until a refresh resets it.
     */
    public int page = 0;

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_article, null);
    }

    @Override
    public void initView(View v, @Nullable Bundle savedInstanceState) {
        refreshLayout = v.findViewById(R.id.refresh_layout);
        recyclerView = v.findViewById(R.id.recyclerView);

        refreshLayout.setColorSchemeResources(R.color.color_main);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // load the next page once the list has settled at its bottom
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Needs the list to be at its bottom yet scrollable upward, so rows that all
                    // fit on screen never load a further page.
                    if (!recyclerView.canScrollVertically(1) && recyclerView.canScrollVertically(-1)) {
                        if (hasMore) {
                            requestPage();
                        }
                    }
                }
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes the response replace the adapter's data instead of
                // appending to it.
                page = 0;
                hasMore = true;
                requestPage();
            }
        });
    }

    @Override
    public void loadData() {
        articles = new ArrayList<>();
        adapter = new ArticleListAdapter(getActivity(), articles);
        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArticleModel model = adapter.getItem(position);

                Intent intent = new Intent(getActivity(), ArticleActivity.class);
                intent.putExtra("model", model);
                startActivity(intent);
            }
        });
        adapter.setOnArticleChildClickListener(new ArticleListAdapter.OnArticleChildClickListener() {
            @Override
            public void onChildClick(View view, int position, ArticleModel model) {
                ShareHelper.getInstance().share(getActivity(), "article", "timegroup", null, model.getCtxData(),model.getArtId());
            }
        });

        recyclerView.setAdapter(adapter);

        requestPage();
    }

    public final void requestPage() {
        // Shows the spinner for every load, including one started by pull-to-refresh; both
        // callbacks hide it.
        refreshLayout.setRefreshing(true);
        page++;

        ArtListRequest request = new ArtListRequest();
        request.setPageNo(page);
        request.setSceneType("uplist");
        HttpClient.post("/article/list", request, new HttpCallback() {
            @Override
            public void onFail(String e) {
                if (refreshLayout.isRefreshing()) refreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(String result) {
                if (refreshLayout.isRefreshing()) refreshLayout.setRefreshing(false);
                ArtListResponse response = new Gson().fromJson(result, ArtListResponse.class);
                if (response != null ) {
                    // A page of fewer than 10 articles, or none, is taken as the last; for
                    // example, 4 articles on page 2 stop further bottom-of-list loads.
                    if(response.getArtlist() == null || response.getArtlist().size() < 10){
                        hasMore = false;
                    }
                    // Page 1 replaces the adapter's data, and any later page appends to it.
                    if(page == 1){
                        adapter.setData(response.getArtlist());
                    } else {
                        adapter.addData(response.getArtlist());
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
