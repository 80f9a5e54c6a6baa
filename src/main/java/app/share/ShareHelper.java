/*
 * Drives sharing into WeChat along two paths. share() reports the share to the server at
 * /share/info. On a reply with ret_code 1 it copies any text, may show the moments guide and
 * builds a message by share type before sending. shareImage() skips the server and sends a bitmap
 * directly. Both go through readyApi, which picks the WeChat app id and stops with a tip when
 * nothing usable is installed, and through send, which picks chat or moments from the target
 * string.
 */
package app.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import zalvolio.vsajz8.lly.core.R;
import zalvolio.vsajz8.lly.core.app.widget.dialog.SharePYQGuideDialog;
import zalvolio.vsajz8.lly.core.model.request.article.ShareInfoRequest;
import zalvolio.vsajz8.lly.core.model.response.article.ShareInfoResponse;

import app.http.HttpCallback;
import app.http.HttpClient;
import app.util.AppLauncher;
import app.util.ConfigCache;
import app.util2.ClipboardUtils;
import app.util2.CryptoUtils;
import tools.ToastUtil;

/**
 * Shares to WeChat: chat for target "timegroup", moments for "timeline". When neither WeChat nor
 * the share app is installed, the tip held by ConfigCache is shown instead.
 */
public class ShareHelper {
    /**
     * WeChat's package, checked by share() to decide hasInstall.
     */
    private static final String WX_PACKAGE = "com.tencent.mm";
    private static final ShareHelper INSTANCE = new ShareHelper();

    public static ShareHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Asks the server for the content (/share/info), which also records the share, then copies
     * the reply's text, shows the moments guide and sends the content.
     *
     * @param shareType   "article" or "st" (the invite)
     * @param packageName the share app to report; null or empty means the local share package
     * @param ctxData     sent as shareExtra
     */
    public void share(final Context context, String shareType, final String target, String packageName,
                      String ctxData, String artId) {
        // An explicit packageName wins; otherwise the one SharePackageUtils saved is used, which
        // may be empty.
        String pkg = TextUtils.isEmpty(packageName) ? ShareSettings.getLocalSharePackageName() : packageName;
        // True when either the chosen share app or WeChat is present; e.g. no saved share package
        // but WeChat installed still sends hasInstall 1.
        boolean installed = (!TextUtils.isEmpty(pkg) && AppLauncher.isAppInstalled(pkg))
                || AppLauncher.isAppInstalled(WX_PACKAGE);

        ShareInfoRequest request = new ShareInfoRequest();
        request.setShareArtId(artId);
        request.setShareType(shareType);
        request.setShareTarget(target);
        request.setShareCard(ShareSettings.getArtShareCard());
        // The package name is sent encrypted with the server's AES key from ConfigCache; an empty
        // package goes out as an empty string without encrypting.
        request.setSharePackage(TextUtils.isEmpty(pkg) ? ""
                : CryptoUtils.encryptToHex(pkg, ConfigCache.getInstance().getAesKey()));
        request.setHasInstall(installed ? 1 : 0);
        request.setShareExtra(ctxData);
        HttpClient.post("/share/info", request, new HttpCallback() {
            @Override
            public void onSuccess(String json) {
                // Parsed on the main thread; a body that Gson parses to null, such as an empty
                // one, is dropped without any message.
                ShareInfoResponse info = new Gson().fromJson(json, ShareInfoResponse.class);
                if (info != null) {
                    onShareInfo(context, target, info);
                }
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

    /**
     * Sends a bitmap (the invite poster). An empty wxAppId means the app's own WeChat app id.
     */
    public void shareImage(Activity activity, String target, String wxAppId, String pkgName, Bitmap bitmap) {
        IWXAPI api = readyApi(activity, wxAppId, pkgName);
        if (api != null) {
            // The message carries only the image, with no title or description, unlike the
            // server-driven path.
            send(api, target, new WXMediaMessage(new WXImageObject(bitmap)));
        }
    }

    private void onShareInfo(Context context, final String target, final ShareInfoResponse info) {
        // Any ret_code other than 1 shows the server's msg_desc and stops before anything is
        // copied or sent.
        if (info.getRet_code() != 1) {
            ToastUtil.show(info.getMsg_desc());
            return;
        }
        // The copy text reaches the clipboard before sending, and the copy_msg toast appears only
        // when there is text.
        if (!TextUtils.isEmpty(info.getCopy_content())) {
            ClipboardUtils.copyText(context, info.getCopy_content());
            ToastUtil.show(info.getCopy_msg());
        }
        // The guide needs a live Activity; an application context or a finishing activity skips
        // it, and sharing goes on.
        if (info.getPopShareDialog() == 1 && context instanceof Activity && !((Activity) context).isFinishing()) {
            new SharePYQGuideDialog(context, info.getPopShareDialogImage()).show();
        }
        // The reply may name its own WeChat app id and package; empty values fall back inside
        // readyApi.
        final IWXAPI api = readyApi(context, info.getShareWxAppId(), info.getShareWxPackageName());
        if (api == null) {
            return;
        }
        int type = info.getShareType();
        // Image types need bytes before a WXImageObject can be built, so they take the download
        // path; every other type builds its object at once.
        if (type == ShareInfoResponse.SHARE_TYPE_IMAGE || type == ShareInfoResponse.SHARE_TYPE_ARTICLE_IMAGE) {
            // The image is fetched off the main thread and sent from it.
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Blocks this worker thread until the image is fully read or a timeout trips.
                    final byte[] data = download(info.getShareImageUrl());
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            send(api, target, message(info, new WXImageObject(data)));
                        }
                    });
                }
            }).start();
        } else {
            send(api, target, message(info, mediaObject(info)));
        }
    }

    /**
     * The WeChat API for appId (R.string.wx_key when empty), or null after showing the tip when
     * neither WeChat nor the app pkgName is installed.
     */
    private IWXAPI readyApi(Context context, String appId, String pkgName) {
        String id = TextUtils.isEmpty(appId) ? context.getString(R.string.wx_key) : appId;
        IWXAPI api = WXAPIFactory.createWXAPI(context, id);
        // Fails only when WeChat is missing and pkgName is empty or not installed; e.g. WeChat
        // absent but pkgName installed still returns an API.
        if (!api.isWXAppInstalled() && (TextUtils.isEmpty(pkgName) || !AppLauncher.isAppInstalled(pkgName))) {
            ToastUtil.show(ConfigCache.getInstance().getNoSharePackageTip());
            return null;
        }
        api.registerApp(id);
        return api;
    }

    private void send(IWXAPI api, String target, WXMediaMessage message) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        // Only the exact string "timeline" picks moments; "timegroup", null or anything else goes
        // to a chat.
        req.scene = "timeline".equals(target) ? SendMessageToWX.Req.WXSceneTimeline
                : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    private WXMediaMessage message(ShareInfoResponse info, WXMediaMessage.IMediaObject object) {
        WXMediaMessage message = new WXMediaMessage(object);
        message.title = info.getShareTitle();
        message.description = info.getShareContent();
        return message;
    }

    /**
     * Text carries the content, video and mini program carry the share URL, and any other type
     * falls back to a web page of the share URL.
     */
    private WXMediaMessage.IMediaObject mediaObject(ShareInfoResponse info) {
        switch (info.getShareType()) {
            case ShareInfoResponse.SHARE_TYPE_TEXT:
                return new WXTextObject(info.getShareContent());
            case ShareInfoResponse.SHARE_TYPE_VIDEO:
                WXVideoObject video = new WXVideoObject();
                video.videoUrl = info.getShareUrl();
                return video;
            case ShareInfoResponse.SHARE_TYPE_MINIPROGRAM:
                WXMiniProgramObject mini = new WXMiniProgramObject();
                mini.webpageUrl = info.getShareUrl();
                // userName takes the mini program id and path takes the page inside it, both from
                // the server reply.
                mini.userName = info.getMiniProgramId();
                mini.path = info.getMiniProgramPath();
                return mini;
            default:
                return new WXWebpageObject(info.getShareUrl());
        }
    }

    /**
     * The bytes at url, or null on any error.
     */
    private static byte[] download(String url) {
        try {
            // A plain GET with the same timeouts as HttpClient; an error status makes
            // getInputStream throw, which ends in null.
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(15000);
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
                return out.toByteArray();
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
