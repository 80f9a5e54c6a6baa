/*
 * Plain serializable bean for the status code and message of a server reply; the accessors pass
 * values through unchanged with no checks, and ret_code stays 0 (not ok) until set.
 */
package base;

import java.io.Serializable;

/**
 * The fields every server reply carries: ret_code (1 = ok) and msg_desc.
 */
public class VersionInfoResponse implements Serializable {
    private int ret_code;
    private String msg_desc;

    public int getRet_code() {
        return ret_code;
    }

    public void setRet_code(int ret_code) {
        this.ret_code = ret_code;
    }

    public String getMsg_desc() {
        return msg_desc;
    }

    public void setMsg_desc(String msg_desc) {
        this.msg_desc = msg_desc;
    }
}
