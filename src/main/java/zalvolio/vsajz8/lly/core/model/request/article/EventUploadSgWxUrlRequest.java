/*
 * Event-log request body that reports a search URL, with fixed starting values for position, log
 * type and event.
 */
package zalvolio.vsajz8.lly.core.model.request.article;

import zalvolio.vsajz8.lly.core.model.request.BaseRequest;

import java.io.Serializable;

/**
 * There is no no-arg constructor, so every instance receives the URL up front; the other three
 * fields keep their defaults unless a setter changes them.
 */
public class EventUploadSgWxUrlRequest extends BaseRequest implements Serializable {

    //记录时的类型 默认为 in
    private String postion = "in";

    //用户动作日志类型
    private String logtype = "in_userup_search";

    //事件类型，固定传值 search
    private String event = "search";

    private String search_url;

    /**
     * Stores the URL as given, so a null argument stays null.
     */
    public EventUploadSgWxUrlRequest(String sgUrl) {
        search_url = sgUrl;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getPostion() {
        return postion;
    }

    public void setPostion(String postion) {
        this.postion = postion;
    }

    public String getLogtype() {
        return logtype;
    }

    public void setLogtype(String logtype) {
        this.logtype = logtype;
    }

    public String getSearch_url() {
        return search_url;
    }

    public void setSearch_url(String search_url) {
        this.search_url = search_url;
    }
}
