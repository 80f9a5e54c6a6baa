/*
 * Holds a token and user identifiers, several int flags, a set of page URLs, notice texts and
 * three nested objects: guideDownloadAppProp, shareGuideItem and userupTypeinfo. Defaults are
 * applied in one of two ways, never both for the same field. countDown, jump, jumpurl and the
 * notice texts start at 0 or "". bindMobileType, feedback_desc and shareSolution are defaulted
 * only when read. All other getters return stored values, null or 0 when unset.
 */
package zalvolio.vsajz8.lly.core.model.response.main;

import com.google.gson.annotations.SerializedName;

import zalvolio.vsajz8.lly.core.model.GuideDownloadAppPropBean;
import zalvolio.vsajz8.lly.core.model.response.ShareGuideItem;
import zalvolio.vsajz8.lly.core.model.response.article.ArticleCityType;

import base.VersionInfoResponse;

import java.io.Serializable;

public class UserLoginResponse extends VersionInfoResponse implements Serializable {
    private String agreementurl;
    private String apprenticeurl;
    /**
     * An Integer rather than an int, so an unset value stays null. getBindMobileType then reports
     * it as 1.
     */
    @SerializedName("bindMobileType")
    private Integer bindMobileType;
    /**
     * Starts at 0L, so an unset countdown and a stored 0 are indistinguishable.
     */
    private long countDown = 0L;
    /**
     * The JSON key keeps the underscore, and so do the getter and setter names.
     */
    @SerializedName("feedback_desc")
    private String feedback_desc;

    @SerializedName("guideDownloadAppProp")
    private GuideDownloadAppPropBean guideDownloadAppProp;
    /**
     * isMustLogin, isNeedBindPhone and islogin are plain ints with no range enforced here, 0 when
     * unset.
     */
    private int isMustLogin;
    private int isNeedBindPhone;
    private int islogin;
    private int jump = 0;
    /**
     * The "" initializers only cover fields that are never assigned. setJumpurl(null) or a notice
     * setter given null still stores null, and the getter returns it unchanged.
     */
    private String jumpurl = "";
    private String noticeContent = "";
    private String noticeSecondTitle = "";
    private String noticeTitle = "";
    private String packageName;
    private String privacyurl;
    @SerializedName("shareGuideItem")
    private ShareGuideItem shareGuideItem;
    private String shareSolution;
    private String shoutuchildurl;
    private String shoutuurl;
    private String token;
    private String usercode;
    private String userid;
    private String username;
    private String userpic;
    /**
     * The nested ArticleCityType is mapped from the key "userupTypeinfo".
     */
    @SerializedName("userupTypeinfo")
    private ArticleCityType userupTypeinfo;

    public String getAgreementurl() {
        return this.agreementurl;
    }

    public String getApprenticeurl() {
        return this.apprenticeurl;
    }

    /**
     * Null becomes 1; any stored value, including 0, is returned as is. For example, stored null
     * gives 1 and stored 2 gives 2.
     */
    public Integer getBindMobileType() {
        return bindMobileType == null ? 1 : bindMobileType;
    }

    public long getCountDown() {
        return this.countDown;
    }

    /**
     * Returns "" in place of null, as getShareSolution does.
     */
    public String getFeedback_desc() {
        return feedback_desc == null ? "" : feedback_desc;
    }

    public GuideDownloadAppPropBean getGuideDownloadAppProp() {
        return this.guideDownloadAppProp;
    }

    public int getIsMustLogin() {
        return this.isMustLogin;
    }

    public int getIsNeedBindPhone() {
        return this.isNeedBindPhone;
    }

    public int getIslogin() {
        return this.islogin;
    }

    public int getJump() {
        return this.jump;
    }

    public String getJumpurl() {
        return this.jumpurl;
    }

    public String getNoticeContent() {
        return this.noticeContent;
    }

    public String getNoticeSecondTitle() {
        return this.noticeSecondTitle;
    }

    public String getNoticeTitle() {
        return this.noticeTitle;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getPrivacyurl() {
        return this.privacyurl;
    }

    /**
     * Returned as stored and null when unset, unlike the nearby string getters that default to "".
     */
    public ShareGuideItem getShareGuideItem() {
        return shareGuideItem;
    }

    public String getShareSolution() {
        return shareSolution == null ? "" : shareSolution;
    }

    public String getShoutuchildurl() {
        return this.shoutuchildurl;
    }

    public String getShoutuurl() {
        return this.shoutuurl;
    }

    public String getToken() {
        return this.token;
    }

    public String getUsercode() {
        return this.usercode;
    }

    public String getUserid() {
        return this.userid;
    }

    public String getUsername() {
        return this.username;
    }

    public String getUserpic() {
        return this.userpic;
    }

    public ArticleCityType getUserupTypeinfo() {
        return this.userupTypeinfo;
    }

    public void setAgreementurl(String agreementurl) {
        this.agreementurl = agreementurl;
    }

    public void setApprenticeurl(String apprenticeurl) {
        this.apprenticeurl = apprenticeurl;
    }

    public void setBindMobileType(Integer bindMobileType) {
        this.bindMobileType = bindMobileType;
    }

    public void setCountDown(long countDown) {
        this.countDown = countDown;
    }

    public void setFeedback_desc(String feedback_desc) {
        this.feedback_desc = feedback_desc;
    }

    public void setGuideDownloadAppProp(GuideDownloadAppPropBean guideDownloadAppProp) {
        this.guideDownloadAppProp = guideDownloadAppProp;
    }

    public void setIsMustLogin(int isMustLogin) {
        this.isMustLogin = isMustLogin;
    }

    public void setIsNeedBindPhone(int isNeedBindPhone) {
        this.isNeedBindPhone = isNeedBindPhone;
    }

    public void setIslogin(int islogin) {
        this.islogin = islogin;
    }

    public void setJump(int jump) {
        this.jump = jump;
    }

    public void setJumpurl(String jumpurl) {
        this.jumpurl = jumpurl;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }

    public void setNoticeSecondTitle(String noticeSecondTitle) {
        this.noticeSecondTitle = noticeSecondTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPrivacyurl(String privacyurl) {
        this.privacyurl = privacyurl;
    }

    public void setShareGuideItem(ShareGuideItem shareGuideItem) {
        this.shareGuideItem = shareGuideItem;
    }

    public void setShareSolution(String shareSolution) {
        this.shareSolution = shareSolution;
    }

    public void setShoutuchildurl(String shoutuchildurl) {
        this.shoutuchildurl = shoutuchildurl;
    }

    public void setShoutuurl(String shoutuurl) {
        this.shoutuurl = shoutuurl;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUsercode(String usercode) {
        this.usercode = usercode;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUserpic(String userpic) {
        this.userpic = userpic;
    }

    /**
     * The parameter name differs from the field, but the method assigns userupTypeinfo, which
     * getUserupTypeinfo reads back.
     */
    public void setUserupTypeinfo(ArticleCityType articleCityType) {
        this.userupTypeinfo = articleCityType;
    }
}
