/*
 * Maps Article objects to and from one SQLite table, `Article`, which has 52 columns and uses the
 * text column id as its key. Writes take one of two paths: bindToInsertStatement fills the
 * positional placeholders of the INSERT text, and bindToInsertValues fills a ContentValues keyed
 * by backtick-quoted column names. bindToStatement and bindToContentValues only forward to those
 * two. Reads go the other way through loadFromCursor, which copies each column of the current
 * Cursor row into a model, such as a fresh one from newInstance. The column order in
 * getCreationQuery, the two INSERT strings and the bind indexes must stay in step, so adding or
 * moving a column means changing all of them together.
 */
package com.torderio.cn.productzone.model.article;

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
 * The class declares no fields, so every method works only from its arguments and the fixed SQL
 * text. An instance holds no per-row state between calls, and the same adapter can bind or load
 * any number of Article rows one after another.
 */
public final class Article_Adapter extends ModelAdapter<Article> {
    /**
     * Constructor for ModelAdapter.
     */
    public Article_Adapter(DatabaseHolder databaseHolder) {
        super();
    }

    /**
     * exists builds its query from Article.class directly, so this value and that query always
     * name the same model type.
     */
    @Override
    public final Class<Article> getModelClass() {
        return Article.class;
    }

    /**
     * The lookup is handed to Article_Table, so the column names accepted here are whatever that
     * class declares. They must keep matching the names used in the SQL strings below.
     */
    @Override
    public final BaseProperty getProperty(String columnName) {
        return Article_Table.getProperty(columnName);
    }

    /**
     * The column list here fixes the meaning of each bind position used by bindToInsertStatement:
     * the first column listed is position 1 and the last, commentListString, is position 52. The
     * text is identical to getInsertStatementQuery, so an edit to one must be copied to the other.
     */
    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `Article`(`id`,`subTitle`,`topicID`,`topicName`,`activitesID`,`title`," +
                "`envelopeUrl`,`ver`,`displayName`,`avatarUrl`,`readCount`,`likeCount`,`commentCount`," +
                "`favoriteCount`,`createdBy`,`createdDate`,`version`,`homePageTitle`,`price`,`htmlContent`," +
                "`expiryDate`,`updatedBy`,`updatedDate`,`resourceListString`,`offline`,`reline`,`publishedBy`," +
                "`publishedDate`,`shareCount`,`reportCount`,`UGCArticle`,`DisplayIndex`,`CurrentCity`," +
                "`activityName`,`selected`,`type`,`Contentbrief`,`CanDownLoad`,`textContent`," +
                "`favorite`,`TagString`,`TagId`,`Top`,`TopDate`,`topLast`,`status`,`LastComment`," +
                "`Latitude`,`Longitude`,`GeoLocation`,`favoriteUserString`,`commentListString`) " +
                "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * This is the same statement text as getCompiledStatementQuery, with the same column order, so
     * both statements can be filled by the one binding method below.
     */
    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `Article`(`id`,`subTitle`,`topicID`,`topicName`,`activitesID`,`title`," +
                "`envelopeUrl`,`ver`,`displayName`,`avatarUrl`,`readCount`,`likeCount`,`commentCount`," +
                "`favoriteCount`,`createdBy`,`createdDate`,`version`,`homePageTitle`,`price`,`htmlContent`," +
                "`expiryDate`,`updatedBy`,`updatedDate`,`resourceListString`,`offline`,`reline`,`publishedBy`," +
                "`publishedDate`,`shareCount`,`reportCount`,`UGCArticle`,`DisplayIndex`,`CurrentCity`," +
                "`activityName`,`selected`,`type`,`Contentbrief`,`CanDownLoad`,`textContent`," +
                "`favorite`,`TagString`,`TagId`,`Top`,`TopDate`,`topLast`,`status`,`LastComment`," +
                "`Latitude`,`Longitude`,`GeoLocation`,`favoriteUserString`,`commentListString`) " +
                "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * The name is wrapped in backticks so it can be spliced into raw SQL as a quoted identifier.
     * It must match the table name used in getCreationQuery and in both INSERT strings.
     */
    @Override
    public final String getTableName() {
        return "`Article`";
    }

    /**
     * Update values come from the insert mapping, so an update built from them also writes the id
     * column. It writes every other column too: fields that are null become SQL NULL instead of
     * being left out.
     */
    @Override
    public final void bindToContentValues(ContentValues values, Article model) {
        bindToInsertValues(values, model);
    }

    /**
     * Binds all 52 columns into a statement whose placeholders begin after `start`. SQLite bind
     * positions are 1-based, so each field goes to start plus its column position. For example,
     * with start 0, id lands at 1 and commentListString at 52. With start 3, id lands at 4 and
     * commentListString at 55. The caller must pass a statement built from the INSERT text above,
     * or the positions will hit the wrong columns.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, Article model, int start) {
        // Each nullable text field is checked first, and a null value is bound as SQL NULL
        // explicitly. That way every position gets a value on every call, and none keeps a value
        // from an earlier use of the same statement.
        if (model.getId() != null) {
            sqLiteStatement.bindString(start + 1, model.getId());
        } else {
            sqLiteStatement.bindNull(start + 1);
        }
        if (model.getSubTitle() != null) {
            sqLiteStatement.bindString(start + 2, model.getSubTitle());
        } else {
            sqLiteStatement.bindNull(start + 2);
        }
        if (model.getTopicID() != null) {
            sqLiteStatement.bindString(start + 3, model.getTopicID());
        } else {
            sqLiteStatement.bindNull(start + 3);
        }
        if (model.getTopicName() != null) {
            sqLiteStatement.bindString(start + 4, model.getTopicName());
        } else {
            sqLiteStatement.bindNull(start + 4);
        }
        if (model.getActivitesID() != null) {
            sqLiteStatement.bindString(start + 5, model.getActivitesID());
        } else {
            sqLiteStatement.bindNull(start + 5);
        }
        if (model.getTitle() != null) {
            sqLiteStatement.bindString(start + 6, model.getTitle());
        } else {
            sqLiteStatement.bindNull(start + 6);
        }
        if (model.getEnvelopeUrl() != null) {
            sqLiteStatement.bindString(start + 7, model.getEnvelopeUrl());
        } else {
            sqLiteStatement.bindNull(start + 7);
        }
        // ver is bound with no null check, so the column receives a plain integer. loadFromCursor
        // maps a NULL or absent ver back to 0.
        sqLiteStatement.bindLong(start + 8, model.getVer());
        if (model.getDisplayName() != null) {
            sqLiteStatement.bindString(start + 9, model.getDisplayName());
        } else {
            sqLiteStatement.bindNull(start + 9);
        }
        if (model.getAvatarUrl() != null) {
            sqLiteStatement.bindString(start + 10, model.getAvatarUrl());
        } else {
            sqLiteStatement.bindNull(start + 10);
        }
        // Positions 11 to 14 are the four counters, written as integers in the same order as the
        // column list: read, like, comment, favorite.
        sqLiteStatement.bindLong(start + 11, model.getReadCount());
        sqLiteStatement.bindLong(start + 12, model.getLikeCount());
        sqLiteStatement.bindLong(start + 13, model.getCommentCount());
        sqLiteStatement.bindLong(start + 14, model.getFavoriteCount());
        if (model.getCreatedBy() != null) {
            sqLiteStatement.bindString(start + 15, model.getCreatedBy());
        } else {
            sqLiteStatement.bindNull(start + 15);
        }
        // Dates are bound as whatever text the model holds. Nothing here parses or formats them,
        // so the stored form is exactly the model's string.
        if (model.getCreatedDate() != null) {
            sqLiteStatement.bindString(start + 16, model.getCreatedDate());
        } else {
            sqLiteStatement.bindNull(start + 16);
        }
        if (model.getVersion() != null) {
            sqLiteStatement.bindString(start + 17, model.getVersion());
        } else {
            sqLiteStatement.bindNull(start + 17);
        }
        if (model.getHomePageTitle() != null) {
            sqLiteStatement.bindString(start + 18, model.getHomePageTitle());
        } else {
            sqLiteStatement.bindNull(start + 18);
        }
        // price goes to the REAL column at position 19 through bindDouble. It is the only
        // floating-point column in the table.
        sqLiteStatement.bindDouble(start + 19, model.getPrice());
        if (model.getHtmlContent() != null) {
            sqLiteStatement.bindString(start + 20, model.getHtmlContent());
        } else {
            sqLiteStatement.bindNull(start + 20);
        }
        if (model.getExpiryDate() != null) {
            sqLiteStatement.bindString(start + 21, model.getExpiryDate());
        } else {
            sqLiteStatement.bindNull(start + 21);
        }
        if (model.getUpdatedBy() != null) {
            sqLiteStatement.bindString(start + 22, model.getUpdatedBy());
        } else {
            sqLiteStatement.bindNull(start + 22);
        }
        if (model.getUpdatedDate() != null) {
            sqLiteStatement.bindString(start + 23, model.getUpdatedDate());
        } else {
            sqLiteStatement.bindNull(start + 23);
        }
        if (model.getResourceListString() != null) {
            sqLiteStatement.bindString(start + 24, model.getResourceListString());
        } else {
            sqLiteStatement.bindNull(start + 24);
        }
        // Booleans have no SQLite type of their own, so true is stored as 1 and false as 0.
        // loadFromCursor turns them back by testing for exactly 1.
        sqLiteStatement.bindLong(start + 25, model.getOffline() ? 1L : 0L);
        sqLiteStatement.bindLong(start + 26, model.getReline() ? 1L : 0L);
        if (model.getPublishedBy() != null) {
            sqLiteStatement.bindString(start + 27, model.getPublishedBy());
        } else {
            sqLiteStatement.bindNull(start + 27);
        }
        if (model.getPublishedDate() != null) {
            sqLiteStatement.bindString(start + 28, model.getPublishedDate());
        } else {
            sqLiteStatement.bindNull(start + 28);
        }
        sqLiteStatement.bindLong(start + 29, model.getShareCount());
        sqLiteStatement.bindLong(start + 30, model.getReportCount());
        // UGCArticle at 31 is a flag stored as 1 or 0. DisplayIndex at 32 is a plain integer,
        // bound with no null check.
        sqLiteStatement.bindLong(start + 31, model.getUGCArticle() ? 1L : 0L);
        sqLiteStatement.bindLong(start + 32, model.getDisplayIndex());
        if (model.getCurrentCity() != null) {
            sqLiteStatement.bindString(start + 33, model.getCurrentCity());
        } else {
            sqLiteStatement.bindNull(start + 33);
        }
        if (model.getActivityName() != null) {
            sqLiteStatement.bindString(start + 34, model.getActivityName());
        } else {
            sqLiteStatement.bindNull(start + 34);
        }
        sqLiteStatement.bindLong(start + 35, model.getSelected() ? 1L : 0L);
        // type is written as an integer at position 36. It reads back as 0 when the column is NULL
        // or absent.
        sqLiteStatement.bindLong(start + 36, model.getType());
        if (model.getContentbrief() != null) {
            sqLiteStatement.bindString(start + 37, model.getContentbrief());
        } else {
            sqLiteStatement.bindNull(start + 37);
        }
        sqLiteStatement.bindLong(start + 38, model.getCanDownLoad() ? 1L : 0L);
        if (model.getTextContent() != null) {
            sqLiteStatement.bindString(start + 39, model.getTextContent());
        } else {
            sqLiteStatement.bindNull(start + 39);
        }
        sqLiteStatement.bindLong(start + 40, model.getFavorite() ? 1L : 0L);
        if (model.getTagString() != null) {
            sqLiteStatement.bindString(start + 41, model.getTagString());
        } else {
            sqLiteStatement.bindNull(start + 41);
        }
        if (model.getTagId() != null) {
            sqLiteStatement.bindString(start + 42, model.getTagId());
        } else {
            sqLiteStatement.bindNull(start + 42);
        }
        sqLiteStatement.bindLong(start + 43, model.getTop() ? 1L : 0L);
        if (model.getTopDate() != null) {
            sqLiteStatement.bindString(start + 44, model.getTopDate());
        } else {
            sqLiteStatement.bindNull(start + 44);
        }
        sqLiteStatement.bindLong(start + 45, model.getTopLast() ? 1L : 0L);
        if (model.getStatus() != null) {
            sqLiteStatement.bindString(start + 46, model.getStatus());
        } else {
            sqLiteStatement.bindNull(start + 46);
        }
        if (model.getLastComment() != null) {
            sqLiteStatement.bindString(start + 47, model.getLastComment());
        } else {
            sqLiteStatement.bindNull(start + 47);
        }
        // Latitude and Longitude go into TEXT columns as strings, not numbers. Any numeric use of
        // them depends on the model's own conversion, not on this adapter.
        if (model.getLatitude() != null) {
            sqLiteStatement.bindString(start + 48, model.getLatitude());
        } else {
            sqLiteStatement.bindNull(start + 48);
        }
        if (model.getLongitude() != null) {
            sqLiteStatement.bindString(start + 49, model.getLongitude());
        } else {
            sqLiteStatement.bindNull(start + 49);
        }
        if (model.getGeoLocation() != null) {
            sqLiteStatement.bindString(start + 50, model.getGeoLocation());
        } else {
            sqLiteStatement.bindNull(start + 50);
        }
        if (model.getFavoriteUserString() != null) {
            sqLiteStatement.bindString(start + 51, model.getFavoriteUserString());
        } else {
            sqLiteStatement.bindNull(start + 51);
        }
        // commentListString is the final position, start plus 52. A column appended to the table
        // would need position 53, a new name and placeholder in both INSERT strings, and a
        // matching read in loadFromCursor.
        if (model.getCommentListString() != null) {
            sqLiteStatement.bindString(start + 52, model.getCommentListString());
        } else {
            sqLiteStatement.bindNull(start + 52);
        }
    }

    /**
     * Fills a ContentValues with one key per column, always 52 keys. Each key is the
     * backtick-quoted column name, as the table name is, so the keys can be used as column
     * identifiers in an insert or update. Null fields get putNull rather than being skipped, so a
     * write from these values clears those columns instead of keeping their old contents.
     */
    @Override
    public final void bindToInsertValues(ContentValues values, Article model) {
        if (model.getId() != null) {
            // The same null test as in the statement binding: a present string is put under its
            // key, and a null one is recorded as an explicit NULL.
            values.put("`id`", model.getId());
        } else {
            values.putNull("`id`");
        }
        if (model.getSubTitle() != null) {
            values.put("`subTitle`", model.getSubTitle());
        } else {
            values.putNull("`subTitle`");
        }
        if (model.getTopicID() != null) {
            values.put("`topicID`", model.getTopicID());
        } else {
            values.putNull("`topicID`");
        }
        if (model.getTopicName() != null) {
            values.put("`topicName`", model.getTopicName());
        } else {
            values.putNull("`topicName`");
        }
        if (model.getActivitesID() != null) {
            values.put("`activitesID`", model.getActivitesID());
        } else {
            values.putNull("`activitesID`");
        }
        if (model.getTitle() != null) {
            values.put("`title`", model.getTitle());
        } else {
            values.putNull("`title`");
        }
        if (model.getEnvelopeUrl() != null) {
            values.put("`envelopeUrl`", model.getEnvelopeUrl());
        } else {
            values.putNull("`envelopeUrl`");
        }
        // Numeric fields such as ver are put directly with no null branch, matching the statement
        // path, which binds them unconditionally.
        values.put("`ver`", model.getVer());
        if (model.getDisplayName() != null) {
            values.put("`displayName`", model.getDisplayName());
        } else {
            values.putNull("`displayName`");
        }
        if (model.getAvatarUrl() != null) {
            values.put("`avatarUrl`", model.getAvatarUrl());
        } else {
            values.putNull("`avatarUrl`");
        }
        // The four counters follow ver and keep the column order. Order does not matter for a
        // keyed ContentValues, but it keeps this method easy to compare with the positional
        // binding above.
        values.put("`readCount`", model.getReadCount());
        values.put("`likeCount`", model.getLikeCount());
        values.put("`commentCount`", model.getCommentCount());
        values.put("`favoriteCount`", model.getFavoriteCount());
        if (model.getCreatedBy() != null) {
            values.put("`createdBy`", model.getCreatedBy());
        } else {
            values.putNull("`createdBy`");
        }
        if (model.getCreatedDate() != null) {
            values.put("`createdDate`", model.getCreatedDate());
        } else {
            values.putNull("`createdDate`");
        }
        if (model.getVersion() != null) {
            values.put("`version`", model.getVersion());
        } else {
            values.putNull("`version`");
        }
        if (model.getHomePageTitle() != null) {
            values.put("`homePageTitle`", model.getHomePageTitle());
        } else {
            values.putNull("`homePageTitle`");
        }
        // price is stored under `price`, the REAL column, with no null branch.
        values.put("`price`", model.getPrice());
        if (model.getHtmlContent() != null) {
            values.put("`htmlContent`", model.getHtmlContent());
        } else {
            values.putNull("`htmlContent`");
        }
        if (model.getExpiryDate() != null) {
            values.put("`expiryDate`", model.getExpiryDate());
        } else {
            values.putNull("`expiryDate`");
        }
        if (model.getUpdatedBy() != null) {
            values.put("`updatedBy`", model.getUpdatedBy());
        } else {
            values.putNull("`updatedBy`");
        }
        if (model.getUpdatedDate() != null) {
            values.put("`updatedDate`", model.getUpdatedDate());
        } else {
            values.putNull("`updatedDate`");
        }
        if (model.getResourceListString() != null) {
            values.put("`resourceListString`", model.getResourceListString());
        } else {
            values.putNull("`resourceListString`");
        }
        // Booleans are put as the integers 1 or 0, the same encoding used by the statement path.
        // Rows written either way read back identically.
        values.put("`offline`", model.getOffline() ? 1 : 0);
        values.put("`reline`", model.getReline() ? 1 : 0);
        if (model.getPublishedBy() != null) {
            values.put("`publishedBy`", model.getPublishedBy());
        } else {
            values.putNull("`publishedBy`");
        }
        if (model.getPublishedDate() != null) {
            values.put("`publishedDate`", model.getPublishedDate());
        } else {
            values.putNull("`publishedDate`");
        }
        values.put("`shareCount`", model.getShareCount());
        values.put("`reportCount`", model.getReportCount());
        values.put("`UGCArticle`", model.getUGCArticle() ? 1 : 0);
        values.put("`DisplayIndex`", model.getDisplayIndex());
        if (model.getCurrentCity() != null) {
            values.put("`CurrentCity`", model.getCurrentCity());
        } else {
            values.putNull("`CurrentCity`");
        }
        if (model.getActivityName() != null) {
            values.put("`activityName`", model.getActivityName());
        } else {
            values.putNull("`activityName`");
        }
        values.put("`selected`", model.getSelected() ? 1 : 0);
        values.put("`type`", model.getType());
        if (model.getContentbrief() != null) {
            values.put("`Contentbrief`", model.getContentbrief());
        } else {
            values.putNull("`Contentbrief`");
        }
        values.put("`CanDownLoad`", model.getCanDownLoad() ? 1 : 0);
        if (model.getTextContent() != null) {
            values.put("`textContent`", model.getTextContent());
        } else {
            values.putNull("`textContent`");
        }
        values.put("`favorite`", model.getFavorite() ? 1 : 0);
        if (model.getTagString() != null) {
            values.put("`TagString`", model.getTagString());
        } else {
            values.putNull("`TagString`");
        }
        if (model.getTagId() != null) {
            values.put("`TagId`", model.getTagId());
        } else {
            values.putNull("`TagId`");
        }
        values.put("`Top`", model.getTop() ? 1 : 0);
        if (model.getTopDate() != null) {
            values.put("`TopDate`", model.getTopDate());
        } else {
            values.putNull("`TopDate`");
        }
        values.put("`topLast`", model.getTopLast() ? 1 : 0);
        if (model.getStatus() != null) {
            values.put("`status`", model.getStatus());
        } else {
            values.putNull("`status`");
        }
        if (model.getLastComment() != null) {
            values.put("`LastComment`", model.getLastComment());
        } else {
            values.putNull("`LastComment`");
        }
        if (model.getLatitude() != null) {
            values.put("`Latitude`", model.getLatitude());
        } else {
            values.putNull("`Latitude`");
        }
        if (model.getLongitude() != null) {
            values.put("`Longitude`", model.getLongitude());
        } else {
            values.putNull("`Longitude`");
        }
        if (model.getGeoLocation() != null) {
            values.put("`GeoLocation`", model.getGeoLocation());
        } else {
            values.putNull("`GeoLocation`");
        }
        if (model.getFavoriteUserString() != null) {
            values.put("`favoriteUserString`", model.getFavoriteUserString());
        } else {
            values.putNull("`favoriteUserString`");
        }
        if (model.getCommentListString() != null) {
            // commentListString is the last key. Each column here has a counterpart in
            // bindToInsertStatement and loadFromCursor, and a new column must be added to all
            // three.
            values.put("`commentListString`", model.getCommentListString());
        } else {
            values.putNull("`commentListString`");
        }
    }

    /**
     * Uses start 0, so the statement's placeholders are numbered 1 to 52 in the order of the
     * INSERT column list.
     */
    @Override
    public final void bindToStatement(DatabaseStatement sqLiteStatement, Article model) {
        bindToInsertStatement(sqLiteStatement, model, 0);
    }

    /**
     * Runs one SELECT COUNT(*) over `Article`, filtered by the id clause below, and reports true
     * for any count above zero. Every call makes a fresh database query. Nothing is cached, so the
     * answer reflects the table at the moment of the call.
     */
    @Override
    public final boolean exists(Article model) {
        return new Select(Method.count()).from(Article.class).where(getPrimaryConditionClause(model)).count() > 0;
    }

    /**
     * The row is identified by id alone, the table's primary key. If a model's id is changed after
     * loading, the clause matches rows with the new id, not the row the model came from.
     */
    @Override
    public final ConditionGroup getPrimaryConditionClause(Article model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(Article_Table.id.eq(model.getId()));
        return clause;
    }

    /**
     * IF NOT EXISTS makes this harmless to run against a database that already has the table. For
     * the same reason, it never adds or changes columns on an existing table, so schema changes
     * need a separate migration. Strings, including dates and coordinates, are TEXT. Counters and
     * flags are INTEGER, and price is REAL. PRIMARY KEY(`id`) makes a plain INSERT with an id
     * already present violate the key.
     */
    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `Article`(`id` TEXT,`subTitle` TEXT,`topicID` TEXT," +
                "`topicName` TEXT,`activitesID` TEXT,`title` TEXT,`envelopeUrl` TEXT,`ver` INTEGER," +
                "`displayName` TEXT,`avatarUrl` TEXT,`readCount` INTEGER,`likeCount` INTEGER,`commentCount` INTEGER," +
                "`favoriteCount` INTEGER,`createdBy` TEXT,`createdDate` TEXT,`version` TEXT,`homePageTitle` TEXT," +
                "`price` REAL,`htmlContent` TEXT,`expiryDate` TEXT,`updatedBy` TEXT,`updatedDate` TEXT," +
                "`resourceListString` TEXT,`offline` INTEGER,`reline` INTEGER,`publishedBy` TEXT,`publishedDate` TEXT," +
                "`shareCount` INTEGER,`reportCount` INTEGER,`UGCArticle` INTEGER,`DisplayIndex` INTEGER," +
                "`CurrentCity` TEXT,`activityName` TEXT,`selected` INTEGER,`type` INTEGER,`Contentbrief` TEXT," +
                "`CanDownLoad` INTEGER,`textContent` TEXT,`favorite` INTEGER,`TagString` TEXT,`TagId` TEXT," +
                "`Top` INTEGER,`TopDate` TEXT,`topLast` INTEGER,`status` TEXT,`LastComment` TEXT,`Latitude` TEXT," +
                "`Longitude` TEXT,`GeoLocation` TEXT,`favoriteUserString` TEXT,`commentListString` TEXT, " +
                "PRIMARY KEY(`id`));";
    }

    /**
     * Reads the Cursor's current row, so the caller must have moved the cursor onto a row first.
     * Columns are found by their plain, unquoted names. Every field is assigned on every call: a
     * column the cursor lacks resets its field to null, 0 or false. For example, a cursor
     * selecting only id and title leaves the other 50 fields cleared, not as they were before.
     */
    @Override
    public final void loadFromCursor(Cursor cursor, Article model) {
        // getColumnIndex gives -1 for a name not in the cursor. That check comes before isNull, so
        // no read is tried at an invalid index. A missing column and a NULL value both lead to the
        // else branch.
        int index_id = cursor.getColumnIndex("id");
        if (index_id != -1 && !cursor.isNull(index_id)) {
            // Text columns are read with getString and passed straight to the setter with no
            // trimming or parsing.
            model.setId(cursor.getString(index_id));
        } else {
            model.setId(null);
        }
        int index_subTitle = cursor.getColumnIndex("subTitle");
        if (index_subTitle != -1 && !cursor.isNull(index_subTitle)) {
            model.setSubTitle(cursor.getString(index_subTitle));
        } else {
            model.setSubTitle(null);
        }
        int index_topicID = cursor.getColumnIndex("topicID");
        if (index_topicID != -1 && !cursor.isNull(index_topicID)) {
            model.setTopicID(cursor.getString(index_topicID));
        } else {
            model.setTopicID(null);
        }
        int index_topicName = cursor.getColumnIndex("topicName");
        if (index_topicName != -1 && !cursor.isNull(index_topicName)) {
            model.setTopicName(cursor.getString(index_topicName));
        } else {
            model.setTopicName(null);
        }
        int index_activitesID = cursor.getColumnIndex("activitesID");
        if (index_activitesID != -1 && !cursor.isNull(index_activitesID)) {
            model.setActivitesID(cursor.getString(index_activitesID));
        } else {
            model.setActivitesID(null);
        }
        int index_title = cursor.getColumnIndex("title");
        if (index_title != -1 && !cursor.isNull(index_title)) {
            model.setTitle(cursor.getString(index_title));
        } else {
            model.setTitle(null);
        }
        int index_envelopeUrl = cursor.getColumnIndex("envelopeUrl");
        if (index_envelopeUrl != -1 && !cursor.isNull(index_envelopeUrl)) {
            model.setEnvelopeUrl(cursor.getString(index_envelopeUrl));
        } else {
            model.setEnvelopeUrl(null);
        }
        // Integer fields fall back to 0, so a stored 0, a NULL and an absent ver column all give
        // the model the same value.
        int index_ver = cursor.getColumnIndex("ver");
        if (index_ver != -1 && !cursor.isNull(index_ver)) {
            model.setVer(cursor.getInt(index_ver));
        } else {
            model.setVer(0);
        }
        int index_displayName = cursor.getColumnIndex("displayName");
        if (index_displayName != -1 && !cursor.isNull(index_displayName)) {
            model.setDisplayName(cursor.getString(index_displayName));
        } else {
            model.setDisplayName(null);
        }
        int index_avatarUrl = cursor.getColumnIndex("avatarUrl");
        if (index_avatarUrl != -1 && !cursor.isNull(index_avatarUrl)) {
            model.setAvatarUrl(cursor.getString(index_avatarUrl));
        } else {
            model.setAvatarUrl(null);
        }
        // The counters follow the same rule as ver: they are read as int, with 0 when NULL or not
        // selected.
        int index_readCount = cursor.getColumnIndex("readCount");
        if (index_readCount != -1 && !cursor.isNull(index_readCount)) {
            model.setReadCount(cursor.getInt(index_readCount));
        } else {
            model.setReadCount(0);
        }
        int index_likeCount = cursor.getColumnIndex("likeCount");
        if (index_likeCount != -1 && !cursor.isNull(index_likeCount)) {
            model.setLikeCount(cursor.getInt(index_likeCount));
        } else {
            model.setLikeCount(0);
        }
        int index_commentCount = cursor.getColumnIndex("commentCount");
        if (index_commentCount != -1 && !cursor.isNull(index_commentCount)) {
            model.setCommentCount(cursor.getInt(index_commentCount));
        } else {
            model.setCommentCount(0);
        }
        int index_favoriteCount = cursor.getColumnIndex("favoriteCount");
        if (index_favoriteCount != -1 && !cursor.isNull(index_favoriteCount)) {
            model.setFavoriteCount(cursor.getInt(index_favoriteCount));
        } else {
            model.setFavoriteCount(0);
        }
        int index_createdBy = cursor.getColumnIndex("createdBy");
        if (index_createdBy != -1 && !cursor.isNull(index_createdBy)) {
            model.setCreatedBy(cursor.getString(index_createdBy));
        } else {
            model.setCreatedBy(null);
        }
        int index_createdDate = cursor.getColumnIndex("createdDate");
        if (index_createdDate != -1 && !cursor.isNull(index_createdDate)) {
            model.setCreatedDate(cursor.getString(index_createdDate));
        } else {
            model.setCreatedDate(null);
        }
        int index_version = cursor.getColumnIndex("version");
        if (index_version != -1 && !cursor.isNull(index_version)) {
            model.setVersion(cursor.getString(index_version));
        } else {
            model.setVersion(null);
        }
        int index_homePageTitle = cursor.getColumnIndex("homePageTitle");
        if (index_homePageTitle != -1 && !cursor.isNull(index_homePageTitle)) {
            model.setHomePageTitle(cursor.getString(index_homePageTitle));
        } else {
            model.setHomePageTitle(null);
        }
        int index_price = cursor.getColumnIndex("price");
        if (index_price != -1 && !cursor.isNull(index_price)) {
            // price is read through getFloat, though it was written with bindDouble, so the model
            // receives the value at float precision. A NULL or absent price becomes 0.0f.
            model.setPrice(cursor.getFloat(index_price));
        } else {
            model.setPrice(0.0f);
        }
        int index_htmlContent = cursor.getColumnIndex("htmlContent");
        if (index_htmlContent != -1 && !cursor.isNull(index_htmlContent)) {
            model.setHtmlContent(cursor.getString(index_htmlContent));
        } else {
            model.setHtmlContent(null);
        }
        int index_expiryDate = cursor.getColumnIndex("expiryDate");
        if (index_expiryDate != -1 && !cursor.isNull(index_expiryDate)) {
            model.setExpiryDate(cursor.getString(index_expiryDate));
        } else {
            model.setExpiryDate(null);
        }
        int index_updatedBy = cursor.getColumnIndex("updatedBy");
        if (index_updatedBy != -1 && !cursor.isNull(index_updatedBy)) {
            model.setUpdatedBy(cursor.getString(index_updatedBy));
        } else {
            model.setUpdatedBy(null);
        }
        int index_updatedDate = cursor.getColumnIndex("updatedDate");
        if (index_updatedDate != -1 && !cursor.isNull(index_updatedDate)) {
            model.setUpdatedDate(cursor.getString(index_updatedDate));
        } else {
            model.setUpdatedDate(null);
        }
        // List-like data such as resourceListString is kept as one text value. The adapter stores
        // and returns the string without splitting it.
        int index_resourceListString = cursor.getColumnIndex("resourceListString");
        if (index_resourceListString != -1 && !cursor.isNull(index_resourceListString)) {
            model.setResourceListString(cursor.getString(index_resourceListString));
        } else {
            model.setResourceListString(null);
        }
        int index_offline = cursor.getColumnIndex("offline");
        if (index_offline != -1 && !cursor.isNull(index_offline)) {
            // The flag is true only when the stored integer is exactly 1. A 0, any other number
            // such as 2, a NULL or a missing column all read as false.
            model.setOffline(cursor.getInt(index_offline) == 1);
        } else {
            model.setOffline(false);
        }
        int index_reline = cursor.getColumnIndex("reline");
        if (index_reline != -1 && !cursor.isNull(index_reline)) {
            model.setReline(cursor.getInt(index_reline) == 1);
        } else {
            model.setReline(false);
        }
        int index_publishedBy = cursor.getColumnIndex("publishedBy");
        if (index_publishedBy != -1 && !cursor.isNull(index_publishedBy)) {
            model.setPublishedBy(cursor.getString(index_publishedBy));
        } else {
            model.setPublishedBy(null);
        }
        int index_publishedDate = cursor.getColumnIndex("publishedDate");
        if (index_publishedDate != -1 && !cursor.isNull(index_publishedDate)) {
            model.setPublishedDate(cursor.getString(index_publishedDate));
        } else {
            model.setPublishedDate(null);
        }
        int index_shareCount = cursor.getColumnIndex("shareCount");
        if (index_shareCount != -1 && !cursor.isNull(index_shareCount)) {
            model.setShareCount(cursor.getInt(index_shareCount));
        } else {
            model.setShareCount(0);
        }
        int index_reportCount = cursor.getColumnIndex("reportCount");
        if (index_reportCount != -1 && !cursor.isNull(index_reportCount)) {
            model.setReportCount(cursor.getInt(index_reportCount));
        } else {
            model.setReportCount(0);
        }
        int index_UGCArticle = cursor.getColumnIndex("UGCArticle");
        if (index_UGCArticle != -1 && !cursor.isNull(index_UGCArticle)) {
            model.setUGCArticle(cursor.getInt(index_UGCArticle) == 1);
        } else {
            model.setUGCArticle(false);
        }
        int index_DisplayIndex = cursor.getColumnIndex("DisplayIndex");
        if (index_DisplayIndex != -1 && !cursor.isNull(index_DisplayIndex)) {
            model.setDisplayIndex(cursor.getInt(index_DisplayIndex));
        } else {
            model.setDisplayIndex(0);
        }
        int index_CurrentCity = cursor.getColumnIndex("CurrentCity");
        if (index_CurrentCity != -1 && !cursor.isNull(index_CurrentCity)) {
            model.setCurrentCity(cursor.getString(index_CurrentCity));
        } else {
            model.setCurrentCity(null);
        }
        int index_activityName = cursor.getColumnIndex("activityName");
        if (index_activityName != -1 && !cursor.isNull(index_activityName)) {
            model.setActivityName(cursor.getString(index_activityName));
        } else {
            model.setActivityName(null);
        }
        int index_selected = cursor.getColumnIndex("selected");
        if (index_selected != -1 && !cursor.isNull(index_selected)) {
            model.setSelected(cursor.getInt(index_selected) == 1);
        } else {
            model.setSelected(false);
        }
        // type defaults to 0 when NULL or absent, so a row stored with type 0 cannot be told apart
        // from one with no type.
        int index_type = cursor.getColumnIndex("type");
        if (index_type != -1 && !cursor.isNull(index_type)) {
            model.setType(cursor.getInt(index_type));
        } else {
            model.setType(0);
        }
        int index_Contentbrief = cursor.getColumnIndex("Contentbrief");
        if (index_Contentbrief != -1 && !cursor.isNull(index_Contentbrief)) {
            model.setContentbrief(cursor.getString(index_Contentbrief));
        } else {
            model.setContentbrief(null);
        }
        int index_CanDownLoad = cursor.getColumnIndex("CanDownLoad");
        if (index_CanDownLoad != -1 && !cursor.isNull(index_CanDownLoad)) {
            model.setCanDownLoad(cursor.getInt(index_CanDownLoad) == 1);
        } else {
            model.setCanDownLoad(false);
        }
        int index_textContent = cursor.getColumnIndex("textContent");
        if (index_textContent != -1 && !cursor.isNull(index_textContent)) {
            model.setTextContent(cursor.getString(index_textContent));
        } else {
            model.setTextContent(null);
        }
        int index_favorite = cursor.getColumnIndex("favorite");
        if (index_favorite != -1 && !cursor.isNull(index_favorite)) {
            model.setFavorite(cursor.getInt(index_favorite) == 1);
        } else {
            model.setFavorite(false);
        }
        int index_TagString = cursor.getColumnIndex("TagString");
        if (index_TagString != -1 && !cursor.isNull(index_TagString)) {
            model.setTagString(cursor.getString(index_TagString));
        } else {
            model.setTagString(null);
        }
        int index_TagId = cursor.getColumnIndex("TagId");
        if (index_TagId != -1 && !cursor.isNull(index_TagId)) {
            model.setTagId(cursor.getString(index_TagId));
        } else {
            model.setTagId(null);
        }
        // Top and topLast follow the same flag rule: exactly 1 means true, and anything else means
        // false. TopDate between them is plain text.
        int index_Top = cursor.getColumnIndex("Top");
        if (index_Top != -1 && !cursor.isNull(index_Top)) {
            model.setTop(cursor.getInt(index_Top) == 1);
        } else {
            model.setTop(false);
        }
        int index_TopDate = cursor.getColumnIndex("TopDate");
        if (index_TopDate != -1 && !cursor.isNull(index_TopDate)) {
            model.setTopDate(cursor.getString(index_TopDate));
        } else {
            model.setTopDate(null);
        }
        int index_topLast = cursor.getColumnIndex("topLast");
        if (index_topLast != -1 && !cursor.isNull(index_topLast)) {
            model.setTopLast(cursor.getInt(index_topLast) == 1);
        } else {
            model.setTopLast(false);
        }
        int index_status = cursor.getColumnIndex("status");
        if (index_status != -1 && !cursor.isNull(index_status)) {
            model.setStatus(cursor.getString(index_status));
        } else {
            model.setStatus(null);
        }
        int index_LastComment = cursor.getColumnIndex("LastComment");
        if (index_LastComment != -1 && !cursor.isNull(index_LastComment)) {
            model.setLastComment(cursor.getString(index_LastComment));
        } else {
            model.setLastComment(null);
        }
        // Coordinates come back as strings, mirroring how they were bound. A NULL or missing
        // column gives null, not 0.
        int index_Latitude = cursor.getColumnIndex("Latitude");
        if (index_Latitude != -1 && !cursor.isNull(index_Latitude)) {
            model.setLatitude(cursor.getString(index_Latitude));
        } else {
            model.setLatitude(null);
        }
        int index_Longitude = cursor.getColumnIndex("Longitude");
        if (index_Longitude != -1 && !cursor.isNull(index_Longitude)) {
            model.setLongitude(cursor.getString(index_Longitude));
        } else {
            model.setLongitude(null);
        }
        int index_GeoLocation = cursor.getColumnIndex("GeoLocation");
        if (index_GeoLocation != -1 && !cursor.isNull(index_GeoLocation)) {
            model.setGeoLocation(cursor.getString(index_GeoLocation));
        } else {
            model.setGeoLocation(null);
        }
        int index_favoriteUserString = cursor.getColumnIndex("favoriteUserString");
        if (index_favoriteUserString != -1 && !cursor.isNull(index_favoriteUserString)) {
            model.setFavoriteUserString(cursor.getString(index_favoriteUserString));
        } else {
            model.setFavoriteUserString(null);
        }
        // commentListString is the last column read, matching the last bind position and the last
        // ContentValues key. After this line, all 52 fields of the model have been assigned.
        int index_commentListString = cursor.getColumnIndex("commentListString");
        if (index_commentListString != -1 && !cursor.isNull(index_commentListString)) {
            model.setCommentListString(cursor.getString(index_commentListString));
        } else {
            model.setCommentListString(null);
        }
    }

    /**
     * Returns a new Article on which this adapter has set nothing. loadFromCursor then assigns all
     * 52 fields, so no default from the constructor survives a load.
     */
    @Override
    public final Article newInstance() {
        return new Article();
    }
}
