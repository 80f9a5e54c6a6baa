/*
 * Phone number and password login. The eye icon toggles password masking with the same pattern as
 * ForgetPwdActivity. submitLogin checks both fields, encrypts the password with CryptoUtils'
 * default key and posts to /login/mobile. On ret_code 1 it stores the login and the phone number,
 * refreshes ConfigCache and restarts in MainActivity; any other reply shows a toast. The
 * forget-password link opens ForgetPwdActivity on top of this screen.
 */
package zalvolio.vsajz8.lly.core.app.view.main;

import android.content.Intent;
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
import zalvolio.vsajz8.lly.core.app.widget.Title;
import zalvolio.vsajz8.lly.core.model.request.main.PhoneLoginRequest;
import zalvolio.vsajz8.lly.core.model.response.main.UserLoginResponse;

import app.http.HttpCallback;
import app.http.HttpClient;
import app.util.ConfigCache;
import app.util.UserSession;
import app.util2.CryptoUtils;
import app.util2.PhoneMasker;

import tools.ToastUtil;

/**
 * 手机号登录
 */
public class PhoneLoginActivity extends BaseActivity {
    public Title titleBar;
    public EditText phoneEdit;
    public EditText passwordEdit;
    public ImageView hidePwdIcon;
    public TextView forgetPwdView;
    public TextView loginView;

    /**
     * False means masked; it is flipped at the end of each toggle.
     */
    public boolean pwdVisible = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_login;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        titleBar = findViewById(R.id.title);
        phoneEdit = findViewById(R.id.edt_phone);
        passwordEdit = findViewById(R.id.edt_password);
        hidePwdIcon = findViewById(R.id.iv_hidePwd);
        forgetPwdView = findViewById(R.id.tv_forgetPwd);
        loginView = findViewById(R.id.tv_login);

        hidePwdIcon.setOnClickListener(this);
        forgetPwdView.setOnClickListener(this);
        loginView.setOnClickListener(this);

        titleBar.setTitle("手机号登录");
    }

    @Override
    public void initData() {
    }

    // 密码显示隐藏
    public final void togglePasswordVisibility() {
        // A visible password is masked again with the show icon; otherwise it is revealed with the
        // hide icon.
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

    /**
     * 手机号登录
     */
    public final void submitLogin() {
        // The value is final because the success callback later stores it through setUserPhone.
        final String phone = PhoneMasker.getText(phoneEdit);
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("请输入手机号码");
            return;
        }
        String pwd = PhoneMasker.getText(passwordEdit);
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.show("请输入密码");
            return;
        }
        // The try covers encryption and request setup. An exception there is only printed, so the
        // user gets no toast and nothing is sent.
        try {
            String encrypted = CryptoUtils.encryptWithDefaultKey(pwd);

            PhoneLoginRequest request = new PhoneLoginRequest();
            request.setMobile(phone);
            // The server receives the encrypted password, never the text as typed.
            request.setPwd(encrypted);

            HttpClient.post("/login/mobile", request, new HttpCallback() {
                @Override
                public void onSuccess(String json) {
                    UserLoginResponse response = new Gson().fromJson(json, UserLoginResponse.class);
                    if (response != null && response.getRet_code() == 1) {
                        // 保存登录信息
                        UserSession.getInstance().saveLogin(response);
                        // The phone number as read before the request is stored after saveLogin,
                        // in addition to the login data.
                        UserSession.getInstance().setUserPhone(phone);

                        ConfigCache.getInstance().setStUrl(response.getShoutuurl());
                        ConfigCache.getInstance().setStChildUrl(response.getShoutuchildurl());
                        ConfigCache.getInstance().setSharePackage(response.getPackageName());
                        ConfigCache.getInstance().setNoSharePackageTip(response.getShareSolution());

                        navigateToMain();
                        finish();
                    } else {
                        // This single message covers both a null parse and any code other than 1.
                        // onFail shows nothing.
                        ToastUtil.show("手机号登录失败:获取用户数据为空");
                    }
                }

                @Override
                public void onFail(String msg) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void navigateToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // Clearing the task removes LoginActivity and this screen, so pressing Back from
        // MainActivity cannot return to login.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_hidePwd:
                togglePasswordVisibility();
                break;
            case R.id.tv_login:
                submitLogin();
                break;
            case R.id.tv_forgetPwd:
                // ForgetPwdActivity opens on top and leaves this screen in the stack. A successful
                // reset there clears the stack through its own NEW_TASK and CLEAR_TASK start.
                startActivity(new Intent(this, ForgetPwdActivity.class));
                break;
        }
    }
}
