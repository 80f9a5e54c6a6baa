/*
 * Holds the payload for a forced download or update prompt: the target package name and version
 * code, the hint text, today's hint and its shown flag, a constraint flag, and a list of dialog
 * buttons. The String and Integer getters never return null, because a null string becomes "" and
 * a null Integer becomes 0. Callers can therefore compare those flags without unboxing failures.
 */
package zalvolio.vsajz8.lly.core.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 强制引导下载更新数据对象
 */
public class GuideDownloadAppPropBean implements Serializable {


    @SerializedName("app_package_name")
    private String app_package_name;//app的包名

    /**
     * Primitive int, so an absent key leaves 0 rather than null.
     */
    @SerializedName("app_versioncode")
    private int app_versioncode;//下载的新app版本号

    @SerializedName("prop_hint")
    private String prop_hint;//弹窗提示语

    /**
     * getButtons returns this list as stored, with no null default unlike the other getters, so
     * check for null before iterating.
     */
    @SerializedName("buttons")
    private List<DialogButtonBean> buttons;

    @SerializedName("is_today_hint_show")
    private Integer is_today_hint_show;//当天是否已经显示的弹窗提示语

    @SerializedName("today_hint")
    private String today_hint;

    /**
     * Starts at 0, but setIs_constraint(null) can still clear it; getIs_constraint maps that null
     * back to 0.
     */
    @SerializedName("is_constraint")
    private Integer is_constraint = 0;

    public String getApp_package_name() {
        return null == app_package_name ? "" : app_package_name;
    }

    public int getApp_versioncode() {
        return app_versioncode;
    }

    public List<DialogButtonBean> getButtons() {
        return buttons;
    }

    public Integer getIs_constraint() {
        return null == is_constraint ? 0 : is_constraint;
    }

    public Integer getIs_today_hint_show() {
        return null == is_today_hint_show ? 0 : is_today_hint_show;
    }

    public String getProp_hint() {
        return null == prop_hint ? "" : prop_hint;
    }

    public String getToday_hint() {
        return null == today_hint ? "" : today_hint;
    }

    public void setApp_package_name(String app_package_name) {
        this.app_package_name = app_package_name;
    }

    public void setApp_versioncode(int app_versioncode) {
        this.app_versioncode = app_versioncode;
    }

    public void setButtons(List<DialogButtonBean> buttons) {
        this.buttons = buttons;
    }

    public void setIs_constraint(Integer is_constraint) {
        this.is_constraint = is_constraint;
    }

    public void setIs_today_hint_show(Integer is_today_hint_show) {
        this.is_today_hint_show = is_today_hint_show;
    }

    public void setProp_hint(String prop_hint) {
        this.prop_hint = prop_hint;
    }

    public void setToday_hint(String today_hint) {
        this.today_hint = today_hint;
    }

    /**
     * One dialog button; its getters apply the same null-to-"" and null-to-0 defaults as the outer
     * class.
     */
    public static class DialogButtonBean implements Serializable {

        @SerializedName("btn_text")
        private String btn_text;//按钮文字信息

        @SerializedName("btn_url")
        private String btn_url;//按钮点击后跳转链接

        @SerializedName("btn_type")
        private Integer btn_type;//按钮类型

        @SerializedName("default_check")
        private Integer default_check;//是否默认选中

        public String getBtn_text() {
            return null == btn_text ? "" : btn_text;
        }

        public Integer getBtn_type() {
            return null == btn_type ? 0 : btn_type;
        }

        public String getBtn_url() {
            return null == btn_url ? "" : btn_url;
        }

        public Integer getDefault_check() {
            return null == default_check ? 0 : default_check;
        }

        public void setBtn_text(String btn_text) {
            this.btn_text = btn_text;
        }

        public void setBtn_type(Integer btn_type) {
            this.btn_type = btn_type;
        }

        public void setBtn_url(String btn_url) {
            this.btn_url = btn_url;
        }

        public void setDefault_check(Integer default_check) {
            this.default_check = default_check;
        }

        /**
         * Prints the raw fields, so unset values appear as null here even though the getters would
         * return "" or 0.
         */
        @Override
        public String toString() {
            return "DialogButtonBean{" +
                    "btn_text='" + btn_text + '\'' +
                    ", btn_url='" + btn_url + '\'' +
                    ", btn_type=" + btn_type +
                    ", default_check=" + default_check +
                    '}';
        }
    }
}
