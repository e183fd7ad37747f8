/*
 * Maps CommentResponse rows between SQLite and DBFlow's ModelContainer, a holder of values keyed
 * by column name, instead of a model object. The constructor registers each column's Java type.
 * The bind methods copy container values into ContentValues or statement parameters for writes,
 * loadFromCursor copies a row back into the container, and toModel builds a CommentResponse from
 * it. Rows are identified by the int id column alone, which getPrimaryConditionClause, exists and
 * toForeignKeyContainer all key on. The position-based bind methods keep one column order: id,
 * author, role, imageUrl, commentTime, title, comment, likedTimes, commentTimes.
 */
package com.torderio.cn.productzone.model.article;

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
 * Extends DBFlow's ModelContainerAdapter, so reads and writes go through a ModelContainer of named
 * values rather than through CommentResponse getters and setters; only toModel and
 * toForeignKeyContainer touch the model type directly.
 */
public final class CommentResponse_Container extends ModelContainerAdapter<CommentResponse> {


    /**
     * Fills columnMap with the value type for each column key: id is an int, and every other
     * column, likedTimes and commentTimes included, is held as a String.
     */
    public CommentResponse_Container(DatabaseHolder holder) {
        columnMap.put("id", int.class);
        columnMap.put("author", String.class);
        columnMap.put("role", String.class);
        columnMap.put("imageUrl", String.class);
        columnMap.put("commentTime", String.class);
        columnMap.put("title", String.class);
        columnMap.put("comment", String.class);
        columnMap.put("likedTimes", String.class);
        columnMap.put("commentTimes", String.class);
    }

    @Override
    public final Class<CommentResponse> getModelClass() {
        return CommentResponse.class;
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, ModelContainer<CommentResponse, ?> modelContainer) {
        // The id key is written only here, not in bindToInsertValues, so these ContentValues carry
        // all nine columns while insert values carry the eight non-id ones.
        contentValues.put("`id`", modelContainer.getIntValue("id"));
        bindToInsertValues(contentValues, modelContainer);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, ModelContainer<CommentResponse, ?> modelContainer, int start) {
        // Parameter positions are offsets from start: with start 0, author lands on 1 and
        // commentTimes on 8. A null value is bound as SQL NULL rather than skipped, so every
        // position is filled.
        String _tmpAuthor = modelContainer.getStringValue("author");
        if(_tmpAuthor!=null) {
            statement.bindString(start + 1, _tmpAuthor);
        } else {
            statement.bindNull(start + 1);
        }
        String _tmpRole = modelContainer.getStringValue("role");
        if(_tmpRole!=null) {
            statement.bindString(start + 2, _tmpRole);
        } else {
            statement.bindNull(start + 2);
        }
        String _tmpImageUrl = modelContainer.getStringValue("imageUrl");
        if(_tmpImageUrl!=null) {
            statement.bindString(start + 3, _tmpImageUrl);
        } else {
            statement.bindNull(start + 3);
        }
        String _tmpCommentTime = modelContainer.getStringValue("commentTime");
        if(_tmpCommentTime!=null) {
            statement.bindString(start + 4, _tmpCommentTime);
        } else {
            statement.bindNull(start + 4);
        }
        String _tmpTitle = modelContainer.getStringValue("title");
        if(_tmpTitle!=null) {
            statement.bindString(start + 5, _tmpTitle);
        } else {
            statement.bindNull(start + 5);
        }
        String _tmpComment = modelContainer.getStringValue("comment");
        if(_tmpComment!=null) {
            statement.bindString(start + 6, _tmpComment);
        } else {
            statement.bindNull(start + 6);
        }
        String _tmpLikedTimes = modelContainer.getStringValue("likedTimes");
        if(_tmpLikedTimes!=null) {
            statement.bindString(start + 7, _tmpLikedTimes);
        } else {
            statement.bindNull(start + 7);
        }
        String _tmpCommentTimes = modelContainer.getStringValue("commentTimes");
        if(_tmpCommentTimes!=null) {
            statement.bindString(start + 8, _tmpCommentTimes);
        } else {
            statement.bindNull(start + 8);
        }
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, ModelContainer<CommentResponse, ?> modelContainer) {
        // Uses the same eight columns and null handling as bindToInsertStatement, keyed by
        // backtick-quoted column names instead of positions.
        String _tmpAuthor = modelContainer.getStringValue("author");
        if(_tmpAuthor!=null) {
            contentValues.put("`author`", _tmpAuthor);
        } else {
            contentValues.putNull("`author`");
        }
        String _tmpRole = modelContainer.getStringValue("role");
        if(_tmpRole!=null) {
            contentValues.put("`role`", _tmpRole);
        } else {
            contentValues.putNull("`role`");
        }
        String _tmpImageUrl = modelContainer.getStringValue("imageUrl");
        if(_tmpImageUrl!=null) {
            contentValues.put("`imageUrl`", _tmpImageUrl);
        } else {
            contentValues.putNull("`imageUrl`");
        }
        String _tmpCommentTime = modelContainer.getStringValue("commentTime");
        if(_tmpCommentTime!=null) {
            contentValues.put("`commentTime`", _tmpCommentTime);
        } else {
            contentValues.putNull("`commentTime`");
        }
        String _tmpTitle = modelContainer.getStringValue("title");
        if(_tmpTitle!=null) {
            contentValues.put("`title`", _tmpTitle);
        } else {
            contentValues.putNull("`title`");
        }
        String _tmpComment = modelContainer.getStringValue("comment");
        if(_tmpComment!=null) {
            contentValues.put("`comment`", _tmpComment);
        } else {
            contentValues.putNull("`comment`");
        }
        String _tmpLikedTimes = modelContainer.getStringValue("likedTimes");
        if(_tmpLikedTimes!=null) {
            contentValues.put("`likedTimes`", _tmpLikedTimes);
        } else {
            contentValues.putNull("`likedTimes`");
        }
        String _tmpCommentTimes = modelContainer.getStringValue("commentTimes");
        if(_tmpCommentTimes!=null) {
            contentValues.put("`commentTimes`", _tmpCommentTimes);
        } else {
            contentValues.putNull("`commentTimes`");
        }
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, ModelContainer<CommentResponse, ?> modelContainer) {
        // Binds id at position 1 and passes start 1 so the rest shift up: author goes to 2 and
        // commentTimes to 9. A statement used here needs id as its first placeholder, followed by
        // the other eight in the same order.
        statement.bindLong(1, modelContainer.getIntValue("id"));
        bindToInsertStatement(statement, modelContainer, 1);
    }

    @Override
    public final boolean exists(ModelContainer<CommentResponse, ?> modelContainer) {
        // An id of 0 or less counts as not stored, and no database query is made. Otherwise a
        // COUNT query filtered by the id clause decides, so id 5 exists only if a row with id 5 is
        // found.
        return modelContainer.getIntValue("id")>0 && new Select(Method.count())
                .from(CommentResponse.class).where(getPrimaryConditionClause
                        (modelContainer)).count()>0L;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(ModelContainer<CommentResponse, ?> modelContainer) {
        ConditionGroup clause = ConditionGroup.clause();
        // Matches on id alone; the other column values play no part in finding the row.
        clause.and(CommentResponse_Table.id.eq(modelContainer.getIntValue("id")));
        return clause;
    }

    @Override
    public final void loadFromCursor(Cursor cursor,
        ModelContainer<CommentResponse, ?> modelContainer) {
        // Each column is looked up by name, so the cursor's column order does not matter. A column
        // the cursor lacks (index -1) or a SQL NULL leaves that key at the container default
        // rather than failing.
        int index_id = cursor.getColumnIndex("id");
        if(index_id != -1 && !cursor.isNull(index_id)) {
            // cursor.getInt reads the id as an int, matching the int type registered for it in the
            // constructor.
            modelContainer.put("id", cursor.getInt(index_id));
        } else {
            modelContainer.putDefault("id");
        }
        int index_author = cursor.getColumnIndex("author");
        if(index_author != -1 && !cursor.isNull(index_author)) {
            modelContainer.put("author", cursor.getString(index_author));
        } else {
            modelContainer.putDefault("author");
        }
        int index_role = cursor.getColumnIndex("role");
        if(index_role != -1 && !cursor.isNull(index_role)) {
            modelContainer.put("role", cursor.getString(index_role));
        } else {
            modelContainer.putDefault("role");
        }
        int index_imageUrl = cursor.getColumnIndex("imageUrl");
        if(index_imageUrl != -1 && !cursor.isNull(index_imageUrl)) {
            modelContainer.put("imageUrl", cursor.getString(index_imageUrl));
        } else {
            modelContainer.putDefault("imageUrl");
        }
        int index_commentTime = cursor.getColumnIndex("commentTime");
        if(index_commentTime != -1 && !cursor.isNull(index_commentTime)) {
            modelContainer.put("commentTime", cursor.getString(index_commentTime));
        } else {
            modelContainer.putDefault("commentTime");
        }
        int index_title = cursor.getColumnIndex("title");
        if(index_title != -1 && !cursor.isNull(index_title)) {
            modelContainer.put("title", cursor.getString(index_title));
        } else {
            modelContainer.putDefault("title");
        }
        int index_comment = cursor.getColumnIndex("comment");
        if(index_comment != -1 && !cursor.isNull(index_comment)) {
            modelContainer.put("comment", cursor.getString(index_comment));
        } else {
            modelContainer.putDefault("comment");
        }
        int index_likedTimes = cursor.getColumnIndex("likedTimes");
        if(index_likedTimes != -1 && !cursor.isNull(index_likedTimes)) {
            modelContainer.put("likedTimes", cursor.getString(index_likedTimes));
        } else {
            modelContainer.putDefault("likedTimes");
        }
        int index_commentTimes = cursor.getColumnIndex("commentTimes");
        if(index_commentTimes != -1 && !cursor.isNull(index_commentTimes)) {
            modelContainer.put("commentTimes", cursor.getString(index_commentTimes));
        } else {
            modelContainer.putDefault("commentTimes");
        }
    }

    @Override
    public final ForeignKeyContainer<CommentResponse> toForeignKeyContainer(CommentResponse model) {
        // The foreign-key container carries only the id, boxed as an Integer, which is the one
        // value the primary condition clause reads.
        ForeignKeyContainer<CommentResponse> foreignKeyContainer = new ForeignKeyContainer<>(CommentResponse.class);
        foreignKeyContainer.put(CommentResponse_Table.id, Integer.valueOf(model.getId()));
        return foreignKeyContainer;
    }

    @Override
    public final CommentResponse toModel(ModelContainer<CommentResponse, ?> modelContainer) {
        // Copies every key, id included, into a new CommentResponse through its setters, so the
        // model reflects whatever loadFromCursor or the caller put in the container.
        CommentResponse model = new CommentResponse();
        model.setId(modelContainer.getIntValue("id"));
        model.setAuthor(modelContainer.getStringValue("author"));
        model.setRole(modelContainer.getStringValue("role"));
        model.setImageUrl(modelContainer.getStringValue("imageUrl"));
        model.setCommentTime(modelContainer.getStringValue("commentTime"));
        model.setTitle(modelContainer.getStringValue("title"));
        model.setComment(modelContainer.getStringValue("comment"));
        model.setLikedTimes(modelContainer.getStringValue("likedTimes"));
        model.setCommentTimes(modelContainer.getStringValue("commentTimes"));
        return model;
    }

    @Override
    public final String getTableName() {
        // Returned with backticks, matching the quoted column names used as ContentValues keys.
        return "`CommentResponse`";
    }
}
