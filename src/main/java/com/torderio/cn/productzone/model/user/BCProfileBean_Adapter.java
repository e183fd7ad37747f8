/*
 * Maps BCProfileBean objects to and from rows of a SQLite table through the DbFlow ModelAdapter
 * hooks. Writes go through one of two paths. The statement path binds thirteen text values at
 * positions start+1 to start+13, in the column order of the INSERT strings. The ContentValues path
 * puts the same values under backtick-quoted column names. loadFromCursor reads each column back
 * by its unquoted name. A row is identified by ContactID alone, and that key drives
 * getPrimaryConditionClause and exists. The column lists in the INSERT and CREATE strings, the
 * bind positions and BCProfileBean_Table must stay aligned.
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

public final class BCProfileBean_Adapter extends ModelAdapter<BCProfileBean> {
  /**
   * Creates an instance of ModelAdapter.
   *
   * @param associatedDatabaseHolder The database holder that references your generated
   * DatabaseDefinition
   */
  public BCProfileBean_Adapter(DatabaseHolder associatedDatabaseHolder) {
    
  }

  @Override
  public final Class<BCProfileBean> getModelClass() {
    return BCProfileBean.class;
  }

  @Override
  public final BaseProperty getProperty(String propName) {
    // Resolves through the table class, so a name that matches no column throws
    // IllegalArgumentException there.
    return BCProfileBean_Table.getProperty(propName);
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, BCProfileBean model) {
    // Reuses the insert mapping, so every column, ContactID included, is written. A null field is
    // stored as SQL NULL rather than left out.
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, BCProfileBean model,
      int start) {
    // Positions are 1-based and offset by start: with start 0, ContactID binds to the first
    // placeholder and BirthDate to the thirteenth. This order must match the column list in
    // getCompiledStatementQuery and getInsertStatementQuery. ContactID is read as a field, while
    // the other values come through getters.
    if (model.ContactID != null) {
      statement.bindString(start + 1, model.ContactID);
    } else {
      statement.bindNull(start + 1);
    }
    if (model.getDirectSellerID() != null) {
      statement.bindString(start + 2, model.getDirectSellerID());
    } else {
      statement.bindNull(start + 2);
    }
    if (model.getFirstName() != null) {
      statement.bindString(start + 3, model.getFirstName());
    } else {
      statement.bindNull(start + 3);
    }
    if (model.getLastName() != null) {
      statement.bindString(start + 4, model.getLastName());
    } else {
      statement.bindNull(start + 4);
    }
    if (model.getLevelCode() != null) {
      statement.bindString(start + 5, model.getLevelCode());
    } else {
      statement.bindNull(start + 5);
    }
    if (model.getConsultantStatus() != null) {
      statement.bindString(start + 6, model.getConsultantStatus());
    } else {
      statement.bindNull(start + 6);
    }
    if (model.getStartDate() != null) {
      statement.bindString(start + 7, model.getStartDate());
    } else {
      statement.bindNull(start + 7);
    }
    if (model.getDebutDate() != null) {
      statement.bindString(start + 8, model.getDebutDate());
    } else {
      statement.bindNull(start + 8);
    }
    if (model.getHomeLocationCode() != null) {
      statement.bindString(start + 9, model.getHomeLocationCode());
    } else {
      statement.bindNull(start + 9);
    }
    if (model.getCompanyName() != null) {
      statement.bindString(start + 10, model.getCompanyName());
    } else {
      statement.bindNull(start + 10);
    }
    if (model.getCellPhone() != null) {
      statement.bindString(start + 11, model.getCellPhone());
    } else {
      statement.bindNull(start + 11);
    }
    if (model.getQQ() != null) {
      statement.bindString(start + 12, model.getQQ());
    } else {
      statement.bindNull(start + 12);
    }
    if (model.getBirthDate() != null) {
      statement.bindString(start + 13, model.getBirthDate());
    } else {
      statement.bindNull(start + 13);
    }
  }

  @Override
  public final void bindToInsertValues(ContentValues values, BCProfileBean model) {
    // Keys carry the backtick quoting of the column names, unlike the bare names that
    // loadFromCursor looks up.
    if (model.ContactID != null) {
      values.put("`ContactID`", model.ContactID);
    } else {
      values.putNull("`ContactID`");
    }
    if (model.getDirectSellerID() != null) {
      values.put("`DirectSellerID`", model.getDirectSellerID());
    } else {
      values.putNull("`DirectSellerID`");
    }
    if (model.getFirstName() != null) {
      values.put("`FirstName`", model.getFirstName());
    } else {
      values.putNull("`FirstName`");
    }
    if (model.getLastName() != null) {
      values.put("`LastName`", model.getLastName());
    } else {
      values.putNull("`LastName`");
    }
    if (model.getLevelCode() != null) {
      values.put("`LevelCode`", model.getLevelCode());
    } else {
      values.putNull("`LevelCode`");
    }
    if (model.getConsultantStatus() != null) {
      values.put("`ConsultantStatus`", model.getConsultantStatus());
    } else {
      values.putNull("`ConsultantStatus`");
    }
    if (model.getStartDate() != null) {
      values.put("`StartDate`", model.getStartDate());
    } else {
      values.putNull("`StartDate`");
    }
    if (model.getDebutDate() != null) {
      values.put("`DebutDate`", model.getDebutDate());
    } else {
      values.putNull("`DebutDate`");
    }
    if (model.getHomeLocationCode() != null) {
      values.put("`HomeLocationCode`", model.getHomeLocationCode());
    } else {
      values.putNull("`HomeLocationCode`");
    }
    if (model.getCompanyName() != null) {
      values.put("`CompanyName`", model.getCompanyName());
    } else {
      values.putNull("`CompanyName`");
    }
    if (model.getCellPhone() != null) {
      values.put("`CellPhone`", model.getCellPhone());
    } else {
      values.putNull("`CellPhone`");
    }
    if (model.getQQ() != null) {
      values.put("`QQ`", model.getQQ());
    } else {
      values.putNull("`QQ`");
    }
    if (model.getBirthDate() != null) {
      values.put("`BirthDate`", model.getBirthDate());
    } else {
      values.putNull("`BirthDate`");
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, BCProfileBean model) {
    // Uses offset 0, so placeholders 1 to 13 line up with the INSERT column list.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final boolean exists(BCProfileBean model) {
    // Counts the rows whose ContactID equals the model's and reports true when at least one
    // matches.
    return new Select(Method.count()).from(BCProfileBean.class).where(getPrimaryConditionClause(model)).count() > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(BCProfileBean model) {
    ConditionGroup clause = ConditionGroup.clause();
    // ContactID is the only primary-key column in getCreationQuery, so it alone identifies a row.
    clause.and(BCProfileBean_Table.ContactID.eq(model.ContactID));
    return clause;
  }

  @Override
  public final void loadFromCursor(Cursor cursor, BCProfileBean model) {
    // getColumnIndex returns -1 when the cursor lacks the column, so a partial projection sets the
    // missing fields to null instead of throwing. Any value the model held before is overwritten
    // either way.
    int index_ContactID = cursor.getColumnIndex("ContactID");
    if (index_ContactID != -1 && !cursor.isNull(index_ContactID)) {
      model.ContactID = cursor.getString(index_ContactID);
    } else {
      model.ContactID = null;
    }
    int index_DirectSellerID = cursor.getColumnIndex("DirectSellerID");
    if (index_DirectSellerID != -1 && !cursor.isNull(index_DirectSellerID)) {
      model.setDirectSellerID(cursor.getString(index_DirectSellerID));
    } else {
      model.setDirectSellerID(null);
    }
    int index_FirstName = cursor.getColumnIndex("FirstName");
    if (index_FirstName != -1 && !cursor.isNull(index_FirstName)) {
      model.setFirstName(cursor.getString(index_FirstName));
    } else {
      model.setFirstName(null);
    }
    int index_LastName = cursor.getColumnIndex("LastName");
    if (index_LastName != -1 && !cursor.isNull(index_LastName)) {
      model.setLastName(cursor.getString(index_LastName));
    } else {
      model.setLastName(null);
    }
    int index_LevelCode = cursor.getColumnIndex("LevelCode");
    if (index_LevelCode != -1 && !cursor.isNull(index_LevelCode)) {
      model.setLevelCode(cursor.getString(index_LevelCode));
    } else {
      model.setLevelCode(null);
    }
    int index_ConsultantStatus = cursor.getColumnIndex("ConsultantStatus");
    if (index_ConsultantStatus != -1 && !cursor.isNull(index_ConsultantStatus)) {
      model.setConsultantStatus(cursor.getString(index_ConsultantStatus));
    } else {
      model.setConsultantStatus(null);
    }
    int index_StartDate = cursor.getColumnIndex("StartDate");
    if (index_StartDate != -1 && !cursor.isNull(index_StartDate)) {
      model.setStartDate(cursor.getString(index_StartDate));
    } else {
      model.setStartDate(null);
    }
    int index_DebutDate = cursor.getColumnIndex("DebutDate");
    if (index_DebutDate != -1 && !cursor.isNull(index_DebutDate)) {
      model.setDebutDate(cursor.getString(index_DebutDate));
    } else {
      model.setDebutDate(null);
    }
    int index_HomeLocationCode = cursor.getColumnIndex("HomeLocationCode");
    if (index_HomeLocationCode != -1 && !cursor.isNull(index_HomeLocationCode)) {
      model.setHomeLocationCode(cursor.getString(index_HomeLocationCode));
    } else {
      model.setHomeLocationCode(null);
    }
    int index_CompanyName = cursor.getColumnIndex("CompanyName");
    if (index_CompanyName != -1 && !cursor.isNull(index_CompanyName)) {
      model.setCompanyName(cursor.getString(index_CompanyName));
    } else {
      model.setCompanyName(null);
    }
    int index_CellPhone = cursor.getColumnIndex("CellPhone");
    if (index_CellPhone != -1 && !cursor.isNull(index_CellPhone)) {
      model.setCellPhone(cursor.getString(index_CellPhone));
    } else {
      model.setCellPhone(null);
    }
    int index_QQ = cursor.getColumnIndex("QQ");
    if (index_QQ != -1 && !cursor.isNull(index_QQ)) {
      model.setQQ(cursor.getString(index_QQ));
    } else {
      model.setQQ(null);
    }
    int index_BirthDate = cursor.getColumnIndex("BirthDate");
    if (index_BirthDate != -1 && !cursor.isNull(index_BirthDate)) {
      model.setBirthDate(cursor.getString(index_BirthDate));
    } else {
      model.setBirthDate(null);
    }
  }

  @Override
  public final BCProfileBean newInstance() {
    // Gives DbFlow an empty model to fill through loadFromCursor.
    return new BCProfileBean();
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Same text as getInsertStatementQuery: thirteen placeholders in the bind order of
    // bindToInsertStatement.
    return "INSERT INTO `BCProfileBean`(`ContactID`,`DirectSellerID`,`FirstName`,`LastName`,`LevelCode`,`ConsultantStatus`,`StartDate`,`DebutDate`,`HomeLocationCode`,`CompanyName`,`CellPhone`,`QQ`,`BirthDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // Every column is TEXT, and ContactID is the primary key. IF NOT EXISTS leaves an existing
    // table untouched, so a column added here does not reach a table that already exists.
    return "CREATE TABLE IF NOT EXISTS `BCProfileBean`(`ContactID` TEXT,`DirectSellerID` TEXT,`FirstName` TEXT,`LastName` TEXT,`LevelCode` TEXT,`ConsultantStatus` TEXT,`StartDate` TEXT,`DebutDate` TEXT,`HomeLocationCode` TEXT,`CompanyName` TEXT,`CellPhone` TEXT,`QQ` TEXT,`BirthDate` TEXT, PRIMARY KEY(`ContactID`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `BCProfileBean`(`ContactID`,`DirectSellerID`,`FirstName`,`LastName`,`LevelCode`,`ConsultantStatus`,`StartDate`,`DebutDate`,`HomeLocationCode`,`CompanyName`,`CellPhone`,`QQ`,`BirthDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    // Returned with backticks, matching the quoting used in the SQL strings above.
    return "`BCProfileBean`";
  }
}
