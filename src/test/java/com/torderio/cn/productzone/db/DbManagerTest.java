/*
 * Runs the app's DBFlow database on Robolectric's SQLite with a fresh file for each test. setUp
 * and tearDown both destroy FlowManager and delete MK_COMMUNITY.db, and each test calls
 * FlowManager.init itself once the file is arranged. The first test saves two ArticleRequestCache
 * rows and checks that queryList2, with an isNot on status, returns only the unfinished one. It
 * then stores, reads back by aid and deletes a Resource. The second test writes a version-25
 * Resource table by hand, lets init upgrade it, and checks the new columns and that the old row
 * survives.
 */
package com.torderio.cn.productzone.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLCondition;
import com.torderio.cn.productzone.model.ArticleRequestCache;
import com.torderio.cn.productzone.model.ArticleRequestCache_Table;
import com.torderio.cn.productzone.model.article.Resource;
import com.torderio.cn.productzone.model.article.Resource_Table;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The app's database (DBUtilsMK_COMMUNITY_Database on Robolectric's SQLite): the query for posts still
 * to be sent, with their resources, and the upgrade from version 25.
 */
@RunWith(RobolectricTestRunner.class)
public class DbManagerTest {

    /**
     * This name must match the file DBFlow opens; deleting it drops every table and row.
     */
    private static final String DATABASE_FILE = "MK_COMMUNITY.db";

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // FlowManager is torn down before the file is deleted, so the next init creates and opens
        // the database anew instead of reusing state from an earlier test.
        FlowManager.destroy();
        context.deleteDatabase(DATABASE_FILE);
    }

    @After
    public void tearDown() {
        FlowManager.destroy();
        context.deleteDatabase(DATABASE_FILE);
    }

    @Test
    public void savedUploadIsFoundByThePendingUploadQuery() {
        // init happens here rather than in setUp, because the upgrade test must create the old
        // file before DBFlow opens it.
        FlowManager.init(context);

        ArticleRequestCache sending = new ArticleRequestCache();
        sending.setTitle("morning run");
        sending.setStatus("article_upload_cache_sending");
        sending.save();
        // save fills in the id, which later links the resource through aid.
        assertTrue(sending.getId() > 0);

        ArticleRequestCache done = new ArticleRequestCache();
        done.setTitle("published");
        done.setStatus("article_upload_cache_success");
        done.save();

        // The query MainActivity and TimeLinePresenter run for posts that still have to be sent.
        List<ArticleRequestCache> pending = DbManager.getInstance().queryList2(ArticleRequestCache.class,
                ArticleRequestCache_Table.status.isNot("article_upload_cache_success"));
        // Of the two rows, only the one whose status is not the success value matches.
        assertEquals(1, pending.size());
        assertEquals("morning run", pending.get(0).getTitle());
        assertEquals(sending.getId(), pending.get(0).getId());

        // A resource of that post, stored the way TimeLinePostActivity does, and read back by aid
        // the way UserArticleAdapter does.
        Resource resource = new Resource();
        resource.setType("Image");
        resource.setURI("/sdcard/run.jpg");
        resource.setAid(sending.getId());
        List<Resource> uploadList = new ArrayList<>();
        // addToUploadList puts the resource in the given list and leaves it with an id. The query
        // by aid below finds it, so it was also stored.
        resource.addToUploadList(uploadList);
        assertEquals(1, uploadList.size());
        assertNotNull(resource.getId());

        List<Resource> resources = DbManager.getInstance().queryList(Resource.class, Resource_Table.aid.eq(sending.getId()));
        assertEquals(1, resources.size());
        assertEquals("/sdcard/run.jpg", resources.get(0).getURI());

        // The delete takes an array of conditions, here only aid. The empty query after it shows
        // the row is gone.
        DbManager.getInstance().delete(Resource.class, new SQLCondition[]{Resource_Table.aid.eq(sending.getId())});
        assertTrue(DbManager.getInstance().queryList(Resource.class, Resource_Table.aid.eq(sending.getId())).isEmpty());
    }

    @Test
    public void upgradeFrom25AddsTheResourceColumnsOfVersion26() {
        // A database as version 25 left it: Resource without the three BGC article columns.
        SQLiteDatabase old = context.openOrCreateDatabase(DATABASE_FILE, Context.MODE_PRIVATE, null);
        // This is the Resource table without BGCArticleId, BGCArticleTitle and
        // BGCArticleEnvelopUrl, with one row: Id r-1, Type Video, aid 7.
        old.execSQL("CREATE TABLE `Resource`(`Id` TEXT,`URI` TEXT,`Type` TEXT,`CreatedBy` TEXT,`CreatedDate` TEXT,"
                + "`CompletedDate` TEXT,`Duration` INTEGER,`FileName` TEXT,`ObjectKey` TEXT,`UpdatedBy` TEXT,"
                + "`UpdatedDate` TEXT,`Width` INTEGER,`Height` INTEGER,`Text` TEXT,`CoverUrl` TEXT,`aid` INTEGER,"
                + "`guid` TEXT,`status` TEXT,`requesting` INTEGER,`contentHash` TEXT,`ScreenOrientation` TEXT,"
                + "`contentLength` TEXT,`contentType` TEXT, PRIMARY KEY(`Id`))");
        old.execSQL("INSERT INTO `Resource`(`Id`,`Type`,`aid`) VALUES (?,?,?)", new Object[]{"r-1", "Video", 7});
        // Stamping version 25 makes init see an older schema and run its upgrades on this file
        // instead of creating the table.
        old.setVersion(25);
        old.close();

        FlowManager.init(context);

        Set<String> columns = new HashSet<>();
        Cursor cursor = FlowManager.getDatabaseForTable(Resource.class).getWritableDatabase()
                .rawQuery("PRAGMA table_info(`Resource`)", null);
        while (cursor.moveToNext()) {
            columns.add(cursor.getString(cursor.getColumnIndex("name")));
        }
        cursor.close();
        assertTrue(columns.contains("BGCArticleId"));
        assertTrue(columns.contains("BGCArticleTitle"));
        assertTrue(columns.contains("BGCArticleEnvelopUrl"));

        Resource kept = DbManager.getInstance().querySingle2(Resource.class, Resource_Table.Id.eq("r-1"));
        assertNotNull(kept);
        assertEquals("Video", kept.getType());
        // A column added by the upgrade is null for a row that existed before it.
        assertNull(kept.getBGCArticleId());
        kept.setBGCArticleId("bgc-9");
        kept.update();
        // Reading the same row by aid 7 instead of Id shows that update wrote the new column to
        // the stored row.
        assertEquals("bgc-9", DbManager.getInstance().querySingle(Resource.class, Resource_Table.aid.eq(7L)).getBGCArticleId());
    }
}
