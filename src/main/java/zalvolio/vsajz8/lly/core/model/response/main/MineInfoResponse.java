/*
 * Holds balance, reward and withdrawal figures, two levels of student counts, profile strings,
 * several page URLs and three kinds of nested beans: an active list, a banner list and two
 * ActInfoBean slots, left and right. Numbers are kept as strings, and six of them are paired with
 * a matching ...Des string, so the class does no arithmetic or formatting. Only getChangeTeacher,
 * getTeacherCode and the BannerBean getters replace null with defaults. Everything else, including
 * both lists, comes back exactly as stored.
 */
package zalvolio.vsajz8.lly.core.model.response.main;

import base.VersionInfoResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Does not itself declare Serializable. Of its nested types, only BannerBean does.
 */
public class MineInfoResponse extends VersionInfoResponse {
    /**
     * Lists are null rather than empty when unset, so callers must check before iterating.
     */
    private List<ActiveBean> active;
    /**
     * Amounts are strings, so a value such as "12.50" passes through without parsing. Any
     * conversion is left to the caller, which must handle null or non-numeric text.
     */
    private String balance;
    private String balanceDes;
    private List<BannerBean> banner;
    /**
     * Read through getChangeTeacher, which turns null into "0".
     */
    private String changeTeacher;
    /**
     * leftAct and rightAct share the ActInfoBean type but are independent, and either may be null.
     */
    private ActInfoBean leftAct;
    /**
     * The explicit 0 equals the int default. Any value set later is returned unchanged.
     */
    private int newUserWelfare = 0;
    private String rewardPageUrl;
    private ActInfoBean rightAct;
    private String secondStudentsCount;
    private String secondStudentsCountDes;
    private String signPageUrl;
    private String studentsAll;
    private String studentsAllDes;
    private String studentsCount;
    private String studentsCountDes;
    private String studentsUrl;
    private String teacherCode;
    private String todayReward;
    private String todayRewardDes;
    private String userCode;
    private String userIcon;
    private String userName;
    private String userPhone;
    private String withDrawHistoryPageUrl;
    private String withDrawPageUrl;
    private String withdrawTotal;
    private String withdrawTotalDes;

    public List<ActiveBean> getActive() {
        return this.active;
    }

    public String getBalance() {
        return this.balance;
    }

    public String getBalanceDes() {
        return this.balanceDes;
    }

    public List<BannerBean> getBanner() {
        return this.banner;
    }

    /**
     * Null maps to "0" rather than "", unlike getTeacherCode. A caller comparing with "0"
     * therefore treats an unset value the same as a stored "0".
     */
    public String getChangeTeacher() {
        return changeTeacher == null ? "0" : changeTeacher;
    }

    public ActInfoBean getLeftAct() {
        return this.leftAct;
    }

    public int getNewUserWelfare() {
        return this.newUserWelfare;
    }

    public String getRewardPageUrl() {
        return this.rewardPageUrl;
    }

    public ActInfoBean getRightAct() {
        return this.rightAct;
    }

    public String getSecondStudentsCount() {
        return this.secondStudentsCount;
    }

    public String getSecondStudentsCountDes() {
        return this.secondStudentsCountDes;
    }

    public String getSignPageUrl() {
        return this.signPageUrl;
    }

    public String getStudentsAll() {
        return this.studentsAll;
    }

    public String getStudentsAllDes() {
        return this.studentsAllDes;
    }

    public String getStudentsCount() {
        return this.studentsCount;
    }

    public String getStudentsCountDes() {
        return this.studentsCountDes;
    }

    public String getStudentsUrl() {
        return this.studentsUrl;
    }

    /**
     * Returns "" when unset, so an unset code cannot be told apart from one set to "".
     */
    public String getTeacherCode() {
        return teacherCode == null ? "" : teacherCode;
    }

    public String getTodayReward() {
        return this.todayReward;
    }

    public String getTodayRewardDes() {
        return this.todayRewardDes;
    }

    public String getUserCode() {
        return this.userCode;
    }

    public String getUserIcon() {
        return this.userIcon;
    }

    public String getUserName() {
        return this.userName;
    }

    public String getUserPhone() {
        return this.userPhone;
    }

    public String getWithDrawHistoryPageUrl() {
        return this.withDrawHistoryPageUrl;
    }

    public String getWithDrawPageUrl() {
        return this.withDrawPageUrl;
    }

    public String getWithdrawTotal() {
        return this.withdrawTotal;
    }

    public String getWithdrawTotalDes() {
        return this.withdrawTotalDes;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through getActive.
     * setBanner behaves the same way.
     */
    public void setActive(List<ActiveBean> active) {
        this.active = active;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBalanceDes(String balanceDes) {
        this.balanceDes = balanceDes;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public void setChangeTeacher(String changeTeacher) {
        this.changeTeacher = changeTeacher;
    }

    public void setLeftAct(ActInfoBean leftAct) {
        this.leftAct = leftAct;
    }

    public void setNewUserWelfare(int newUserWelfare) {
        this.newUserWelfare = newUserWelfare;
    }

    public void setRewardPageUrl(String rewardPageUrl) {
        this.rewardPageUrl = rewardPageUrl;
    }

    public void setRightAct(ActInfoBean rightAct) {
        this.rightAct = rightAct;
    }

    public void setSecondStudentsCount(String secondStudentsCount) {
        this.secondStudentsCount = secondStudentsCount;
    }

    public void setSecondStudentsCountDes(String secondStudentsCountDes) {
        this.secondStudentsCountDes = secondStudentsCountDes;
    }

    public void setSignPageUrl(String signPageUrl) {
        this.signPageUrl = signPageUrl;
    }

    public void setStudentsAll(String studentsAll) {
        this.studentsAll = studentsAll;
    }

    public void setStudentsAllDes(String studentsAllDes) {
        this.studentsAllDes = studentsAllDes;
    }

    public void setStudentsCount(String studentsCount) {
        this.studentsCount = studentsCount;
    }

    public void setStudentsCountDes(String studentsCountDes) {
        this.studentsCountDes = studentsCountDes;
    }

    public void setStudentsUrl(String studentsUrl) {
        this.studentsUrl = studentsUrl;
    }

    public void setTeacherCode(String teacherCode) {
        this.teacherCode = teacherCode;
    }

    public void setTodayReward(String todayReward) {
        this.todayReward = todayReward;
    }

    public void setTodayRewardDes(String todayRewardDes) {
        this.todayRewardDes = todayRewardDes;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setWithDrawHistoryPageUrl(String withDrawHistoryPageUrl) {
        this.withDrawHistoryPageUrl = withDrawHistoryPageUrl;
    }

    public void setWithDrawPageUrl(String withDrawPageUrl) {
        this.withDrawPageUrl = withDrawPageUrl;
    }

    public void setWithdrawTotal(String withdrawTotal) {
        this.withdrawTotal = withdrawTotal;
    }

    public void setWithdrawTotalDes(String withdrawTotalDes) {
        this.withdrawTotalDes = withdrawTotalDes;
    }

    /**
     * One action slot with btnDes, des, optType, reward, type and unit, all strings returned as
     * stored and null when unset.
     */
    public static class ActInfoBean {
        private String btnDes;
        private String des;
        private String optType;
        private String reward;
        private String type;
        private String unit;

        public String getBtnDes() {
            return this.btnDes;
        }

        public String getDes() {
            return this.des;
        }

        public String getOptType() {
            return this.optType;
        }

        public String getReward() {
            return this.reward;
        }

        public String getType() {
            return this.type;
        }

        public String getUnit() {
            return this.unit;
        }

        public void setBtnDes(String btnDes) {
            this.btnDes = btnDes;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public void setOptType(String optType) {
            this.optType = optType;
        }

        public void setReward(String reward) {
            this.reward = reward;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }

    /**
     * The only nested bean that implements Serializable, and the only one whose getters turn null
     * into "". image, openurl and type can therefore be compared or displayed without a null
     * check.
     */
    public static class BannerBean implements Serializable {
        private String image;
        private String openurl;
        private String type;

        public String getImage() {
            return image == null ? "" : image;
        }

        /**
         * An unset openurl yields "", so a caller deciding whether to open a link only needs an
         * isEmpty test.
         */
        public String getOpenurl() {
            return openurl == null ? "" : openurl;
        }

        public String getType() {
            return type == null ? "" : type;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setOpenurl(String openurl) {
            this.openurl = openurl;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * One entry of the active list: activeName, activeDes, openType and url, each returned as
     * stored and null when unset.
     */
    public static class ActiveBean {
        private String activeDes;
        private String activeName;
        private String openType;
        private String url;

        public String getActiveDes() {
            return this.activeDes;
        }

        public String getActiveName() {
            return this.activeName;
        }

        public String getOpenType() {
            return this.openType;
        }

        public String getUrl() {
            return this.url;
        }

        public void setActiveDes(String activeDes) {
            this.activeDes = activeDes;
        }

        public void setActiveName(String activeName) {
            this.activeName = activeName;
        }

        public void setOpenType(String openType) {
            this.openType = openType;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
