/*
 * Carries a list of customer roles from a response and writes each one into the local database on
 * a background thread.
 */
package com.torderio.cn.productzone.model.role;

import com.torderio.cn.productzone.model.ugcfavor.BaseJavaResponse;

import java.util.List;

public class StarUserResponse extends BaseJavaResponse {

    private List<StarUser> userRole;

    public List<StarUser> getUserRole() {
        return userRole;
    }

    public void saveAndUpdate(){

        // The writes run on a new thread, so saveAndUpdate returns before any row is stored and
        // the caller is not blocked.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (userRole == null){
                    return;
                }
                for (StarUser data:userRole){
                    if (data != null){
                        // A row with the same customerId is updated, otherwise a new one is
                        // inserted; null entries are skipped.
                        if (data.exists()){
                            data.update();
                        }else {
                            data.save();
                        }
                    }
                }
            }
        }).start();

    }

    public void setUserRole(List<StarUser> userRole) {
        this.userRole = userRole;
    }

}
