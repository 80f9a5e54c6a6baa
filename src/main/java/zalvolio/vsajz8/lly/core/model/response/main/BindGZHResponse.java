/*
 * Adds two strings, a header image and a user nickname mapped from the keys bindHeaderImg and
 * bindUserNick, to the fields of VersionInfoResponse.
 */
package zalvolio.vsajz8.lly.core.model.response.main;

import com.google.gson.annotations.SerializedName;

import base.VersionInfoResponse;

public class BindGZHResponse extends VersionInfoResponse {
    @SerializedName("bindHeaderImg")
    private String bindHeaderImg;
    @SerializedName("bindUserNick")
    private String bindUserNick;

    /**
     * Both getters return null when unset, with no default substituted.
     */
    public String getBindHeaderImg() {
        return this.bindHeaderImg;
    }

    public String getBindUserNick() {
        return this.bindUserNick;
    }

    public void setBindHeaderImg(String bindHeaderImg) {
        this.bindHeaderImg = bindHeaderImg;
    }

    public void setBindUserNick(String bindUserNick) {
        this.bindUserNick = bindUserNick;
    }
}
