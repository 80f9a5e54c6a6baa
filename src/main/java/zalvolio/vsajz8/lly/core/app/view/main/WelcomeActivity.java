/*
 * Runs the startup sequence: initData posts a version check, and a reply with ret_code 1 caches
 * the returned agreement, about-us and AES settings and then asks for runtime permissions. Once
 * permissions are granted, or at once below API 23, checkUpdateAndEnter either shows the update
 * dialog or routes straight to the main or login screen and finishes. The parsed reply is kept in
 * versionInfo so the later permission callback can still reach it. A refusal opens the app
 * settings page and sets permissionDenied, which onRestart uses to ask again when the user
 * returns.
 */
package zalvolio.vsajz8.lly.core.app.view.main;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.hnyy.core.base.BaseActivity;

import zalvolio.vsajz8.lly.core.R;
import zalvolio.vsajz8.lly.core.app.widget.dialog.CheckVersionDialog;
import zalvolio.vsajz8.lly.core.model.request.main.CheckVersionRequest;
import zalvolio.vsajz8.lly.core.model.response.main.CheckVersionResponse;

import tools.NetworkUtil;
import tools.ToastUtil;
import app.http.HttpCallback;
import app.http.HttpClient;
import permission.PermissionRequester;
import permission.PermissionUtil;
import app.util.AppLauncher;
import app.util.ConfigCache;
import app.util.UserSession;

/**
 * 启动页面
 */
public class WelcomeActivity extends BaseActivity {

    /**
     * Requested as one batch through PermissionRequester on API 23 and up; its onGranted or
     * onDenied callback decides the next step.
     */
    public final String[] permissions = new String[]{
            Manifest.permission.READ_PHONE_STATE
            , Manifest.permission.READ_EXTERNAL_STORAGE
            , Manifest.permission.WRITE_EXTERNAL_STORAGE
            , Manifest.permission.ACCESS_FINE_LOCATION
            , Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Set when the permission request is refused and cleared in onRestart before asking again, so
     * one return from settings gives one new request.
     */
    public boolean permissionDenied = false;
    /**
     * Holds the last parsed version reply; checkUpdateAndEnter reads it and does nothing while it
     * is still null.
     */
    public CheckVersionResponse versionInfo;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void initData() {
        // The whole startup chain starts here; nothing routes on until the version request
        // answers.
        checkVersion();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    public final void checkVersion() {
//        判断是否更新
        CheckVersionRequest checkVersionRequest = new CheckVersionRequest();
        checkVersionRequest.setPosition(0L);
        HttpClient.post("/app/upver", checkVersionRequest, new HttpCallback() {

            @Override
            public void onSuccess(String json) {
                // Stored in the field before any check, so the later permission callback works on
                // this same object.
                versionInfo = new Gson().fromJson(json, CheckVersionResponse.class);
                if (versionInfo == null) return;
                // Only ret_code 1 continues the chain; any other code shows the server's message,
                // and the screen stays on the welcome page.
                if (versionInfo.getRet_code() == 1) {
//                    保存自定义参数信息
                    ConfigCache.getInstance().setAgreementUrl(versionInfo.getAgreementurl());
                    ConfigCache.getInstance().setAboutUsUrl(versionInfo.getAboutUsUrl());
                    // An empty or missing AES value leaves the cached key as it was instead of
                    // overwriting it with empty text.
                    if (!TextUtils.isEmpty(versionInfo.getAes()))
                        ConfigCache.getInstance().setAesKey(versionInfo.getAes());

                    // Permissions are asked only after the settings above are cached.
                    requestPermissions();
                } else {
                    ToastUtil.show(versionInfo.getMsg_desc());
                }
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }


    /**
     * Back from the system settings after a refusal: asks again, which routes on once all are
     * granted.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (permissionDenied) {
            // Cleared first, so a later restart with no new refusal does not ask again.
            permissionDenied = false;
            requestPermissions();
        }
    }

    public final void requestPermissions() {
        // Runtime permissions start at Android 6.0 (API 23); earlier versions grant at install, so
        // the flow goes straight on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionRequester.request(this, permissions, new PermissionUtil() {
                @Override
                public void onDenied() {
                    // Set before the settings page opens, so onRestart asks again when the user
                    // comes back.
                    permissionDenied = true;
                    ToastUtil.show("应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。");
                    AppLauncher.openAppSettings(getActivity());
                }

                @Override
                public void onGranted() {
                    checkUpdateAndEnter();
                }
            });
        } else {
            checkUpdateAndEnter();
        }
    }

    public final void enterMainOrLogin() {
        if (UserSession.getInstance().isLoggedIn()) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
        // finish removes the welcome screen from the back stack, so Back from the next screen does
        // not return here.
        finish();
    }

    /**
     * Without a network only a toast appears. With isupdate 1 the update dialog comes first, and
     * closing it routes on.
     */
    public final void checkUpdateAndEnter() {
        if (NetworkUtil.isNetworkAvailable()) {
            if (versionInfo != null) {
                // isupdate 1 shows the update dialog first; any other value, e.g. 0, routes on at
                // once.
                if (versionInfo.getIsupdate() == 1) {
                    Dialog dialog = new CheckVersionDialog(WelcomeActivity.this, versionInfo);
                    // Routing waits until the dialog closes, however it is dismissed.
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            enterMainOrLogin();
                        }
                    });
                    // Showing a dialog for an activity that is already finishing can fail because
                    // its window is going away, so the dialog is skipped then.
                    if (!isFinishing()) {
                        dialog.show();
                    }
                } else {
                    enterMainOrLogin();
                }
            }
        } else {
            ToastUtil.show("请检查手机网络连接或网络访问权限");
        }
    }
}
