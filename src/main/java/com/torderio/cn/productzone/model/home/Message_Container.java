/*
 * Converts Message rows between SQLite and DBFlow's key-value ModelContainer, so a message can be
 * saved, checked and loaded without a typed Message object. The constructor registers each
 * column's Java type in columnMap. The bind methods read the container by column name and write
 * the values either by position into a prepared statement or by quoted name into ContentValues.
 * loadFromCursor goes the other way, looking each column up by name, and toModel then copies the
 * container into a new Message through its setters. Id alone identifies a row: it is the only
 * column used by the existence check, the primary condition and the foreign key container.
 */
package com.torderio.cn.productzone.model.home;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

/**
 * Every method uses the same thirty column names, spelled exactly as in columnMap, including the
 * lowercase itemType, videoCover, imageCover, articleTextContent, hasRead and deleted. Renaming or
 * adding a column means changing it in every method here, because nothing in this class checks
 * that the spellings or positions agree.
 */
public final class Message_Container extends ModelContainerAdapter<Message> {

  /**
   * Registers the Java type of each of the thirty columns: itemType as int, hasRead and deleted as
   * boolean, and every other column as String. These are the raw column names, without the
   * backticks that the ContentValues keys use.
   */
  public Message_Container(DatabaseHolder holder) {
    columnMap.put("Id", String.class);

    columnMap.put("TargetType", String.class);

    columnMap.put("UserName", String.class);

    columnMap.put("AvatarUrl", String.class);

    columnMap.put("MessageType", String.class);

    columnMap.put("TargetContent", String.class);

    columnMap.put("Content", String.class);

    columnMap.put("TargetUserId", String.class);

    columnMap.put("CreatedBy", String.class);

    columnMap.put("CreatedDate", String.class);

    columnMap.put("TargetId", String.class);

    columnMap.put("SendDate", String.class);

    columnMap.put("ArticleId", String.class);

    columnMap.put("TaskId", String.class);

    columnMap.put("Title", String.class);

    columnMap.put("ReplyTitle", String.class);

    columnMap.put("Description", String.class);

    columnMap.put("Type", String.class);

    columnMap.put("TypeID", String.class);

    columnMap.put("Url", String.class);

    columnMap.put("CustomerId", String.class);

    // The only int column, so the cursor and statement code read and bind it as an integer rather
    // than as text.
    columnMap.put("itemType", int.class);

    columnMap.put("videoCover", String.class);

    columnMap.put("imageCover", String.class);

    columnMap.put("articleTextContent", String.class);

    // hasRead and deleted are declared boolean here, but they pass through SQLite as integers:
    // they are bound as 1 or 0 and read back with getInt.
    columnMap.put("hasRead", boolean.class);

    columnMap.put("deleted", boolean.class);

    columnMap.put("ParentId", String.class);

    columnMap.put("TargetUserName", String.class);

    columnMap.put("ArticleType", String.class);

  }

  /**
   * Names the model class this adapter serves; toModel builds instances of this same class.
   */
  @Override
  public final Class<Message> getModelClass() {
    return Message.class;
  }

  /**
   * Delegates to the insert mapping, so both ContentValues paths carry the same thirty keys, Id
   * included; any change to bindToInsertValues affects this method too.
   */
  @Override
  public final void bindToContentValues(ContentValues contentValues,
      ModelContainer<Message, ?> model) {
    bindToInsertValues(contentValues, model);
  }

  /**
   * Binds all thirty columns by position, in columnMap order, from index start + 1 to start + 30;
   * SQLite bind indexes are 1-based, hence the + 1. For example, with start 0, Id goes to index 1,
   * itemType to 22, hasRead to 26 and ArticleType to 30. The order must match the column order of
   * the statement being bound, and moving or adding one column without shifting every later index
   * puts every value after it in the wrong column.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement,
      ModelContainer<Message, ?> model, int start) {
    // Each String column follows the same pattern: a null value is bound as SQL NULL instead of
    // being passed to bindString.
    String id = model.getStringValue("Id");
    if (id != null) {
      sqLiteStatement.bindString(start + 1, id);
    } else {
      sqLiteStatement.bindNull(start + 1);
    }

    String targetType = model.getStringValue("TargetType");
    if (targetType != null) {
      sqLiteStatement.bindString(start + 2, targetType);
    } else {
      sqLiteStatement.bindNull(start + 2);
    }

    String username = model.getStringValue("UserName");
    if (username != null) {
      sqLiteStatement.bindString(start + 3, username);
    } else {
      sqLiteStatement.bindNull(start + 3);
    }

    String avatarUrl = model.getStringValue("AvatarUrl");
    if (avatarUrl != null) {
      sqLiteStatement.bindString(start + 4, avatarUrl);
    } else {
      sqLiteStatement.bindNull(start + 4);
    }

    String msgType = model.getStringValue("MessageType");
    if (msgType != null) {
      sqLiteStatement.bindString(start + 5, msgType);
    } else {
      sqLiteStatement.bindNull(start + 5);
    }

    String targetContent = model.getStringValue("TargetContent");
    if (targetContent != null) {
      sqLiteStatement.bindString(start + 6, targetContent);
    } else {
      sqLiteStatement.bindNull(start + 6);
    }

    String content = model.getStringValue("Content");
    if (content != null) {
      sqLiteStatement.bindString(start + 7, content);
    } else {
      sqLiteStatement.bindNull(start + 7);
    }

    String targetUserId = model.getStringValue("TargetUserId");
    if (targetUserId != null) {
      sqLiteStatement.bindString(start + 8, targetUserId);
    } else {
      sqLiteStatement.bindNull(start + 8);
    }

    String createdBy = model.getStringValue("CreatedBy");
    if (createdBy != null) {
      sqLiteStatement.bindString(start + 9, createdBy);
    } else {
      sqLiteStatement.bindNull(start + 9);
    }

    String createdDate = model.getStringValue("CreatedDate");
    if (createdDate != null) {
      sqLiteStatement.bindString(start + 10, createdDate);
    } else {
      sqLiteStatement.bindNull(start + 10);
    }

    String targetId = model.getStringValue("TargetId");
    if (targetId != null) {
      sqLiteStatement.bindString(start + 11, targetId);
    } else {
      sqLiteStatement.bindNull(start + 11);
    }

    String sendDate = model.getStringValue("SendDate");
    if (sendDate != null) {
      sqLiteStatement.bindString(start + 12, sendDate);
    } else {
      sqLiteStatement.bindNull(start + 12);
    }

    String articleId = model.getStringValue("ArticleId");
    if (articleId != null) {
      sqLiteStatement.bindString(start + 13, articleId);
    } else {
      sqLiteStatement.bindNull(start + 13);
    }

    String taskId = model.getStringValue("TaskId");
    if (taskId != null) {
      sqLiteStatement.bindString(start + 14, taskId);
    } else {
      sqLiteStatement.bindNull(start + 14);
    }

    String title = model.getStringValue("Title");
    if (title != null) {
      sqLiteStatement.bindString(start + 15, title);
    } else {
      sqLiteStatement.bindNull(start + 15);
    }

    String replyTitle = model.getStringValue("ReplyTitle");
    if (replyTitle != null) {
      sqLiteStatement.bindString(start + 16, replyTitle);
    } else {
      sqLiteStatement.bindNull(start + 16);
    }

    String description = model.getStringValue("Description");
    if (description != null) {
      sqLiteStatement.bindString(start + 17, description);
    } else {
      sqLiteStatement.bindNull(start + 17);
    }

    String type = model.getStringValue("Type");
    if (type != null) {
      sqLiteStatement.bindString(start + 18, type);
    } else {
      sqLiteStatement.bindNull(start + 18);
    }

    String typeID = model.getStringValue("TypeID");
    if (typeID != null) {
      sqLiteStatement.bindString(start + 19, typeID);
    } else {
      sqLiteStatement.bindNull(start + 19);
    }

    String url = model.getStringValue("Url");
    if (url != null) {
      sqLiteStatement.bindString(start + 20, url);
    } else {
      sqLiteStatement.bindNull(start + 20);
    }

    String customerId = model.getStringValue("CustomerId");
    if (customerId != null) {
      sqLiteStatement.bindString(start + 21, customerId);
    } else {
      sqLiteStatement.bindNull(start + 21);
    }

    // itemType comes from getIntValue as a primitive int, so it has no null branch and is always
    // bound, as a long.
    sqLiteStatement.bindLong(start + 22, model.getIntValue("itemType"));

    String videoCover = model.getStringValue("videoCover");
    if (videoCover != null) {
      sqLiteStatement.bindString(start + 23, videoCover);
    } else {
      sqLiteStatement.bindNull(start + 23);
    }

    String imageCover = model.getStringValue("imageCover");
    if (imageCover != null) {
      sqLiteStatement.bindString(start + 24, imageCover);
    } else {
      sqLiteStatement.bindNull(start + 24);
    }

    String articleTextContent = model.getStringValue("articleTextContent");
    if (articleTextContent != null) {
      sqLiteStatement.bindString(start + 25, articleTextContent);
    } else {
      sqLiteStatement.bindNull(start + 25);
    }

    // SQLite has no boolean type, so hasRead and deleted are stored as 1 for true and 0 for false;
    // loadFromCursor reads them back with getInt.
    sqLiteStatement.bindLong(start + 26, model.getBoolValue("hasRead") ? 1 : 0);

    sqLiteStatement.bindLong(start + 27, model.getBoolValue("deleted") ? 1 : 0);

    String parentId = model.getStringValue("ParentId");
    if (parentId != null) {
      sqLiteStatement.bindString(start + 28, parentId);
    } else {
      sqLiteStatement.bindNull(start + 28);
    }

    String targetUserName = model.getStringValue("TargetUserName");
    if (targetUserName != null) {
      sqLiteStatement.bindString(start + 29, targetUserName);
    } else {
      sqLiteStatement.bindNull(start + 29);
    }

    // ArticleType is the last bind, at start + 30, so the statement needs at least start + 30
    // parameters.
    String articleType = model.getStringValue("ArticleType");
    if (articleType != null) {
      sqLiteStatement.bindString(start + 30, articleType);
    } else {
      sqLiteStatement.bindNull(start + 30);
    }
  }

  /**
   * Fills ContentValues keyed by the backtick-quoted column name, such as `Id`, using the same
   * null-to-putNull rule as the statement binding. Unlike the statement path, order does not
   * matter here because values are matched by key, not by position.
   */
  @Override
  public final void bindToInsertValues(ContentValues contentValues,
      ModelContainer<Message, ?> model) {
    String id = model.getStringValue("Id");
    if (id != null) {
      contentValues.put("`Id`", id);
    } else {
      contentValues.putNull("`Id`");
    }

    String targetType = model.getStringValue("TargetType");
    if (targetType != null) {
      contentValues.put("`TargetType`", targetType);
    } else {
      contentValues.putNull("`TargetType`");
    }

    String username = model.getStringValue("UserName");
    if (username != null) {
      contentValues.put("`UserName`", username);
    } else {
      contentValues.putNull("`UserName`");
    }

    String avatarUrl = model.getStringValue("AvatarUrl");
    if (avatarUrl != null) {
      contentValues.put("`AvatarUrl`", avatarUrl);
    } else {
      contentValues.putNull("`AvatarUrl`");
    }

    String msgType = model.getStringValue("MessageType");
    if (msgType != null) {
      contentValues.put("`MessageType`", msgType);
    } else {
      contentValues.putNull("`MessageType`");
    }

    String targetContent = model.getStringValue("TargetContent");
    if (targetContent != null) {
      contentValues.put("`TargetContent`", targetContent);
    } else {
      contentValues.putNull("`TargetContent`");
    }

    String content = model.getStringValue("Content");
    if (content != null) {
      contentValues.put("`Content`", content);
    } else {
      contentValues.putNull("`Content`");
    }

    String targetUserId = model.getStringValue("TargetUserId");
    if (targetUserId != null) {
      contentValues.put("`TargetUserId`", targetUserId);
    } else {
      contentValues.putNull("`TargetUserId`");
    }

    String createdBy = model.getStringValue("CreatedBy");
    if (createdBy != null) {
      contentValues.put("`CreatedBy`", createdBy);
    } else {
      contentValues.putNull("`CreatedBy`");
    }

    String createdDate = model.getStringValue("CreatedDate");
    if (createdDate != null) {
      contentValues.put("`CreatedDate`", createdDate);
    } else {
      contentValues.putNull("`CreatedDate`");
    }

    String targetId = model.getStringValue("TargetId");
    if (targetId != null) {
      contentValues.put("`TargetId`", targetId);
    } else {
      contentValues.putNull("`TargetId`");
    }

    String sendDate = model.getStringValue("SendDate");
    if (sendDate != null) {
      contentValues.put("`SendDate`", sendDate);
    } else {
      contentValues.putNull("`SendDate`");
    }

    String articleId = model.getStringValue("ArticleId");
    if (articleId != null) {
      contentValues.put("`ArticleId`", articleId);
    } else {
      contentValues.putNull("`ArticleId`");
    }

    String taskId = model.getStringValue("TaskId");
    if (taskId != null) {
      contentValues.put("`TaskId`", taskId);
    } else {
      contentValues.putNull("`TaskId`");
    }

    String title = model.getStringValue("Title");
    if (title != null) {
      contentValues.put("`Title`", title);
    } else {
      contentValues.putNull("`Title`");
    }

    String replyTitle = model.getStringValue("ReplyTitle");
    if (replyTitle != null) {
      contentValues.put("`ReplyTitle`", replyTitle);
    } else {
      contentValues.putNull("`ReplyTitle`");
    }

    String description = model.getStringValue("Description");
    if (description != null) {
      contentValues.put("`Description`", description);
    } else {
      contentValues.putNull("`Description`");
    }

    String type = model.getStringValue("Type");
    if (type != null) {
      contentValues.put("`Type`", type);
    } else {
      contentValues.putNull("`Type`");
    }

    String typeID = model.getStringValue("TypeID");
    if (typeID != null) {
      contentValues.put("`TypeID`", typeID);
    } else {
      contentValues.putNull("`TypeID`");
    }

    String url = model.getStringValue("Url");
    if (url != null) {
      contentValues.put("`Url`", url);
    } else {
      contentValues.putNull("`Url`");
    }

    String customerId = model.getStringValue("CustomerId");
    if (customerId != null) {
      contentValues.put("`CustomerId`", customerId);
    } else {
      contentValues.putNull("`CustomerId`");
    }

    // itemType is put as an int and always has a value; it never goes through putNull.
    contentValues.put("`itemType`", model.getIntValue("itemType"));

    String videoCover = model.getStringValue("videoCover");
    if (videoCover != null) {
      contentValues.put("`videoCover`", videoCover);
    } else {
      contentValues.putNull("`videoCover`");
    }

    String imageCover = model.getStringValue("imageCover");
    if (imageCover != null) {
      contentValues.put("`imageCover`", imageCover);
    } else {
      contentValues.putNull("`imageCover`");
    }

    String articleTextContent = model.getStringValue("articleTextContent");
    if (articleTextContent != null) {
      contentValues.put("`articleTextContent`", articleTextContent);
    } else {
      contentValues.putNull("`articleTextContent`");
    }

    // The booleans go in as Boolean values, unlike the 1 or 0 longs that bindToInsertStatement
    // binds for the same columns.
    contentValues.put("`hasRead`", model.getBoolValue("hasRead"));

    contentValues.put("`deleted`", model.getBoolValue("deleted"));

    String parentId = model.getStringValue("ParentId");
    if (parentId != null) {
      contentValues.put("`ParentId`", parentId);
    } else {
      contentValues.putNull("`ParentId`");
    }

    String targetUserName = model.getStringValue("TargetUserName");
    if (targetUserName != null) {
      contentValues.put("`TargetUserName`", targetUserName);
    } else {
      contentValues.putNull("`TargetUserName`");
    }

    String articleType = model.getStringValue("ArticleType");
    if (articleType != null) {
      contentValues.put("`ArticleType`", articleType);
    } else {
      contentValues.putNull("`ArticleType`");
    }
  }

  /**
   * Binds with start 0, so the columns land at indexes 1 through 30, with no leading parameters
   * before Id.
   */
  @Override
  public final void bindToStatement(DatabaseStatement sqLiteStatement,
      ModelContainer<Message, ?> model) {
    bindToInsertStatement(sqLiteStatement, model, 0);
  }

  /**
   * Runs a SELECT COUNT over Message, restricted by the Id condition, and returns true when at
   * least one row matches. No other value in the container affects the result.
   */
  @Override
  public final boolean exists(ModelContainer<Message, ?> model) {
    return new Select(Method.count()).from(Message.class)
    .where(getPrimaryConditionClause(model)).count() > 0;
  }

  /**
   * Builds the row identity from Id alone, so two containers with the same Id address the same row
   * whatever their other values are. exists relies on this clause.
   */
  @Override
  public final ConditionGroup getPrimaryConditionClause(
      ModelContainer<Message, ?> model) {
    ConditionGroup conditionGroup = ConditionGroup.clause();
    // The Id is read from the container as a String and compared for equality against the
    // Message_Table.Id column.
    conditionGroup.and(Message_Table.Id.eq(model.getStringValue("Id")));
    return conditionGroup;
  }

  /**
   * Looks each column up by name, so the cursor may hold the columns in any order, or only some of
   * them. A column that is absent, where getColumnIndex returns -1, or NULL in the current row
   * gets putDefault instead of a value. Values come from the row the cursor currently points at.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, ModelContainer<Message, ?> model) {
    int index = cursor.getColumnIndex("Id");
    // The -1 test comes first so that isNull is only called with a real column index; the && stops
    // evaluation when the column is missing.
    if (index != -1 && !cursor.isNull(index)) {
      model.put("Id", cursor.getString(index));
    } else {
      model.putDefault("Id");
    }

    index = cursor.getColumnIndex("TargetType");
    if (index != -1 && !cursor.isNull(index)) {
      model.put("TargetType", cursor.getString(index));
    } else {
      model.putDefault("TargetType");
    }

    index = cursor.getColumnIndex("UserName");
    if (index != -1 && !cursor.isNull(index)) {
      model.put("UserName", cursor.getString(index));
    } else {
      model.putDefault("UserName");
    }

    index = cursor.getColumnIndex("AvatarUrl");
    if (index != -1 && !cursor.isNull(index)) {
      model.put("AvatarUrl", cursor.getString(index));
    } else {
      model.putDefault("AvatarUrl");
    }

    index = cursor.getColumnIndex("MessageType");
    if (index != -1 && !cursor.isNull(index)) {
      model.put("MessageType", cursor.getString(index));
    } else {
      model.putDefault("MessageType");
    }

    index = cursor.getColumnIndex("TargetContent");
    if (index != -1 && !cursor.isNull(index)) {
      model.put("TargetContent", cursor.getString(index));
    } else {
      model.putDefault("TargetContent");
    }

    index = cursor.getColumnIndex("Content");
    if (index != -1 && !cursor.isNull(index)) {
      model.put("Content", cursor.getString(index));
    } else {
      model.putDefault("Content");
    }

    index = cursor.getColumnIndex("TargetUserId");
    if (index != -1 && !cursor.isNull(index)) {
      model.put("TargetUserId", cursor.getString(index));
    } else {
      model.putDefault("TargetUserId");
    }

    index = cursor.getColumnIndex("CreatedBy");
    if (index != -1 && !cursor.isNull(index)) {
      model.put("CreatedBy", cursor.getString(index));
    } else {
      model.putDefault("CreatedBy");
    }

    index = cursor.getColumnIndex("CreatedDate");
    if (index != -1 && !cursor.isNull(index)) {
      model.put("CreatedDate", cursor.getString(index));
    } else {
      model.putDefault("CreatedDate");
    }

    index = cursor.getColumnIndex("TargetId");
    if (index != -1 && !cursor.isNull(index)) {
      model.put("TargetId", cursor.getString(index));
    } else {
      model.putDefault("TargetId");
    }

    index = cursor.getColumnIndex("SendDate");
    if (index != -1 && !cursor.isNull(index)) {
      model.put("SendDate", cursor.getString(index));
    } else {
      model.putDefault("SendDate");
    }

    index = cursor.getColumnIndex("ArticleId");
    if (index != -1 && !cursor.isNull(index)) {
      model.put("ArticleId", cursor.getString(index));
    } else {
      model.putDefault("ArticleId");
    }

    index = cursor.getColumnIndex("TaskId");
    if (index != -1 && !cursor.isNull(index)) {
      model.put("TaskId", cursor.getString(index));
    } else {
      model.putDefault("TaskId");
    }

    index = cursor.getColumnIndex("Title");
    if (index != -1 && !cursor.isNull(index)) {
      model.put("Title", cursor.getString(index));
    } else {
      model.putDefault("Title");
    }

    index = cursor.getColumnIndex("ReplyTitle");
    if (index != -1 && !cursor.isNull(index)) {
      model.put("ReplyTitle", cursor.getString(index));
    } else {
      model.putDefault("ReplyTitle");
    }

    index = cursor.getColumnIndex("Description");
    if (index != -1 && !cursor.isNull(index)) {
      model.put("Description", cursor.getString(index));
    } else {
      model.putDefault("Description");
    }

    index = cursor.getColumnIndex("Type");
    if (index != -1 && !cursor.isNull(index)) {
      model.put("Type", cursor.getString(index));
    } else {
      model.putDefault("Type");
    }

    index = cursor.getColumnIndex("TypeID");
    if (index != -1 && !cursor.isNull(index)) {
      model.put("TypeID", cursor.getString(index));
    } else {
      model.putDefault("TypeID");
    }

    index = cursor.getColumnIndex("Url");
    if (index != -1 && !cursor.isNull(index)) {
      model.put("Url", cursor.getString(index));
    } else {
      model.putDefault("Url");
    }

    index = cursor.getColumnIndex("CustomerId");
    if (index != -1 && !cursor.isNull(index)) {
      model.put("CustomerId", cursor.getString(index));
    } else {
      model.putDefault("CustomerId");
    }

    index = cursor.getColumnIndex("itemType");
    if (index != -1 && !cursor.isNull(index)) {
      // itemType is read with getInt to match the int type registered in columnMap.
      model.put("itemType", cursor.getInt(index));
    } else {
      model.putDefault("itemType");
    }

    index = cursor.getColumnIndex("videoCover");
    if (index != -1 && !cursor.isNull(index)) {
      model.put("videoCover", cursor.getString(index));
    } else {
      model.putDefault("videoCover");
    }

    index = cursor.getColumnIndex("imageCover");
    if (index != -1 && !cursor.isNull(index)) {
      model.put("imageCover", cursor.getString(index));
    } else {
      model.putDefault("imageCover");
    }

    index = cursor.getColumnIndex("articleTextContent");
    if (index != -1 && !cursor.isNull(index)) {
      model.put("articleTextContent", cursor.getString(index));
    } else {
      model.putDefault("articleTextContent");
    }

    index = cursor.getColumnIndex("hasRead");
    if (index != -1 && !cursor.isNull(index)) {
      // hasRead is stored in the container as the int read from the cursor, 1 or 0 as written by
      // the bind methods, not as a boolean; toModel reads it back through getBoolValue.
      model.put("hasRead", cursor.getInt(index));
    } else {
      model.putDefault("hasRead");
    }

    index = cursor.getColumnIndex("deleted");
    if (index != -1 && !cursor.isNull(index)) {
      model.put("deleted", cursor.getInt(index));
    } else {
      model.putDefault("deleted");
    }

    index = cursor.getColumnIndex("ParentId");
    if (index != -1 && !cursor.isNull(index)) {
      model.put("ParentId", cursor.getString(index));
    } else {
      model.putDefault("ParentId");
    }

    index = cursor.getColumnIndex("TargetUserName");
    if (index != -1 && !cursor.isNull(index)) {
      model.put("TargetUserName", cursor.getString(index));
    } else {
      model.putDefault("TargetUserName");
    }

    // ArticleType is the last of the thirty columns read; any other columns in the cursor are
    // ignored.
    index = cursor.getColumnIndex("ArticleType");
    if (index != -1 && !cursor.isNull(index)) {
      model.put("ArticleType", cursor.getString(index));
    } else {
      model.putDefault("ArticleType");
    }
  }

  /**
   * Reduces a full Message to a container holding only its Id under Message_Table.Id, the same
   * Id-only identity that getPrimaryConditionClause uses.
   */
  @Override
  public final ForeignKeyContainer<Message> toForeignKeyContainer(Message model) {
    ForeignKeyContainer<Message> foreignKeyContainer = new ForeignKeyContainer<>(Message.class);
    foreignKeyContainer.put(Message_Table.Id, model.getId());
    return foreignKeyContainer;
  }

  /**
   * Creates a new Message and copies all thirty container values into it through setters. For
   * String columns, whatever getStringValue returns, including null, is passed straight to the
   * setter. itemType, hasRead and deleted take the values from getIntValue and getBoolValue as
   * they are.
   */
  @Override
  public final Message toModel(ModelContainer<Message, ?> model) {
    Message object = new Message();
    object.setId(model.getStringValue("Id"));
    object.setTargetType(model.getStringValue("TargetType"));
    object.setUserName(model.getStringValue("UserName"));
    object.setAvatarUrl(model.getStringValue("AvatarUrl"));
    object.setMessageType(model.getStringValue("MessageType"));
    object.setTargetContent(model.getStringValue("TargetContent"));
    object.setContent(model.getStringValue("Content"));
    object.setTargetUserId(model.getStringValue("TargetUserId"));
    object.setCreatedBy(model.getStringValue("CreatedBy"));
    object.setCreatedDate(model.getStringValue("CreatedDate"));
    object.setTargetId(model.getStringValue("TargetId"));
    object.setSendDate(model.getStringValue("SendDate"));
    object.setArticleId(model.getStringValue("ArticleId"));
    object.setTaskId(model.getStringValue("TaskId"));
    object.setTitle(model.getStringValue("Title"));
    object.setReplyTitle(model.getStringValue("ReplyTitle"));
    object.setDescription(model.getStringValue("Description"));
    object.setType(model.getStringValue("Type"));
    object.setTypeID(model.getStringValue("TypeID"));
    object.setUrl(model.getStringValue("Url"));
    object.setCustomerId(model.getStringValue("CustomerId"));
    object.setItemType(model.getIntValue("itemType"));
    object.setVideoCover(model.getStringValue("videoCover"));
    object.setImageCover(model.getStringValue("imageCover"));
    object.setArticleTextContent(model.getStringValue("articleTextContent"));
    object.setHasRead(model.getBoolValue("hasRead"));
    object.setDeleted(model.getBoolValue("deleted"));
    object.setParentId(model.getStringValue("ParentId"));
    object.setTargetUserName(model.getStringValue("TargetUserName"));
    object.setArticleType(model.getStringValue("ArticleType"));
    return object;
  }

  /**
   * Returns the table name wrapped in backticks, the same quoting used for the ContentValues keys.
   */
  @Override
  public final String getTableName() {
    return "`Message`";
  }
}
