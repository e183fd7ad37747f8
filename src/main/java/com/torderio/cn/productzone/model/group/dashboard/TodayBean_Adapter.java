/*
 * Stores CountsBean.TodayBean records, three integer counters per group, in the TodayBean table
 * through DBFlow's ModelAdapter contract. Writes bind groupId, CustomerId, join, weight and card
 * in one fixed order to statements or ContentValues. loadFromCursor reads the same five columns
 * back, using 0 or null for any column that is missing or NULL. Column lookups go through
 * TodayBean_Table. Existence and the primary clause both key on groupId only.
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

public final class TodayBean_Adapter extends ModelAdapter<CountsBean.TodayBean> {

  /**
   * The DatabaseHolder argument is not stored. Every method works only from its arguments.
   */
  public TodayBean_Adapter(DatabaseHolder databaseHolder) {
  }

  @Override
  public final Class<CountsBean.TodayBean> getModelClass() {
    return CountsBean.TodayBean.class;
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return TodayBean_Table.getProperty(name);
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, CountsBean.TodayBean model) {
    // Delegates to the insert binding, so all five columns, groupId included, are written each
    // time.
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CountsBean.TodayBean model,
      int start) {
    // With start 0 the parameters are groupId 1, CustomerId 2, join 3, weight 4 and card 5, the
    // order of the INSERT strings. Adding or moving a column means changing both query strings to
    // match.
    statement.bindLong(1 + start, (long) model.groupId);
    if (model.CustomerId != null) {
      statement.bindString(2 + start, model.CustomerId);
    } else {
      statement.bindNull(2 + start);
    }
    // The three counters come from getters and are widened from int to long for binding.
    statement.bindLong(3 + start, (long) model.getJoin());
    statement.bindLong(4 + start, (long) model.getWeight());
    statement.bindLong(5 + start, (long) model.getCard());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, CountsBean.TodayBean model) {
    values.put("`groupId`", model.groupId);
    if (model.CustomerId != null) {
      values.put("`CustomerId`", model.CustomerId);
    } else {
      values.putNull("`CustomerId`");
    }
    // The ContentValues keys carry backticks, the same form the SQL strings use for join, a
    // reserved SQL word.
    values.put("`join`", model.getJoin());
    values.put("`weight`", model.getWeight());
    values.put("`card`", model.getCard());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, CountsBean.TodayBean model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final boolean exists(CountsBean.TodayBean model) {
    // Counts the rows that match the groupId clause. A count above zero means a row for this group
    // already exists.
    return new Select(Method.count()).from(CountsBean.TodayBean.class).where(getPrimaryConditionClause(model)).count() > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(CountsBean.TodayBean model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Only groupId is compared, matching the single-column PRIMARY KEY in getCreationQuery.
    clause.and(TodayBean_Table.groupId.eq(model.groupId));
    return clause;
  }

  @Override
  public final void loadFromCursor(Cursor cursor, CountsBean.TodayBean model) {
    // A column absent from the cursor (index -1) or stored as NULL resets the field rather than
    // keeping its earlier value. For example, a row with card NULL loads with card 0.
    int indexgroupId = cursor.getColumnIndex("groupId");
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
    // Cursor lookups use the bare column name "join", without the backticks used in the SQL text
    // and ContentValues keys.
    int indextmpjoin = cursor.getColumnIndex("join");
    if (indextmpjoin != -1 && !cursor.isNull(indextmpjoin)) {
      model.setJoin(cursor.getInt(indextmpjoin));
    } else {
      model.setJoin(0);
    }
    int indextmpweight = cursor.getColumnIndex("weight");
    if (indextmpweight != -1 && !cursor.isNull(indextmpweight)) {
      model.setWeight(cursor.getInt(indextmpweight));
    } else {
      model.setWeight(0);
    }
    int indextmpcard = cursor.getColumnIndex("card");
    if (indextmpcard != -1 && !cursor.isNull(indextmpcard)) {
      model.setCard(cursor.getInt(indextmpcard));
    } else {
      model.setCard(0);
    }
  }

  @Override
  public final CountsBean.TodayBean newInstance() {
    return new CountsBean.TodayBean();
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The backticks around join are required because join is a reserved SQL keyword. Without them
    // the statement would not parse.
    return "INSERT INTO `TodayBean`(`groupId`,`CustomerId`,`join`,`weight`,`card`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this run against an existing table without error. groupId alone is the
    // PRIMARY KEY, so the table holds at most one row per group.
    return "CREATE TABLE IF NOT EXISTS `TodayBean`(`groupId` INTEGER,`CustomerId` TEXT,`join` INTEGER,`weight` INTEGER,`card` INTEGER, PRIMARY KEY(`groupId`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `TodayBean`(`groupId`,`CustomerId`,`join`,`weight`,`card`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`TodayBean`";
  }
}
