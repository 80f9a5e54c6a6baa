/*
 * Holds the token and user id as a plain bean; fields start null and each getter returns whatever
 * was last set.
 */
package api;

/**
 * The token and user id that every request sends.
 */
public class ApiRequest {
    private String token;
    private String userid;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
