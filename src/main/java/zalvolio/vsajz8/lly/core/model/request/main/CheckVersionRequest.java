/*
 * Request body of the version check, adding to BaseRequest a nullable position that says where the
 * check was started.
 */
package zalvolio.vsajz8.lly.core.model.request.main;

import zalvolio.vsajz8.lly.core.model.request.BaseRequest;

/**
 * 检查版本更新. position tells where the check runs: 0 at start, 1 from the settings screen.
 */
public class CheckVersionRequest extends BaseRequest {
    private Long position;

    public Long getPosition() {
        return position;
    }

    public void setPosition(Long position) {
        this.position = position;
    }
}
