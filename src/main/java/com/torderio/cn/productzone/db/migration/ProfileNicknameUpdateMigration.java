/*
 * Adds two columns to the ProfileBean table: updateNicknameDate as TEXT and canUpdateNickname as
 * INTEGER. Both are queued in onPreMigrate and applied in that order by the inherited migrate
 * step.
 */
package com.torderio.cn.productzone.db.migration;

import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.model.user.ProfileBean_Table;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * 昵称修改时间记录。
 * Class Note: 昵称修改时间记录。
 */
public class ProfileNicknameUpdateMigration extends AlterTableMigration<ProfileBean> {

    /**
     * Creates an {@link com.raizlabs.android.dbflow.annotation.Migration} that modifies the specified
     * model class.
     *
     */
    public ProfileNicknameUpdateMigration() {
        // Both columns go to the table that ProfileBean maps to.
        super(ProfileBean.class);
    }

    @Override
    public void onPreMigrate() {
        // Each call becomes one ALTER TABLE ADD COLUMN statement. Existing profiles hold NULL in
        // both new columns.
        addColumn(SQLiteType.TEXT, ProfileBean_Table.updateNicknameDate.getNameAlias().getName());
        addColumn(SQLiteType.INTEGER, ProfileBean_Table.canUpdateNickname.getNameAlias().getName());
    }
    
}
