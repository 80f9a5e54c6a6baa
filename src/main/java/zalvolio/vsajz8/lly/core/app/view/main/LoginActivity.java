/*
 * Login entry screen with three routes: customer service, WeChat login and phone login. WeChat
 * login creates an SDK handle from the wx_key string resource, registers it and sends an
 * authorization request. The other two routes open their own activities.
 */
package zalvolio.vsajz8.lly.core.app.view.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.hnyy.core.base.BaseActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import zalvolio.vsajz8.lly.core.R;
import zalvolio.vsajz8.lly.core.app.view.me.CustomServiceActivity;

import tools.ToastUtil;

public class LoginActivity extends BaseActivity {
    public TextView customServiceView;
    public LinearLayout wxLoginLayout;
    public LinearLayout phoneLoginLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        customServiceView = findViewById(R.id.login_kf_view);
        wxLoginLayout = findViewById(R.id.ll_loginWX);
        phoneLoginLayout = findViewById(R.id.ll_loginPhone);

        customServiceView.setOnClickListener(this);
        wxLoginLayout.setOnClickListener(this);
        phoneLoginLayout.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    public final void loginWithWeChat() {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, getString(R.string.wx_key));
        // If WeChat is not installed, only a toast is shown and no request is sent.
        if (wxapi.isWXAppInstalled()) {
            // The app id is registered with the WeChat SDK before sendReq, using the same wx_key
            // value the handle was created with.
            wxapi.registerApp(getString(R.string.wx_key));

            SendAuth.Req req = new SendAuth.Req();
            // snsapi_userinfo requests access to the user's profile, not only their identifier.
            req.scope = "snsapi_userinfo";
            // WeChat returns state unchanged with the authorization response, so whoever receives
            // the response can match it to this login.
            req.state = "carjob_wx_login";
            wxapi.sendReq(req);
        } else {
            ToastUtil.show("请先安装微信客户端");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_kf_view:
                startActivity(new Intent(this, CustomServiceActivity.class));
                break;
            case R.id.ll_loginWX:
                loginWithWeChat();
                break;
            case R.id.ll_loginPhone:
                startActivity(new Intent(this, PhoneLoginActivity.class));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
