/*
 * Maps FavouriteArticleListCache objects to and from the FavouriteArticleListCache table for
 * DBFlow. Writes bind the columns displayIndex, articleID, customerID and createDate in that
 * order, matching the insert query's placeholders. Reads fetch each column from a cursor by name
 * and use defaults when the column is missing or NULL. articleID and customerID together identify
 * a row, both in the table's primary key and in the clause that exists relies on. Save, insert and
 * update go to the base ModelAdapter unchanged.
 */
package com.torderio.cn.productzone.model.cache;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

public final class FavouriteArticleListCache_Adapter extends ModelAdapter<FavouriteArticleListCache> {

  
  public  FavouriteArticleListCache_Adapter(DatabaseHolder holder) {
    
  }

  @Override
  public final Class<FavouriteArticleListCache> getModelClass() {
    return FavouriteArticleListCache.class;
  }

  @Override
  public final String getTableName() {
    // The backticked name matches the creation and insert queries below.
    return "`FavouriteArticleListCache`";
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    // Uses the Table class lookup, which throws IllegalArgumentException for unknown names.
    return FavouriteArticleListCache_Table.getProperty(columnName);
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues,
      FavouriteArticleListCache model) {
    // ContentValues writes share the insert mapping, so every write sets all four columns.
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement,
      FavouriteArticleListCache model, int start) {
    // Positions are 1-based plus start. With start 0 they run from 1 to 4; with start 8 they run
    // from 9 to 12.
    sqLiteStatement.bindLong(1 + start, model.getDisplayIndex());
    // A null string becomes SQL NULL instead of a bindString call; customerID and createDate are
    // handled the same way.
    if(model.getArticleID() != null)
      sqLiteStatement.bindString(2 + start, model.getArticleID());
    else {
      sqLiteStatement.bindNull(2 + start);
    }
    if(model.getCustomerID() != null)
      sqLiteStatement.bindString(3 + start, model.getCustomerID());
    else {
      sqLiteStatement.bindNull(3 + start);
    }
    if(model.getCreateDate() != null)
      sqLiteStatement.bindString(4 + start, model.getCreateDate());
    else {
      sqLiteStatement.bindNull(4 + start);
    }
  }

  @Override
  public final void bindToInsertValues(ContentValues values,
      FavouriteArticleListCache model) {
    // A primitive int, so never NULL; an unset value is written as 0.
    values.put("`displayIndex`", model.getDisplayIndex());
    if(model.getArticleID() != null)
      values.put("`articleID`", model.getArticleID());
    else {
      values.putNull( "`articleID`");
    }
    if(model.getCustomerID() != null)
      values.put("`customerID`", model.getCustomerID());
    else {
      values.putNull( "`customerID`");
    }
    if(model.getCreateDate() != null)
      values.put("`createDate`", model.getCreateDate());
    else {
      values.putNull( "`createDate`");
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement sqLiteStatement,
      FavouriteArticleListCache model) {
    // A start of 0 lines the first column up with placeholder 1.
    bindToInsertStatement(sqLiteStatement, model, 0);
  }

  @Override
  public final boolean exists(FavouriteArticleListCache model) {
    // True when the count of rows matching the key clause is above 0. The same article saved under
    // another customer is a separate row.
    return new Select(Method.count()).from(FavouriteArticleListCache.class).where(getPrimaryConditionClause(model)).count() > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(
      FavouriteArticleListCache model) {
    // AND of the two key equalities, matching PRIMARY KEY(articleID, customerID).
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(FavouriteArticleListCache_Table.articleID.eq(model.getArticleID()));
    clause.and(FavouriteArticleListCache_Table.customerID.eq(model.getCustomerID()));
    return clause;
  }

  @Override
  public final void insert(FavouriteArticleListCache model) {
    super.insert(model);
  }

  @Override
  public final void loadFromCursor(Cursor cursor,
      FavouriteArticleListCache model) {
    // An index of -1 means the query did not select the column. That, or SQL NULL, leaves the
    // default 0, or null for the text fields.
    int index_displayIndex = cursor.getColumnIndex("displayIndex");
    if(index_displayIndex != -1 && !cursor.isNull(index_displayIndex)) {
      model.setDisplayIndex(cursor.getInt(index_displayIndex));
    } else {
      model.setDisplayIndex(0);
    }
    int index_articleID = cursor.getColumnIndex("articleID");
    if(index_articleID != -1 && !cursor.isNull(index_articleID)) {
      model.setArticleID(cursor.getString(index_articleID));
    } else {
      model.setArticleID(null);
    }
    int index_customerID = cursor.getColumnIndex("customerID");
    if(index_customerID != -1 && !cursor.isNull(index_customerID)) {
      model.setCustomerID(cursor.getString(index_customerID));
    } else {
      model.setCustomerID(null);
    }
    int index_createDate = cursor.getColumnIndex("createDate");
    if(index_createDate != -1 && !cursor.isNull(index_createDate)) {
      model.setCreateDate(cursor.getString(index_createDate));
    } else {
      model.setCreateDate(null);
    }
    // Called once articleID is loaded; the returned value is not used here.
    model.getArticle();
  }

  @Override
  public final FavouriteArticleListCache newInstance() {
    return new FavouriteArticleListCache();
  }

  @Override
  public final void save(FavouriteArticleListCache model) {
    super.save(model);
  }

  @Override
  public final void update(FavouriteArticleListCache model) {
    super.update(model);
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Identical to getInsertStatementQuery; the column order matches the bind positions.
    return "INSERT INTO `FavouriteArticleListCache`(`displayIndex`,`articleID`,`customerID`,`createDate`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // No NOT NULL is declared on the key columns, so SQLite stores NULL in them. IF NOT EXISTS
    // skips creation when the table is already there.
    return "CREATE TABLE IF NOT EXISTS `FavouriteArticleListCache`(`displayIndex` INTEGER,`articleID` TEXT,`customerID` TEXT,`createDate` TEXT, PRIMARY KEY(`articleID`,`customerID`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `FavouriteArticleListCache`(`displayIndex`,`articleID`,`customerID`,`createDate`) VALUES (?,?,?,?)";
  }
}
