/*
 * Request body for uploading invite-code share data: background image name, context data, share
 * target and share URL, plus the session token and user id set by BaseRequest.
 */
package zalvolio.vsajz8.lly.core.model.request;

import java.io.Serializable;

/**
 * 邀请码的相关请求体
 */
public class ShareInvCodeUploadRequest extends BaseRequest implements Serializable {

    private String bgImgName;//分享页面的背景图片名称

    private String ctxData;

    private String shareTarget;

    /**
     * All four fields start null and have no constructor to fill them, so each must be set before
     * use.
     */
    private String shareUrl;


    public String getBgImgName() {
        return bgImgName;
    }

    public String getCtxData() {
        return ctxData;
    }

    public String getShareTarget() {
        return shareTarget;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setBgImgName(String bgImgName) {
        this.bgImgName = bgImgName;
    }

    public void setCtxData(String ctxData) {
        this.ctxData = ctxData;
    }

    public void setShareTarget(String shareTarget) {
        this.shareTarget = shareTarget;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
