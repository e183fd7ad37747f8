/*
 * Maps a Question object to and from the eighteen columns of the `Question` SQLite table, which is
 * keyed on questionId. There are two write paths. bindToInsertStatement fills the numbered
 * placeholders of the INSERT text in column order. bindToInsertValues fills a ContentValues keyed
 * by backtick-quoted column names. bindToContentValues and bindToStatement only delegate to these
 * two. Reads go through loadFromCursor, which looks up each column by its bare name and falls back
 * to null, 0 or false. Column lookup by name and the primary-key condition come from
 * Question_Table, so the column names must stay in step across both files and every SQL string
 * here.
 */
package com.torderio.cn.productzone.model.faq;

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
 * This is generated code. Please do not modify
 * This is the adapter for the {@link Question}.
 */
public final class Question_Adapter
    extends ModelAdapter<Question> {


    public Question_Adapter(DatabaseHolder holder) {
    
    }
    /**
     * Returns the global table name.
     */
    @Override
    public final String getTableName() {
        // The backticks are part of the returned value, matching the quoting used for the column
        // names and in the SQL strings below.
        return "`Question`";
    }

    @Override
    public final Class<Question> getModelClass() {
        return Question.class;
    }

    /**
     * Returns the property for the given column name.
     */
    @Override
    public final BaseProperty getProperty(String columnName) {
        // Delegates to the static lookup, which accepts quoted or unquoted names and throws
        // IllegalArgumentException for any name outside the eighteen columns.
        return Question_Table.getProperty(columnName);
    }

    /**
     * Binds the values of {@link Question} to the {@link ContentValues}.
     */
    @Override
    public final void bindToContentValues(ContentValues values, Question model) {
        // ContentValues receives exactly the keys and values used for an insert, so the primary
        // key is written as well.
        bindToInsertValues(values, model);
    }

    /**
     * Binds the values of {@link Question} to the {@link DatabaseStatement}, starting index.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, Question model, int start) {
        // Placeholder slots run from start + 1 to start + 18, one per column, in the same order as
        // the column list in the INSERT text; reordering either side would store values in the
        // wrong columns. With start 0, questionId fills the first ? and playAudio the eighteenth.
        // A null string is bound as SQL NULL rather than skipped, so every slot is always set.
        if (model.getQuestionId() != null) {
        statement.bindString(start + 1, model.getQuestionId());
        } else {
        statement.bindNull(start + 1);
        }
        if (model.getQuestionContent() != null) {
        statement.bindString(start + 2, model.getQuestionContent());
        } else {
        statement.bindNull(start + 2);
        }
        // Number fields are bound with no null check, unlike the string fields above.
        statement.bindLong(start + 3, model.getQuestionTime());
        // Booleans are stored as 1 for true and 0 for false; loadFromCursor converts them back by
        // comparing with 1.
        statement.bindLong(start + 4, (long) (model.getTop()?1:0));
        statement.bindLong(start + 5, (long) (model.getSelected()?1:0));
        if (model.getResourceString() != null) {
        statement.bindString(start + 6, model.getResourceString());
        } else {
        statement.bindNull(start + 6);
        }
        // Counts are widened to long for bindLong; a favoriteCount of 3 binds as 3.
        statement.bindLong(start + 7, (long) model.getFavoriteCount());
        statement.bindLong(start + 8, (long) model.getShareCount());
        if (model.getQuestionUserId() != null) {
        statement.bindString(start + 9, model.getQuestionUserId());
        } else {
        statement.bindNull(start + 9);
        }
        if (model.getAnswerString() != null) {
        statement.bindString(start + 10, model.getAnswerString());
        } else {
        statement.bindNull(start + 10);
        }
        if (model.getFavoritesString() != null) {
        statement.bindString(start + 11, model.getFavoritesString());
        } else {
        statement.bindNull(start + 11);
        }
        statement.bindLong(start + 12, (long) (model.getMyfavor()?1:0));
        // type is stored as a plain integer with no mapping; for example, 2 binds as 2.
        statement.bindLong(start + 13, (long) model.getType());
        if (model.getMyQuestionString() != null) {
        statement.bindString(start + 14, model.getMyQuestionString());
        } else {
        statement.bindNull(start + 14);
        }
        if (model.getQuestionUserNickName() != null) {
        statement.bindString(start + 15, model.getQuestionUserNickName());
        } else {
        statement.bindNull(start + 15);
        }
        if (model.getAnswerUserID() != null) {
        statement.bindString(start + 16, model.getAnswerUserID());
        } else {
        statement.bindNull(start + 16);
        }
        if (model.getAnswerUserNickName() != null) {
        statement.bindString(start + 17, model.getAnswerUserNickName());
        } else {
        statement.bindNull(start + 17);
        }
        // Slot start + 18 is the last one and must line up with the eighteenth ? in the INSERT
        // text.
        statement.bindLong(start + 18, (long) (model.getPlayAudio()?1:0));
    }

    /**
     * Binds the values of {@link Question} to the {@link ContentValues}.
     */
    @Override
    public final void bindToInsertValues(ContentValues values, Question model) {
        // Keys include the backticks, matching the quoted names in the SQL strings. A null string
        // is stored with putNull rather than left out, so an update built from these values
        // overwrites the column with NULL.
        if (model.getQuestionId() != null) {
        values.put("`questionId`",  model.getQuestionId());
        }       else {
            values.putNull("`questionId`");
        }
        if (model.getQuestionContent() != null) {
        values.put("`questionContent`",  model.getQuestionContent());
        }       else {
            values.putNull("`questionContent`");
        }
        values.put("`questionTime`",  model.getQuestionTime());
        // Booleans go in as the Integer 1 or 0, the same encoding the statement path uses.
        values.put("`top`",  (model.getTop()?1:0));
        values.put("`selected`",  (model.getSelected()?1:0));
        if (model.getResourceString() != null) {
        values.put("`resourceString`",  model.getResourceString());
        }       else {
            values.putNull("`resourceString`");
        }
        // Counts are stored as they are; a shareCount of 0 is written as 0, not as NULL.
        values.put("`favoriteCount`",  model.getFavoriteCount());
        values.put("`shareCount`",  model.getShareCount());
        if (model.getQuestionUserId() != null) {
        values.put("`questionUserId`",  model.getQuestionUserId());
        }       else {
            values.putNull("`questionUserId`");
        }
        if (model.getAnswerString() != null) {
        values.put("`answerString`",  model.getAnswerString());
        }       else {
            values.putNull("`answerString`");
        }
        if (model.getFavoritesString() != null) {
        values.put("`favoritesString`",  model.getFavoritesString());
        }       else {
            values.putNull("`favoritesString`");
        }
        values.put("`myfavor`",  (model.getMyfavor()?1:0));
        values.put("`type`",  model.getType());
        if (model.getMyQuestionString() != null) {
        values.put("`myQuestionString`",  model.getMyQuestionString());
        }       else {
            values.putNull("`myQuestionString`");
        }
        if (model.getQuestionUserNickName() != null) {
        values.put("`questionUserNickName`",  model.getQuestionUserNickName());
        }       else {
            values.putNull("`questionUserNickName`");
        }
        if (model.getAnswerUserID() != null) {
        values.put("`answerUserID`",  model.getAnswerUserID());
        }       else {
            values.putNull("`answerUserID`");
        }
        if (model.getAnswerUserNickName() != null) {
        values.put("`answerUserNickName`",  model.getAnswerUserNickName());
        }       else {
            values.putNull("`answerUserNickName`");
        }
        values.put("`playAudio`",  (model.getPlayAudio()?1:0));
    }

    /**
     * Binds the values of {@link Question} to the {@link DatabaseStatement}.
     */
    @Override
    public final void bindToStatement(DatabaseStatement statement, Question model) {
        // Offset 0 makes the slots 1 to 18, since SQLite numbers the first placeholder 1.
        bindToInsertStatement(statement, model, 0);
    }

    /**
     * Returns true if a row with the model's primary key is stored.
     */
    @Override
    public final boolean exists(Question model) {
        // Counts the rows that match the primary-key condition; any count above zero means a row
        // with this questionId is already stored.
        return new Select(Method.count()).from(Question.class).where(getPrimaryConditionClause(model)).count() > 0;
    }

    /**
     * Returns the where conditions from the primary keys.
     */
    @Override
    public final ConditionGroup getPrimaryConditionClause(Question model) {
        // Only questionId forms the key, so two Question objects with the same id refer to the
        // same row even if every other field differs.
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(Question_Table.questionId.eq(model.getQuestionId()));
        return clause;
    }

    /**
     * Reads the values of the <code>cursor</code> into the <code>model</code>.
     * Missing or null columns reset the field to its default value.
     */
    @Override
    public final void loadFromCursor(Cursor cursor, Question model) {
        // getColumnIndex takes the bare name and returns -1 when the cursor lacks the column, for
        // example when a query projects only some columns. That case and a NULL value both take
        // the else branch and reset the field, so a reused model keeps no values from an earlier
        // row.
        int index_questionId = cursor.getColumnIndex("questionId");
        if (index_questionId != -1 && !cursor.isNull(index_questionId)) {
            model.setQuestionId(cursor.getString(index_questionId));
        } else {
            model.setQuestionId(null);
        }
        int index_questionContent = cursor.getColumnIndex("questionContent");
        if (index_questionContent != -1 && !cursor.isNull(index_questionContent)) {
            model.setQuestionContent(cursor.getString(index_questionContent));
        } else {
            model.setQuestionContent(null);
        }
        int index_questionTime = cursor.getColumnIndex("questionTime");
        // A missing or NULL questionTime becomes 0, which reads the same as a stored 0.
        if (index_questionTime != -1 && !cursor.isNull(index_questionTime)) {
            model.setQuestionTime(cursor.getLong(index_questionTime));
        } else {
            model.setQuestionTime((long) 0);
        }
        int index_top = cursor.getColumnIndex("top");
        if (index_top != -1 && !cursor.isNull(index_top)) {
            // Only a stored 1 reads as true; a stored 2 or -1 comes back false, because the check
            // is equality with 1.
            model.setTop(cursor.getInt(index_top) == 1);
        } else {
            model.setTop(false);
        }
        int index_selected = cursor.getColumnIndex("selected");
        if (index_selected != -1 && !cursor.isNull(index_selected)) {
            model.setSelected(cursor.getInt(index_selected) == 1);
        } else {
            model.setSelected(false);
        }
        int index_resourceString = cursor.getColumnIndex("resourceString");
        if (index_resourceString != -1 && !cursor.isNull(index_resourceString)) {
            model.setResourceString(cursor.getString(index_resourceString));
        } else {
            model.setResourceString(null);
        }
        int index_favoriteCount = cursor.getColumnIndex("favoriteCount");
        if (index_favoriteCount != -1 && !cursor.isNull(index_favoriteCount)) {
            // A missing or NULL count becomes 0, which cannot be told apart from a stored 0.
            model.setFavoriteCount(cursor.getInt(index_favoriteCount));
        } else {
            model.setFavoriteCount(0);
        }
        int index_shareCount = cursor.getColumnIndex("shareCount");
        if (index_shareCount != -1 && !cursor.isNull(index_shareCount)) {
            model.setShareCount(cursor.getInt(index_shareCount));
        } else {
            model.setShareCount(0);
        }
        int index_questionUserId = cursor.getColumnIndex("questionUserId");
        if (index_questionUserId != -1 && !cursor.isNull(index_questionUserId)) {
            model.setQuestionUserId(cursor.getString(index_questionUserId));
        } else {
            model.setQuestionUserId(null);
        }
        int index_answerString = cursor.getColumnIndex("answerString");
        if (index_answerString != -1 && !cursor.isNull(index_answerString)) {
            model.setAnswerString(cursor.getString(index_answerString));
        } else {
            model.setAnswerString(null);
        }
        int index_favoritesString = cursor.getColumnIndex("favoritesString");
        if (index_favoritesString != -1 && !cursor.isNull(index_favoritesString)) {
            model.setFavoritesString(cursor.getString(index_favoritesString));
        } else {
            model.setFavoritesString(null);
        }
        int index_myfavor = cursor.getColumnIndex("myfavor");
        if (index_myfavor != -1 && !cursor.isNull(index_myfavor)) {
            model.setMyfavor(cursor.getInt(index_myfavor) == 1);
        } else {
            model.setMyfavor(false);
        }
        int index_type = cursor.getColumnIndex("type");
        if (index_type != -1 && !cursor.isNull(index_type)) {
            // A missing or NULL type becomes 0.
            model.setType(cursor.getInt(index_type));
        } else {
            model.setType(0);
        }
        int index_myQuestionString = cursor.getColumnIndex("myQuestionString");
        if (index_myQuestionString != -1 && !cursor.isNull(index_myQuestionString)) {
            model.setMyQuestionString(cursor.getString(index_myQuestionString));
        } else {
            model.setMyQuestionString(null);
        }
        int index_questionUserNickName = cursor.getColumnIndex("questionUserNickName");
        if (index_questionUserNickName != -1 && !cursor.isNull(index_questionUserNickName)) {
            model.setQuestionUserNickName(cursor.getString(index_questionUserNickName));
        } else {
            model.setQuestionUserNickName(null);
        }
        int index_answerUserID = cursor.getColumnIndex("answerUserID");
        if (index_answerUserID != -1 && !cursor.isNull(index_answerUserID)) {
            model.setAnswerUserID(cursor.getString(index_answerUserID));
        } else {
            model.setAnswerUserID(null);
        }
        int index_answerUserNickName = cursor.getColumnIndex("answerUserNickName");
        if (index_answerUserNickName != -1 && !cursor.isNull(index_answerUserNickName)) {
            model.setAnswerUserNickName(cursor.getString(index_answerUserNickName));
        } else {
            model.setAnswerUserNickName(null);
        }
        int index_playAudio = cursor.getColumnIndex("playAudio");
        if (index_playAudio != -1 && !cursor.isNull(index_playAudio)) {
            // The same 1-means-true rule applies as for top, selected and myfavor.
            model.setPlayAudio(cursor.getInt(index_playAudio) == 1);
        } else {
            model.setPlayAudio(false);
        }
    }

    /**
     * Creates an instance of {@link Question}.
     */
    @Override
    public final Question newInstance() {
        // loadFromCursor later sets every mapped field, so the values left by this constructor do
        // not survive loading a row.
        return new Question();
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Same text as getInsertStatementQuery. The eighteen ? placeholders are filled in column
        // order by bindToInsertStatement.
        return "INSERT INTO `Question`(`questionId`,`questionContent`,`questionTime`,`top`,`selected`,`resourceString`,`favoriteCount`,`shareCount`,`questionUserId`,`answerString`,`favoritesString`,`myfavor`,`type`,`myQuestionString`,`questionUserNickName`,`answerUserID`,`answerUserNickName`,`playAudio`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS makes the statement a no-op when the table is already there, so editing
        // the columns here does not alter a table that already exists. Booleans and counts are
        // INTEGER and string fields are TEXT; questionId is the PRIMARY KEY.
        return "CREATE TABLE IF NOT EXISTS `Question`(`questionId` TEXT,`questionContent` TEXT,`questionTime` INTEGER,`top` INTEGER,`selected` INTEGER,`resourceString` TEXT,`favoriteCount` INTEGER,`shareCount` INTEGER,`questionUserId` TEXT,`answerString` TEXT,`favoritesString` TEXT,`myfavor` INTEGER,`type` INTEGER,`myQuestionString` TEXT,`questionUserNickName` TEXT,`answerUserID` TEXT,`answerUserNickName` TEXT,`playAudio` INTEGER, PRIMARY KEY(`questionId`));";
    }

    @Override
    public final String getInsertStatementQuery() {
        // A plain INSERT with no conflict clause, so inserting a second row with an existing
        // questionId fails on the primary-key constraint instead of replacing that row.
        return "INSERT INTO `Question`(`questionId`,`questionContent`,`questionTime`,`top`,`selected`,`resourceString`,`favoriteCount`,`shareCount`,`questionUserId`,`answerString`,`favoritesString`,`myfavor`,`type`,`myQuestionString`,`questionUserNickName`,`answerUserID`,`answerUserNickName`,`playAudio`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

}
