/*
 * Adds a TEXT column for ProfileBean's Role property. The column is queued in onPreMigrate and
 * created by the inherited migrate step.
 */
package com.torderio.cn.productzone.db.migration;

import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.model.user.ProfileBean_Table;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * Profile表添加role字段
 * Class Note: Profile表添加role字段
 */
public class ProfileRoleMigration extends AlterTableMigration<ProfileBean> {
    /**
     * Creates an {@link com.raizlabs.android.dbflow.annotation.Migration} that modifies the specified
     * model class.
     *
     */
    public ProfileRoleMigration() {
        // Targets the table behind the ProfileBean model.
        super(ProfileBean.class);
    }

    @Override
    public void onPreMigrate() {
        // The name is taken from the generated ProfileBean_Table property so it matches the model
        // mapping. Older rows get NULL.
        addColumn(SQLiteType.TEXT, ProfileBean_Table.Role.getNameAlias().getName());
    }
}
