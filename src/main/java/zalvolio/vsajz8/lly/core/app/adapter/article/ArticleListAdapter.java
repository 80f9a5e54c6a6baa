/*
 * Binds article rows into a RecyclerView and routes taps. A tap on the row goes to an
 * AdapterView.OnItemClickListener. A tap on the share button goes to the child listener along with
 * the model. Subclasses change the row by overriding getLayoutId and bind. onCreateViewHolder and
 * onBindViewHolder call these, so the click wiring is kept either way.
 */
package zalvolio.vsajz8.lly.core.app.adapter.article;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import zalvolio.vsajz8.lly.core.R;
import zalvolio.vsajz8.lly.core.model.ArticleModel;

import java.util.ArrayList;
import java.util.List;

import app.util.ImageLoader;

/**
 * Article rows with a share button. Shows the very list passed in: setData, addData and clear
 * change that list, and the caller calls notifyDataSetChanged.
 */
public class ArticleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnArticleChildClickListener {
        void onChildClick(View view, int position, ArticleModel model);
    }

    public Context context;
    /**
     * Shared with the caller, not copied: changes from either side show once the adapter is
     * notified.
     */
    public List<ArticleModel> data;
    public AdapterView.OnItemClickListener onItemClickListener;
    public OnArticleChildClickListener onArticleChildClickListener;

    public ArticleListAdapter(Context context, List<ArticleModel> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Called for every new holder; a subclass layout must still contain article_share, since
     * onBindViewHolder sets a listener on it for every row.
     */
    public int getLayoutId() {
        return R.layout.item_article_share;
    }

    /**
     * Fills one row; the picture views follow imageMode (small, big or three pictures).
     */
    public void bind(View itemView, ArticleModel model) {
        ((TextView) itemView.findViewById(R.id.article_title)).setText(model.getArtTitle());
        ((TextView) itemView.findViewById(R.id.article_profit)).setText(model.getProfit());

        // A null URL list becomes empty, so every picture view ends up hidden.
        List<String> urls = model.getImageUrl() == null ? new ArrayList<String>() : model.getImageUrl();
        int mode = model.getImageMode();
        // Each picture view is shown only when the mode matches and a URL exists at its index;
        // mode three with two URLs shows pictures 1 and 2 and hides 3.
        showImage(itemView, R.id.article_image_small, mode == ArticleModel.ITEM_ART_IMAGE_MODE_SMALL, urls, 0);
        showImage(itemView, R.id.article_image_big, mode == ArticleModel.ITEM_ART_IMAGE_MODE_BIG, urls, 0);
        int[] threeIds = {R.id.article_image_1, R.id.article_image_2, R.id.article_image_3};
        for (int i = 0; i < threeIds.length; i++) {
            showImage(itemView, threeIds[i], mode == ArticleModel.ITEM_ART_IMAGE_MODE_THREE, urls, i);
        }
    }

    /**
     * Visibility is set on every bind, so a recycled row never keeps the pictures of an earlier
     * article visible; final keeps this rule for subclasses.
     */
    public final void showImage(View itemView, int viewId, boolean show, List<String> urls, int index) {
        ImageView imageView = itemView.findViewById(viewId);
        show = show && urls.size() > index;
        imageView.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            // Only a visible view starts a load.
            ImageLoader.loadImage(urls.get(index), imageView);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        bind(holder.itemView, data.get(position));
        // Listeners are set anew on every bind, but each reads the holder's position at tap time
        // rather than using the bound position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = holder.getAdapterPosition();
                if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    // The AdapterView argument is null and position doubles as id, so the listener
                    // must not use its parent parameter.
                    onItemClickListener.onItemClick(null, view, pos, pos);
                }
            }
        });
        holder.itemView.findViewById(R.id.article_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = holder.getAdapterPosition();
                if (onArticleChildClickListener != null && pos != RecyclerView.NO_POSITION) {
                    // The model is read from the shared list at tap time, matching the row only
                    // while the list and the adapter are in step.
                    onArticleChildClickListener.onChildClick(view, pos, data.get(pos));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnArticleChildClickListener(OnArticleChildClickListener listener) {
        this.onArticleChildClickListener = listener;
    }

    public ArticleModel getItem(int position) {
        return data.get(position);
    }

    public void setData(List<ArticleModel> list) {
        // Clears the very list the caller passed in, so a caller still holding it sees it emptied,
        // then refilled.
        data.clear();
        addData(list);
    }

    public void addData(List<ArticleModel> list) {
        // null adds nothing, so setData(null) just empties the list.
        if (list != null) {
            data.addAll(list);
        }
    }

    public void clear() {
        data.clear();
    }
}
