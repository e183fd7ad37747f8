/*
 * Read-only response wrapping a list of RelationShip entries, which is read through
 * getRealtionShip_list.
 */
package com.torderio.cn.productzone.model.friends;

import java.util.List;

public class UserListRelationShipResponse {
    private List<RelationShip> realtionShip_list;

    public List<RelationShip> getRealtionShip_list() {
        return realtionShip_list;
    }
}
