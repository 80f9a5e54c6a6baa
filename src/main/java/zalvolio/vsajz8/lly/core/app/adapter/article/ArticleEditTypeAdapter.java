/*
 * RecyclerView adapter for one channel grid of the editor. Each bind sets the channel name and an
 * action mark. From mode and editMode it decides whether the mark shows and whether a tap reaches
 * the listener. The list and listener belong to the caller.
 */
package zalvolio.vsajz8.lly.core.app.adapter.article;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import zalvolio.vsajz8.lly.core.R;
import zalvolio.vsajz8.lly.core.model.response.article.ArticleTypeResponse;

import java.util.List;

/**
 * Channel grid of the channel editor. Mode "use" lists the shown channels, which can be removed
 * only in edit mode; mode "add" lists the hidden ones, which can always be added. A tap on a
 * channel that offers its action calls the listener.
 */
public class ArticleEditTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    public Context context;
    public List<ArticleTypeResponse.TypesBean> types;
    /**
     * Only "add" is tested; any other value, including null, behaves as the "use" grid.
     */
    public String mode;
    /**
     * Read only at bind time, so after setEditMode the caller must notify the adapter for marks
     * and tap behaviour to change.
     */
    public boolean editMode = false;
    public OnItemClickListener onItemClickListener;

    public ArticleEditTypeAdapter(Context context, List<ArticleTypeResponse.TypesBean> types, String mode) {
        this.context = context;
        this.types = types;
        this.mode = mode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_edit_article_type, parent, false);
        // An empty anonymous subclass because ViewHolder is abstract; views are looked up again on
        // every bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final boolean adding = "add".equals(mode);
        // add grid: mark + always shown and taps always act; use grid: mark × shown and taps
        // acting only in edit mode.
        final boolean actionShown = adding || editMode;
        ((TextView) holder.itemView.findViewById(R.id.type_name)).setText(types.get(position).getTypename());
        TextView action = holder.itemView.findViewById(R.id.type_action);
        action.setText(adding ? "+" : "×");
        action.setVisibility(actionShown ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time, so the listener gets the current index after
                // moves; NO_POSITION appears while the item is being removed. actionShown stays as
                // captured at bind.
                int pos = holder.getAdapterPosition();
                if (actionShown && onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    onItemClickListener.onClick(view, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // types must not be null; it is read directly on every call.
        return types.size();
    }
}
