/*
 * Adds a TEXT column for RecommendSearchTerm's customerId property. The column is queued in
 * onPreMigrate and applied by the inherited migrate step as an ALTER TABLE statement.
 */
package com.torderio.cn.productzone.db.migration;

import com.torderio.cn.productzone.model.home.RecommendSearchTerm;
import com.torderio.cn.productzone.model.home.RecommendSearchTerm_Table;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * 推荐搜索词添加customerId字段
 */
public class RecommendSearchTermCustomerIdMigration extends AlterTableMigration<RecommendSearchTerm> {
    /**
     * Creates an {@link com.raizlabs.android.dbflow.annotation.Migration} that modifies the specified
     * model class.
     *
     */
    public RecommendSearchTermCustomerIdMigration() {
        // Targets the table that RecommendSearchTerm maps to.
        super(RecommendSearchTerm.class);
    }

    @Override
    public void onPreMigrate() {
        // Search terms stored before this migration get NULL in customerId, because no default
        // value is supplied.
        addColumn(SQLiteType.TEXT, RecommendSearchTerm_Table.customerId.getNameAlias().getName());
    }
}
