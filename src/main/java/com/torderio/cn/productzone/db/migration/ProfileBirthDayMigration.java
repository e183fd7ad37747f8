/*
 * Adds a TEXT column for ProfileBean's BirthDay property. The column is queued in onPreMigrate and
 * created by the inherited migrate step.
 */
package com.torderio.cn.productzone.db.migration;

import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.model.user.ProfileBean_Table;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * Profile添加生日字段
 * Class Note: Profile添加生日字段
 */
public class ProfileBirthDayMigration extends AlterTableMigration<ProfileBean> {

    /**
     * Creates an {@link com.raizlabs.android.dbflow.annotation.Migration} that modifies the specified
     * model class.
     *
     */
    public ProfileBirthDayMigration() {
        // Directs the ALTER TABLE at the table behind ProfileBean.
        super(ProfileBean.class);
    }

    @Override
    public void onPreMigrate() {
        // The birthday is kept as TEXT, and profiles saved before this migration hold NULL until
        // they are updated.
        addColumn(SQLiteType.TEXT, ProfileBean_Table.BirthDay.getNameAlias().getName());
    }
}
