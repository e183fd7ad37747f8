/*
 * Maps ProfileBean objects to and from rows of a SQLite table named ProfileBean with 34 columns,
 * for the DBFlow ORM. Writes go through bindToInsertStatement, which fills the placeholders of the
 * INSERT text, or through bindToInsertValues, which fills a ContentValues map; reads go through
 * loadFromCursor, which copies one cursor row back into a bean. Both write paths and the read path
 * must visit the same columns that getCreationQuery and getInsertStatementQuery list. CustomerId
 * is the only key: getPrimaryConditionClause builds the WHERE clause from it, and exists counts
 * the rows that clause matches.
 */
package com.torderio.cn.productzone.model.user;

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
 * DBFlow ModelAdapter for ProfileBean. Every method here works from the same fixed column list, so
 * adding, renaming or reordering a column means changing the creation query, the insert query,
 * both bind methods and loadFromCursor together.
 */
public final class ProfileBean_Adapter extends ModelAdapter<ProfileBean> {
    /**
     * The body stores nothing from the holder, so the adapter keeps no state between calls.
     */
    public ProfileBean_Adapter(DatabaseHolder holder) {
    }

    @Override
    public final Class<ProfileBean> getModelClass() {
        return ProfileBean.class;
    }

    @Override
    public final String getTableName() {
        // The name is quoted with backticks, the same way the table is written inside the SQL
        // strings further down.
        return "`ProfileBean`";
    }

    @Override
    public final BaseProperty getProperty(String str) {
        // Looking up a column property by name is handed to ProfileBean_Table; this adapter keeps
        // no map of its own.
        return ProfileBean_Table.getProperty(str);
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, ProfileBean profileBean) {
        // Delegates to bindToInsertValues, so the map also gets CustomerId, the primary key, along
        // with every other column.
        bindToInsertValues(contentValues, profileBean);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, ProfileBean profileBean, int i) {
        // Parameter positions are i + 1 through i + 34, one for each column in the order of
        // getInsertStatementQuery; i lets a caller shift the block to later placeholders.
        // CustomerId is read straight from the public field and not through a getter. A null
        // String is bound as SQL NULL and not skipped, so the statement always has all 34
        // positions filled.
        if (profileBean.CustomerId != null) {
            databaseStatement.bindString(i + 1, profileBean.CustomerId);
        } else {
            databaseStatement.bindNull(i + 1);
        }
        if (profileBean.getContactId() != null) {
            databaseStatement.bindString(i + 2, profileBean.getContactId());
        } else {
            databaseStatement.bindNull(i + 2);
        }
        if (profileBean.getNickName() != null) {
            databaseStatement.bindString(i + 3, profileBean.getNickName());
        } else {
            databaseStatement.bindNull(i + 3);
        }
        if (profileBean.getAvatarUrl() != null) {
            databaseStatement.bindString(i + 4, profileBean.getAvatarUrl());
        } else {
            databaseStatement.bindNull(i + 4);
        }
        if (profileBean.getInviteCode() != null) {
            databaseStatement.bindString(i + 5, profileBean.getInviteCode());
        } else {
            databaseStatement.bindNull(i + 5);
        }
        if (profileBean.getPhoneNumber() != null) {
            databaseStatement.bindString(i + 6, profileBean.getPhoneNumber());
        } else {
            databaseStatement.bindNull(i + 6);
        }
        // i2 is position i + 7, used once for HasPassword; the rest of the positions are written
        // inline.
        int i2 = i + 7;
        // Booleans have no SQLite type, so each one is stored as 1 for true and 0 for false;
        // loadFromCursor reverses this by checking for exactly 1.
        databaseStatement.bindLong(i2, profileBean.getHasPassword() ? 1 : 0);
        databaseStatement.bindLong(i + 8, profileBean.getExpired() ? 1 : 0);
        // JoinTime is bound as a long as it stands; a primitive has no null case, so nothing is
        // bound as NULL here.
        databaseStatement.bindLong(i + 9, profileBean.getJoinTime());
        if (profileBean.getExpiration() != null) {
            databaseStatement.bindString(i + 10, profileBean.getExpiration());
        } else {
            databaseStatement.bindNull(i + 10);
        }
        if (profileBean.getUnionId() != null) {
            databaseStatement.bindString(i + 11, profileBean.getUnionId());
        } else {
            databaseStatement.bindNull(i + 11);
        }
        if (profileBean.getSpecialTitle() != null) {
            databaseStatement.bindString(i + 12, profileBean.getSpecialTitle());
        } else {
            databaseStatement.bindNull(i + 12);
        }
        if (profileBean.getSpecialDescription() != null) {
            databaseStatement.bindString(i + 13, profileBean.getSpecialDescription());
        } else {
            databaseStatement.bindNull(i + 13);
        }
        databaseStatement.bindLong(i + 14, profileBean.getIsAdmin() ? 1 : 0);
        // coinValue is an int, so the cast to long only widens it and cannot change the value, for
        // example 250 stays 250.
        databaseStatement.bindLong(i + 15, (long) profileBean.getCoinValue());
        databaseStatement.bindLong(i + 16, profileBean.getIsHonor() ? 1 : 0);
        if (profileBean.getZodiac() != null) {
            databaseStatement.bindString(i + 17, profileBean.getZodiac());
        } else {
            databaseStatement.bindNull(i + 17);
        }
        if (profileBean.getUserType() != null) {
            databaseStatement.bindString(i + 18, profileBean.getUserType());
        } else {
            databaseStatement.bindNull(i + 18);
        }
        if (profileBean.getCreatedDate() != null) {
            databaseStatement.bindString(i + 19, profileBean.getCreatedDate());
        } else {
            databaseStatement.bindNull(i + 19);
        }
        if (profileBean.getUpdatedDate() != null) {
            databaseStatement.bindString(i + 20, profileBean.getUpdatedDate());
        } else {
            databaseStatement.bindNull(i + 20);
        }
        if (profileBean.getRegionProvinceID() != null) {
            databaseStatement.bindString(i + 21, profileBean.getRegionProvinceID());
        } else {
            databaseStatement.bindNull(i + 21);
        }
        if (profileBean.getRegionCityID() != null) {
            databaseStatement.bindString(i + 22, profileBean.getRegionCityID());
        } else {
            databaseStatement.bindNull(i + 22);
        }
        if (profileBean.getRegionCountyID() != null) {
            databaseStatement.bindString(i + 23, profileBean.getRegionCountyID());
        } else {
            databaseStatement.bindNull(i + 23);
        }
        if (profileBean.getRole() != null) {
            databaseStatement.bindString(i + 24, profileBean.getRole());
        } else {
            databaseStatement.bindNull(i + 24);
        }
        if (profileBean.getUpdateNicknameDate() != null) {
            databaseStatement.bindString(i + 25, profileBean.getUpdateNicknameDate());
        } else {
            databaseStatement.bindNull(i + 25);
        }
        // Two more boolean flags follow, again stored as 1 or 0, at positions i + 26 and i + 27.
        databaseStatement.bindLong(i + 26, profileBean.getCanUpdateNickname() ? 1 : 0);
        databaseStatement.bindLong(i + 27, profileBean.getHasAgreementSigned() ? 1 : 0);
        // Sex is widened from int to long the same way as coinValue; a missing value reads back as
        // 0 in loadFromCursor.
        databaseStatement.bindLong(i + 28, (long) profileBean.getSex());
        if (profileBean.getIntro() != null) {
            databaseStatement.bindString(i + 29, profileBean.getIntro());
        } else {
            databaseStatement.bindNull(i + 29);
        }
        if (profileBean.getBackgroundUrl() != null) {
            databaseStatement.bindString(i + 30, profileBean.getBackgroundUrl());
        } else {
            databaseStatement.bindNull(i + 30);
        }
        if (profileBean.getBirthDay() != null) {
            databaseStatement.bindString(i + 31, profileBean.getBirthDay());
        } else {
            databaseStatement.bindNull(i + 31);
        }
        if (profileBean.getStarRole() != null) {
            databaseStatement.bindString(i + 32, profileBean.getStarRole());
        } else {
            databaseStatement.bindNull(i + 32);
        }
        if (profileBean.getStarRoleExpiration() != null) {
            databaseStatement.bindString(i + 33, profileBean.getStarRoleExpiration());
        } else {
            databaseStatement.bindNull(i + 33);
        }
        // Position i + 34 is the last placeholder. With i = 0 that is 34, which matches the 34
        // columns of the INSERT.
        databaseStatement.bindLong(i + 34, profileBean.getStarRoleHintRead() ? 1 : 0);
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, ProfileBean profileBean) {
        // ContentValues keys carry the same backticks as the column names in the SQL strings. A
        // null String gets an explicit putNull, so the column is set to NULL and not left out of
        // the map.
        if (profileBean.CustomerId != null) {
            contentValues.put("`CustomerId`", profileBean.CustomerId);
        } else {
            contentValues.putNull("`CustomerId`");
        }
        if (profileBean.getContactId() != null) {
            contentValues.put("`ContactId`", profileBean.getContactId());
        } else {
            contentValues.putNull("`ContactId`");
        }
        if (profileBean.getNickName() != null) {
            contentValues.put("`NickName`", profileBean.getNickName());
        } else {
            contentValues.putNull("`NickName`");
        }
        if (profileBean.getAvatarUrl() != null) {
            contentValues.put("`AvatarUrl`", profileBean.getAvatarUrl());
        } else {
            contentValues.putNull("`AvatarUrl`");
        }
        if (profileBean.getInviteCode() != null) {
            contentValues.put("`InviteCode`", profileBean.getInviteCode());
        } else {
            contentValues.putNull("`InviteCode`");
        }
        if (profileBean.getPhoneNumber() != null) {
            contentValues.put("`PhoneNumber`", profileBean.getPhoneNumber());
        } else {
            contentValues.putNull("`PhoneNumber`");
        }
        // Booleans go in as Integer 1 or 0, the same encoding bindToInsertStatement uses, so both
        // write paths store identical rows.
        contentValues.put("`HasPassword`", Integer.valueOf(profileBean.getHasPassword() ? 1 : 0));
        contentValues.put("`Expired`", Integer.valueOf(profileBean.getExpired() ? 1 : 0));
        // JoinTime is boxed as a Long and always present; it is never null here.
        contentValues.put("`JoinTime`", Long.valueOf(profileBean.getJoinTime()));
        if (profileBean.getExpiration() != null) {
            contentValues.put("`Expiration`", profileBean.getExpiration());
        } else {
            contentValues.putNull("`Expiration`");
        }
        if (profileBean.getUnionId() != null) {
            contentValues.put("`UnionId`", profileBean.getUnionId());
        } else {
            contentValues.putNull("`UnionId`");
        }
        if (profileBean.getSpecialTitle() != null) {
            contentValues.put("`SpecialTitle`", profileBean.getSpecialTitle());
        } else {
            contentValues.putNull("`SpecialTitle`");
        }
        if (profileBean.getSpecialDescription() != null) {
            contentValues.put("`SpecialDescription`", profileBean.getSpecialDescription());
        } else {
            contentValues.putNull("`SpecialDescription`");
        }
        contentValues.put("`IsAdmin`", Integer.valueOf(profileBean.getIsAdmin() ? 1 : 0));
        // The column key is lower-case "coinValue", unlike most columns; it must match the
        // creation query and the name loadFromCursor looks up.
        contentValues.put("`coinValue`", Integer.valueOf(profileBean.getCoinValue()));
        contentValues.put("`IsHonor`", Integer.valueOf(profileBean.getIsHonor() ? 1 : 0));
        if (profileBean.getZodiac() != null) {
            contentValues.put("`Zodiac`", profileBean.getZodiac());
        } else {
            contentValues.putNull("`Zodiac`");
        }
        if (profileBean.getUserType() != null) {
            contentValues.put("`UserType`", profileBean.getUserType());
        } else {
            contentValues.putNull("`UserType`");
        }
        if (profileBean.getCreatedDate() != null) {
            contentValues.put("`CreatedDate`", profileBean.getCreatedDate());
        } else {
            contentValues.putNull("`CreatedDate`");
        }
        if (profileBean.getUpdatedDate() != null) {
            contentValues.put("`UpdatedDate`", profileBean.getUpdatedDate());
        } else {
            contentValues.putNull("`UpdatedDate`");
        }
        if (profileBean.getRegionProvinceID() != null) {
            contentValues.put("`RegionProvinceID`", profileBean.getRegionProvinceID());
        } else {
            contentValues.putNull("`RegionProvinceID`");
        }
        if (profileBean.getRegionCityID() != null) {
            contentValues.put("`RegionCityID`", profileBean.getRegionCityID());
        } else {
            contentValues.putNull("`RegionCityID`");
        }
        if (profileBean.getRegionCountyID() != null) {
            contentValues.put("`RegionCountyID`", profileBean.getRegionCountyID());
        } else {
            contentValues.putNull("`RegionCountyID`");
        }
        if (profileBean.getRole() != null) {
            contentValues.put("`Role`", profileBean.getRole());
        } else {
            contentValues.putNull("`Role`");
        }
        if (profileBean.getUpdateNicknameDate() != null) {
            // Another key with a lower-case first letter, as in the creation query, like
            // canUpdateNickname two lines below.
            contentValues.put("`updateNicknameDate`", profileBean.getUpdateNicknameDate());
        } else {
            contentValues.putNull("`updateNicknameDate`");
        }
        contentValues.put("`canUpdateNickname`", Integer.valueOf(profileBean.getCanUpdateNickname() ? 1 : 0));
        contentValues.put("`HasAgreementSigned`", Integer.valueOf(profileBean.getHasAgreementSigned() ? 1 : 0));
        // Sex is stored as a boxed Integer, with no range check on the value.
        contentValues.put("`Sex`", Integer.valueOf(profileBean.getSex()));
        if (profileBean.getIntro() != null) {
            contentValues.put("`Intro`", profileBean.getIntro());
        } else {
            contentValues.putNull("`Intro`");
        }
        if (profileBean.getBackgroundUrl() != null) {
            contentValues.put("`BackgroundUrl`", profileBean.getBackgroundUrl());
        } else {
            contentValues.putNull("`BackgroundUrl`");
        }
        if (profileBean.getBirthDay() != null) {
            contentValues.put("`BirthDay`", profileBean.getBirthDay());
        } else {
            contentValues.putNull("`BirthDay`");
        }
        if (profileBean.getStarRole() != null) {
            contentValues.put("`StarRole`", profileBean.getStarRole());
        } else {
            contentValues.putNull("`StarRole`");
        }
        if (profileBean.getStarRoleExpiration() != null) {
            contentValues.put("`StarRoleExpiration`", profileBean.getStarRoleExpiration());
        } else {
            contentValues.putNull("`StarRoleExpiration`");
        }
        // The last of the 34 keys. After this call the map holds one entry for each column in
        // getCreationQuery.
        contentValues.put("`StarRoleHintRead`", Integer.valueOf(profileBean.getStarRoleHintRead() ? 1 : 0));
    }

    @Override
    public final void bindToStatement(DatabaseStatement databaseStatement, ProfileBean profileBean) {
        // Uses offset 0, so CustomerId goes to placeholder 1 and StarRoleHintRead to placeholder
        // 34, the numbering a bare INSERT needs.
        bindToInsertStatement(databaseStatement, profileBean, 0);
    }

    @Override
    public final boolean exists(ProfileBean profileBean) {
        // Runs a COUNT query restricted by the primary-key clause and reports true when at least
        // one row matches. Because CustomerId is the PRIMARY KEY, the count is expected to be 0 or
        // 1.
        return new Select(Method.count()).from(ProfileBean.class).where(getPrimaryConditionClause(profileBean)).count() > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(ProfileBean profileBean) {
        // The clause has a single equality test on CustomerId, matching PRIMARY KEY(CustomerId) in
        // getCreationQuery. Rows are matched on that column alone.
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(ProfileBean_Table.CustomerId.eq(profileBean.CustomerId));
        return clause;
    }

    @Override
    public final void loadFromCursor(Cursor cursor, ProfileBean profileBean) {
        String str;
        String str2;
        // Cursor column names are looked up without backticks. getColumnIndex returns -1 when the
        // cursor has no such column, so a cursor that holds only some columns still loads: each
        // missing column is handled like SQL NULL instead of throwing.
        int columnIndex = cursor.getColumnIndex("CustomerId");
        // str3 starts as null and is reused at the end for StarRoleExpiration; it keeps that null
        // when the column is missing or NULL.
        String str3 = null;
        if (columnIndex == -1 || cursor.isNull(columnIndex)) {
            str = null;
        } else {
            str = cursor.getString(columnIndex);
        }
        // CustomerId is written straight to the public field, the same way the bind methods read
        // it.
        profileBean.CustomerId = str;
        int columnIndex2 = cursor.getColumnIndex("ContactId");
        if (columnIndex2 == -1 || cursor.isNull(columnIndex2)) {
            str2 = null;
        } else {
            str2 = cursor.getString(columnIndex2);
        }
        profileBean.setContactId(str2);
        int columnIndex3 = cursor.getColumnIndex("NickName");
        String string = (columnIndex3 == -1 || cursor.isNull(columnIndex3)) ? null : cursor.getString(columnIndex3);
        profileBean.setNickName(string);
        int columnIndex4 = cursor.getColumnIndex("AvatarUrl");
        String string2 = (columnIndex4 == -1 || cursor.isNull(columnIndex4)) ? null : cursor.getString(columnIndex4);
        profileBean.setAvatarUrl(string2);
        int columnIndex5 = cursor.getColumnIndex("InviteCode");
        String string3 = (columnIndex5 == -1 || cursor.isNull(columnIndex5)) ? null : cursor.getString(columnIndex5);
        profileBean.setInviteCode(string3);
        int columnIndex6 = cursor.getColumnIndex("PhoneNumber");
        String string4 = (columnIndex6 == -1 || cursor.isNull(columnIndex6)) ? null : cursor.getString(columnIndex6);
        profileBean.setPhoneNumber(string4);
        int columnIndex7 = cursor.getColumnIndex("HasPassword");
        // A boolean is true only when the stored integer is exactly 1. A missing column, NULL, 0
        // or any other value such as 2 gives false.
        profileBean.setHasPassword((columnIndex7 == -1 || cursor.isNull(columnIndex7)) ? false : cursor.getInt(columnIndex7) == 1);
        int columnIndex8 = cursor.getColumnIndex("Expired");
        profileBean.setExpired((columnIndex8 == -1 || cursor.isNull(columnIndex8)) ? false : cursor.getInt(columnIndex8) == 1);
        int columnIndex9 = cursor.getColumnIndex("JoinTime");
        // A missing or NULL JoinTime becomes 0, so a loaded bean cannot tell "never set" apart
        // from a stored 0.
        profileBean.setJoinTime((columnIndex9 == -1 || cursor.isNull(columnIndex9)) ? 0 : cursor.getLong(columnIndex9));
        int columnIndex10 = cursor.getColumnIndex("Expiration");
        String string5 = (columnIndex10 == -1 || cursor.isNull(columnIndex10)) ? null : cursor.getString(columnIndex10);
        profileBean.setExpiration(string5);
        int columnIndex11 = cursor.getColumnIndex("UnionId");
        String string6 = (columnIndex11 == -1 || cursor.isNull(columnIndex11)) ? null : cursor.getString(columnIndex11);
        profileBean.setUnionId(string6);
        int columnIndex12 = cursor.getColumnIndex("SpecialTitle");
        String string7 = (columnIndex12 == -1 || cursor.isNull(columnIndex12)) ? null : cursor.getString(columnIndex12);
        profileBean.setSpecialTitle(string7);
        int columnIndex13 = cursor.getColumnIndex("SpecialDescription");
        String string8 = (columnIndex13 == -1 || cursor.isNull(columnIndex13)) ? null : cursor.getString(columnIndex13);
        profileBean.setSpecialDescription(string8);
        int columnIndex14 = cursor.getColumnIndex("IsAdmin");
        profileBean.setIsAdmin((columnIndex14 == -1 || cursor.isNull(columnIndex14)) ? false : cursor.getInt(columnIndex14) == 1);
        int columnIndex15 = cursor.getColumnIndex("coinValue");
        // coinValue is read with getInt, and a missing column or NULL gives 0.
        profileBean.setCoinValue((columnIndex15 == -1 || cursor.isNull(columnIndex15)) ? 0 : cursor.getInt(columnIndex15));
        int columnIndex16 = cursor.getColumnIndex("IsHonor");
        profileBean.setIsHonor((columnIndex16 == -1 || cursor.isNull(columnIndex16)) ? false : cursor.getInt(columnIndex16) == 1);
        int columnIndex17 = cursor.getColumnIndex("Zodiac");
        String string9 = (columnIndex17 == -1 || cursor.isNull(columnIndex17)) ? null : cursor.getString(columnIndex17);
        profileBean.setZodiac(string9);
        int columnIndex18 = cursor.getColumnIndex("UserType");
        String string10 = (columnIndex18 == -1 || cursor.isNull(columnIndex18)) ? null : cursor.getString(columnIndex18);
        profileBean.setUserType(string10);
        int columnIndex19 = cursor.getColumnIndex("CreatedDate");
        String string11 = (columnIndex19 == -1 || cursor.isNull(columnIndex19)) ? null : cursor.getString(columnIndex19);
        profileBean.setCreatedDate(string11);
        int columnIndex20 = cursor.getColumnIndex("UpdatedDate");
        String string12 = (columnIndex20 == -1 || cursor.isNull(columnIndex20)) ? null : cursor.getString(columnIndex20);
        profileBean.setUpdatedDate(string12);
        int columnIndex21 = cursor.getColumnIndex("RegionProvinceID");
        String string13 = (columnIndex21 == -1 || cursor.isNull(columnIndex21)) ? null : cursor.getString(columnIndex21);
        profileBean.setRegionProvinceID(string13);
        int columnIndex22 = cursor.getColumnIndex("RegionCityID");
        String string14 = (columnIndex22 == -1 || cursor.isNull(columnIndex22)) ? null : cursor.getString(columnIndex22);
        profileBean.setRegionCityID(string14);
        int columnIndex23 = cursor.getColumnIndex("RegionCountyID");
        String string15 = (columnIndex23 == -1 || cursor.isNull(columnIndex23)) ? null : cursor.getString(columnIndex23);
        profileBean.setRegionCountyID(string15);
        int columnIndex24 = cursor.getColumnIndex("Role");
        String string16 = (columnIndex24 == -1 || cursor.isNull(columnIndex24)) ? null : cursor.getString(columnIndex24);
        profileBean.setRole(string16);
        int columnIndex25 = cursor.getColumnIndex("updateNicknameDate");
        String string17 = (columnIndex25 == -1 || cursor.isNull(columnIndex25)) ? null : cursor.getString(columnIndex25);
        profileBean.setUpdateNicknameDate(string17);
        int columnIndex26 = cursor.getColumnIndex("canUpdateNickname");
        // The name looked up is lower-case "canUpdateNickname", exactly as spelled in the creation
        // query.
        profileBean.setCanUpdateNickname((columnIndex26 == -1 || cursor.isNull(columnIndex26)) ? false : cursor.getInt(columnIndex26) == 1);
        int columnIndex27 = cursor.getColumnIndex("HasAgreementSigned");
        profileBean.setHasAgreementSigned((columnIndex27 == -1 || cursor.isNull(columnIndex27)) ? false : cursor.getInt(columnIndex27) == 1);
        int columnIndex28 = cursor.getColumnIndex("Sex");
        // Sex defaults to 0 when the column is missing or NULL, so a stored 0 and a NULL load the
        // same way.
        profileBean.setSex((columnIndex28 == -1 || cursor.isNull(columnIndex28)) ? 0 : cursor.getInt(columnIndex28));
        int columnIndex29 = cursor.getColumnIndex("Intro");
        String string18 = (columnIndex29 == -1 || cursor.isNull(columnIndex29)) ? null : cursor.getString(columnIndex29);
        profileBean.setIntro(string18);
        int columnIndex30 = cursor.getColumnIndex("BackgroundUrl");
        String string19 = (columnIndex30 == -1 || cursor.isNull(columnIndex30)) ? null : cursor.getString(columnIndex30);
        profileBean.setBackgroundUrl(string19);
        int columnIndex31 = cursor.getColumnIndex("BirthDay");
        String string20 = (columnIndex31 == -1 || cursor.isNull(columnIndex31)) ? null : cursor.getString(columnIndex31);
        profileBean.setBirthDay(string20);
        int columnIndex32 = cursor.getColumnIndex("StarRole");
        String string21 = (columnIndex32 == -1 || cursor.isNull(columnIndex32)) ? null : cursor.getString(columnIndex32);
        profileBean.setStarRole(string21);
        int columnIndex33 = cursor.getColumnIndex("StarRoleExpiration");
        // Same rule as the other String columns: missing or NULL leaves str3 null.
        if (!(columnIndex33 == -1 || cursor.isNull(columnIndex33))) {
            str3 = cursor.getString(columnIndex33);
        }
        profileBean.setStarRoleExpiration(str3);
        int columnIndex34 = cursor.getColumnIndex("StarRoleHintRead");
        // The last column is written with an if/else, but the result is the same as for the other
        // flags: true only for a stored 1, otherwise false.
        if (columnIndex34 != -1 && !cursor.isNull(columnIndex34)) {
            profileBean.setStarRoleHintRead(cursor.getInt(columnIndex34) == 1);
        } else {
            profileBean.setStarRoleHintRead(false);
        }
    }

    @Override
    public final ProfileBean newInstance() {
        // DBFlow calls this to get a fresh bean before filling it through loadFromCursor, so
        // ProfileBean needs a public no-argument constructor.
        return new ProfileBean();
    }

    @Override
    public final String getCompiledStatementQuery() {
        // The SQL text used for the compiled insert statement; it is the same text as
        // getInsertStatementQuery. Its column order fixes the placeholder numbering that
        // bindToInsertStatement follows. This is a plain INSERT, so inserting a CustomerId that
        // already exists breaks the primary-key constraint, and SQLite rejects the row.
        return "INSERT INTO `ProfileBean`(`CustomerId`,`ContactId`,`NickName`,`AvatarUrl`,`InviteCode`,`PhoneNumber`,`HasPassword`,`Expired`,`JoinTime`,`Expiration`,`UnionId`,`SpecialTitle`,`SpecialDescription`,`IsAdmin`,`coinValue`,`IsHonor`,`Zodiac`,`UserType`,`CreatedDate`,`UpdatedDate`,`RegionProvinceID`,`RegionCityID`,`RegionCountyID`,`Role`,`updateNicknameDate`,`canUpdateNickname`,`HasAgreementSigned`,`Sex`,`Intro`,`BackgroundUrl`,`BirthDay`,`StarRole`,`StarRoleExpiration`,`StarRoleHintRead`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // Declares the 34 columns, with Strings as TEXT and booleans, ints and the long as
        // INTEGER, and makes CustomerId the primary key. IF NOT EXISTS leaves an existing table as
        // it is, so running this again never adds new columns to a table that already exists;
        // loadFromCursor then reads any missing column as null, false or 0.
        return "CREATE TABLE IF NOT EXISTS `ProfileBean`(`CustomerId` TEXT,`ContactId` TEXT,`NickName` TEXT,`AvatarUrl` TEXT,`InviteCode` TEXT,`PhoneNumber` TEXT,`HasPassword` INTEGER,`Expired` INTEGER,`JoinTime` INTEGER,`Expiration` TEXT,`UnionId` TEXT,`SpecialTitle` TEXT,`SpecialDescription` TEXT,`IsAdmin` INTEGER,`coinValue` INTEGER,`IsHonor` INTEGER,`Zodiac` TEXT,`UserType` TEXT,`CreatedDate` TEXT,`UpdatedDate` TEXT,`RegionProvinceID` TEXT,`RegionCityID` TEXT,`RegionCountyID` TEXT,`Role` TEXT,`updateNicknameDate` TEXT,`canUpdateNickname` INTEGER,`HasAgreementSigned` INTEGER,`Sex` INTEGER,`Intro` TEXT,`BackgroundUrl` TEXT,`BirthDay` TEXT,`StarRole` TEXT,`StarRoleExpiration` TEXT,`StarRoleHintRead` INTEGER, PRIMARY KEY(`CustomerId`));";
    }

    @Override
    public final String getInsertStatementQuery() {
        // The same INSERT as getCompiledStatementQuery. Any change to its column list must be made
        // in both strings, in both bind methods and in loadFromCursor.
        return "INSERT INTO `ProfileBean`(`CustomerId`,`ContactId`,`NickName`,`AvatarUrl`,`InviteCode`,`PhoneNumber`,`HasPassword`,`Expired`,`JoinTime`,`Expiration`,`UnionId`,`SpecialTitle`,`SpecialDescription`,`IsAdmin`,`coinValue`,`IsHonor`,`Zodiac`,`UserType`,`CreatedDate`,`UpdatedDate`,`RegionProvinceID`,`RegionCityID`,`RegionCountyID`,`Role`,`updateNicknameDate`,`canUpdateNickname`,`HasAgreementSigned`,`Sex`,`Intro`,`BackgroundUrl`,`BirthDay`,`StarRole`,`StarRoleExpiration`,`StarRoleHintRead`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
