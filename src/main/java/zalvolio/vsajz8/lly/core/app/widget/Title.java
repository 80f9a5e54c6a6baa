/*
 * A title bar that inflates its layout into itself and exposes a title text and a right-side
 * image. Setting either one makes it visible, and the click listener is attached only to the
 * image.
 */
package zalvolio.vsajz8.lly.core.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import zalvolio.vsajz8.lly.core.R;

public class Title extends RelativeLayout {

    public TextView title;
    public ImageView imgRight;
    public Context context;

    public Title(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView(){
        // Inflating with this as root places the layout's views directly inside this
        // RelativeLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_title,this);
        title = view.findViewById(R.id.title_text);
        imgRight = view.findViewById(R.id.title_right_image);
    }

    public void setRightImage(int resId){
        // The image is made visible whenever one is set, whatever visibility it had before.
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(resId);

    }

    public void setTitle(String text){
        this.title.setVisibility(View.VISIBLE);
        this.title.setText(text);
    }

    public void setRightOnClickListener(View.OnClickListener onClickListener){
        // Only taps on the right image reach this listener.
        this.imgRight.setOnClickListener(onClickListener);
    }

}
