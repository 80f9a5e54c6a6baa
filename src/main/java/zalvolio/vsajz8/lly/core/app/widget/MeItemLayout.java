/*
 * Builds one row of the me tab by inflating widget_me_item into itself and keeping its icon and
 * text views, which callers fill through init after construction.
 */
package zalvolio.vsajz8.lly.core.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import zalvolio.vsajz8.lly.core.R;

/**
 * A row of the me tab: icon, text and an arrow.
 */
public class MeItemLayout extends RelativeLayout {
    public ImageView iconView;
    public TextView textView;

    /**
     * Inflating with attachToRoot true makes the layout's views children of this row, so the
     * findViewById calls that follow can find them.
     */
    public MeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_me_item, this, true);
        iconView = findViewById(R.id.me_item_icon);
        textView = findViewById(R.id.me_item_text);
    }

    public void init(int iconRes, String text) {
        iconView.setImageResource(iconRes);
        textView.setText(text);
    }
}
