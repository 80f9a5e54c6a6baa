/*
 * Lets a user request an SMS code for a phone number and then submit the phone number, code and
 * new password, together with device details, to /mobile/bind. On success the returned login is
 * stored, ConfigCache is refreshed and the app restarts on MainActivity. onClick routes the three
 * tappable views: the send-code button to sendSmsCode, the eye icon to togglePasswordVisibility
 * and the login text to submitBindPhone. The countdown on sendCodeButton starts only after the
 * server accepts a code request, and onDestroy stops it if it is still running.
 */
package zalvolio.vsajz8.lly.core.app.view.main;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.hnyy.core.base.BaseActivity;

import zalvolio.vsajz8.lly.core.R;
import zalvolio.vsajz8.lly.core.app.widget.TimerButton;
import zalvolio.vsajz8.lly.core.app.widget.Title;
import zalvolio.vsajz8.lly.core.model.request.main.BindPhoneRequest;
import zalvolio.vsajz8.lly.core.model.request.main.PhoneCodeRequest;
import zalvolio.vsajz8.lly.core.model.response.main.UserLoginResponse;

import base.VersionInfoResponse;

import app.http.HttpCallback;
import app.http.HttpClient;
import app.util.ConfigCache;
import app.util.UserSession;
import app.util2.PhoneMasker;

import tools.DeviceUtil;
import tools.MacProvider;
import tools.NetworkUtil;
import tools.ToastUtil;

public class ForgetPwdActivity extends BaseActivity {
    public Title titleBar;
    public EditText phoneEdit;
    public EditText codeEdit;
    public EditText passwordEdit;
    public TimerButton sendCodeButton;
    public ImageView hidePwdIcon;
    public TextView loginText;

    /**
     * False means the password is masked. togglePasswordVisibility flips it after swapping the
     * icon and the transformation.
     */
    public boolean pwdVisible = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        titleBar = findViewById(R.id.title);
        phoneEdit = findViewById(R.id.edt_phone);
        codeEdit = findViewById(R.id.edt_code);
        passwordEdit = findViewById(R.id.edt_password);
        sendCodeButton = findViewById(R.id.forget_send_code);
        hidePwdIcon = findViewById(R.id.iv_hidePwd);
        loginText = findViewById(R.id.tv_login);

        // The activity itself handles these clicks, and onClick dispatches them by view id.
        sendCodeButton.setOnClickListener(this);
        hidePwdIcon.setOnClickListener(this);
        loginText.setOnClickListener(this);

        sendCodeButton.init();
        sendCodeButton.setTimerListener(new TimerButton.TimerListener() {
            @Override
            public void onTick(TimerButton button, long timeLeft) {
                // timeLeft is in milliseconds, so integer division shows whole seconds; 59500 is
                // shown as "59".
                button.setText(String.valueOf(timeLeft / 1000));
            }

            @Override
            public void onFinish(TimerButton button) {

            }
        });

        titleBar.setTitle("忘记密码");
    }

    @Override
    public void initData() {
    }

    // 密码显示隐藏
    public final void togglePasswordVisibility() {
        // If the password is shown, this branch masks it again with the show icon. Otherwise the
        // else branch reveals plain text with the hide icon.
        if (pwdVisible) {
            hidePwdIcon.setImageResource(R.mipmap.icon_pwd_show);
            passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            // 切换后将EditText光标置于末尾
            passwordEdit.setSelection(passwordEdit.getText().length());
        } else {
            hidePwdIcon.setImageResource(R.mipmap.icon_pwd_hide);
            passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            passwordEdit.setSelection(passwordEdit.getText().length());
        }
        pwdVisible = !pwdVisible;
    }

    // 提交手机号、验证码和新密码
    public final void submitBindPhone() {
        // The fields are checked in order: phone, code, then password. The first empty one shows
        // its toast and stops, so no request is sent.
        final String mobile = PhoneMasker.getText(phoneEdit);
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.show("请输入手机号码");
            return;
        }
        String smscode = PhoneMasker.getText(codeEdit);
        if (TextUtils.isEmpty(smscode)) {
            ToastUtil.show("请输入验证码");
            return;
        }
        String pwd = PhoneMasker.getText(passwordEdit);
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.show("请输入密码");
            return;
        }
        BindPhoneRequest request = new BindPhoneRequest();
        request.setMobile(mobile);
        request.setSmscode(smscode);
        request.setPwd(pwd);

        // Device fields are collected the same way as in MainActivity's token login request.
        request.setSysver(Build.VERSION.RELEASE);
        request.setImei(DeviceUtil.getImei(this));
        request.setMac(MacProvider.getInstance().getMac());
        request.setAndroidid(DeviceUtil.getAndroidId());
        request.setNetworktype(NetworkUtil.getNetworkType(this));
        request.setOperator(DeviceUtil.getOperator());
        request.setSim(DeviceUtil.getSim());
        request.setMobilemode(DeviceUtil.getMobileModel());
        request.setMobilebrand(DeviceUtil.getMobileBrand());

        HttpClient.post("/mobile/bind", request, new HttpCallback() {
            @Override
            public void onSuccess(String json) {
                UserLoginResponse response = new Gson().fromJson(json, UserLoginResponse.class);
                // Only ret_code 1 counts as success. Any other code, a null parse or onFail leaves
                // the user on this screen with no message.
                if (response != null && response.getRet_code() == 1) {
                    // 保存登录信息
                    UserSession.getInstance().saveLogin(response);

                    // 设置配置信息
                    ConfigCache.getInstance().setStUrl(response.getShoutuurl());
                    ConfigCache.getInstance().setStChildUrl(response.getShoutuchildurl());
                    ConfigCache.getInstance().setSharePackage(response.getPackageName());
                    ConfigCache.getInstance().setNoSharePackageTip(response.getShareSolution());
                    // MainActivity starts in a cleared task, and finish also ends this activity.
                    navigateToMain();
                    finish();
                }
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

    // 发送验证码
    public final void sendSmsCode() {
        final String mobile = PhoneMasker.getText(phoneEdit);
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.show("请输入手机号");
            return;
        }
        PhoneCodeRequest request = new PhoneCodeRequest();
        request.setMobile(mobile);
        request.setCodetype("2");
        HttpClient.post("/mobile/smscode", request, new HttpCallback() {
            @Override
            public void onSuccess(String json) {
                // The reply is parsed as VersionInfoResponse only to read ret_code.
                VersionInfoResponse response = new Gson().fromJson(json, VersionInfoResponse.class);
                if (response != null && response.getRet_code() == 1) {
                    ToastUtil.show("获取验证码成功");
                    // The countdown starts only on success, so a failed or rejected request starts
                    // no timer.
                    sendCodeButton.start();
                }
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

    public final void navigateToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK with CLEAR_TASK removes every activity already in the task, including
        // LoginActivity and PhoneLoginActivity, so pressing Back from MainActivity does not return
        // to the login screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here fall through with no action.
        switch (v.getId()) {
            case R.id.forget_send_code:
                sendSmsCode();
                break;
            case R.id.iv_hidePwd:
                togglePasswordVisibility();
                break;
            case R.id.tv_login:
                submitBindPhone();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A countdown still running is stopped so it no longer ticks against a destroyed activity.
        if (sendCodeButton.isRunning()) {
            sendCodeButton.stop();
        }
    }
}
