/*
 * Request body for collecting or uncollecting one article, naming it by id, category and classify
 * code along with an int store field and context data.
 */
package zalvolio.vsajz8.lly.core.model.request.article;

import zalvolio.vsajz8.lly.core.model.request.BaseRequest;

/**
 * 收藏  取消收藏  点击请求
 */
public class CollectArtRequest extends BaseRequest {

    /**
     * store has no initializer and no range check here; it stays 0 until setStore is called.
     */
    private int store;
    private String artId;//文章id
    private int artTypeId;//文章分类
    private int artClassify;//文章类别
    /**
     * ctxData has no default and stays null until setCtxData is called.
     */
    private String ctxData;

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

    public int getArtTypeId() {
        return artTypeId;
    }

    public void setArtTypeId(int artTypeId) {
        this.artTypeId = artTypeId;
    }

    public int getStore() {
        return store;
    }

    public void setStore(int store) {
        this.store = store;
    }

    public String getCtxData() {
        return ctxData;
    }

    public void setCtxData(String ctxData) {
        this.ctxData = ctxData;
    }
}
