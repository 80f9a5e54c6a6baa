/*
 * Request body carrying one article URL for upload alongside the BaseRequest session fields.
 */
package zalvolio.vsajz8.lly.core.model.request.article;

import zalvolio.vsajz8.lly.core.model.request.BaseRequest;

import java.io.Serializable;

/**
 * 上传文章链接的请求体
 */
public class UploadArticleRequest extends BaseRequest implements Serializable {

    private String arturl;

    /**
     * The URL is set only here, because the class has no setter or getter for it.
     */
    public UploadArticleRequest(String artUrl) {
        this.arturl = artUrl;
    }
}
