/*
 * Reply model adding the store flag to the common reply fields of VersionInfoResponse; being
 * Serializable, it can be put into an Intent or Bundle as an extra.
 */
package zalvolio.vsajz8.lly.core.model.response.article;

import base.VersionInfoResponse;

import java.io.Serializable;

/**
 * Reply of /article/isStored and /article/store: store is 1 when collected, 0 otherwise.
 */
public class CollectArtResponse extends VersionInfoResponse implements Serializable {
    private int store;

    public int getStore() {
        return store;
    }

    public void setStore(int store) {
        this.store = store;
    }
}
