/*
 * ArticleListAdapter with its own row layout and bind: title, profit and share date, no pictures,
 * while the parent's row and share click wiring stays unchanged.
 */
package zalvolio.vsajz8.lly.core.app.adapter.me;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import zalvolio.vsajz8.lly.core.R;
import zalvolio.vsajz8.lly.core.app.adapter.article.ArticleListAdapter;
import zalvolio.vsajz8.lly.core.model.ArticleModel;

import java.util.List;

/**
 * Rows of shared articles: title, share date (only when showShareDate) and profit.
 */
public class MyShareAdapter extends ArticleListAdapter {

    public MyShareAdapter(Context context, List<ArticleModel> data) {
        super(context, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_share;
    }

    @Override
    public void bind(View itemView, ArticleModel model) {
        ((TextView) itemView.findViewById(R.id.article_title)).setText(model.getArtTitle());
        ((TextView) itemView.findViewById(R.id.article_profit)).setText(model.getProfit());
        TextView shareDate = itemView.findViewById(R.id.share_date);
        // Set on every bind, so a recycled row never keeps the date of a row that showed one.
        shareDate.setVisibility(model.isShowShareDate() ? View.VISIBLE : View.GONE);
        shareDate.setText(model.getShareDate());
    }
}
