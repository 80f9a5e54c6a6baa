/*
 * Request object carrying a wxappid and wxcode pair, both supplied by the only constructor, plus a
 * postion string. All three stay mutable through their setters.
 */
package zalvolio.vsajz8.lly.core.model.request.me;

import zalvolio.vsajz8.lly.core.model.request.BaseRequest;

public class UserChangeWXRequest extends BaseRequest {
    /**
     * Defaults to "userinfo" for every instance, so callers only need setPostion to send a
     * different value.
     */
    private String postion = "userinfo";
    private String wxappid;
    private String wxcode;

    /**
     * The wxAppId parameter is stored in wxappid unchanged; no check is made for null or empty
     * values.
     */
    public UserChangeWXRequest(String wxAppId, String wxcode) {
        this.wxappid = wxAppId;
        this.wxcode = wxcode;
    }

    public String getPostion() {
        return postion;
    }

    public String getWxappid() {
        return wxappid;
    }

    public String getWxcode() {
        return wxcode;
    }

    public void setPostion(String postion) {
        this.postion = postion;
    }

    public void setWxappid(String wxappid) {
        this.wxappid = wxappid;
    }

    public void setWxcode(String wxcode) {
        this.wxcode = wxcode;
    }
}
