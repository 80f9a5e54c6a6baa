/*
 * An update prompt built from a CheckVersionResponse. The constructor chooses forced or optional
 * mode from isforce; forced mode blocks the back key and outside touches and hides the close icon.
 * The single button opens an already installed package named by pkgName, or else starts an update.
 * An update either opens the install URL externally, or downloads the APK to PathConfig.APK_PATH
 * with a progress dialog and then hands the file to the system installer.
 */
package zalvolio.vsajz8.lly.core.app.widget.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import zalvolio.vsajz8.lly.core.R;
import zalvolio.vsajz8.lly.core.model.response.main.CheckVersionResponse;

import net.DownloadCallback;
import net.HttpUtil;

import java.io.File;

import util.PathConfig;
import tools.ToastUtil;

import app.util.AppLauncher;

public class CheckVersionDialog extends Dialog {

    private final Activity mActivity;
    private final CheckVersionResponse checkVersionResponse;
    private String apkpath = PathConfig.APK_PATH;//app更新地址
    private TextView tv_update_content;
    private ImageView iv_close;
    private ProgressDialog progressDialog;
    /**
     * True when pkgName names an installed package; the button then launches that app instead of
     * updating.
     */
    private boolean isInstallNewApk = false;

    public CheckVersionDialog(@NonNull Activity activity,CheckVersionResponse response){
        super(activity,R.style.dialog_custom);
        // The content is set before initView runs, so the findViewById calls there can resolve the
        // views.
        setContentView(R.layout.dialog_check_version);
        this.mActivity = activity;
        this.checkVersionResponse = response;
        if(response.getIsforce() == 1){// 强制检测
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Back is consumed so the forced dialog stays open; every other key is passed
                    // on.
                    if (keyCode == KeyEvent.KEYCODE_BACK) { //拦截返回键
                        return true;
                    } else {
                        return false;
                    }
                }
            });
        }else {
            setCancelable(true);
            setCanceledOnTouchOutside(true);
        }
        initLayoutParams();
        initView();
    }


    private void initLayoutParams() {
        Window dialogWindow = getWindow(); 
        if (dialogWindow!=null){
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(lp);
            // A transparent window background leaves only the layout's own drawing visible around
            // the content.
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private void initView(){
        tv_update_content = findViewById(R.id.tv_update_content);
        iv_close = findViewById(R.id.iv_close);
        tv_update_content.setText(checkVersionResponse.getInstalldesc());
        btn_update_now = findViewById(R.id.btn_update_now);
        // TextUtils.isEmpty is true for both null and "", so a missing package name skips the
        // installed check and offers an update.
        if(TextUtils.isEmpty(checkVersionResponse.getPkgName())) {
            isInstallNewApk = false;
            btn_update_now.setText("立即更新");
        }else if(AppLauncher.isAppInstalled(checkVersionResponse.getPkgName())){//应用已安装
            isInstallNewApk = true;
            btn_update_now.setText("已安装，点击打开");
        }else{
            isInstallNewApk = false;
            btn_update_now.setText("立即更新");
        }

        btn_update_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isInstallNewApk) {
                    AppLauncher.launchApp(mActivity, checkVersionResponse.getPkgName());
                } else {
                    updateApp(checkVersionResponse.getInstallurl());
                }
            }
        });

        // The close icon only dismisses, and it is hidden in forced mode, so a forced dialog
        // offers no close action here.
        iv_close.setOnClickListener(v -> {dismiss();});

        if(checkVersionResponse.getIsforce() == 1){// 强制检测
            iv_close.setVisibility(View.GONE);
        }else{// 非强制检测
            iv_close.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Declared after initView but assigned inside it.
     */
    private TextView btn_update_now;

    private void installAPK(File apkFile) {
        ToastUtil.show("开始安装apk");
        try {
            // A missing file shows a toast instead of starting the installer. Any exception from
            // the provider lookup or startActivity is caught and reported as an install failure.
            if (apkFile.exists()) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Uri uri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".file_provider", apkFile);
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                } else {
                    intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                }
                mActivity.startActivity(intent);
            } else {
                ToastUtil.show("没有找到安装文件");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show("安装失败...");
        }
    }

    private void updateApp(String url) {
        // Without write permission the URL always opens externally. With it, downType 1 still
        // opens externally and any other value downloads in the app.
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            if (checkVersionResponse.getDownType() == 1) {
                AppLauncher.openUrl(mActivity, url);
            } else {
                downloadApk(url);
            }
        } else {
            AppLauncher.openUrl(mActivity, url);
        }
    }

    /**
     * The callbacks share one ProgressDialog: it is created on start, updated on progress and
     * dismissed on success or failure.
     */
    private void downloadApk(String url) {
        HttpUtil.download(url, apkpath, new DownloadCallback() {
            @Override
            public void onStart() {
                progressDialog = new ProgressDialog(mActivity);
                progressDialog.setTitle("更新中...");
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                // The dialog is shown only while the activity is alive; otherwise a toast appears,
                // and progress still goes to the dialog that is not shown.
                if(mActivity != null && !mActivity.isFinishing()) {
                    progressDialog.show();
                }else{
                    ToastUtil.show("正在更新中...");
                }

            }

            @Override
            public void onSuccess(File file) {
                ToastUtil.show("下载成功");
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // The installer receives the file returned by the download callback.
                installAPK(file);
            }

            @Override
            public void onDownload(int progress) {
                progressDialog.setProgress(progress);
            }

            @Override
            public void onFailed(Throwable e) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                ToastUtil.show("下载失败:" + e.getMessage());
            }
        });
    }
}
