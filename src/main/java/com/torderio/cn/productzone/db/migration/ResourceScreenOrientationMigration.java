/*
 * Adds a TEXT column for Resource's ScreenOrientation property. The column is queued in
 * onPreMigrate and created when the inherited migrate step runs.
 */
package com.torderio.cn.productzone.db.migration;

import com.torderio.cn.productzone.model.article.Resource;
import com.torderio.cn.productzone.model.article.Resource_Table;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * 资源表添加是否是横屏的页面
 * Class Note: 资源表添加是否是横屏的页面
 */
public class ResourceScreenOrientationMigration extends AlterTableMigration<Resource> {

    /**
     * Creates an {@link com.raizlabs.android.dbflow.annotation.Migration} that modifies the specified
     * model class.
     *
     */
    public ResourceScreenOrientationMigration() {
        // Points the ALTER TABLE at the table behind Resource.
        super(Resource.class);
    }

    @Override
    public void onPreMigrate() {
        // The value is stored as TEXT, not as a flag or number. Rows saved earlier read NULL until
        // they are written again.
        addColumn(SQLiteType.TEXT, Resource_Table.ScreenOrientation.getNameAlias().getName());
    }
}
