/*
 * A bottom sheet with two share targets. Each tap forwards the tapped view to the
 * ShareDialogOnClick given to the constructor and then dismisses the dialog. The view is built in
 * onCreate, so it exists only once the dialog is first shown.
 */
package zalvolio.vsajz8.lly.core.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import zalvolio.vsajz8.lly.core.R;

import util.DisplayUtil;

public class InviteShareDialog extends Dialog {

    public Context context;
    public ShareDialogOnClick shareDialogOnClick;

    public InviteShareDialog(@NonNull Context context,ShareDialogOnClick shareDialogOnClick) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        this.shareDialogOnClick=shareDialogOnClick;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null parent, so the screen-width minimum width set next is what makes
        // the sheet span the screen.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_invite_share, null);
        view.setMinimumWidth(DisplayUtil.getScreenWidth(context));
        getWindow().setGravity(Gravity.BOTTOM);
        setContentView(view);
        LinearLayout weixin =  view.findViewById(R.id.share_dialog_wx);
        LinearLayout pengyouquan =  view.findViewById(R.id.share_dialog_pyq);
        weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback is called without a null check, and runs before the dismiss.
                shareDialogOnClick.onClickWX(view);
                dismiss();
            }
        });
        pengyouquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialogOnClick.onClickPYQ(view);
                dismiss();
            }
        });
    }

    public interface ShareDialogOnClick{
        void onClickWX(View v);
        void onClickPYQ(View v);
    }
}
