/*
 * Holds a list of role name strings; the setter replaces the whole list reference rather than
 * adding to it.
 */
package com.torderio.cn.productzone.model.role;

import java.util.List;

public class UserRolesResponse {
    private List<String> roles;

    public List<String> getRoles() {
        return roles;
    }

    public void setRoles(List<String> roles) {
        this.roles = roles;
    }
}
