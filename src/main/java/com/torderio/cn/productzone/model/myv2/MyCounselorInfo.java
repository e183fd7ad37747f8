/*
 * Holds a contact id string with a profile and a relationship, and defines equality and hashing by
 * the id alone.
 */
package com.torderio.cn.productzone.model.myv2;

import com.torderio.cn.productzone.model.friends.CusProfile;
import com.torderio.cn.productzone.model.friends.RelationShip;

import java.io.Serializable;

public class MyCounselorInfo implements Serializable {
    private String         contact_id;
    private CusProfile     profile;
    private RelationShip   relationShip;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing exact classes rather than using instanceof means a subclass instance is never
        // equal to a MyCounselorInfo, even with the same id.
        if (o == null || MyCounselorInfo.class != o.getClass()) {
            return false;
        }
        MyCounselorInfo that = (MyCounselorInfo) o;
        // Only contact_id takes part. Two objects with id "42" but different profiles are equal,
        // and two objects with null ids are equal too.
        return contact_id != null ? contact_id.equals(that.contact_id) : that.contact_id == null;
    }

    public String getContact_id() {
        return contact_id;
    }

    public CusProfile getProfile() {
        return profile;
    }

    public RelationShip getRelationShip() {
        return relationShip;
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing only contact_id, with 0 for null. Changing the id of an object
        // already stored as a hash set element or map key leaves it in the wrong bucket.
        return contact_id != null ? contact_id.hashCode() : 0;
    }

    public void setContact_id(String contact_id) {
        this.contact_id = contact_id;
    }

    public void setProfile(CusProfile profile) {
        this.profile = profile;
    }

    public void setRelationShip(RelationShip relationShip) {
        this.relationShip = relationShip;
    }

}
