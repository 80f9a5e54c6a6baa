/*
 * Lets the user enter an invite code and bind its owner as their teacher. The submit button calls
 * confirmBind, which rejects empty input and shows a confirmation dialog; that dialog's confirm
 * button dismisses it and calls bindTeacher. bindTeacher posts the code and closes the screen when
 * the server answers ret_code 1, while any other code shows the server's message and keeps the
 * screen open.
 */
package zalvolio.vsajz8.lly.core.app.view.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.hnyy.core.base.BaseActivity;

import zalvolio.vsajz8.lly.core.R;
import zalvolio.vsajz8.lly.core.app.widget.Title;
import zalvolio.vsajz8.lly.core.app.widget.dialog.NoticeDialog;
import zalvolio.vsajz8.lly.core.model.request.me.BindTeacherRequest;

import tools.ToastUtil;
import app.http.HttpCallback;
import app.http.HttpClient;
import base.VersionInfoResponse;
import app.util2.PhoneMasker;

public class BindInviteActivity extends BaseActivity {

    public Title titleBar;
    public EditText inviteEdit;
    public TextView submitButton;
    /**
     * Kept in a field so the dialog's own button callbacks can reach and dismiss it.
     */
    public NoticeDialog noticeDialog;


    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        titleBar = findViewById(R.id.title);
        inviteEdit = findViewById(R.id.edt_invite);
        submitButton = findViewById(R.id.submit);
        titleBar.setTitle("填写邀请码");

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmBind();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_invite;
    }


    /**
     * Posts the code as upUsercode; the reply is parsed with the shared VersionInfoResponse type,
     * of which only ret_code and msg_desc are read here.
     */
    public final void bindTeacher(String teacherCode) {
        BindTeacherRequest request = new BindTeacherRequest();
        request.setUpUsercode(teacherCode);
        HttpClient.post("/userinfo/bindTeacher", request, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                VersionInfoResponse responseData = new Gson().fromJson(response, VersionInfoResponse.class);
                // A null parse result, e.g. from an empty body, ends the callback with no message.
                if (responseData == null) return;
                if (responseData.getRet_code() == 1) {
                    ToastUtil.show("绑定成功");
                    // On success the toast and closing the screen are the only feedback; the
                    // previous screen comes back.
                    finish();
                } else {
                    ToastUtil.show(responseData.getMsg_desc());
                }
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

    public final void confirmBind() {
        // Held as final so the dialog callback binds exactly the code shown in the prompt, even if
        // the field changes afterwards.
        final String text = PhoneMasker.getText(inviteEdit);
        if (TextUtils.isEmpty(text)) {
            ToastUtil.show("请输入师傅的邀请码");
            return;
        }
        // 新师傅绑定
        noticeDialog = new NoticeDialog(this, "去确认绑定" + text + "为新师傅吗？", "确定", "取消", new NoticeDialog.OnNoticeBtnClick() {
            @Override
            public void onLeftBtnClick() {
                // The check skips dismissing a dialog that is no longer showing.
                if (noticeDialog != null && noticeDialog.isShowing()) {
                    noticeDialog.dismiss();
                }
                // The left button is the "确定" one, so only it sends the request; the right one
                // just closes the dialog.
                bindTeacher(text);
            }

            @Override
            public void onRightBtnClick() {
                if (noticeDialog != null && noticeDialog.isShowing()) {
                    noticeDialog.dismiss();
                }
            }
        });
        noticeDialog.show();
    }
}
