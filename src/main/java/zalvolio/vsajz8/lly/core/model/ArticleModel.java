/*
 * Holds one home-list item as parsed from JSON through Gson's @SerializedName keys, with int
 * constants giving the codes for article kind, image layout, display status and item type. Most
 * fields are plain get/set pairs. recRequestId has two accessor pairs, getRequestId/setRequestId
 * and getRecRequestId/setRecRequestId, and both read and write the same field. Equality and
 * hashing cover only a fixed subset of fields, so two items that differ only in images, links,
 * profit, date or status compare equal.
 */
package zalvolio.vsajz8.lly.core.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * 首页item 项的属性
 */
public class ArticleModel implements Serializable {

    /**
     * 获取item的 文章类型
     */
    public static final int ITEM_ART_CLASSIFY_ART = 0;//文字文章
    public static final int ITEM_ART_CLASSIFY_VIDEO = 1;
    public static final int ITEM_ART_CLASSIFY_GJ = 2;//跟谁赚 公告类型

    /**
     * 获取item的 图片展示模式
     */
    public static final int ITEM_ART_IMAGE_MODE_SMALL = 0;
    /**
     * imageMode codes are 0 small, 1 big and 2 three; imageMode has no initializer, so an absent
     * key leaves it at 0, the small mode.
     */
    public static final int ITEM_ART_IMAGE_MODE_BIG = 1;
    public static final int ITEM_ART_IMAGE_MODE_THREE = 2;

    /**
     * 获取item的 显示状态
     */
    public static final int ITEM_ART_STATUS_ING = 0;
    /**
     * artstatus codes; unlike imageMode, the field starts at SUCCESS (1) rather than at the
     * in-progress code 0.
     */
    public static final int ITEM_ART_STATUS_SUCCESS = 1;
    public static final int ITEM_ART_STATUS_FAILED = 2;


    /**
     * item 类型
     */
    public static final int ITEM_TYPE_ART = 0;
    /**
     * Item type codes 0 and 1; itemType itself is stored as a String such as "1", not as an int.
     */
    public static final int ITEM_TYPE_AD = 1;


    public boolean selected = false;//选中状态

    @SerializedName("recRequestId")
    private String recRequestId;//一次请求的ID

    @SerializedName("imageUrl")
    private List<String> imageUrl;//图片地址

    @SerializedName("imageMode")
    private int imageMode;

    @SerializedName("openUrl")
    private String openUrl;

    @SerializedName("ctxData")
    private String ctxData;

    @SerializedName("artId")
    private String artId;

    @SerializedName("artTitle")
    private String artTitle;

    /**
     * Starts at ITEM_ART_CLASSIFY_ART (0); when Gson builds the object through the implicit no-arg
     * constructor, a missing key keeps this default.
     */
    @SerializedName("artClassify")
    private int artClassify = ITEM_ART_CLASSIFY_ART;//文章类型

    @SerializedName("artTypeId")
    private int artTypeId;//文章分类

    @SerializedName("canClick")
    private String canClick;//是否可以点击

    @SerializedName("profit")
    private String profit;//赚钱

    @SerializedName("profitNum")
    private String profitNum;//赚多少钱 字符串类型

    @SerializedName("shareDate")
    private String shareDate;//显示时间

    @SerializedName("showShareDate")
    private boolean showShareDate = false;//是否显示时间

    @SerializedName("artstatus")
    private int artstatus = ITEM_ART_STATUS_SUCCESS;//显示状态

    @SerializedName("shareText")
    private String shareText; //客服号 二维码标签 的 文字信息

    @SerializedName("shareTarget")
    private String shareTarget;//客服号二维码

    @SerializedName("shareImage")
    private String shareImage;//客服号 二维码标签 的 二维码图片 地址

    @SerializedName("shareProfit")
    private String shareProfit;//需要赚的钱

    @SerializedName("itemType")
    private String itemType;//用于标识item 的 类型  0 为默认  1为广告

    public int getArtClassify() {
        return artClassify;
    }

    public void setArtClassify(int artClassify) {
        this.artClassify = artClassify;
    }

    public String getArtId() {
        return artId;
    }

    public void setArtId(String artId) {
        this.artId = artId;
    }

    public String getArtTitle() {
        return artTitle;
    }

    public void setArtTitle(String artTitle) {
        this.artTitle = artTitle;
    }

    public int getArtTypeId() {
        return artTypeId;
    }

    public void setArtTypeId(int artTypeId) {
        this.artTypeId = artTypeId;
    }

    public String getCanClick() {
        return canClick;
    }

    public void setCanClick(String canClick) {
        this.canClick = canClick;
    }

    public String getCtxData() {
        return ctxData;
    }

    public void setCtxData(String ctxData) {
        this.ctxData = ctxData;
    }

    public int getImageMode() {
        return imageMode;
    }

    public void setImageMode(int imageMode) {
        this.imageMode = imageMode;
    }

    public List<String> getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(List<String> imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getProfit() {
        return profit;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    public String getProfitNum() {
        return profitNum;
    }

    public void setProfitNum(String profitNum) {
        this.profitNum = profitNum;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    public void setOpenUrl(String openUrl) {
        this.openUrl = openUrl;
    }

    /**
     * Reads recRequestId, the same field that getRecRequestId returns, so a value set through
     * either setter shows up in both getters.
     */
    public String getRequestId() {
        return recRequestId;
    }

    public void setRequestId(String requestId) {
        this.recRequestId = requestId;
    }

    public String getShareDate() {
        return shareDate;
    }

    public void setShareDate(String shareDate) {
        this.shareDate = shareDate;
    }


    public String getRecRequestId() {
        return recRequestId;
    }

    public void setRecRequestId(String recRequestId) {
        this.recRequestId = recRequestId;
    }

    public int getArtstatus() {
        return artstatus;
    }

    public void setArtstatus(int artstatus) {
        this.artstatus = artstatus;
    }

    public boolean isShowShareDate() {
        return showShareDate;
    }

    public void setShowShareDate(boolean showShareDate) {
        this.showShareDate = showShareDate;
    }

    public String getShareText() {
        return shareText;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public String getShareTarget() {
        return shareTarget;
    }

    public void setShareTarget(String shareTarget) {
        this.shareTarget = shareTarget;
    }

    public String getShareImage() {
        return shareImage;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public String getShareProfit() {
        return shareProfit;
    }

    public void setShareProfit(String shareProfit) {
        this.shareProfit = shareProfit;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    /**
     * Compares three ints and nine strings. TextUtils.equals treats two nulls as equal, so two
     * items that both lack artId still match on that field, but null and "" do not match.
     * imageUrl, openUrl, canClick, profit, profitNum, shareDate, showShareDate, artstatus and
     * selected are ignored. For example, an item with artId "a" and shareDate "x" equals one with
     * artId "a" and shareDate "y" when the rest match.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        boolean result = false;
        if (obj != null && obj instanceof ArticleModel) {
            ArticleModel other = (ArticleModel) obj;
            result = imageMode == other.imageMode
                    && artTypeId == other.artTypeId
                    && artClassify == other.artClassify
                    && TextUtils.equals(itemType, other.itemType)
                    && TextUtils.equals(ctxData, other.ctxData)
                    && TextUtils.equals(artId, other.artId)
                    && TextUtils.equals(artTitle, other.artTitle)
                    && TextUtils.equals(shareTarget, other.shareTarget)
                    && TextUtils.equals(recRequestId, other.recRequestId)
                    && TextUtils.equals(shareText, other.shareText)
                    && TextUtils.equals(shareProfit, other.shareProfit)
                    && TextUtils.equals(shareImage, other.shareImage);
        }
        return result;
    }

    /**
     * Hashes exactly the twelve fields that equals compares, so equal items always give equal
     * hashes; when adding a field, change both methods together.
     */
    @Override
    public int hashCode() {
        return Objects.hash(imageMode, artTypeId, artClassify, itemType, ctxData, artId, artTitle,
                shareTarget, recRequestId, shareText, shareProfit, shareImage);
    }
}
