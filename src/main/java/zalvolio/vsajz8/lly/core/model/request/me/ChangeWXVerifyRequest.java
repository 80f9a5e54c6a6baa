/*
 * Request object pairing an SMS code with a mobile number on top of BaseRequest. The only
 * constructor takes both values, so an instance cannot be built without them, though the setters
 * can replace either afterwards.
 */
package zalvolio.vsajz8.lly.core.model.request.me;

import zalvolio.vsajz8.lly.core.model.request.BaseRequest;

public class ChangeWXVerifyRequest extends BaseRequest {
    private String smscode; //   验证码
    private String mobile;

    /**
     * The smsCode parameter lands in the smscode field; the two are the same value despite the
     * different casing.
     */
    public ChangeWXVerifyRequest(String smsCode, String mobile) {
        this.smscode = smsCode;
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSmscode() {
        return smscode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSmscode(String smscode) {
        this.smscode = smscode;
    }
}
