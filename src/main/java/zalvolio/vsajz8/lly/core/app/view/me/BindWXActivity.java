/*
 * Verifies the account's bound phone number by SMS, then starts a WeChat authorization to switch
 * the linked WeChat account. requestVerifyCode sends a code only when the typed number matches the
 * phone stored in UserSession. changeWeChatBind posts the number and code and, when the server
 * answers ret_code 1, openWeChatLogin sends the WeChat SDK auth request. This screen handles no
 * reply to that request itself; it only resets WXEntryActivity.WX_LOGIN before sending.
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
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import zalvolio.vsajz8.lly.core.R;
import zalvolio.vsajz8.lly.core.app.widget.TimerButton;
import zalvolio.vsajz8.lly.core.app.widget.Title;
import zalvolio.vsajz8.lly.core.model.request.main.PhoneCodeRequest;
import zalvolio.vsajz8.lly.core.model.request.me.ChangeWXVerifyRequest;
import zalvolio.vsajz8.lly.core.wxapi.WXEntryActivity;

import tools.ToastUtil;
import app.http.HttpCallback;
import app.http.HttpClient;
import base.VersionInfoResponse;
import app.util.UserSession;
import app.util2.PhoneMasker;
import app.util.AppLauncher;

public class BindWXActivity extends BaseActivity {

    public Title titleBar;
    public EditText phoneEdit;
    public EditText codeEdit;
    public TimerButton sendCodeButton;
    public TextView updateBindButton;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        titleBar = findViewById(R.id.title);
        phoneEdit = findViewById(R.id.edt_phone);
        codeEdit = findViewById(R.id.edt_code);
        sendCodeButton = findViewById(R.id.send_code);
        updateBindButton = findViewById(R.id.update_bind);
        titleBar.setTitle("手机号验证");

        sendCodeButton.init();
        sendCodeButton.setTimerListener(new TimerButton.TimerListener() {
            @Override
            public void onFinish(TimerButton timerButton) {
            }

            @Override
            public void onTick(TimerButton timerButton, long millisUntilFinished) {
                // Shows whole seconds left by integer division, e.g. 30999 ms shows "30".
                timerButton.setText(String.valueOf(millisUntilFinished / 1000));
            }
        });

        sendCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestVerifyCode();
            }
        });

        updateBindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeWeChatBind();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_wx;
    }

    public final void openWeChatLogin() {
        // The app id comes from string resources and is used both to create the API instance and
        // to register it.
        String appId = getString(R.string.wx_key);
        // Checked by package name before any SDK call, so without the app only a toast appears.
        if (AppLauncher.isAppInstalled("com.tencent.mm")) {
            // 通过WXAPIFactory工厂，获取IWXAPI的实例
            final IWXAPI mWxApi = WXAPIFactory.createWXAPI(this, appId);
            // 将应用的appid注册到微信
            mWxApi.registerApp(appId);

            final SendAuth.Req req = new SendAuth.Req();
            // snsapi_userinfo asks for the user-profile scope; state is a fixed tag that the auth
            // response carries back.
            req.scope = "snsapi_userinfo";
            req.state = "carjob_wx_login";
            // Reset before every send; the flag is a static field owned by WXEntryActivity.
            WXEntryActivity.WX_LOGIN = false;
            mWxApi.sendReq(req);
            ToastUtil.show("正在启动微信...");
        } else {
            ToastUtil.show("请先安装微信客户端");
        }
    }

    public final void requestVerifyCode() {
        String text = PhoneMasker.getText(phoneEdit);

        if (TextUtils.isEmpty(text)) {
            ToastUtil.show("请输入手机号");
            return;
        } else if (!text.equals(UserSession.getInstance().getUserPhone())) {
            ToastUtil.show("输入的手机号不是绑定的手机号，请重新输入");
            return;
        }

        PhoneCodeRequest request = new PhoneCodeRequest();
        request.setMobile(text);
        // Code type "4" is sent on this screen; BindPhoneActivity sends "1".
        request.setCodetype("4");
        HttpClient.post("/mobile/smscode", request, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                VersionInfoResponse data = new Gson().fromJson(response, VersionInfoResponse.class);
                if (data != null) {
                    if (data.getRet_code() == 1) {
                        ToastUtil.show("获取验证码成功");
                        sendCodeButton.start();
                    } else {
                        ToastUtil.show(data.getMsg_desc());
                    }
                }
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

    public final void changeWeChatBind() {
        final String text = PhoneMasker.getText(phoneEdit);

        if (TextUtils.isEmpty(text)) {
            ToastUtil.show("请输入手机号码");
            return;
        }
        final String code = PhoneMasker.getText(codeEdit);
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show("请输入验证码");
            return;
        }

        // The constructor takes the code first and the number second.
        ChangeWXVerifyRequest request = new ChangeWXVerifyRequest(code, text);
        HttpClient.post("/mobile/changeWx", request, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                VersionInfoResponse data = new Gson().fromJson(response, VersionInfoResponse.class);
                // A null parse and any non-1 code both end in the same fixed failure toast; the
                // server's message is not shown here.
                if (data != null && data.getRet_code() == 1) {
                    // The WeChat authorization starts only after the server has accepted the SMS
                    // check.
                    openWeChatLogin();
                } else {
                    ToastUtil.show("更换微信短信验证失败");
                }
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }
}
