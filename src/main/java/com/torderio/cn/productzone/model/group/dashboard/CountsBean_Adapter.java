/*
 * Stores CountsBean records in the CountsBean SQLite table through DBFlow's ModelAdapter contract.
 * Writes bind groupId, CustomerId, articles and noComment in one fixed order, either to a prepared
 * statement or to ContentValues. loadFromCursor reads the same four columns back and falls back to
 * 0 or null for missing or NULL columns. Column lookups are delegated to CountsBean_Table. Both
 * exists and the primary clause match on groupId alone, so two beans with the same groupId address
 * the same row.
 */
package com.torderio.cn.productzone.model.group.dashboard;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

public final class CountsBean_Adapter extends ModelAdapter<CountsBean> {

  /**
   * The DatabaseHolder argument is not stored. The adapter holds no state, so each method depends
   * only on its arguments.
   */
  public CountsBean_Adapter(DatabaseHolder databaseHolder) {
  }

  @Override
  public final Class<CountsBean> getModelClass() {
    return CountsBean.class;
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return CountsBean_Table.getProperty(name);
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, CountsBean model) {
    // Fills ContentValues through the insert path, so all four columns, groupId included, are
    // written every time.
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CountsBean model, int start) {
    // Parameter positions follow the column order of the INSERT strings below, shifted by start.
    // With start 0, groupId is parameter 1 and noComment is parameter 4. Reordering columns here
    // means reordering both query strings as well.
    statement.bindLong(1 + start, (long) model.groupId);
    // CustomerId is the only column that can hold a null reference. A null value is bound with
    // bindNull rather than being passed to bindString.
    if (model.CustomerId != null) {
      statement.bindString(2 + start, model.CustomerId);
    } else {
      statement.bindNull(2 + start);
    }
    statement.bindLong(3 + start, (long) model.getArticles());
    statement.bindLong(4 + start, (long) model.getNoComment());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, CountsBean model) {
    values.put("`groupId`", model.groupId);
    if (model.CustomerId != null) {
      values.put("`CustomerId`", model.CustomerId);
    } else {
      values.putNull("`CustomerId`");
    }
    values.put("`articles`", model.getArticles());
    values.put("`noComment`", model.getNoComment());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, CountsBean model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final boolean exists(CountsBean model) {
    // Counts the rows that match the groupId clause. A count above zero means the model already
    // has a row.
    return new Select(Method.count()).from(CountsBean.class).where(getPrimaryConditionClause(model)).count() > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(CountsBean model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Only groupId forms the key, matching the PRIMARY KEY declared in getCreationQuery.
    clause.and(CountsBean_Table.groupId.eq(model.groupId));
    return clause;
  }

  @Override
  public final void loadFromCursor(Cursor cursor, CountsBean model) {
    int indexgroupId = cursor.getColumnIndex("groupId");
    // If a column is absent from the cursor (index -1) or holds SQL NULL, the field is reset to 0
    // or null instead of keeping the model's previous value. For example, a query that selects
    // only groupId yields articles 0 and noComment 0.
    if (indexgroupId != -1 && !cursor.isNull(indexgroupId)) {
      model.groupId = cursor.getInt(indexgroupId);
    } else {
      model.groupId = 0;
    }
    int indexCustomerId = cursor.getColumnIndex("CustomerId");
    if (indexCustomerId != -1 && !cursor.isNull(indexCustomerId)) {
      model.CustomerId = cursor.getString(indexCustomerId);
    } else {
      model.CustomerId = null;
    }
    int indexarticles = cursor.getColumnIndex("articles");
    if (indexarticles != -1 && !cursor.isNull(indexarticles)) {
      model.setArticles(cursor.getInt(indexarticles));
    } else {
      model.setArticles(0);
    }
    int indexnoComment = cursor.getColumnIndex("noComment");
    if (indexnoComment != -1 && !cursor.isNull(indexnoComment)) {
      model.setNoComment(cursor.getInt(indexnoComment));
    } else {
      model.setNoComment(0);
    }
  }

  @Override
  public final CountsBean newInstance() {
    return new CountsBean();
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Identical to getInsertStatementQuery, so compiled and plain inserts bind the same four
    // parameters in the same order.
    return "INSERT INTO `CountsBean`(`groupId`,`CustomerId`,`articles`,`noComment`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this run against a database where the table already exists without
    // failing.
    return "CREATE TABLE IF NOT EXISTS `CountsBean`(`groupId` INTEGER,`CustomerId` TEXT,`articles` INTEGER,`noComment` INTEGER, PRIMARY KEY(`groupId`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `CountsBean`(`groupId`,`CustomerId`,`articles`,`noComment`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`CountsBean`";
  }
}
