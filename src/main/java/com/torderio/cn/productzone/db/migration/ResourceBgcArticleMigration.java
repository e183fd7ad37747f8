/*
 * Adds three TEXT columns to the table behind Resource: BGCArticleEnvelopUrl, BGCArticleTitle and
 * BGCArticleId. The columns are queued in onPreMigrate and applied in call order by the inherited
 * migrate step.
 */
package com.torderio.cn.productzone.db.migration;

import com.torderio.cn.productzone.model.article.Resource;
import com.torderio.cn.productzone.model.article.Resource_Table;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * 资源表添加BGC文章封面图、标题、ID字段
 */
public class ResourceBgcArticleMigration extends AlterTableMigration<Resource> {

    /**
     * Creates an {@link com.raizlabs.android.dbflow.annotation.Migration} that modifies the specified
     * model class.
     *
     */
    public ResourceBgcArticleMigration() {
        // All three columns go to the table that the Resource model maps to.
        super(Resource.class);
    }

    @Override
    public void onPreMigrate() {
        // Each call queues one ADD COLUMN. The names come from the generated Resource_Table
        // properties, and existing resources hold NULL in all three.
        addColumn(SQLiteType.TEXT, Resource_Table.BGCArticleEnvelopUrl.getNameAlias().getName());
        addColumn(SQLiteType.TEXT, Resource_Table.BGCArticleTitle.getNameAlias().getName());
        addColumn(SQLiteType.TEXT, Resource_Table.BGCArticleId.getNameAlias().getName());
    }
}
