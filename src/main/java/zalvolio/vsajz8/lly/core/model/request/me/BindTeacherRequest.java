/*
 * Request object carrying one string, upUsercode, beside the BaseRequest fields; it stays null
 * until setUpUsercode is called.
 */
package zalvolio.vsajz8.lly.core.model.request.me;

import zalvolio.vsajz8.lly.core.model.request.BaseRequest;

public class BindTeacherRequest extends BaseRequest {
    private String upUsercode;
    public String getUpUsercode() {
        return upUsercode;
    }

    public void setUpUsercode(String upUsercode) {
        this.upUsercode = upUsercode;
    }
}
