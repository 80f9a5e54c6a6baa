/*
 * Gson-mapped response item with two picture strings, a userCenterPop string and an isShowGuide
 * flag. Its getters never return null: a missing string becomes "" and a missing flag becomes 0,
 * so callers can use the values directly.
 */
package zalvolio.vsajz8.lly.core.model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShareGuideItem implements Serializable {
    @SerializedName("maskBottomPic")
    private String maskBottomPic;

    /**
     * The field can still end up null, either from an explicit JSON null or from
     * setIsShowGuide(null), and this getter turns that into 0 before unboxing.
     */
    public Integer getIsShowGuide() {
        return isShowGuide == null ? 0 : isShowGuide;
    }

    public String getMaskBottomPic() {
        return maskBottomPic == null ? "" : maskBottomPic;
    }

    public String getMaskTopPic() {
        return maskTopPic == null ? "" : maskTopPic;
    }

    public String getUserCenterPop() {
        return userCenterPop == null ? "" : userCenterPop;
    }

    public void setIsShowGuide(Integer isShowGuide) {
        this.isShowGuide = isShowGuide;
    }

    public void setMaskBottomPic(String maskBottomPic) {
        this.maskBottomPic = maskBottomPic;
    }

    public void setMaskTopPic(String maskTopPic) {
        this.maskTopPic = maskTopPic;
    }

    public void setUserCenterPop(String userCenterPop) {
        this.userCenterPop = userCenterPop;
    }

    @SerializedName("maskTopPic")
    private String maskTopPic;
    @SerializedName("userCenterPop")
    private String userCenterPop;

    /**
     * The initializer gives 0 when the key is absent; the getter's null check handles the cases
     * that bypass it.
     */
    @SerializedName("isShowGuide")
    private Integer isShowGuide = 0;
}
