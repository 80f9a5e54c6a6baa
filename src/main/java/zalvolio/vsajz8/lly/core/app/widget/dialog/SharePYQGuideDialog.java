/*
 * Shows a guide dialog in the dialog_custom style that holds one image and a close button.
 * onCreate inflates the layout, loads the image at url into its ImageView through ImageLoader, and
 * dismisses the dialog when the close image is tapped.
 */
package zalvolio.vsajz8.lly.core.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import zalvolio.vsajz8.lly.core.R;

import app.util.ImageLoader;

/***
 *      分享到朋友圈引导页 Dialog
 */
public class SharePYQGuideDialog extends Dialog {

    public Context context;
    public String url;


    public SharePYQGuideDialog(@NonNull Context context,String url) {
        super(context, R.style.dialog_custom);
        this.context = context;
        this.url = url;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null parent, so any layout params on the layout's root are dropped
        // before setContentView attaches it.
        View root  = LayoutInflater.from(context).inflate(R.layout.dialog_share_pyq_guide,null);
        setContentView(root);
        ImageView  imageView = root.findViewById(R.id.dialog_share_pyq_image);
        ImageView  imgClose =  root.findViewById(R.id.dialog_share_pyq_close);

        // url is read only here, so setting the field after onCreate has run does not change the
        // image.
        ImageLoader.loadImage(url,imageView);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
