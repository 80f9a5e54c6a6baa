/*
 * Holds the layout for one invite-code image: a background image with its pixel size, the
 * position, size and colour of a code string drawn over it, a second code image with its own
 * margins, and data for sharing. Each field is set through a plain setter and read back through a
 * getter. Nothing is validated and no field is tied to another, so callers must keep sizes and
 * margins consistent themselves. Some string getters substitute a default for null so callers can
 * use the result without a null check; the rest return whatever was stored.
 */
package zalvolio.vsajz8.lly.core.model.response.invite;

import java.io.Serializable;

/**
 * Implements Serializable, so an instance, or a list such as the one held by ShareSTCodeResponse,
 * can be written with Java serialization.
 */
public class InvCodeModel implements Serializable {
    /**
     * Int fields start at 0. A size or margin that was never set therefore reads as 0 rather than
     * failing.
     */
    private int bgImgHeight;
    private String bgImgName;
    private String bgImgUrl;
    private int bgImgWidth;
    private int codeCenterHorizontalX;
    private String codeColor;
    private int codeImgHeigth;
    private int codeImgMarginLeft;
    private int codeImgMarginTop;
    private String codeImgUrl;
    private int codeImgWidth;
    private int codeMarginTop;
    private int codeSize;
    private String codeString;
    private String ctxData;
    private String shareTarget;
    private String shareUrl;
    private String shareWxId;
    private String shareWxPkgName;

    /**
     * Returns "#FFFFFF" when no colour was set. Any other stored string is returned unchanged,
     * with no check that it is a valid colour.
     */
    public String getCodeColor() {
        if (this.codeColor == null) {
            return "#FFFFFF";
        }
        return this.codeColor;
    }

    public int getBgImgHeight() {
        return this.bgImgHeight;
    }

    /**
     * Unlike the URL getters, this returns null when unset. getCtxData and getShareUrl behave the
     * same way.
     */
    public String getBgImgName() {
        return this.bgImgName;
    }

    /**
     * Returns "" instead of null when unset, so a caller needs only an isEmpty check.
     * getCodeImgUrl, getCodeString, getShareTarget, getShareWxId and getShareWxPkgName follow the
     * same rule.
     */
    public String getBgImgUrl() {
        if (this.bgImgUrl == null) {
            return "";
        }
        return this.bgImgUrl;
    }

    public int getBgImgWidth() {
        return this.bgImgWidth;
    }

    public int getCodeCenterHorizontalX() {
        return this.codeCenterHorizontalX;
    }

    /**
     * Read exactly as stored and 0 when unset, like every int field here.
     */
    public int getCodeImgHeigth() {
        return this.codeImgHeigth;
    }

    public int getCodeImgMarginLeft() {
        return this.codeImgMarginLeft;
    }

    public int getCodeImgMarginTop() {
        return this.codeImgMarginTop;
    }

    public String getCodeImgUrl() {
        if (this.codeImgUrl == null) {
            return "";
        }
        return this.codeImgUrl;
    }

    public int getCodeImgWidth() {
        return this.codeImgWidth;
    }

    public int getCodeMarginTop() {
        return this.codeMarginTop;
    }

    public int getCodeSize() {
        return this.codeSize;
    }

    public String getCodeString() {
        if (this.codeString == null) {
            return "";
        }
        return this.codeString;
    }

    public String getCtxData() {
        return this.ctxData;
    }

    public String getShareTarget() {
        if (this.shareTarget == null) {
            return "";
        }
        return this.shareTarget;
    }

    public String getShareUrl() {
        return this.shareUrl;
    }

    public String getShareWxId() {
        return shareWxId == null ? "" : shareWxId;
    }

    public String getShareWxPkgName() {
        return shareWxPkgName == null ? "" : shareWxPkgName;
    }

    public void setBgImgHeight(int bgImgHeight) {
        this.bgImgHeight = bgImgHeight;
    }

    public void setBgImgName(String bgImgName) {
        this.bgImgName = bgImgName;
    }

    /**
     * Storing null or "" gives the same getter result, "", so the two cannot be told apart
     * afterwards.
     */
    public void setBgImgUrl(String bgImgUrl) {
        this.bgImgUrl = bgImgUrl;
    }

    public void setBgImgWidth(int bgImgWidth) {
        this.bgImgWidth = bgImgWidth;
    }

    public void setCodeCenterHorizontalX(int codeCenterHorizontalX) {
        this.codeCenterHorizontalX = codeCenterHorizontalX;
    }

    /**
     * Storing null does not blank the colour: getCodeColor then reports "#FFFFFF" again.
     */
    public void setCodeColor(String codeColor) {
        this.codeColor = codeColor;
    }

    public void setCodeImgHeigth(int codeImgHeigth) {
        this.codeImgHeigth = codeImgHeigth;
    }

    public void setCodeImgMarginLeft(int codeImgMarginLeft) {
        this.codeImgMarginLeft = codeImgMarginLeft;
    }

    public void setCodeImgMarginTop(int codeImgMarginTop) {
        this.codeImgMarginTop = codeImgMarginTop;
    }

    public void setCodeImgUrl(String codeImgUrl) {
        this.codeImgUrl = codeImgUrl;
    }

    public void setCodeImgWidth(int codeImgWidth) {
        this.codeImgWidth = codeImgWidth;
    }

    public void setCodeMarginTop(int codeMarginTop) {
        this.codeMarginTop = codeMarginTop;
    }

    public void setCodeSize(int codeSize) {
        this.codeSize = codeSize;
    }

    public void setCodeString(String codeString) {
        this.codeString = codeString;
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

    public void setShareWxId(String shareWxId) {
        this.shareWxId = shareWxId;
    }

    public void setShareWxPkgName(String shareWxPkgName) {
        this.shareWxPkgName = shareWxPkgName;
    }
}
