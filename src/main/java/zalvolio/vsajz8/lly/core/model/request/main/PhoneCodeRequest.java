/*
 * Request object holding a mobile number and a codetype string on top of BaseRequest. Both stay
 * null until their setters run, and nothing here checks their format.
 */
package zalvolio.vsajz8.lly.core.model.request.main;

import zalvolio.vsajz8.lly.core.model.request.BaseRequest;

public class PhoneCodeRequest extends BaseRequest {
    private String  codetype;
    private String  mobile;

    public String getCodetype() {
        return codetype;
    }

    public String getMobile() {
        return mobile;
    }

    public void setCodetype(String codetype) {
        this.codetype = codetype;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
