/*
 * Base request body that stamps the current UserSession token and user id into every instance at
 * construction.
 */
package zalvolio.vsajz8.lly.core.model.request;

import api.ApiRequest;

import app.util.UserSession;

/**
 * 请求接口的基类
 */
public class BaseRequest extends ApiRequest {

    public BaseRequest() {
        setToken(UserSession.getInstance().getUserToken());
        setUserid(UserSession.getInstance().getUserId());
    }
}
