/*
 * Hosts three tab fragments (articles, invite and cash) switched by a RadioGroup through
 * TabFragmentHelper. On data init it re-logs in silently and records the installed share packages.
 * requestTokenLogin posts device details to /login/token. On success it refreshes UserSession and
 * the same four ConfigCache entries that the phone login and password-reset screens set. Any reply
 * other than ret_code 1 shows a toast and restarts the app at LoginActivity in a cleared task. A
 * network failure changes nothing.
 */
package zalvolio.vsajz8.lly.core.app.view.main;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.hnyy.core.base.BaseActivity;

import zalvolio.vsajz8.lly.core.R;
import zalvolio.vsajz8.lly.core.app.fragment.ArticleFragment;
import zalvolio.vsajz8.lly.core.app.fragment.CashFragment;
import zalvolio.vsajz8.lly.core.app.fragment.InviteFragment;
import zalvolio.vsajz8.lly.core.model.request.main.UserLoginRequest;
import zalvolio.vsajz8.lly.core.model.response.main.UserLoginResponse;

import app.http.HttpCallback;
import app.http.HttpClient;
import app.util.ConfigCache;
import app.util.UserSession;
import app.util2.SharePackageUtils;

import java.util.ArrayList;
import java.util.List;

import tools.DeviceUtil;
import tools.MacProvider;
import tools.NetworkUtil;
import tools.ToastUtil;

import tab.TabFragmentHelper;

public class MainActivity extends BaseActivity {
    public FrameLayout contentLayout;
    public RadioGroup tabRadioGroup;

    public List<Fragment> fragments;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        contentLayout = findViewById(R.id.framelayout);
        tabRadioGroup = findViewById(R.id.tab_main_radio);

        // The fragments are created once, in article, invite, cash order, and this list goes
        // unchanged to TabFragmentHelper.
        fragments = new ArrayList<>();
        fragments.add(new ArticleFragment());
        fragments.add(new InviteFragment());
        fragments.add(new CashFragment());

        // The container id passed here must match the FrameLayout looked up above, because the
        // helper places fragments into that id.
        TabFragmentHelper.setup(this,
                tabRadioGroup,
                getSupportFragmentManager(),
                fragments,
                R.id.framelayout);
    }

    @Override
    public void initData() {
        // The token login also runs when MainActivity opens right after a phone login or password
        // reset that has already saved a session.
        requestTokenLogin();

        SharePackageUtils.saveInstalledSharePackages();
    }

    /**
     * Token自动登录
     */
    public final void requestTokenLogin() {
        UserLoginRequest request = new UserLoginRequest();
        // The request object carries only device details; no credential is set on it here.
        request.setSysver(Build.VERSION.RELEASE);
        request.setImei(DeviceUtil.getImei(this));
        request.setMac(MacProvider.getInstance().getMac());
        request.setAndroidid(DeviceUtil.getAndroidId());
        request.setNetworktype(NetworkUtil.getNetworkType(this));
        request.setOperator(DeviceUtil.getOperator());
        request.setMobilemode(DeviceUtil.getMobileModel());
        request.setMobilebrand(DeviceUtil.getMobileBrand());
        request.setSim(DeviceUtil.getSim());

        HttpClient.post("/login/token", request, new HttpCallback() {
            @Override
            public void onSuccess(String json) {
                UserLoginResponse response = new Gson().fromJson(json, UserLoginResponse.class);
                // A null parse or any code other than 1 sends the user to the login screen.
                if (response != null && response.getRet_code() == 1) {
                    UserSession.getInstance().saveLogin(response);

                    ConfigCache.getInstance().setStUrl(response.getShoutuurl());
                    ConfigCache.getInstance().setStChildUrl(response.getShoutuchildurl());
                    ConfigCache.getInstance().setSharePackage(response.getPackageName());
                    ConfigCache.getInstance().setNoSharePackageTip(response.getShareSolution());
                } else {
                    // Token登录失败, 跳转登录页面
                    ToastUtil.show("登录已过期，请重新登录");

                    Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                    // CLEAR_TASK also removes MainActivity itself, which is why no finish call
                    // follows.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }
}
