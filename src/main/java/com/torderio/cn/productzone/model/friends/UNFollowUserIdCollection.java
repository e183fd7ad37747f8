/*
 * Carries one list of string ids in a package-private field; the getter and setter pass the same
 * list reference through without copying.
 */
package com.torderio.cn.productzone.model.friends;

import java.util.List;

public class UNFollowUserIdCollection
{
  List<String> unFollowUserIdCollection;

  public List<String> getUnFollowUserIdCollection()
  {
    return this.unFollowUserIdCollection;
  }

  public void setUnFollowUserIdCollection(List<String> unFollowUserIdCollection)
  {
    this.unFollowUserIdCollection = unFollowUserIdCollection;
  }
}
