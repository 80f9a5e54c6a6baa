/*
 * Handles the WeChat SDK's callbacks and turns a successful auth reply into a server call.
 * onCreate and onNewIntent pass the intent to api, which calls onReq or onResp. onResp chooses
 * loginWithCode or changeWeChat by the static WX_LOGIN flag, which other screens clear before
 * asking for auth. Every path ends in done, which resets the flag and closes the activity, either
 * at once or from the HTTP callback.
 */
package zalvolio.vsajz8.lly.core.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import zalvolio.vsajz8.lly.core.R;
import zalvolio.vsajz8.lly.core.app.view.main.MainActivity;
import zalvolio.vsajz8.lly.core.model.request.main.BindWXRequest;
import zalvolio.vsajz8.lly.core.model.request.me.UserChangeWXRequest;
import zalvolio.vsajz8.lly.core.model.response.main.UserLoginResponse;

import app.http.HttpCallback;
import app.http.HttpClient;
import app.util.ConfigCache;
import app.util.UserSession;
import base.VersionInfoResponse;

import tools.DeviceUtil;
import tools.MacProvider;
import tools.NetworkUtil;
import tools.ToastUtil;

/**
 * Receives the WeChat SDK's replies. An auth code logs in (WX_LOGIN) or changes the bound WeChat
 * account (BindWXActivity sets WX_LOGIN to false before its request).
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * A process-wide mode switch, read once per auth reply; done always sets it back to true, so a
     * false value lasts for one reply only.
     */
    public static boolean WX_LOGIN = true;

    public IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, getString(R.string.wx_key));
        // When the SDK does not handle the intent, no callback follows, so the activity closes at
        // once rather than staying open with nothing to do.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Any error code ends the flow: a cancel and a denied auth each get their own toast, and
        // every other code gets a generic one.
        if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            ToastUtil.show(resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "已取消"
                    : resp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED ? "已拒绝授权" : "微信操作失败");
            done();
        } else if (resp instanceof SendAuth.Resp && !TextUtils.isEmpty(((SendAuth.Resp) resp).code)) {
            if (WX_LOGIN) {
                loginWithCode(((SendAuth.Resp) resp).code);
            } else {
                changeWeChat(((SendAuth.Resp) resp).code);
            }
        } else {
            done();
        }
    }

    /**
     * Posts the device details and the auth code to /login/wx. On ret_code 1 it saves the session,
     * copies the reply's URLs and share settings into ConfigCache, and starts MainActivity with
     * NEW_TASK and CLEAR_TASK, so the earlier screens are dropped. Otherwise it toasts the server
     * message. The activity finishes in every outcome, a network failure included.
     */
    public final void loginWithCode(String code) {
        BindWXRequest request = new BindWXRequest();
        request.setSysver(Build.VERSION.RELEASE);
        request.setImei(DeviceUtil.getImei(this));
        request.setMac(MacProvider.getInstance().getMac());
        request.setAndroidid(DeviceUtil.getAndroidId());
        request.setNetworktype(NetworkUtil.getNetworkType(this));
        request.setOperator(DeviceUtil.getOperator());
        request.setMobilemode(DeviceUtil.getMobileModel());
        request.setMobilebrand(DeviceUtil.getMobileBrand());
        request.setSim(DeviceUtil.getSim());
        request.setWxcode(code);

        HttpClient.post("/login/wx", request, new HttpCallback() {
            @Override
            public void onSuccess(String json) {
                UserLoginResponse response = new Gson().fromJson(json, UserLoginResponse.class);
                // Gson yields null for an empty body, which takes the failure branch with a fixed
                // message.
                if (response != null && response.getRet_code() == 1) {
                    UserSession.getInstance().saveLogin(response);

                    ConfigCache.getInstance().setStUrl(response.getShoutuurl());
                    ConfigCache.getInstance().setStChildUrl(response.getShoutuchildurl());
                    ConfigCache.getInstance().setSharePackage(response.getPackageName());
                    ConfigCache.getInstance().setNoSharePackageTip(response.getShareSolution());

                    Intent intent = new Intent(WXEntryActivity.this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    ToastUtil.show(response == null ? "微信登录失败" : response.getMsg_desc());
                }
                done();
            }

            @Override
            public void onFail(String msg) {
                done();
            }
        });
    }

    /**
     * Sends the code together with the wx_key app id to /userinfo/changeWx and toasts either the
     * success text or the server message; an empty reply or a failed request only closes the
     * activity.
     */
    public final void changeWeChat(String code) {
        UserChangeWXRequest request = new UserChangeWXRequest(getString(R.string.wx_key), code);
        HttpClient.post("/userinfo/changeWx", request, new HttpCallback() {
            @Override
            public void onSuccess(String json) {
                VersionInfoResponse response = new Gson().fromJson(json, VersionInfoResponse.class);
                if (response != null) {
                    ToastUtil.show(response.getRet_code() == 1 ? "更换微信成功" : response.getMsg_desc());
                }
                done();
            }

            @Override
            public void onFail(String msg) {
                done();
            }
        });
    }

    public final void done() {
        WX_LOGIN = true;
        finish();
    }
}
