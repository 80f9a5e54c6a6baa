/*
 * Carries a list of InvCodeModel entries, mapped from the JSON key "images", on top of the fields
 * of VersionInfoResponse.
 */
package zalvolio.vsajz8.lly.core.model.response.invite;

import com.google.gson.annotations.SerializedName;

import base.VersionInfoResponse;

import java.io.Serializable;
import java.util.List;

public class ShareSTCodeResponse extends VersionInfoResponse implements Serializable {
    @SerializedName("images")
    private List<InvCodeModel> images;

    /**
     * Returns the stored list itself, null when nothing was set.
     */
    public List<InvCodeModel> getImages() {
        return this.images;
    }

    public void setImages(List<InvCodeModel> images) {
        this.images = images;
    }
}
