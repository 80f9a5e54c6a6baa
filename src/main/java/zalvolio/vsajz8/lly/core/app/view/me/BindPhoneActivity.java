/*
 * Binds a phone number to the current account using an SMS code and a password. The send-code
 * button posts an SMS request and, on ret_code 1, starts its countdown; the bind button checks
 * that all three fields are filled, then posts them together with device details read from
 * DeviceUtil, MacProvider and NetworkUtil. A successful bind saves the returned login into
 * UserSession, caches the share settings and the download-guide properties, and closes the screen.
 * The activity itself handles clicks for all three controls and dispatches on view id; the eye
 * icon toggles whether the password is shown.
 */
package zalvolio.vsajz8.lly.core.app.view.me;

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
import zalvolio.vsajz8.lly.core.app.App;
import zalvolio.vsajz8.lly.core.app.widget.TimerButton;
import zalvolio.vsajz8.lly.core.app.widget.Title;
import zalvolio.vsajz8.lly.core.model.request.main.BindPhoneRequest;
import zalvolio.vsajz8.lly.core.model.request.main.PhoneCodeRequest;
import zalvolio.vsajz8.lly.core.model.response.main.UserLoginResponse;

import tools.DeviceUtil;
import tools.MacProvider;
import tools.NetworkUtil;
import tools.ToastUtil;
import app.http.HttpCallback;
import app.http.HttpClient;
import base.VersionInfoResponse;
import app.util.ConfigCache;
import app.util.UserSession;
import app.util2.PhoneMasker;

public class BindPhoneActivity extends BaseActivity {

    public Title titleBar;
    public EditText phoneEdit;
    public EditText codeEdit;
    public EditText pwdEdit;
    public TimerButton sendCodeButton;
    public ImageView hidePwdIcon;
    public TextView bindButton;
    /**
     * Tracks whether the password is shown as plain text; it starts hidden and flips after each
     * toggle.
     */
    public boolean pwdVisible = false;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        titleBar = findViewById(R.id.title);
        phoneEdit = findViewById(R.id.edt_phone);
        codeEdit = findViewById(R.id.edt_code);
        pwdEdit = findViewById(R.id.edt_pwd);
        hidePwdIcon = findViewById(R.id.iv_hidePwd);
        sendCodeButton = findViewById(R.id.send_code);
        bindButton = findViewById(R.id.bind_phone);
        // These three clicks all go through onClick below, which picks the action by view id.
        sendCodeButton.setOnClickListener(this);
        hidePwdIcon.setOnClickListener(this);
        bindButton.setOnClickListener(this);

        titleBar.setTitle("绑定手机号");
        // Prepared once here; the countdown itself starts only after a successful SMS request.
        sendCodeButton.init();
        sendCodeButton.setTimerListener(new TimerButton.TimerListener() {
            @Override
            public void onFinish(TimerButton timerButton) {

            }

            @Override
            public void onTick(TimerButton timerButton, long millisUntilFinished) {
                // Shows whole seconds left by integer division, e.g. 59500 ms becomes "59".
                timerButton.setText(String.valueOf(millisUntilFinished / 1000));
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.send_code) {
            requestSmsCode();
        } else if (id == R.id.bind_phone) {
            submitBind();
        } else if (id == R.id.iv_hidePwd) {
            togglePwdVisibility();
        }
    }

    public final void submitBind() {
        // Fields are checked in order and the first empty one stops the method, so one tap gives
        // at most one toast.
        String text = PhoneMasker.getText(phoneEdit);
        if (TextUtils.isEmpty(text)) {
            ToastUtil.show("请输入手机号码");
            return;
        }
        String code = PhoneMasker.getText(codeEdit);
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show("请输入验证码");
            return;
        }

        String pwd = PhoneMasker.getText(pwdEdit);
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.show("请输入密码");
            return;
        }

        BindPhoneRequest bindPhoneRequest = new BindPhoneRequest();
        bindPhoneRequest.setMobile(text);
        bindPhoneRequest.setSmscode(code);
        bindPhoneRequest.setPwd(pwd);
        // Besides the three inputs, the request carries the OS release and device details read at
        // the moment of the tap.
        bindPhoneRequest.setSysver(Build.VERSION.RELEASE);
        bindPhoneRequest.setImei(DeviceUtil.getImei(this));
        bindPhoneRequest.setMac(MacProvider.getInstance().getMac());
        bindPhoneRequest.setAndroidid(DeviceUtil.getAndroidId());
        bindPhoneRequest.setNetworktype(NetworkUtil.getNetworkType(this));
        bindPhoneRequest.setOperator(DeviceUtil.getOperator());
        bindPhoneRequest.setSim(DeviceUtil.getSim());
        bindPhoneRequest.setMobilemode(DeviceUtil.getMobileModel());
        bindPhoneRequest.setMobilebrand(DeviceUtil.getMobileBrand());

        HttpClient.post("/mobile/bind", bindPhoneRequest, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                UserLoginResponse data = new Gson().fromJson(response, UserLoginResponse.class);
                // A null parse result is dropped with no message.
                if (data != null) {
                    if (data.getRet_code() == 1) {
                        // The session is saved before finish, so it is stored before this screen
                        // closes.
                        UserSession.getInstance().saveLogin(data);
//                      将详情分享到的文案保存到本地
                        ConfigCache.getInstance().setSharePackage(data.getPackageName());
                        ConfigCache.getInstance().setNoSharePackageTip(data.getShareSolution());
                        // A null guide value keeps the existing App.guideDownloadAppProp instead
                        // of clearing it.
                        if (data.getGuideDownloadAppProp() != null)
                            App.guideDownloadAppProp = data.getGuideDownloadAppProp();
                        finish();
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

    /**
     * Applies the icon and transformation for the opposite state, then flips the flag; e.g. with
     * pwdVisible false the text becomes readable and the pwd_hide icon appears.
     */
    public final void togglePwdVisibility() {
        if (pwdVisible) {
            hidePwdIcon.setImageResource(R.mipmap.pwd_show);
            pwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            // The cursor is moved back to the end after the change, so typing continues after the
            // existing text.
            pwdEdit.setSelection(pwdEdit.getText().length());
        } else {
            hidePwdIcon.setImageResource(R.mipmap.pwd_hide);
            pwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            pwdEdit.setSelection(pwdEdit.getText().length());
        }
        pwdVisible = !pwdVisible;
    }

    public final void requestSmsCode() {
        String text = PhoneMasker.getText(phoneEdit);
        if (TextUtils.isEmpty(text)) {
            ToastUtil.show("请输入手机号");
            return;
        }
        PhoneCodeRequest request = new PhoneCodeRequest();
        request.setMobile(text);
        // Code type "1" is sent on this screen; BindWXActivity sends "4" for its own check.
        request.setCodetype("1");
        HttpClient.post("/mobile/smscode", request, new HttpCallback() {

            @Override
            public void onSuccess(String response) {
                VersionInfoResponse data = new Gson().fromJson(response, VersionInfoResponse.class);
                if (data != null) {
                    // The countdown starts only once the server accepts; other codes and null
                    // parses leave the button idle with no message.
                    if (data.getRet_code() == 1) {
                        ToastUtil.show("获取验证码成功");
                        sendCodeButton.start();
                    }
                }
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a running countdown so it does not keep ticking after the screen is gone.
        if (sendCodeButton.isRunning())
            sendCodeButton.stop();
    }
}
