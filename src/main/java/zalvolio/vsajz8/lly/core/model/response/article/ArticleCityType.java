/*
 * Serializable holder for one type entry with classify, flag, typeid and typename. Only typeid and
 * typename have fallbacks: a null typeid reads as -1 and a null typename as "", while classify and
 * flag come back raw and may be null.
 */
package zalvolio.vsajz8.lly.core.model.response.article;

import java.io.Serializable;

public class ArticleCityType implements Serializable {
    private Integer classify;
    private String flag;

    public Integer getClassify() {
        return classify;
    }

    public String getFlag() {
        return flag;
    }

    public Integer getTypeid() {
        // With -1 as the fallback, an absent id reads the same as a stored -1.
        return typeid == null ? -1 : typeid;
    }

    public String getTypename() {
        return typename == null ? "" : typename;
    }

    public void setClassify(Integer classify) {
        this.classify = classify;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setTypeid(Integer typeid) {
        this.typeid = typeid;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    private Integer typeid;
    private String typename;
}
