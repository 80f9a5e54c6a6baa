/*
 * Shows an invite poster with the user's code, a server-supplied background and a QR code, and
 * shares a screenshot of that poster. initData calls requestShareInfo, which posts to
 * /share/stcode and stores the first returned InvCodeModel in invCodeModel, then loadShareImages
 * draws the background and a QR code of its share URL. Tapping share captures imageLayout as a
 * bitmap and opens InviteShareDialog. Each of its two choices shares that bitmap and then reports
 * the share through uploadShareRecord, which reads the same invCodeModel.
 */
package zalvolio.vsajz8.lly.core.app.view.invite;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.hnyy.core.base.BaseActivity;

import zalvolio.vsajz8.lly.core.R;
import zalvolio.vsajz8.lly.core.app.widget.Title;
import zalvolio.vsajz8.lly.core.app.widget.dialog.InviteShareDialog;
import zalvolio.vsajz8.lly.core.model.request.ShareInvCodeUploadRequest;
import zalvolio.vsajz8.lly.core.model.request.article.ShareInfoRequest;
import zalvolio.vsajz8.lly.core.model.response.invite.InvCodeModel;
import zalvolio.vsajz8.lly.core.model.response.invite.ShareSTCodeResponse;

import java.util.List;

import app.util.ConfigCache;
import app.util.ImageLoader;
import app.util.UserSession;
import app.http.HttpCallback;
import app.http.HttpClient;
import app.share.ShareHelper;
import app.share.ShareSettings;
import util.DisplayUtil;
import app.util2.CryptoUtils;
import app.util2.QrCodeUtils;
import util.ScreenshotUtils;

public class InviteShareActivity extends BaseActivity {
    public Title titleBar;
    public FrameLayout imageLayout;
    public ImageView shareBgView;
    public ImageView qrCodeView;
    public TextView inviteCodeView;
    public TextView shareButton;

    /**
     * Stays null until a /share/stcode reply brings at least one image. loadShareImages and
     * showShareDialog return early while it is null. uploadShareRecord reads it without a check
     * because it is only reached from dialog callbacks created after that check.
     */
    public InvCodeModel invCodeModel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_share;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        titleBar = findViewById(R.id.title);
        imageLayout = findViewById(R.id.layout_image);
        shareBgView = findViewById(R.id.share_bg);
        qrCodeView = findViewById(R.id.qrcode);
        inviteCodeView = findViewById(R.id.invite_code);
        shareButton = findViewById(R.id.share);

        titleBar.setTitle("邀请海报");
        inviteCodeView.setText(UserSession.getInstance().getUserCode());

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });
    }

    @Override
    public void initData() {
        requestShareInfo();
    }

    // 邀请分享页面(获取邀请码)
    public final void requestShareInfo() {
        ShareInfoRequest request = new ShareInfoRequest();
        request.setShareTarget("weixin");
        String packageName = ShareSettings.getLocalSharePackageName();
        // An empty local package name is sent as an empty string. Otherwise the name is encrypted
        // with the key cached in ConfigCache and sent as hex.
        if (TextUtils.isEmpty(packageName)) {
            request.setSharePackage("");
        } else {
            request.setSharePackage(CryptoUtils.encryptToHex(
                    packageName, ConfigCache.getInstance().getAesKey()));
        }

        HttpClient.post("/share/stcode", request, new HttpCallback() {
            @Override
            public void onSuccess(String json) {
                ShareSTCodeResponse response = new Gson().fromJson(json, ShareSTCodeResponse.class);
                // Only ret_code 1 counts as success. Any other code, an empty or null list, or
                // onFail leaves invCodeModel null, so the poster has no background or QR code and
                // sharing does nothing.
                if (response != null && response.getRet_code() == 1) {
                    List<InvCodeModel> list = response.getImages();
                    if (list != null && list.size() > 0) {
                        // Only the first entry is used; any further images in the list are
                        // ignored.
                        invCodeModel = list.get(0);
                        loadShareImages();
                    }
                }
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

    // 加载分享信息(加载显示图片)
    public final void loadShareImages() {
        if (invCodeModel == null) {
            return;
        }
        ImageLoader.loadImage(invCodeModel.getBgImgUrl(), shareBgView);

        // The QR bitmap is 90dp square converted to pixels, for example 270px on a screen whose
        // density is 3.
        Bitmap bitmap = QrCodeUtils.createDefaultQrCode(invCodeModel.getShareUrl(),
                DisplayUtil.dp2px(this, 90.0F), DisplayUtil.dp2px(this, 90.0F));
        if (bitmap != null) {
            ImageLoader.loadBitmap(bitmap, qrCodeView);
        }
    }

    // 显示分享弹窗
    public final void showShareDialog() {
        // The shared image is whatever imageLayout shows at tap time, so a background still
        // loading may be missing from it. A null capture cancels the dialog.
        final Bitmap bitmap = ScreenshotUtils.capture(imageLayout);
        if (bitmap == null || invCodeModel == null) {
            return;
        }
        final String wxAppId = invCodeModel.getShareWxId();
        final String wxPkgName = invCodeModel.getShareWxPkgName();
        String shareWxId = wxAppId;
        String sharePkgName = wxPkgName;
        // The id and package name come encrypted. Each is decrypted with the ConfigCache key only
        // when non-empty; an empty or null value is passed through unchanged.
        if (!TextUtils.isEmpty(wxAppId)) {
            shareWxId = CryptoUtils.decryptString(wxAppId, ConfigCache.getInstance().getAesKey());
        }
        if (!TextUtils.isEmpty(wxPkgName)) {
            sharePkgName = CryptoUtils.decryptString(wxPkgName, ConfigCache.getInstance().getAesKey());
        }

        // Final copies are needed because the anonymous dialog callback captures them.
        final String finalShareWxId = shareWxId;
        final String finalSharePkgName = sharePkgName;
        InviteShareDialog mInvitePosterDialog = new InviteShareDialog(this, new InviteShareDialog.ShareDialogOnClick() {
            @Override
            public void onClickWX(View v) {
                // The same target string goes to shareImage and uploadShareRecord, so the reported
                // record matches the share channel: "timegroup" here and "timeline" in the other
                // choice.
                ShareHelper.getInstance().shareImage(getActivity(), "timegroup", finalShareWxId, finalSharePkgName, bitmap);

                // The record is posted right after shareImage returns and is not conditioned on
                // any share result.
                uploadShareRecord("timegroup");
            }

            @Override
            public void onClickPYQ(View v) {
                ShareHelper.getInstance().shareImage(getActivity(), "timeline", finalShareWxId, finalSharePkgName, bitmap);

                uploadShareRecord("timeline");
            }
        });
        mInvitePosterDialog.show();
    }

    /**
     * Reports a share to /share/image with the share URL, background image name and context data
     * of invCodeModel. The reply and any failure are ignored.
     */
    public final void uploadShareRecord(String shareTarget) {
        ShareInvCodeUploadRequest request = new ShareInvCodeUploadRequest();
        request.setShareTarget(shareTarget);
        request.setShareUrl(invCodeModel.getShareUrl());
        request.setBgImgName(invCodeModel.getBgImgName());
        request.setCtxData(invCodeModel.getCtxData());
        HttpClient.post("/share/image", request, new HttpCallback() {
            @Override
            public void onSuccess(String json) {
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }
}
