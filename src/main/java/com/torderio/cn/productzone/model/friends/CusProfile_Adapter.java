/*
 * Maps CusProfile objects to and from a SQLite table through DBFlow's ModelAdapter, with one
 * column for each of the 24 model fields. On write, it binds the fields either to positional
 * statement parameters (bindToInsertStatement) or to ContentValues keyed by backtick-quoted column
 * names (bindToInsertValues). On read, loadFromCursor looks each column up by its plain name and
 * copies it back. Rows are identified by customerId alone: getPrimaryConditionClause builds that
 * match, and exists counts rows with it. The parameter order in the bind methods must stay in step
 * with the column lists in the three SQL strings at the end.
 */
package com.torderio.cn.productzone.model.friends;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

/**
 * Holds no state of its own, so one adapter can serve any number of CusProfile instances. Adding a
 * field means changing both bind methods, loadFromCursor, the INSERT strings, the CREATE TABLE
 * string and CusProfile_Table together, keeping the same column order.
 */
public final class CusProfile_Adapter extends ModelAdapter<CusProfile> {

  /**
   * Creates an instance of adapter for {@link CusProfile}
   */
  public CusProfile_Adapter(DatabaseHolder holder) {
  }

  @Override
  public final Class<CusProfile> getModelClass() {
    return CusProfile.class;
  }

  @Override
  public final String getTableName() {
    return "`CusProfile`";
  }

  @Override
  public final BaseProperty getProperty(String $name) {
    return CusProfile_Table.getProperty($name);
  }

  @Override
  public final void bindToContentValues(ContentValues values,
      CusProfile model) {
    // ContentValues for any use get the full insert set, so they always include customerId and
    // every other column, with nulls written explicitly.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      CusProfile model, int start) {
    // Each String field binds SQL NULL when its getter returns null and its text otherwise, so a
    // null field is stored as NULL rather than as an empty string.
    if (model.getCustomerId() != null) {
      statement.bindString(1 + start, model.getCustomerId());
    } else {
      statement.bindNull(1 + start);
    }
    if (model.getContactId() != null) {
      statement.bindString(2 + start, model.getContactId());
    } else {
      statement.bindNull(2 + start);
    }
    if (model.getNickName() != null) {
      statement.bindString(3 + start, model.getNickName());
    } else {
      statement.bindNull(3 + start);
    }
    if (model.getAvatarUrl() != null) {
      statement.bindString(4 + start, model.getAvatarUrl());
    } else {
      statement.bindNull(4 + start);
    }
    if (model.getInviteCode() != null) {
      statement.bindString(5 + start, model.getInviteCode());
    } else {
      statement.bindNull(5 + start);
    }
    if (model.getPhoneNumber() != null) {
      statement.bindString(6 + start, model.getPhoneNumber());
    } else {
      statement.bindNull(6 + start);
    }
    if (model.getUnionId() != null) {
      statement.bindString(7 + start, model.getUnionId());
    } else {
      statement.bindNull(7 + start);
    }
    // SQLite has no boolean type, so flags are stored as 1 for true and 0 for false.
    // loadFromCursor reads them back by comparing with 1.
    statement.bindLong(8 + start, model.getHasPassword() ? 1L : 0L);
    // joinTime is a primitive long, so it has no null branch, and an unset value is stored as 0.
    statement.bindLong(9 + start, model.getJoinTime());
    if (model.getUserType() != null) {
      statement.bindString(10 + start, model.getUserType());
    } else {
      statement.bindNull(10 + start);
    }
    if (model.getSpecialTitle() != null) {
      statement.bindString(11 + start, model.getSpecialTitle());
    } else {
      statement.bindNull(11 + start);
    }
    if (model.getSpecialDescription() != null) {
      statement.bindString(12 + start, model.getSpecialDescription());
    } else {
      statement.bindNull(12 + start);
    }
    if (model.getCreatedDate() != null) {
      statement.bindString(13 + start, model.getCreatedDate());
    } else {
      statement.bindNull(13 + start);
    }
    if (model.getUpdatedDate() != null) {
      statement.bindString(14 + start, model.getUpdatedDate());
    } else {
      statement.bindNull(14 + start);
    }
    statement.bindLong(15 + start, model.getAdmin() ? 1L : 0L);
    if (model.getRole() != null) {
      statement.bindString(16 + start, model.getRole());
    } else {
      statement.bindNull(16 + start);
    }
    statement.bindLong(17 + start, model.getHonor() ? 1L : 0L);
    if (model.getLoginUserID() != null) {
      statement.bindString(18 + start, model.getLoginUserID());
    } else {
      statement.bindNull(18 + start);
    }
    // The int counters and region ids are widened to long for bindLong, which is lossless. They
    // have no null branch, so an unset field is stored as 0.
    statement.bindLong(19 + start, model.getFollow());
    statement.bindLong(20 + start, model.getFollowBy());
    statement.bindLong(21 + start, model.getRegionProvinceID());
    statement.bindLong(22 + start, model.getRegionCityID());
    statement.bindLong(23 + start, model.getRegionCountyID());
    statement.bindLong(24 + start, model.getHasFollow() ? 1L : 0L);
  }

  @Override
  public final void bindToInsertValues(ContentValues values,
      CusProfile model) {
    if (model.getCustomerId() != null) {
      values.put("`customerId`", model.getCustomerId());
    } else {
      values.putNull("`customerId`");
    }
    if (model.getContactId() != null) {
      values.put("`contactId`", model.getContactId());
    } else {
      values.putNull("`contactId`");
    }
    if (model.getNickName() != null) {
      values.put("`nickName`", model.getNickName());
    } else {
      values.putNull("`nickName`");
    }
    if (model.getAvatarUrl() != null) {
      values.put("`avatarUrl`", model.getAvatarUrl());
    } else {
      values.putNull("`avatarUrl`");
    }
    if (model.getInviteCode() != null) {
      values.put("`inviteCode`", model.getInviteCode());
    } else {
      values.putNull("`inviteCode`");
    }
    if (model.getPhoneNumber() != null) {
      values.put("`phoneNumber`", model.getPhoneNumber());
    } else {
      values.putNull("`phoneNumber`");
    }
    if (model.getUnionId() != null) {
      values.put("`unionId`", model.getUnionId());
    } else {
      values.putNull("`unionId`");
    }
    // Flags go in as Integer 1 or 0 to match the INTEGER column type and the == 1 test used on
    // read.
    values.put("`hasPassword`", model.getHasPassword() ? 1 : 0);
    values.put("`joinTime`", model.getJoinTime());
    if (model.getUserType() != null) {
      values.put("`userType`", model.getUserType());
    } else {
      values.putNull("`userType`");
    }
    if (model.getSpecialTitle() != null) {
      values.put("`specialTitle`", model.getSpecialTitle());
    } else {
      values.putNull("`specialTitle`");
    }
    if (model.getSpecialDescription() != null) {
      values.put("`specialDescription`", model.getSpecialDescription());
    } else {
      values.putNull("`specialDescription`");
    }
    if (model.getCreatedDate() != null) {
      values.put("`createdDate`", model.getCreatedDate());
    } else {
      values.putNull("`createdDate`");
    }
    if (model.getUpdatedDate() != null) {
      values.put("`updatedDate`", model.getUpdatedDate());
    } else {
      values.putNull("`updatedDate`");
    }
    values.put("`admin`", model.getAdmin() ? 1 : 0);
    if (model.getRole() != null) {
      values.put("`role`", model.getRole());
    } else {
      values.putNull("`role`");
    }
    values.put("`Honor`", model.getHonor() ? 1 : 0);
    if (model.getLoginUserID() != null) {
      values.put("`loginUserID`", model.getLoginUserID());
    } else {
      values.putNull("`loginUserID`");
    }
    values.put("`follow`", model.getFollow());
    values.put("`followBy`", model.getFollowBy());
    values.put("`regionProvinceID`", model.getRegionProvinceID());
    values.put("`regionCityID`", model.getRegionCityID());
    values.put("`regionCountyID`", model.getRegionCountyID());
    values.put("`hasFollow`", model.getHasFollow() ? 1 : 0);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement,
      CusProfile model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final boolean exists(CusProfile model) {
    return new Select(Method.count()).from(CusProfile.class).where(getPrimaryConditionClause(model)).count() > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(CusProfile model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(CusProfile_Table.customerId.eq(model.getCustomerId()));
    return clause;
  }

  @Override
  public final void loadFromCursor(Cursor cursor, CusProfile model) {
    int index_customerId = cursor.getColumnIndex("customerId");
    if (index_customerId != -1 && !cursor.isNull(index_customerId)) {
      model.setCustomerId(cursor.getString(index_customerId));
    } else {
      model.setCustomerId(null);
    }
    int index_contactId = cursor.getColumnIndex("contactId");
    if (index_contactId != -1 && !cursor.isNull(index_contactId)) {
      model.setContactId(cursor.getString(index_contactId));
    } else {
      model.setContactId(null);
    }
    int index_nickName = cursor.getColumnIndex("nickName");
    if (index_nickName != -1 && !cursor.isNull(index_nickName)) {
      model.setNickName(cursor.getString(index_nickName));
    } else {
      model.setNickName(null);
    }
    int index_avatarUrl = cursor.getColumnIndex("avatarUrl");
    if (index_avatarUrl != -1 && !cursor.isNull(index_avatarUrl)) {
      model.setAvatarUrl(cursor.getString(index_avatarUrl));
    } else {
      model.setAvatarUrl(null);
    }
    int index_inviteCode = cursor.getColumnIndex("inviteCode");
    if (index_inviteCode != -1 && !cursor.isNull(index_inviteCode)) {
      model.setInviteCode(cursor.getString(index_inviteCode));
    } else {
      model.setInviteCode(null);
    }
    int index_phoneNumber = cursor.getColumnIndex("phoneNumber");
    if (index_phoneNumber != -1 && !cursor.isNull(index_phoneNumber)) {
      model.setPhoneNumber(cursor.getString(index_phoneNumber));
    } else {
      model.setPhoneNumber(null);
    }
    int index_unionId = cursor.getColumnIndex("unionId");
    if (index_unionId != -1 && !cursor.isNull(index_unionId)) {
      model.setUnionId(cursor.getString(index_unionId));
    } else {
      model.setUnionId(null);
    }
    int index_hasPassword = cursor.getColumnIndex("hasPassword");
    if (index_hasPassword != -1 && !cursor.isNull(index_hasPassword)) {
      // Only a stored 1 reads as true. A 0, or any other number such as 2, reads as false.
      model.setHasPassword(cursor.getInt(index_hasPassword) == 1);
    } else {
      model.setHasPassword(false);
    }
    int index_joinTime = cursor.getColumnIndex("joinTime");
    if (index_joinTime != -1 && !cursor.isNull(index_joinTime)) {
      // Read with getLong, because joinTime is a long. Reading it with getInt could cut off values
      // above the int range.
      model.setJoinTime(cursor.getLong(index_joinTime));
    } else {
      model.setJoinTime(0);
    }
    int index_userType = cursor.getColumnIndex("userType");
    if (index_userType != -1 && !cursor.isNull(index_userType)) {
      model.setUserType(cursor.getString(index_userType));
    } else {
      model.setUserType(null);
    }
    int index_specialTitle = cursor.getColumnIndex("specialTitle");
    if (index_specialTitle != -1 && !cursor.isNull(index_specialTitle)) {
      model.setSpecialTitle(cursor.getString(index_specialTitle));
    } else {
      model.setSpecialTitle(null);
    }
    int index_specialDescription = cursor.getColumnIndex("specialDescription");
    if (index_specialDescription != -1 && !cursor.isNull(index_specialDescription)) {
      model.setSpecialDescription(cursor.getString(index_specialDescription));
    } else {
      model.setSpecialDescription(null);
    }
    int index_createdDate = cursor.getColumnIndex("createdDate");
    if (index_createdDate != -1 && !cursor.isNull(index_createdDate)) {
      model.setCreatedDate(cursor.getString(index_createdDate));
    } else {
      model.setCreatedDate(null);
    }
    int index_updatedDate = cursor.getColumnIndex("updatedDate");
    if (index_updatedDate != -1 && !cursor.isNull(index_updatedDate)) {
      model.setUpdatedDate(cursor.getString(index_updatedDate));
    } else {
      model.setUpdatedDate(null);
    }
    int index_admin = cursor.getColumnIndex("admin");
    if (index_admin != -1 && !cursor.isNull(index_admin)) {
      model.setAdmin(cursor.getInt(index_admin) == 1);
    } else {
      model.setAdmin(false);
    }
    int index_role = cursor.getColumnIndex("role");
    if (index_role != -1 && !cursor.isNull(index_role)) {
      model.setRole(cursor.getString(index_role));
    } else {
      model.setRole(null);
    }
    int index_Honor = cursor.getColumnIndex("Honor");
    if (index_Honor != -1 && !cursor.isNull(index_Honor)) {
      model.setHonor(cursor.getInt(index_Honor) == 1);
    } else {
      model.setHonor(false);
    }
    int index_loginUserID = cursor.getColumnIndex("loginUserID");
    if (index_loginUserID != -1 && !cursor.isNull(index_loginUserID)) {
      model.setLoginUserID(cursor.getString(index_loginUserID));
    } else {
      model.setLoginUserID(null);
    }
    int index_follow = cursor.getColumnIndex("follow");
    if (index_follow != -1 && !cursor.isNull(index_follow)) {
      // Counts and region ids are read with getInt, matching the int values that the bind methods
      // widen to long.
      model.setFollow(cursor.getInt(index_follow));
    } else {
      model.setFollow(0);
    }
    int index_followBy = cursor.getColumnIndex("followBy");
    if (index_followBy != -1 && !cursor.isNull(index_followBy)) {
      model.setFollowBy(cursor.getInt(index_followBy));
    } else {
      model.setFollowBy(0);
    }
    int index_regionProvinceID = cursor.getColumnIndex("regionProvinceID");
    if (index_regionProvinceID != -1 && !cursor.isNull(index_regionProvinceID)) {
      model.setRegionProvinceID(cursor.getInt(index_regionProvinceID));
    } else {
      model.setRegionProvinceID(0);
    }
    int index_regionCityID = cursor.getColumnIndex("regionCityID");
    if (index_regionCityID != -1 && !cursor.isNull(index_regionCityID)) {
      model.setRegionCityID(cursor.getInt(index_regionCityID));
    } else {
      model.setRegionCityID(0);
    }
    int index_regionCountyID = cursor.getColumnIndex("regionCountyID");
    if (index_regionCountyID != -1 && !cursor.isNull(index_regionCountyID)) {
      model.setRegionCountyID(cursor.getInt(index_regionCountyID));
    } else {
      model.setRegionCountyID(0);
    }
    int index_hasFollow = cursor.getColumnIndex("hasFollow");
    if (index_hasFollow != -1 && !cursor.isNull(index_hasFollow)) {
      model.setHasFollow(cursor.getInt(index_hasFollow) == 1);
    } else {
      model.setHasFollow(false);
    }
  }

  @Override
  public final CusProfile newInstance() {
    // Supplies an empty CusProfile for loadFromCursor to fill.
    return new CusProfile();
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `CusProfile`(`customerId`,`contactId`,`nickName`,`avatarUrl`,`inviteCode`,`phoneNumber`,`unionId`,`hasPassword`,`joinTime`,`userType`,`specialTitle`,`specialDescription`,`createdDate`,`updatedDate`,`admin`,`role`,`Honor`,`loginUserID`,`follow`,`followBy`,`regionProvinceID`,`regionCityID`,`regionCountyID`,`hasFollow`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `CusProfile`(`customerId` TEXT,`contactId` TEXT,`nickName` TEXT,`avatarUrl` TEXT,`inviteCode` TEXT,`phoneNumber` TEXT,`unionId` TEXT,`hasPassword` INTEGER,`joinTime` INTEGER,`userType` TEXT,`specialTitle` TEXT,`specialDescription` TEXT,`createdDate` TEXT,`updatedDate` TEXT,`admin` INTEGER,`role` TEXT,`Honor` INTEGER,`loginUserID` TEXT,`follow` INTEGER,`followBy` INTEGER,`regionProvinceID` INTEGER,`regionCityID` INTEGER,`regionCountyID` INTEGER,`hasFollow` INTEGER, PRIMARY KEY(`customerId`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `CusProfile`(`customerId`,`contactId`,`nickName`,`avatarUrl`,`inviteCode`,`phoneNumber`,`unionId`,`hasPassword`,`joinTime`,`userType`,`specialTitle`,`specialDescription`,`createdDate`,`updatedDate`,`admin`,`role`,`Honor`,`loginUserID`,`follow`,`followBy`,`regionProvinceID`,`regionCityID`,`regionCountyID`,`hasFollow`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }
}
