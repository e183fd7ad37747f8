/*
 * Names each stored ProfileBean column as a typed DBFlow property and maps a column name back to
 * its property. Each constant repeats the ProfileBean field name. For Expired, StarRoleHintRead
 * and updateNicknameDate, that name differs from the JSON key. getProperty is the one lookup, and
 * PROPERTY_CONVERTER wraps it for BaseContentProvider. Adding a column needs both a constant here
 * and a matching backticked case in getProperty.
 */
package com.torderio.cn.productzone.model.user;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class ProfileBean_Table {
  /**
   * Lets BaseContentProvider turn a column name into a property. It delegates to getProperty, so
   * unknown names throw the same IllegalArgumentException.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    @SuppressWarnings("unchecked")
    public IProperty fromName(String columnName) {
      return getProperty(columnName);
    }
  };

  /**
   * Text columns use Property<String>. The column string must stay equal to the ProfileBean field
   * name and to the backticked case label in getProperty.
   */
  public static final Property<String> CustomerId = new Property<String>(ProfileBean.class, "CustomerId");

  public static final Property<String> ContactId = new Property<String>(ProfileBean.class, "ContactId");

  public static final Property<String> NickName = new Property<String>(ProfileBean.class, "NickName");

  public static final Property<String> AvatarUrl = new Property<String>(ProfileBean.class, "AvatarUrl");

  public static final Property<String> InviteCode = new Property<String>(ProfileBean.class, "InviteCode");

  public static final Property<String> PhoneNumber = new Property<String>(ProfileBean.class, "PhoneNumber");

  /**
   * Boolean columns use the generic Property<Boolean>, while the numeric ones use LongProperty or
   * IntProperty.
   */
  public static final Property<Boolean> HasPassword = new Property<Boolean>(ProfileBean.class, "HasPassword");

  public static final Property<Boolean> Expired = new Property<Boolean>(ProfileBean.class, "Expired");

  /**
   * LongProperty because ProfileBean.JoinTime is a long.
   */
  public static final LongProperty JoinTime = new LongProperty(ProfileBean.class, "JoinTime");

  public static final Property<String> Expiration = new Property<String>(ProfileBean.class, "Expiration");

  public static final Property<String> UnionId = new Property<String>(ProfileBean.class, "UnionId");

  public static final Property<String> SpecialTitle = new Property<String>(ProfileBean.class, "SpecialTitle");

  public static final Property<String> SpecialDescription = new Property<String>(ProfileBean.class, "SpecialDescription");

  public static final Property<Boolean> IsAdmin = new Property<Boolean>(ProfileBean.class, "IsAdmin");

  /**
   * IntProperty to match the int coinValue; Sex further down is handled the same way.
   */
  public static final IntProperty coinValue = new IntProperty(ProfileBean.class, "coinValue");

  public static final Property<Boolean> IsHonor = new Property<Boolean>(ProfileBean.class, "IsHonor");

  public static final Property<String> Zodiac = new Property<String>(ProfileBean.class, "Zodiac");

  public static final Property<String> UserType = new Property<String>(ProfileBean.class, "UserType");

  public static final Property<String> CreatedDate = new Property<String>(ProfileBean.class, "CreatedDate");

  public static final Property<String> UpdatedDate = new Property<String>(ProfileBean.class, "UpdatedDate");

  public static final Property<String> RegionProvinceID = new Property<String>(ProfileBean.class, "RegionProvinceID");

  public static final Property<String> RegionCityID = new Property<String>(ProfileBean.class, "RegionCityID");

  public static final Property<String> RegionCountyID = new Property<String>(ProfileBean.class, "RegionCountyID");

  public static final Property<String> Role = new Property<String>(ProfileBean.class, "Role");

  /**
   * The lower-case column name comes from the field, not from the JSON key UpdatedNicknameDate.
   */
  public static final Property<String> updateNicknameDate = new Property<String>(ProfileBean.class, "updateNicknameDate");

  public static final Property<Boolean> canUpdateNickname = new Property<Boolean>(ProfileBean.class, "canUpdateNickname");

  public static final Property<Boolean> HasAgreementSigned = new Property<Boolean>(ProfileBean.class, "HasAgreementSigned");

  public static final IntProperty Sex = new IntProperty(ProfileBean.class, "Sex");

  public static final Property<String> Intro = new Property<String>(ProfileBean.class, "Intro");

  public static final Property<String> BackgroundUrl = new Property<String>(ProfileBean.class, "BackgroundUrl");

  public static final Property<String> BirthDay = new Property<String>(ProfileBean.class, "BirthDay");

  public static final Property<String> StarRole = new Property<String>(ProfileBean.class, "StarRole");

  public static final Property<String> StarRoleExpiration = new Property<String>(ProfileBean.class, "StarRoleExpiration");

  /**
   * ProfileBean.UserRoles has no constant here, so getProperty rejects that name.
   */
  public static final Property<Boolean> StarRoleHintRead = new Property<Boolean>(ProfileBean.class, "StarRoleHintRead");

  /**
   * Resolves a column name to its constant by exact, case-sensitive string matching after quoting.
   */
  public static BaseProperty getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks and leaves an already quoted one as it is. So
    // both NickName and `NickName` reach the `NickName` case.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`CustomerId`": {
        return CustomerId;
      }
      case "`ContactId`": {
        return ContactId;
      }
      case "`NickName`": {
        return NickName;
      }
      case "`AvatarUrl`": {
        return AvatarUrl;
      }
      case "`InviteCode`": {
        return InviteCode;
      }
      case "`PhoneNumber`": {
        return PhoneNumber;
      }
      case "`HasPassword`": {
        return HasPassword;
      }
      case "`Expired`": {
        return Expired;
      }
      case "`JoinTime`": {
        return JoinTime;
      }
      case "`Expiration`": {
        return Expiration;
      }
      case "`UnionId`": {
        return UnionId;
      }
      case "`SpecialTitle`": {
        return SpecialTitle;
      }
      case "`SpecialDescription`": {
        return SpecialDescription;
      }
      case "`IsAdmin`": {
        return IsAdmin;
      }
      case "`coinValue`": {
        return coinValue;
      }
      case "`IsHonor`": {
        return IsHonor;
      }
      case "`Zodiac`": {
        return Zodiac;
      }
      case "`UserType`": {
        return UserType;
      }
      case "`CreatedDate`": {
        return CreatedDate;
      }
      case "`UpdatedDate`": {
        return UpdatedDate;
      }
      case "`RegionProvinceID`": {
        return RegionProvinceID;
      }
      case "`RegionCityID`": {
        return RegionCityID;
      }
      case "`RegionCountyID`": {
        return RegionCountyID;
      }
      case "`Role`": {
        return Role;
      }
      case "`updateNicknameDate`": {
        return updateNicknameDate;
      }
      case "`canUpdateNickname`": {
        return canUpdateNickname;
      }
      case "`HasAgreementSigned`": {
        return HasAgreementSigned;
      }
      case "`Sex`": {
        return Sex;
      }
      case "`Intro`": {
        return Intro;
      }
      case "`BackgroundUrl`": {
        return BackgroundUrl;
      }
      case "`BirthDay`": {
        return BirthDay;
      }
      case "`StarRole`": {
        return StarRole;
      }
      case "`StarRoleExpiration`": {
        return StarRoleExpiration;
      }
      case "`StarRoleHintRead`": {
        return StarRoleHintRead;
      }
      // Any other name ends here with IllegalArgumentException, including a JSON key such as
      // IsExpired or a name in different case. There is no null return.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
