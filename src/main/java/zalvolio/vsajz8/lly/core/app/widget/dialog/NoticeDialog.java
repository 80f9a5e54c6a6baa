/*
 * A centred two-button notice whose message and button labels are fixed at construction. The
 * constructor sets the content, then finds the views and binds the text, so everything is ready
 * before show. Button taps only forward to OnNoticeBtnClick. Neither button dismisses the dialog,
 * so the callback has to.
 */
package zalvolio.vsajz8.lly.core.app.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import zalvolio.vsajz8.lly.core.R;

public class NoticeDialog extends Dialog{
    private final Activity activity;
    private final String noticeDes;
    private final String leftBtnDes;
    private final String rightBtnDes;
    private TextView tv_notice,tv_leftBtn,tv_rightBtn;
    /**
     * May be null; taps then do nothing.
     */
    private OnNoticeBtnClick onNoticeBtnClick;

    public NoticeDialog(@NonNull Activity activity,String nDes,String lBtnDes,String rBtnDes,OnNoticeBtnClick onNoticeBtnClick) {
        super(activity, R.style.dialog_custom);
        this.activity = activity;
        this.onNoticeBtnClick = onNoticeBtnClick;
        this.noticeDes = nDes;
        this.leftBtnDes = lBtnDes;
        this.rightBtnDes = rBtnDes;
        setContentView(R.layout.dialog_notice);
        initLayoutParams();
        initView();
    }

    private void initLayoutParams() {
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
    }

    private void initView(){
        tv_notice = findViewById(R.id.tv_notice);
        tv_leftBtn = findViewById(R.id.tv_leftBtn);
        tv_rightBtn = findViewById(R.id.tv_rightBtn);

        // Concatenating with "" turns a null argument into the text "null" instead of throwing.
        tv_notice.setText("" + noticeDes);
        tv_leftBtn.setText("" + leftBtnDes);
        tv_rightBtn.setText("" + rightBtnDes);

        tv_leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onNoticeBtnClick != null){
                    onNoticeBtnClick.onLeftBtnClick();
                }
            }
        });

        tv_rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onNoticeBtnClick != null){
                    onNoticeBtnClick.onRightBtnClick();
                }
            }
        });
    }

    /**
     * 按键回调
     */
    public interface OnNoticeBtnClick {
        void onLeftBtnClick();//左边按键
        void onRightBtnClick();//右边按键
    }
}
