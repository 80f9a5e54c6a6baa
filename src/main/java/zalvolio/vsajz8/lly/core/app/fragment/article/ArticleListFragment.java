/*
 * Shows a paged, pull-to-refresh list of articles for one article type, which arrives as the
 * serializable "bean" argument. Every load goes through requestPage. It advances the shared page
 * counter and posts to "/article/list". On success it replaces the adapter's data for page 1 and
 * appends for later pages. Becoming visible to the user and pull-to-refresh both restart at page
 * 1, while an idle scroll stop at the bottom fetches the next page only while hasMore holds.
 * Tapping a row opens ArticleActivity with that article, and the row's child view shares it
 * through ShareHelper.
 */
package zalvolio.vsajz8.lly.core.app.fragment.article;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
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
import zalvolio.vsajz8.lly.core.model.response.article.ArticleTypeResponse;

import app.http.HttpCallback;
import app.http.HttpClient;

import app.share.ShareHelper;

import java.util.ArrayList;
import java.util.List;

public class ArticleListFragment extends BaseFragment {


    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public ArticleListAdapter adapter;
    public List<ArticleModel> articles;
    public ArticleTypeResponse.TypesBean typeBean;
    /**
     * Number of the last page requested. requestPage increments it before sending, so 0 means the
     * next request fetches page 1, and it is set back to 0 once the last page arrives.
     */
    public int page = 0;
    /**
     * Sent as the request's page size and also used as the threshold below which a returned page
     * counts as the last.
     */
    public int pageSize = 10;
    /**
     * Only bottom-of-list loads check this; refresh and visibility loads set it back to true.
     */
    public boolean hasMore = true;

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_article_list, null);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @SuppressLint("ResourceAsColor")
    @Override
    public void initView(View v, @Nullable Bundle savedInstanceState) {

        // The "bean" argument must be present before requestPage runs, because every request reads
        // its type id.
        Bundle bundle = getArguments();
        if (bundle != null) {
            typeBean = (ArticleTypeResponse.TypesBean) bundle.getSerializable("bean");
        }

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
                    // True only when the list cannot scroll further down but can scroll up, so
                    // rows that all fit on screen never trigger a next-page load: with three short
                    // rows in a tall list, upward scrolling is impossible and the check fails.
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

                // Empties the shown rows at once so stale articles are not visible while page 1
                // loads; page 1's response then replaces the adapter's data.
                articles.clear();
                adapter.notifyDataSetChanged();

                page = 0;
                hasMore = true;
                requestPage();
            }
        });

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
                // Shares the tapped article's content data and id under the fixed "article" and
                // "timegroup" values.
                ShareHelper.getInstance().share(getActivity(), "article", "timegroup", null, model.getCtxData(),model.getArtId());
            }
        });

        recyclerView.setAdapter(adapter);
    }

    public final void requestPage() {
        // A pull-to-refresh already shows the spinner, so it is only switched on for the other
        // triggers; both callbacks switch it off again.
        if (!refreshLayout.isRefreshing()) refreshLayout.setRefreshing(true);
        page++;

        ArtListRequest request = new ArtListRequest();
        request.setPageNo(page);
        request.setPageSize(pageSize);
        request.setTypeid(typeBean.getTypeid());
        request.setSceneType("list");
        HttpClient.post("/article/list", request, new HttpCallback() {
            @Override
            public void onFail(String e) {
                if (refreshLayout.isRefreshing()) refreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(String result) {
                if (refreshLayout.isRefreshing()) refreshLayout.setRefreshing(false);
                // A null parse result, as Gson gives for an empty body, changes nothing but the
                // spinner.
                ArtListResponse response = new Gson().fromJson(result, ArtListResponse.class);
                if (response != null ) {
                    // Page 1 replaces whatever the adapter holds, so a visibility reload or
                    // refresh does not duplicate rows; later pages append.
                    if(page == 1){
                        adapter.setData(response.getArtlist());
                    } else {
                        adapter.addData(response.getArtlist());
                    }
                    // A page with fewer than pageSize (10) items is taken as the last
                    // one. For example, 7 items returned for page 3 stop further bottom-of-list
                    // loads.
                    if(response.getArtlist() == null || response.getArtlist().size() < pageSize){
                        page = 0;
                        ArticleListFragment.this.hasMore = false;
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Left empty because this list loads from the visibility hint, pull-to-refresh and
     * bottom-of-list scrolling instead.
     */
    @Override
    public void loadData() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            // Reloads from page 1 each time the fragment becomes visible, after a 50 ms delay
            // posted through a Handler on the calling thread's looper.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    page = 0;
                    hasMore = true;
                    requestPage();
                }
            }, 50);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
