/*
 * Adds three columns to the ProfileBean table: Sex as INTEGER, and Intro and BackgroundUrl as
 * TEXT. The columns are queued in onPreMigrate and issued by the inherited migrate step.
 */
package com.torderio.cn.productzone.db.migration;

import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.model.user.ProfileBean_Table;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * 添加性别、简介、背景图三大数据
 * Class Note: 添加性别、简介、背景图三大数据
 */
public class ProfileSexIntroBackgroundMigration extends AlterTableMigration<ProfileBean> {

    /**
     * Creates an {@link com.raizlabs.android.dbflow.annotation.Migration} that modifies the specified
     * model class.
     *
     */
    public ProfileSexIntroBackgroundMigration() {
        // All three columns are added to the table that ProfileBean maps to.
        super(ProfileBean.class);
    }

    @Override
    public void onPreMigrate() {
        // Each call becomes its own ALTER TABLE ADD COLUMN, run in this order. No defaults are
        // given, so profiles that already exist read NULL in all three.
        addColumn(SQLiteType.INTEGER, ProfileBean_Table.Sex.getNameAlias().getName());
        addColumn(SQLiteType.TEXT, ProfileBean_Table.Intro.getNameAlias().getName());
        addColumn(SQLiteType.TEXT, ProfileBean_Table.BackgroundUrl.getNameAlias().getName());
    }
    
    
    
}
