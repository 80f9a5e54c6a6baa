/*
 * Share-report body describing one share action: article id, card number, target, type, package,
 * extra text and an install flag, plus the session fields from BaseRequest.
 */
package zalvolio.vsajz8.lly.core.model.request.article;

import zalvolio.vsajz8.lly.core.model.request.BaseRequest;

public class ShareInfoRequest extends BaseRequest {
    private String shareArtId;
    /**
     * A primitive int, so it reads 0 when never set.
     */
    private int shareCard;
    private String shareTarget;
    private String shareType;
    /**
     * Boxed Integer that starts at 0. No null default is applied here, so setHasInstall(null)
     * makes getHasInstall return null, unlike the getters of GuideDownloadAppPropBean.
     */
    private Integer hasInstall = 0;
    private String sharePackage;
    private String shareExtra;

    public String getShareArtId() {
        return shareArtId;
    }

    public void setShareArtId(String shareArtId) {
        this.shareArtId = shareArtId;
    }

    public int getShareCard() {
        return shareCard;
    }

    public void setShareCard(int shareCard) {
        this.shareCard = shareCard;
    }

    public String getShareTarget() {
        return shareTarget;
    }

    public void setShareTarget(String shareTarget) {
        this.shareTarget = shareTarget;
    }

    public String getShareType() {
        return shareType;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public Integer getHasInstall() {
        return hasInstall;
    }

    public void setHasInstall(Integer hasInstall) {
        this.hasInstall = hasInstall;
    }

    public String getSharePackage() {
        return sharePackage;
    }

    public void setSharePackage(String sharePackage) {
        this.sharePackage = sharePackage;
    }

    public String getShareExtra() {
        return shareExtra;
    }

    public void setShareExtra(String shareExtra) {
        this.shareExtra = shareExtra;
    }
}
