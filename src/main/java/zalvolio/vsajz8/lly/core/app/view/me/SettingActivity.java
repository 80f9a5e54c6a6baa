/*
 * A settings screen that shows the cache size, the chosen share-card style and the app version,
 * and handles taps on four rows through the activity's own onClick. The update check is a chain of
 * calls. requestVersionCheck stores the server reply in versionResponse, and a success code leads
 * to requestPermissionsThenCheck. checkUpdate then reads versionResponse to choose between the
 * update dialog and an up-to-date toast. Logout clears stored preferences before returning to
 * LoginActivity.
 */
package zalvolio.vsajz8.lly.core.app.view.me;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.hnyy.core.base.BaseActivity;

import zalvolio.vsajz8.lly.core.R;
import zalvolio.vsajz8.lly.core.app.view.main.LoginActivity;
import zalvolio.vsajz8.lly.core.app.widget.Title;
import zalvolio.vsajz8.lly.core.app.widget.dialog.CheckVersionDialog;
import zalvolio.vsajz8.lly.core.app.widget.dialog.NoticeDialog;
import zalvolio.vsajz8.lly.core.app.widget.dialog.SelectCardDialog;
import zalvolio.vsajz8.lly.core.model.request.BaseRequest;
import zalvolio.vsajz8.lly.core.model.request.main.CheckVersionRequest;
import zalvolio.vsajz8.lly.core.model.response.main.CheckVersionResponse;

import permission.PermissionRequester;
import permission.PermissionUtil;

import tools.DeviceUtil;
import tools.NetworkUtil;
import tools.ToastUtil;

import app.share.ShareSettings;

import tools.CacheManager;

import app.http.HttpCallback;
import app.http.HttpClient;

import base.VersionInfoResponse;

import app.storage.PrefsStore;

public class SettingActivity extends BaseActivity {
    public Title title;
    public RelativeLayout cardLayout, clearLayout, updateLayout;
    public TextView cardStyleText, clearText, versionText, logoutText;
    /**
     * 0 selects the article card and any other value the video card. It mirrors ShareSettings so
     * the selector dialog opens on the current choice.
     */
    public int cardStyle;
    public NoticeDialog noticeDialog;
    /**
     * Reply of the last /app/upver call. checkUpdate does nothing while it is null, so
     * requestVersionCheck must fill it first.
     */
    public CheckVersionResponse versionResponse;
    /**
     * Requested at runtime on Android M and later before the update dialog appears; a denial ends
     * the check with a toast.
     */
    public final String[] permissions = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * Writes to title and the text views, so initView must already have bound them.
     */
    @Override
    public void initData() {
        title.setTitle("系统设置");
        String cacheSize = CacheManager.getInstance().getCacheSize(SettingActivity.this);
        clearText.setText(cacheSize);

        cardStyle = ShareSettings.getArtShareCard();
        cardStyleText.setText(cardStyle == 0 ? "文章卡片" : "视频卡片");
        versionText.setText(getString(R.string.sysname) + "-v" + DeviceUtil.getVersionName());
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        title = findViewById(R.id.title);
        cardLayout = findViewById(R.id.layout_card);
        clearLayout = findViewById(R.id.layout_clear);
        updateLayout = findViewById(R.id.layout_update);
        cardStyleText = findViewById(R.id.card_style);
        clearText = findViewById(R.id.clear);
        versionText = findViewById(R.id.version);
        logoutText = findViewById(R.id.logout);

        // The activity itself is the click listener, and onClick dispatches by view id.
        cardLayout.setOnClickListener(this);
        clearLayout.setOnClickListener(this);
        updateLayout.setOnClickListener(this);
        logoutText.setOnClickListener(this);
    }

    /**
     * 显示选择卡片式样弹窗
     *
     * @param cardStyle
     */
    public final void showCardSelector(int cardStyle) {
        SelectCardDialog cardDialog = new SelectCardDialog(this, cardStyle);
        cardDialog.setCardSelectOnClick(new SelectCardDialog.CardSelectOnClick() {
            @Override
            public void onClick(View view, int style) {
                // The field, the stored preference and the label are updated together, so the next
                // selector and later shares use the same style.
                SettingActivity.this.cardStyle = style;
                ShareSettings.setArtShareCard(style);
                cardStyleText.setText(style == 0 ? "文章卡片" : "视频卡片");
            }
        });
        cardDialog.show();
    }

    public final void requestPermissionsThenCheck() {
        // Runtime permissions exist only from API 23, so older devices go straight to checkUpdate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionRequester.request(this, permissions, new PermissionUtil() {
                @Override
                public void onGranted() {
                    checkUpdate();
                }

                @Override
                public void onDenied() {
                    ToastUtil.show("应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。");
                }
            });
        } else {
            checkUpdate();
        }
    }

    public final void requestVersionCheck() {
        CheckVersionRequest request = new CheckVersionRequest();
        request.setPosition(1L);
        HttpClient.post("/app/upver", request, new HttpCallback() {
            @Override
            public void onSuccess(String resultData) {
                versionResponse = new Gson().fromJson(resultData, CheckVersionResponse.class);
                if (versionResponse == null) return;
                // A ret_code of 1 continues the check; any other code shows the server's msg_desc
                // text instead.
                if (versionResponse.getRet_code() == 1) {
                    requestPermissionsThenCheck();
                } else {
                    ToastUtil.show(versionResponse.getMsg_desc());
                }
            }

            @Override
            public void onFail(String errorMsg) {

            }
        });
    }

    public final void showClearCacheDialog() {
        noticeDialog = new NoticeDialog(this, "确认清除缓存", "确认",
                "取消", new NoticeDialog.OnNoticeBtnClick() {
            @Override
            public void onLeftBtnClick() {
                noticeDialog.dismiss();
                CacheManager.getInstance().clearCache(SettingActivity.this);
                // The label is set to "0B" directly instead of measuring the cache again.
                clearText.setText("0B");
                ToastUtil.show("清理缓存成功!");
            }

            @Override
            public void onRightBtnClick() {
                noticeDialog.dismiss();
            }
        });
        noticeDialog.show();
    }

    public final void logout() {
        HttpClient.post("/login/out", new BaseRequest(), new HttpCallback() {
            @Override
            public void onSuccess(String resultData) {
                // The logout reply is read only for its ret_code, using VersionInfoResponse as its
                // shape.
                VersionInfoResponse response = new Gson().fromJson(resultData, VersionInfoResponse.class);
                if (null != response) {
                    if (response.getRet_code() == 1) {
                        ToastUtil.show("退出登录成功");
                        // Preferences are wiped before LoginActivity starts. NEW_TASK together
                        // with CLEAR_TASK removes every existing activity from the task, so Back
                        // cannot return here.
                        PrefsStore.getInstance().clearAll();
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onFail(String errorMsg) {

            }
        });
    }

    public final void checkUpdate() {
        if (NetworkUtil.isNetworkAvailable()) {
            if (null != versionResponse) {
                // An isupdate of 1 opens CheckVersionDialog with the full reply; any other value
                // shows the already-latest toast.
                if (versionResponse.getIsupdate() == 1) {
                    Dialog dialog = new CheckVersionDialog(SettingActivity.this, versionResponse);
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                        }
                    });
                    // The reply may arrive after the user has left, so the dialog is not shown on
                    // a finishing activity.
                    if (!isFinishing()) {
                        dialog.show();
                    }
                } else {
                    ToastUtil.show("当前已经是最新版本");
                }
            }
        } else {
            ToastUtil.show("请检查手机网络连接或网络访问权限");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_card:
                showCardSelector(cardStyle);
                break;
            case R.id.layout_clear:
                //清理缓存
                showClearCacheDialog();
                break;
            case R.id.layout_update:
                //检查更新
                requestVersionCheck();
                break;
            case R.id.logout:
                //退出登录
                logout();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }
}
