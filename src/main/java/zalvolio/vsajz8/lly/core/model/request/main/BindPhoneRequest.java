/*
 * Request body for binding a phone or resetting a password: it inherits the device fields of
 * UserLoginRequest and adds the mobile number, the SMS code sent to it and the new password, each
 * stored exactly as the setters receive it.
 */
package zalvolio.vsajz8.lly.core.model.request.main;

/**
 * 绑定手机号 / 重置密码. Carries every UserLoginRequest device field plus the phone, its SMS code
 * and the new password.
 */
public class BindPhoneRequest extends UserLoginRequest {
    private String mobile;
    private String smscode;
    private String pwd;

    public String getMobile() {
        return mobile;
    }

    public String getPwd() {
        return pwd;
    }

    public String getSmscode() {
        return smscode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setSmscode(String smscode) {
        this.smscode = smscode;
    }
}
