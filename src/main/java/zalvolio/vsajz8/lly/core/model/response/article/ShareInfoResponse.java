/*
 * Gson-mapped share settings extending VersionInfoResponse. The SHARE_TYPE_ constants name the
 * codes that shareType can hold. Every String getter returns "" in place of null, so callers can
 * hand the values on without null checks. The two int getters return raw values, which stay 0 when
 * the payload omits their keys because primitives keep their defaults.
 */
package zalvolio.vsajz8.lly.core.model.response.article;

import com.google.gson.annotations.SerializedName;

import base.VersionInfoResponse;

import java.io.Serializable;

public class ShareInfoResponse extends VersionInfoResponse implements Serializable {
    /**
     * Codes for shareType; the numbering jumps from 4 to 6, so a received 5 matches none of these
     * constants.
     */
    public static final int SHARE_TYPE_LINK = 0;//链接分享
    public static final int SHARE_TYPE_IMAGE = 1;//图片分享
    public static final int SHARE_TYPE_TEXT = 2;//纯文本
    public static final int SHARE_TYPE_VIDEO = 3;//视频分享
    public static final int SHARE_TYPE_MINIPROGRAM = 4;//微信小程序
    public static final int SHARE_TYPE_ARTICLE_IMAGE = 6;//文章图片
    public static final int SHARE_TYPE_MUSIC = 7;//音乐


    /**
     * Stays 0 when the key is absent, and an explicit JSON null cannot clear a primitive, so
     * getPopShareDialog needs no fallback.
     */
    @SerializedName("popShareDialog")
    private int popShareDialog = 0;

    /**
     * Each String getter follows one pattern: a null field, whether from an absent key with no
     * initializer or from an explicit JSON null, is returned as "".
     */
    public String getCopy_content() {
        return copy_content == null ? "" : copy_content;
    }

    public String getCopy_msg() {
        return copy_msg == null ? "" : copy_msg;
    }

    public String getMiniProgramId() {
        return miniProgramId == null ? "" : miniProgramId;
    }

    public String getMiniProgramPath() {
        return miniProgramPath == null ? "" : miniProgramPath;
    }

    public int getPopShareDialog() {
        return popShareDialog;
    }

    public String getPopShareDialogImage() {
        return popShareDialogImage == null ? "" : popShareDialogImage;
    }

    public String getShareContent() {
        return shareContent == null ? "" : shareContent;
    }

    public String getShareCtxdata() {
        return shareCtxdata == null ? "" : shareCtxdata;
    }

    public String getShareImageUrl() {
        return shareImageUrl == null ? "" : shareImageUrl;
    }

    public String getSharePkgname() {
        return sharePkgname == null ? "" : sharePkgname;
    }

    public String getShareTarget() {
        return shareTarget == null ? "" : shareTarget;
    }

    public String getShareTitle() {
        return shareTitle == null ? "" : shareTitle;
    }

    /**
     * Returns the raw code with no range check; a value outside the constants, such as 5, is
     * passed on unchanged.
     */
    public int getShareType() {
        return shareType;
    }

    public String getShareUrl() {
        return shareUrl == null ? "" : shareUrl;
    }

    public String getShareWxAppId() {
        return shareWxAppId == null ? "" : shareWxAppId;
    }

    public String getShareWxPackageName() {
        return shareWxPackageName == null ? "" : shareWxPackageName;
    }

    public void setCopy_content(String copy_content) {
        this.copy_content = copy_content;
    }

    public void setCopy_msg(String copy_msg) {
        this.copy_msg = copy_msg;
    }

    public void setMiniProgramId(String miniProgramId) {
        this.miniProgramId = miniProgramId;
    }

    public void setMiniProgramPath(String miniProgramPath) {
        this.miniProgramPath = miniProgramPath;
    }

    public void setPopShareDialog(int popShareDialog) {
        this.popShareDialog = popShareDialog;
    }

    public void setPopShareDialogImage(String popShareDialogImage) {
        this.popShareDialogImage = popShareDialogImage;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareCtxdata(String shareCtxdata) {
        this.shareCtxdata = shareCtxdata;
    }

    public void setShareImageUrl(String shareImageUrl) {
        this.shareImageUrl = shareImageUrl;
    }

    public void setSharePkgname(String sharePkgname) {
        this.sharePkgname = sharePkgname;
    }

    public void setShareTarget(String shareTarget) {
        this.shareTarget = shareTarget;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setShareWxAppId(String shareWxAppId) {
        this.shareWxAppId = shareWxAppId;
    }

    public void setShareWxPackageName(String shareWxPackageName) {
        this.shareWxPackageName = shareWxPackageName;
    }

    /**
     * popShareDialogImage and shareCtxdata start as null, as do sharePkgname, copy_content and
     * copy_msg. Their getters still return "" in that case, so callers see the same result as for
     * the fields initialised to "".
     */
    @SerializedName("popShareDialogImage")
    private String popShareDialogImage;
    @SerializedName("shareCtxdata")
    private String shareCtxdata;

    /**
     * The "" initialisers only cover keys missing from the payload; an explicit JSON null still
     * overwrites them with null, which is why their getters check for null as well.
     */
    @SerializedName("shareTarget")
    private String shareTarget = "";
    @SerializedName("shareWxAppId")
    private String shareWxAppId = "";
    @SerializedName("shareWxPackageName")
    private String shareWxPackageName = "";
    @SerializedName("shareTitle")
    private String shareTitle = "";
    @SerializedName("shareContent")
    private String shareContent = "";
    @SerializedName("shareImageUrl")
    private String shareImageUrl = "";
    @SerializedName("shareUrl")
    private String shareUrl = "";
    @SerializedName("miniProgramId")
    private String miniProgramId = "";
    @SerializedName("miniProgramPath")
    private String miniProgramPath = "";
    /**
     * No initializer, so this stays null until Gson or setSharePkgname sets it; getSharePkgname
     * turns that into "".
     */
    @SerializedName("sharePkgname")
    private String sharePkgname;

    @SerializedName("copy_content")
    private String copy_content;

    @SerializedName("copy_msg")
    private String copy_msg;

    /**
     * 微信分享
     * 0：链接分享
     * 1：图片分享
     * 2：文本分享
     * 3. 视频分享
     * 4.微信小程序分享
     */
    @SerializedName("shareType")
    private int shareType;
}
