/*
 * DBFlow ModelAdapter that persists LoginResponse rows in the LoginResponse table. It supplies the
 * table's creation SQL, binds a model's tokens, times and linked profile keys to insert statements
 * or ContentValues, and rebuilds a model from a Cursor. The linked ProfileBean and BCProfileBean
 * are saved to their own tables while the login row is being bound, and only their keys
 * (CustomerId, ContactID) go into this row. On load, each key present in the row triggers a
 * separate select to fetch the linked bean.
 */
package com.torderio.cn.productzone.model.user;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

public final class LoginResponse_Adapter extends ModelAdapter<LoginResponse> {
  /**
   * The holder argument is not used.
   */
  public LoginResponse_Adapter(DatabaseHolder holder) {
  }

  @Override
  public final String getTableName() {
    return "`LoginResponse`";
  }

  @Override
  public final Class<LoginResponse> getModelClass() {
    return LoginResponse.class;
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    return LoginResponse_Table.getProperty(columnName);
  }

  @Override
  public final String getCreationQuery() {
    // id is the primary key; profile_id references the ProfileBean table's CustomerId and
    // bcprofile_id references the BCProfileBean table's ContactID, with NO ACTION on both update
    // and delete, so deleting a profile leaves login rows untouched.
    return "CREATE TABLE IF NOT EXISTS `LoginResponse`(`id` INTEGER,`access_token` TEXT,`refresh_token` TEXT,`access_token_update_time` INTEGER,`expires_in` INTEGER,`profile_id` TEXT,`bcprofile_id` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`profile_id`) REFERENCES "
        + FlowManager.getTableName(ProfileBean.class) + "(`CustomerId`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`bcprofile_id`) REFERENCES " + FlowManager.getTableName(BCProfileBean.class) + "(`ContactID`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void bindToContentValues(ContentValues values, LoginResponse model) {
    // Adds id here because bindToInsertValues leaves it out, which lets a plain insert have the id
    // assigned by the table.
    values.put("`id`", model.id);

    bindToInsertValues(values, model);
  }

  /**
   * Fills the six non-id columns at positions start+1 through start+6, in the column order of both
   * insert queries. For example, bindToStatement passes start 1, so access_token lands at position
   * 2 and bcprofile_id at 7.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, LoginResponse model, int start) {
    if (model.getAccess_token() != null) {
      statement.bindString(start + 1, model.getAccess_token());
    } else {
      statement.bindNull(start + 1);
    }

    if (model.getRefresh_token() != null) {
      statement.bindString(start + 2, model.getRefresh_token());
    } else {
      statement.bindNull(start + 2);
    }

    statement.bindLong(start + 3, model.getAccess_token_update_time());

    statement.bindLong(start + 4, model.getExpires_in());

    if (model.getProfile() != null){
      // Saves the linked profile before binding its key, so the referenced row is written during
      // the same bind; a profile whose CustomerId is null is still saved, but the column is bound
      // NULL.
      model.getProfile().save();
      if (model.getProfile().CustomerId != null) {
        statement.bindString(start + 5, model.getProfile().CustomerId);
      } else {
        statement.bindNull(start + 5);
      }
    }else {
      statement.bindNull(start + 5);
    }

    if (model.getBCProfile() != null){
      model.getBCProfile().save();
      if (model.getBCProfile().ContactID != null) {
        statement.bindString(start + 6, model.getBCProfile().ContactID);
      } else {
        statement.bindNull(start + 6);
      }
    }else {
      statement.bindNull(start + 6);
    }

  }

  @Override
  public final void bindToInsertValues(ContentValues values, LoginResponse model) {
    if (model.getAccess_token() != null) {
      values.put("`access_token`", model.getAccess_token());
    } else {
      values.putNull("`access_token`");
    }
    if (model.getRefresh_token() != null) {
      values.put("`refresh_token`", model.getRefresh_token());
    } else {
      values.putNull("`refresh_token`");
    }
    values.put("`access_token_update_time`", model.getAccess_token_update_time());
    values.put("`expires_in`", model.getExpires_in());

    // Same null handling as the statement path, except that here the profile is saved after its
    // key is put into the values.
    if (model.getProfile() != null){
      if (model.getProfile().CustomerId != null) {
        values.put("`profile_id`", model.getProfile().CustomerId);
      } else {
        values.putNull("`profile_id`");
      }
      model.getProfile().save();
    }else {
      values.putNull("`profile_id`");
    }

    if (model.getBCProfile() != null){
      if (model.getBCProfile().ContactID != null) {
        values.put("`bcprofile_id`", model.getBCProfile().ContactID);
      } else {
        values.putNull("`bcprofile_id`");
      }
      model.getBCProfile().save();
    }else {
      values.putNull("`bcprofile_id`");
    }

  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, LoginResponse model) {
    // Binds id at position 1, then the remaining columns at 2 through 7, matching the seven
    // placeholders of getCompiledStatementQuery.
    statement.bindLong( 1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final boolean exists(LoginResponse model) {
    // Returns false straight away for any id of 0 or less without querying; otherwise it counts
    // rows with a matching id. For example, a freshly built model with id 0 is treated as new.
    return model.id > 0 && new Select(Method.count()).from(LoginResponse.class).where(getPrimaryConditionClause(model)).count() > 0;
  }

  @Override
  public final Number getAutoIncrementingId(LoginResponse model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(LoginResponse model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(LoginResponse_Table.id.eq(model.id));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Includes id, whereas getInsertStatementQuery leaves it out so the table can assign one.
    return "INSERT INTO `LoginResponse`(`id`,`access_token`,`refresh_token`,`access_token_update_time`,`expires_in`,`profile_id`,`bcprofile_id`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `LoginResponse`(`access_token`,`refresh_token`,`access_token_update_time`,`expires_in`,`profile_id`,`bcprofile_id`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, LoginResponse model) {
    // Each column is looked up by name; a column that is missing (index -1) or NULL resets the
    // field to null for strings or 0 for numbers.
    int index_id = cursor.getColumnIndex("id");
    if(index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getInt(index_id);
    } else {
      model.id = 0;
    }

    int index_access_token = cursor.getColumnIndex("access_token");
    if(index_access_token != -1 && !cursor.isNull(index_access_token)) {
      model.setAccess_token(cursor.getString(index_access_token));
    } else {
      model.setAccess_token(null);
    }

    int index_refresh_token = cursor.getColumnIndex("refresh_token");
    if(index_refresh_token != -1 && !cursor.isNull(index_refresh_token)) {
      model.setRefresh_token(cursor.getString(index_refresh_token));
    } else {
      model.setRefresh_token(null);
    }

    int index_access_token_update_time = cursor.getColumnIndex("access_token_update_time");
    if(index_access_token_update_time != -1 && !cursor.isNull(index_access_token_update_time)) {
      model.setAccess_token_update_time(cursor.getLong(index_access_token_update_time));
    } else {
      model.setAccess_token_update_time(0);
    }

    int index_expires_in = cursor.getColumnIndex("expires_in");
    if(index_expires_in != -1 && !cursor.isNull(index_expires_in)) {
      model.setExpires_in(cursor.getInt(index_expires_in));
    } else {
      model.setExpires_in(0);
    }
    int index_profile_id = cursor.getColumnIndex("profile_id");
    // Runs one extra query per loaded row to fetch the profile by CustomerId. When the key is
    // missing or NULL, the model's profile is left as it was rather than cleared.
    if(index_profile_id != -1  && !cursor.isNull(index_profile_id)){
      model.setProfile(new Select().from(ProfileBean.class).where().and(ProfileBean_Table.CustomerId.eq(cursor.getString(index_profile_id))).querySingle());
    }
    int index_bcprofile_id = cursor.getColumnIndex("bcprofile_id");
    // Same lookup for the BC profile, matching on ContactID.
    if(index_bcprofile_id != -1  && !cursor.isNull(index_bcprofile_id)){
      model.setBCProfile(new Select().from(BCProfileBean.class).where().and(BCProfileBean_Table.ContactID.eq(cursor.getString(index_bcprofile_id))).querySingle());
    }
  }

  @Override
  public final LoginResponse newInstance() {
    return new LoginResponse();
  }

  @Override
  public final void updateAutoIncrement(LoginResponse model, Number id) {
    // Narrows the Number to int, matching the int-typed id column property.
    model.id = id.intValue();
  }
}
