/*
 * Request body of the phone login, adding the mobile number and password to BaseRequest; the
 * setters store values unchanged, so pwd must already be in the form the class comment names.
 */
package zalvolio.vsajz8.lly.core.model.request.main;

import zalvolio.vsajz8.lly.core.model.request.BaseRequest;

/**
 * 手机号登录. pwd is the password encrypted with CryptoUtils' default key.
 */
public class PhoneLoginRequest extends BaseRequest {
    private String mobile;
    private String pwd;

    public String getMobile() {
        return mobile;
    }

    public String getPwd() {
        return pwd;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
