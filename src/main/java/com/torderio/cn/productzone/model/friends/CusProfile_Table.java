/*
 * Defines one typed query property for each CusProfile column, used to build SQL conditions such
 * as the customerId match in the adapter's primary key clause. The getProperty method resolves a
 * column name, quoted or not, to its property. It backs both the adapter's getProperty and the
 * PROPERTY_CONVERTER used by content-provider code. Property names and order match the columns in
 * the adapter's SQL strings.
 */
package com.torderio.cn.productzone.model.friends;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class CusProfile_Table {
  /**
   * Resolves names through getProperty, so an unknown name throws the same
   * IllegalArgumentException here.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER= new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String $name) {
    return getProperty($name);
    }
  };

  /**
   * The primary-key column. The adapter's getPrimaryConditionClause uses it for exists and for row
   * matching.
   */
  public static final Property<String> customerId = new Property<String>(CusProfile.class, "customerId");

  public static final Property<String> contactId = new Property<String>(CusProfile.class, "contactId");

  public static final Property<String> nickName = new Property<String>(CusProfile.class, "nickName");

  public static final Property<String> avatarUrl = new Property<String>(CusProfile.class, "avatarUrl");

  public static final Property<String> inviteCode = new Property<String>(CusProfile.class, "inviteCode");

  public static final Property<String> phoneNumber = new Property<String>(CusProfile.class, "phoneNumber");

  public static final Property<String> unionId = new Property<String>(CusProfile.class, "unionId");

  /**
   * Typed as Boolean for queries, while the column is stored as INTEGER 0/1 by the adapter.
   */
  public static final Property<Boolean> hasPassword = new Property<Boolean>(CusProfile.class, "hasPassword");

  /**
   * A LongProperty matches the long joinTime, which the adapter binds with bindLong and reads with
   * getLong.
   */
  public static final LongProperty joinTime = new LongProperty(CusProfile.class, "joinTime");

  public static final Property<String> userType = new Property<String>(CusProfile.class, "userType");

  public static final Property<String> specialTitle = new Property<String>(CusProfile.class, "specialTitle");

  public static final Property<String> specialDescription = new Property<String>(CusProfile.class, "specialDescription");

  public static final Property<String> createdDate = new Property<String>(CusProfile.class, "createdDate");

  public static final Property<String> updatedDate = new Property<String>(CusProfile.class, "updatedDate");

  public static final Property<Boolean> admin = new Property<Boolean>(CusProfile.class, "admin");

  public static final Property<String> role = new Property<String>(CusProfile.class, "role");

  /**
   * The field and the column are both spelled with a capital H. Because the lookup is
   * case-sensitive, "honor" does not resolve to this property.
   */
  public static final Property<Boolean> Honor = new Property<Boolean>(CusProfile.class, "Honor");

  public static final Property<String> loginUserID = new Property<String>(CusProfile.class, "loginUserID");

  /**
   * IntProperty is used for the five int columns: this one, followBy and the three region ids.
   */
  public static final IntProperty follow = new IntProperty(CusProfile.class, "follow");

  public static final IntProperty followBy = new IntProperty(CusProfile.class, "followBy");

  public static final IntProperty regionProvinceID = new IntProperty(CusProfile.class, "regionProvinceID");

  public static final IntProperty regionCityID = new IntProperty(CusProfile.class, "regionCityID");

  public static final IntProperty regionCountyID = new IntProperty(CusProfile.class, "regionCountyID");

  public static final Property<Boolean> hasFollow = new Property<Boolean>(CusProfile.class, "hasFollow");

  /**
   * quoteIfNeeded wraps a bare name in backticks, so both "nickName" and "`nickName`" return
   * nickName. The switch compares strings exactly, so "NickName" or a column from another table
   * falls through to the exception.
   */
  public static BaseProperty getProperty(String $name) {
    switch (QueryBuilder.quoteIfNeeded($name)) {
      case "`customerId`":
        return customerId;
      case "`contactId`":
        return contactId;
      case "`nickName`":
        return nickName;
      case "`avatarUrl`":
        return avatarUrl;
      case "`inviteCode`":
        return inviteCode;
      case "`phoneNumber`":
        return phoneNumber;
      case "`unionId`":
        return unionId;
      case "`hasPassword`":
        return hasPassword;
      case "`joinTime`":
        return joinTime;
      case "`userType`":
        return userType;
      case "`specialTitle`":
        return specialTitle;
      case "`specialDescription`":
        return specialDescription;
      case "`createdDate`":
        return createdDate;
      case "`updatedDate`":
        return updatedDate;
      case "`admin`":
        return admin;
      case "`role`":
        return role;
      case "`Honor`":
        return Honor;
      case "`loginUserID`":
        return loginUserID;
      case "`follow`":
        return follow;
      case "`followBy`":
        return followBy;
      case "`regionProvinceID`":
        return regionProvinceID;
      case "`regionCityID`":
        return regionCityID;
      case "`regionCountyID`":
        return regionCountyID;
      case "`hasFollow`":
        return hasFollow;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
