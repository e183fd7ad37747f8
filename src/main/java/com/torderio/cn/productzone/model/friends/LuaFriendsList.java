/*
 * Wraps a single list of LuaCusProfile entries; the getter hands back the stored list itself,
 * which is null until set.
 */
package com.torderio.cn.productzone.model.friends;

import java.util.List;

public class LuaFriendsList
{
  private List<LuaCusProfile> luaCusProfiles;

  public List<LuaCusProfile> getLuaCusProfiles()
  {
    return this.luaCusProfiles;
  }

  public void setLuaCusProfiles(List<LuaCusProfile> luaCusProfiles)
  {
    this.luaCusProfiles = luaCusProfiles;
  }
}
