/*
 * Article-list request body holding paging, channel and source parameters on top of the session
 * fields from BaseRequest.
 */
package zalvolio.vsajz8.lly.core.model.request.article;

import zalvolio.vsajz8.lly.core.model.request.BaseRequest;

import java.io.Serializable;

/**
 * 获取 文章列表 的 数据请求对象
 */
public class ArtListRequest extends BaseRequest implements Serializable {

    private String pullAction = "up";//默认 up

    private int typeid;//频道id

    /**
     * artsource, listData and sceneType are strings that stay null unless their setters are
     * called.
     */
    private String artsource;

    private int pageSize = 10;//请求的图文数量，默认为 10

    /**
     * Starts at 1 rather than 0. Nothing in this class increments it, so callers move to the next
     * page with setPageNo.
     */
    private int pageNo = 1;//分页参数

    private String listData;

    private String sceneType;

    /**
     * classify has no initializer, so it stays 0 until setClassify is called.
     */
    private int classify;

    public String getPullAction() {
        return pullAction;
    }

    public void setPullAction(String pullAction) {
        this.pullAction = pullAction;
    }

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public String getArtsource() {
        return artsource;
    }

    public void setArtsource(String artsource) {
        this.artsource = artsource;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public String getListData() {
        return listData;
    }

    public void setListData(String listData) {
        this.listData = listData;
    }

    public String getSceneType() {
        return sceneType;
    }

    public void setSceneType(String sceneType) {
        this.sceneType = sceneType;
    }

    public int getClassify() {
        return classify;
    }

    public void setClassify(int classify) {
        this.classify = classify;
    }
}
