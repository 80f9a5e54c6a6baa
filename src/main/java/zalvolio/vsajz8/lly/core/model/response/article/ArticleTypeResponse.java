/*
 * Gson-mapped response listing article types, with a display index and a version string, built on
 * VersionInfoResponse. Each entry is a TypesBean whose equality uses typeid, classify and typename
 * but ignores artsource. Two entries that differ only in source therefore count as equal in
 * List.contains, indexOf or a HashSet.
 */
package zalvolio.vsajz8.lly.core.model.response.article;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import base.VersionInfoResponse;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class ArticleTypeResponse extends VersionInfoResponse implements Serializable {


    public int getDisplayindex() {
        return displayindex;
    }

    public List<TypesBean> getTypes() {
        return types;
    }

    public String getVersion() {
        return version;
    }

    public void setDisplayindex(int displayindex) {
        this.displayindex = displayindex;
    }

    public void setTypes(List<TypesBean> types) {
        this.types = types;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    private int displayindex;

    private List<TypesBean> types;

    private String version;


    /**
     * Entry in the types list; classify, typeid and typename form its identity for equals and
     * hashCode.
     */
    public static class TypesBean implements Serializable {
        @SerializedName("classify")
        private int classify;
        @SerializedName("typeid")
        private int typeid;
        @SerializedName("typename")
        private String typename;
        @SerializedName("artsource")
        private String artsource;

        @Override
        public boolean equals(@Nullable Object obj) {
            if(obj == null || !( obj instanceof TypesBean)){
                return false;
            }
            TypesBean t = (TypesBean)obj;
            // TextUtils.equals treats two null typenames as equal, so unnamed entries still match
            // on the two int fields alone; for example typeid 3, classify 1 and no name on both
            // sides compares equal.
            return this.typeid == t.typeid && this.classify == t.classify && TextUtils.equals(this.typename,t.typename);
        }

        @Override
        public int hashCode() {
            // Hashes exactly the three fields that equals compares, so equal beans always produce
            // the same hash; Objects.hash accepts a null typename.
            return Objects.hash(typeid, classify, typename);
        }

        /**
         * Falls back to "" when the payload omits artsource, even though artsource plays no part
         * in equality.
         */
        public String getArtsource() {
            return artsource == null ? "" : artsource;
        }

        /**
         * getClassic and setClassic read and write the classify field, whose JSON key remains
         * "classify".
         */
        public int getClassic() {
            return classify;
        }

        public int getTypeid() {
            return typeid;
        }

        public String getTypename() {
            return typename == null ? "" : typename;
        }

        public void setArtsource(String artsource) {
            this.artsource = artsource;
        }

        public void setClassic(int classify) {
            this.classify = classify;
        }

        public void setTypeid(int typeid) {
            this.typeid = typeid;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }

    }

}
