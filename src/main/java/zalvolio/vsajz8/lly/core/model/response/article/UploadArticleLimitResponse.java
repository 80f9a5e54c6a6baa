/*
 * Gson-mapped response holding an upload limit and a description. A payload without a limit key
 * leaves 10, and a missing or null updesc reads back as "".
 */
package zalvolio.vsajz8.lly.core.model.response.article;

import com.google.gson.annotations.SerializedName;

import base.VersionInfoResponse;

import java.io.Serializable;

public class UploadArticleLimitResponse extends VersionInfoResponse implements Serializable {
    /**
     * Defaults to 10; an explicit JSON null cannot clear a primitive, so it stays 10.
     */
    @SerializedName("limit")
    private int limit = 10;

    public int getLimit() {
        return limit;
    }

    public String getUpdesc() {
        return updesc == null ? "" : updesc;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setUpdesc(String updesc) {
        this.updesc = updesc;
    }

    @SerializedName("updesc")
    private String updesc;
}
