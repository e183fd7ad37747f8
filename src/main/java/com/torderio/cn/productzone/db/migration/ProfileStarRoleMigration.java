/*
 * Adds three columns to the ProfileBean table: StarRole and StarRoleExpiration as TEXT, and
 * StarRoleHintRead as BLOB. The columns are queued in onPreMigrate and applied in order by the
 * inherited migrate step.
 */
package com.torderio.cn.productzone.db.migration;

import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.model.user.ProfileBean_Table;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * Profile明星用户组相关字段处理.
 * Class Note: Profile明星用户组相关字段处理
 */
public class ProfileStarRoleMigration extends AlterTableMigration<ProfileBean> {
    
    /**
     * Creates an {@link com.raizlabs.android.dbflow.annotation.Migration} that modifies the specified
     * model class.
     *
     */
    public ProfileStarRoleMigration() {
        // Directs the ALTER TABLE statements at the table behind ProfileBean.
        super(ProfileBean.class);
    }
    
    @Override
    public void onPreMigrate() {
        // The expiration is stored as TEXT, not as a number. All three columns read NULL for
        // profiles saved before this migration.
        addColumn(SQLiteType.TEXT, ProfileBean_Table.StarRole.getNameAlias().getName());
        addColumn(SQLiteType.TEXT, ProfileBean_Table.StarRoleExpiration.getNameAlias().getName());
        addColumn(SQLiteType.BLOB, ProfileBean_Table.StarRoleHintRead.getNameAlias().getName());
    }
}
