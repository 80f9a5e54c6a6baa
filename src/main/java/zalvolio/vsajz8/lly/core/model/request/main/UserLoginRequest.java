/*
 * Plain value holder for a login request that carries device and environment strings on top of the
 * BaseRequest fields. Callers fill each field through its setter; nothing here reads the device or
 * validates values. Only two fields get values at construction: idfa starts as an empty string,
 * and smid is taken from ConfigCache when the object is built.
 */
package zalvolio.vsajz8.lly.core.model.request.main;

import zalvolio.vsajz8.lly.core.model.request.BaseRequest;

import app.util.ConfigCache;

// 用户登录
public class UserLoginRequest extends BaseRequest {


    private String androidid;
    private String gps_info;//地理位置
    /**
     * Starts as "" rather than null, so getIdfa returns "" unless setIdfa stores something else,
     * including null.
     */
    private String idfa = "";
    private String imei;
    /**
     * Held as a single string; its layout is whatever the caller builds, since this class neither
     * parses nor checks it.
     */
    private String installappList;
    private String mac;
    private String mobilebrand;
    private String mobilemode;
    private String networktype;
    private String operator;
    private String registrationID;
    private String sim;
    private String sysver;

    /**
     * Read once from the ConfigCache singleton during field initialisation, so each request keeps
     * the value current when it was built. Later changes in the cache do not reach an existing
     * instance, and no setter in this class replaces it.
     */
    private String smid = ConfigCache.getInstance().getShumengId();

    public String getAndroidid() {
        return androidid;
    }

    public String getGps_info() {
        return gps_info;
    }

    public String getIdfa() {
        return idfa;
    }

    public String getImei() {
        return imei;
    }

    public String getInstallappList() {
        return installappList;
    }

    public String getMac() {
        return mac;
    }

    public String getMobilebrand() {
        return mobilebrand;
    }

    public String getMobilemode() {
        return mobilemode;
    }

    public String getNetworktype() {
        return networktype;
    }

    public String getOperator() {
        return operator;
    }

    public String getRegistrationID() {
        return registrationID;
    }

    public String getSim() {
        return sim;
    }

    public String getSysver() {
        return sysver;
    }

    public void setAndroidid(String androidid) {
        this.androidid = androidid;
    }

    public void setGps_info(String gps_info) {
        this.gps_info = gps_info;
    }

    public void setIdfa(String idfa) {
        this.idfa = idfa;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setInstallappList(String installappList) {
        this.installappList = installappList;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setMobilebrand(String mobilebrand) {
        this.mobilebrand = mobilebrand;
    }

    public void setMobilemode(String mobilemode) {
        this.mobilemode = mobilemode;
    }

    public void setNetworktype(String networktype) {
        this.networktype = networktype;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setRegistrationID(String registrationID) {
        this.registrationID = registrationID;
    }

    public void setSim(String sim) {
        this.sim = sim;
    }

    public void setSysver(String sysver) {
        this.sysver = sysver;
    }
}
