/*
 * Shows the signed-in user's avatar, name and phone from UserSession and leads to phone and WeChat
 * binding. A stored phone that is empty or at most 3 characters long counts as unbound. In that
 * case initData turns the phone label into a link to BindPhoneActivity, and bindWeChat asks for a
 * phone binding before it opens BindWXActivity. initView must bind the views before initData fills
 * them.
 */
package zalvolio.vsajz8.lly.core.app.view.me;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.hnyy.core.base.BaseActivity;

import zalvolio.vsajz8.lly.core.R;
import zalvolio.vsajz8.lly.core.app.widget.Title;
import zalvolio.vsajz8.lly.core.app.widget.dialog.NoticeDialog;

import app.util.ImageLoader;
import app.util.UserSession;

import app.util2.PhoneMasker;

public class UserInfoActivity extends BaseActivity {
    public Title title;
    public ImageView avatarImage;
    public TextView nameText, phoneText, wxText;
    public NoticeDialog noticeDialog;


    /**
     * Context.getColor(int) needs API 23, hence the annotation.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void initData() {
        ImageLoader.loadCircleImage(UserSession.getInstance().getUserPic(), avatarImage);
        nameText.setText(UserSession.getInstance().getUserName());

        String userPhone = UserSession.getInstance().getUserPhone();
        // A phone such as "138" (length 3) is treated like no phone and gets the bind link. A full
        // number such as "13800000000" is passed through PhoneMasker and shown.
        if (TextUtils.isEmpty(userPhone) || userPhone.length() <= 3) {
            phoneText.setText("去绑定");
            phoneText.setTextColor(getColor(R.color.to_bind));
            phoneText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getContext(), BindPhoneActivity.class));
                }
            });
        } else {
            phoneText.setText(PhoneMasker.mask(UserSession.getInstance().getUserPhone()));
            phoneText.setTextColor(getColor(R.color.sub_font));
            // Removes any listener set while the phone was unbound, so a bound number is not
            // tappable.
            phoneText.setOnClickListener(null);
        }
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        title = findViewById(R.id.title);
        avatarImage = findViewById(R.id.user_info_image);
        nameText = findViewById(R.id.user_info_name);
        phoneText = findViewById(R.id.user_info_phone);
        wxText = findViewById(R.id.user_info_wx);
        title.setTitle("个人信息");

        wxText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindWeChat();
            }
        });
    }

    public final void bindWeChat() {
        String phone = UserSession.getInstance().getUserPhone();
        // Uses the same unbound test as initData, so the label and this check always agree.
        if (TextUtils.isEmpty(phone) || phone.length() <= 3) {
            // The dialog is kept in a field so that its own button callbacks can reach and dismiss
            // it.
            noticeDialog = new NoticeDialog(this, "未绑定手机号需要首先绑定手机号码", "确定",
                    "取消", new NoticeDialog.OnNoticeBtnClick() {
                @Override
                public void onLeftBtnClick() {
                    // Dismiss only if the dialog exists and is still showing, then go on to phone
                    // binding.
                    if (null != noticeDialog && noticeDialog.isShowing()) {
                        noticeDialog.dismiss();
                    }
                    startActivity(new Intent(getContext(), BindPhoneActivity.class));
                }

                @Override
                public void onRightBtnClick() {
                    if (null != noticeDialog && noticeDialog.isShowing()) {
                        noticeDialog.dismiss();
                    }
                }
            });
            noticeDialog.show();
        } else {
            startActivity(new Intent(getContext(), BindWXActivity.class));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }
}
