/*
 * Request object that adds clipboard info, a comment and a wxcode to the login request. Every
 * inherited device field therefore travels with them, and each value stays null until its setter
 * runs.
 */
package zalvolio.vsajz8.lly.core.model.request.main;

public class BindWXRequest extends UserLoginRequest {
    private String clipBoardInfo;// 剪切板信息
    private String comment;
    /**
     * Plain string with no format checks; the caller fills it before sending.
     */
    private String wxcode;


    public String getClipBoardInfo() {
        return clipBoardInfo;
    }

    public String getComment() {
        return comment;
    }

    public String getWxcode() {
        return wxcode;
    }

    public void setClipBoardInfo(String clipBoardInfo) {
        this.clipBoardInfo = clipBoardInfo;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setWxcode(String wxcode) {
        this.wxcode = wxcode;
    }
}
