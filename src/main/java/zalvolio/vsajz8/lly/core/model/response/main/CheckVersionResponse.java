/*
 * Holds several page URLs, install details, two int flags, a download type, an aes string and a
 * package name, added to the fields of VersionInfoResponse. Each field has a plain getter and
 * setter with no validation and no cross-field logic. Only getPkgName replaces null with a
 * default.
 */
package zalvolio.vsajz8.lly.core.model.response.main;

import com.google.gson.annotations.SerializedName;

import base.VersionInfoResponse;

public class CheckVersionResponse extends VersionInfoResponse {
    private String aboutUsUrl;
    private String activeNoticeUrl;
    private String aes;
    private String agreementurl;
    private String authority;
    /**
     * The explicit 0 matches Java's int default, so a missing value and a stored 0 read the same.
     */
    private int downType = 0;
    private String installdesc;
    private String installurl;
    /**
     * isforce and isupdate are plain ints with no range enforced here. Any caller treating them as
     * flags decides how values other than 0 and 1 are handled.
     */
    private int isforce;
    private int isupdate;
    /**
     * The "" initializer covers an instance where pkgName is never assigned. setPkgName(null) can
     * still clear it, which is why getPkgName guards against null again.
     */
    @SerializedName("pkgName")
    private String pkgName = "";
    private String privacyurl;
    private String signPageUrl;
    private String withdrawurl;

    public String getAboutUsUrl() {
        return this.aboutUsUrl;
    }

    public String getActiveNoticeUrl() {
        return this.activeNoticeUrl;
    }

    /**
     * Returned exactly as stored, null when unset.
     */
    public String getAes() {
        return this.aes;
    }

    public String getAgreementurl() {
        return this.agreementurl;
    }

    public String getAuthority() {
        return this.authority;
    }

    public int getDownType() {
        return this.downType;
    }

    public String getInstalldesc() {
        return this.installdesc;
    }

    public String getInstallurl() {
        return this.installurl;
    }

    public int getIsforce() {
        return this.isforce;
    }

    public int getIsupdate() {
        return this.isupdate;
    }

    public String getPkgName() {
        return pkgName == null ? "" : pkgName;
    }

    public String getPrivacyurl() {
        return this.privacyurl;
    }

    public String getSignPageUrl() {
        return this.signPageUrl;
    }

    public String getWithdrawurl() {
        return this.withdrawurl;
    }

    public void setAboutUsUrl(String aboutUsUrl) {
        this.aboutUsUrl = aboutUsUrl;
    }

    public void setActiveNoticeUrl(String activeNoticeUrl) {
        this.activeNoticeUrl = activeNoticeUrl;
    }

    public void setAes(String aes) {
        this.aes = aes;
    }

    public void setAgreementurl(String agreementurl) {
        this.agreementurl = agreementurl;
    }

    public void setAuthority(String authority) {
        this.authority = authority;
    }

    public void setDownType(int downType) {
        this.downType = downType;
    }

    public void setInstalldesc(String installdesc) {
        this.installdesc = installdesc;
    }

    public void setInstallurl(String installurl) {
        this.installurl = installurl;
    }

    public void setIsforce(int isforce) {
        this.isforce = isforce;
    }

    public void setIsupdate(int isupdate) {
        this.isupdate = isupdate;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setPrivacyurl(String privacyurl) {
        this.privacyurl = privacyurl;
    }

    public void setSignPageUrl(String signPageUrl) {
        this.signPageUrl = signPageUrl;
    }

    public void setWithdrawurl(String withdrawurl) {
        this.withdrawurl = withdrawurl;
    }
}
