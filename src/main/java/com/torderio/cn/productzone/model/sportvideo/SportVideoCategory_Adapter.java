/*
 * Maps SportVideoCategory objects to rows of the SportVideoCategory table for DBFlow, keyed by id
 * alone. Plain fields are bound by position or by quoted column name. The nested image resource is
 * stored as a separate row: both write paths call save() on it and record only its id in
 * imgHomepageResource_id, and loadFromCursor queries ImgResourceBean by that id to rebuild it.
 * Binding therefore also writes a second table, and reading one row may run one extra query.
 */
package com.torderio.cn.productzone.model.sportvideo;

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

public final class SportVideoCategory_Adapter extends ModelAdapter<SportVideoCategory> {
  public SportVideoCategory_Adapter(DatabaseHolder databaseHolder) {
  }

  @Override
  public final Class<SportVideoCategory> getModelClass() {
    return SportVideoCategory.class;
  }

  @Override
  public final BaseProperty getProperty(String s) {
    return SportVideoCategory_Table.getProperty(s);
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues,
      SportVideoCategory model) {
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement,
      SportVideoCategory model, int start) {
    // Placeholders 1 to 8 follow the column order of the insert text. The four counters are bound
    // without a null check, so they are never NULL in a written row.
    if (model.getId() != null) {
      sqLiteStatement.bindString(start + 1, model.getId());
    } else {
      sqLiteStatement.bindNull(start + 1);
    }
    if (model.getName() != null) {
      sqLiteStatement.bindString(start + 2, model.getName());
    } else {
      sqLiteStatement.bindNull(start + 2);
    }
    sqLiteStatement.bindLong(start + 3, model.getTrainingNum());
    sqLiteStatement.bindLong(start + 4, model.getTrainingUserNum());
    sqLiteStatement.bindLong(start + 5, model.getCompleteUserNum());
    sqLiteStatement.bindLong(start + 6, model.getWordDirection());
    if (model.getIntroduce() != null) {
      sqLiteStatement.bindString(start + 7, model.getIntroduce());
    } else {
      sqLiteStatement.bindNull(start + 7);
    }
    // The nested resource is saved first and its id is read afterwards, so every bind also writes
    // the resource row. A missing resource or a null id leaves the foreign key column NULL.
    if (model.getImgHomepageResource() != null) {
      model.getImgHomepageResource().save();
    if (model.getImgHomepageResource().getId() != null) {
      sqLiteStatement.bindString(start + 8, model.getImgHomepageResource().getId());
    } else {
      sqLiteStatement.bindNull(start + 8);
    }
    } else {
      sqLiteStatement.bindNull(start + 8);
    }
  }

  @Override
  public final void bindToInsertValues(ContentValues values, SportVideoCategory model) {
    if (model.getId() != null) {
      values.put("`id`", model.getId());
    } else {
      values.putNull("`id`");
    }
    if (model.getName() != null) {
      values.put("`name`", model.getName());
    } else {
      values.putNull("`name`");
    }
    values.put("`trainingNum`", model.getTrainingNum());
    values.put("`trainingUserNum`", model.getTrainingUserNum());
    values.put("`completeUserNum`", model.getCompleteUserNum());
    values.put("`wordDirection`", model.getWordDirection());
    if (model.getIntroduce() != null) {
      values.put("`introduce`", model.getIntroduce());
    } else {
      values.putNull("`introduce`");
    }
    // Here the id is read before the nested resource is saved. The resource is saved whenever it
    // is present, even when its id is null.
    if (model.getImgHomepageResource() != null) {
      if (model.getImgHomepageResource().getId() != null) {
        values.put("`imgHomepageResource_id`", model.getImgHomepageResource().getId());
      } else {
        values.putNull("`imgHomepageResource_id`");
      }
      model.getImgHomepageResource().save();
    } else {
      values.putNull("`imgHomepageResource_id`");
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement sqLiteStatement,
      SportVideoCategory model) {
    bindToInsertStatement(sqLiteStatement, model, 0);
  }

  @Override
  public final boolean exists(SportVideoCategory model) {
    // Counts rows that match the id; a count above zero means the category is already stored.
    return new Select(Method.count()).from(SportVideoCategory.class).where(getPrimaryConditionClause(model)).count() > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(SportVideoCategory model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Only id forms the key, matching PRIMARY KEY(id) in the creation query.
    clause.and(SportVideoCategory_Table.id.eq(model.getId()));
    return clause;
  }

  @Override
  public final void loadFromCursor(Cursor cursor, SportVideoCategory model) {
    // Each column is looked up by name; an absent or NULL column resets its string to null or its
    // counter to 0.
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.setId(cursor.getString(index_id));
    } else {
      model.setId(null);
    }
    int index_name = cursor.getColumnIndex("name");
    if (index_name != -1 && !cursor.isNull(index_name)) {
      model.setName(cursor.getString(index_name));
    } else {
      model.setName(null);
    }
    int index_trainingNum = cursor.getColumnIndex("trainingNum");
    if (index_trainingNum != -1 && !cursor.isNull(index_trainingNum)) {
      model.setTrainingNum(cursor.getInt(index_trainingNum));
    } else {
      model.setTrainingNum(0);
    }
    int index_trainingUserNum = cursor.getColumnIndex("trainingUserNum");
    if (index_trainingUserNum != -1 && !cursor.isNull(index_trainingUserNum)) {
      model.setTrainingUserNum(cursor.getInt(index_trainingUserNum));
    } else {
      model.setTrainingUserNum(0);
    }
    int index_completeUserNum = cursor.getColumnIndex("completeUserNum");
    if (index_completeUserNum != -1 && !cursor.isNull(index_completeUserNum)) {
      model.setCompleteUserNum(cursor.getInt(index_completeUserNum));
    } else {
      model.setCompleteUserNum(0);
    }
    int index_wordDirection = cursor.getColumnIndex("wordDirection");
    if (index_wordDirection != -1 && !cursor.isNull(index_wordDirection)) {
      model.setWordDirection(cursor.getInt(index_wordDirection));
    } else {
      model.setWordDirection(0);
    }
    int index_introduce = cursor.getColumnIndex("introduce");
    if (index_introduce != -1 && !cursor.isNull(index_introduce)) {
      model.setIntroduce(cursor.getString(index_introduce));
    } else {
      model.setIntroduce(null);
    }
    // Unlike every other field, an absent or NULL foreign key leaves the model's current resource
    // untouched rather than clearing it. When the key is present, the resource is loaded by id
    // with its own query; querySingle yields null when no row matches, so an id without a matching
    // resource row gives a null resource.
    int index_imgHomepageResource_id = cursor.getColumnIndex("imgHomepageResource_id");
    if (index_imgHomepageResource_id != -1 && !cursor.isNull(index_imgHomepageResource_id)) {
      model.setImgHomepageResource(new Select().from(SportVideoCategory.ImgResourceBean.class).where().and(ImgResourceBean_Table.id.eq(cursor.getString(index_imgHomepageResource_id))).querySingle());
    }
  }

  @Override
  public final SportVideoCategory newInstance() {
    return new SportVideoCategory();
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Same text as getInsertStatementQuery; its column order fixes the placeholder positions that
    // bindToInsertStatement uses.
    return "INSERT INTO `SportVideoCategory`(`id`,`name`,`trainingNum`,`trainingUserNum`,`completeUserNum`,`wordDirection`,`introduce`,`imgHomepageResource_id`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The target table name of the foreign key is looked up through FlowManager each time this
    // text is built. NO ACTION on update and delete means changes to a resource row are not
    // carried over into this table.
    return "CREATE TABLE IF NOT EXISTS `SportVideoCategory`(`id` TEXT,`name` TEXT,`trainingNum` INTEGER,`trainingUserNum` INTEGER,`completeUserNum` INTEGER,`wordDirection` INTEGER,`introduce` TEXT,`imgHomepageResource_id` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`imgHomepageResource_id`) REFERENCES "+ FlowManager.getTableName(SportVideoCategory.ImgResourceBean.class)+"(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `SportVideoCategory`(`id`,`name`,`trainingNum`,`trainingUserNum`,`completeUserNum`,`wordDirection`,`introduce`,`imgHomepageResource_id`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`SportVideoCategory`";
  }
}
