/*
 * Reply to a user-existence check, holding a yes/no flag and the status block.
 */
package com.torderio.cn.productzone.model.user;

import com.torderio.cn.productzone.model.ResponseStatusBean;

public class IsUserExistsResponse{

    /**
     * A primitive boolean, so it reads as false when the reply leaves it out.
     */
    private boolean IsExists;
    private ResponseStatusBean ResponseStatus;

    public ResponseStatusBean getResponseStatus() {
        return ResponseStatus;
    }

    public boolean isIsExists() {
        return IsExists;
    }

    public void setIsExists(boolean IsExists) {
        this.IsExists = IsExists;
    }

    public void setResponseStatus(ResponseStatusBean ResponseStatus) {
        this.ResponseStatus = ResponseStatus;
    }


}
