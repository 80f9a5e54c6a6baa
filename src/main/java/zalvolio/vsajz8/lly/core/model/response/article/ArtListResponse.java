/*
 * Gson-mapped article list response that adds an article list and several display fields to
 * VersionInfoResponse. Most getters replace null with a fallback: listData and showupMsg with "",
 * showup and show_change_artsoure with 0. getArtlist and getListDesc return the raw field, so they
 * yield null when the payload omits those keys.
 */
package zalvolio.vsajz8.lly.core.model.response.article;

import com.google.gson.annotations.SerializedName;

import zalvolio.vsajz8.lly.core.model.ArticleModel;

import base.VersionInfoResponse;

import java.io.Serializable;
import java.util.List;

public class ArtListResponse extends VersionInfoResponse implements Serializable {
    @SerializedName("artlist")
    private List<ArticleModel> artlist;

    /**
     * Returns the stored list itself, not a copy, so changes made through the result alter this
     * response.
     */
    public List<ArticleModel> getArtlist() {
        return artlist;
    }

    public String getListData() {
        return listData == null ? "" : listData;
    }

    /**
     * No empty-string fallback here, unlike the other string getters, so callers must handle null.
     */
    public String getListDesc() {
        return listDesc;
    }

    /**
     * A null from a missing key becomes 0, so callers comparing with an int never hit an unboxing
     * NullPointerException.
     */
    public Integer getShow_change_artsoure() {
        return show_change_artsoure == null ? 0:show_change_artsoure;
    }

    public Integer getShowup() {
        return showup == null ? 0:showup;
    }

    public String getShowupMsg() {
        return showupMsg == null ? "" : showupMsg;
    }

    public void setArtlist(List<ArticleModel> artlist) {
        this.artlist = artlist;
    }

    public void setListData(String listData) {
        this.listData = listData;
    }

    public void setListDesc(String listDesc) {
        this.listDesc = listDesc;
    }

    public void setShow_change_artsoure(Integer show_change_artsoure) {
        this.show_change_artsoure = show_change_artsoure;
    }

    public void setShowup(Integer showup) {
        this.showup = showup;
    }

    public void setShowupMsg(String showupMsg) {
        this.showupMsg = showupMsg;
    }

    @SerializedName("listData")
    private String listData;
    @SerializedName("listDesc")
    private String listDesc;
    @SerializedName("show_change_artsoure")
    private Integer show_change_artsoure;
    @SerializedName("showup")
    private Integer showup;
    @SerializedName("showupMsg")
    private String showupMsg;

}
