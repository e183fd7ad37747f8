/*
 * Adds a BLOB column for ProfileBean's coinValue property. The column is queued in onPreMigrate
 * and issued by the inherited migrate step as an ALTER TABLE statement.
 */
package com.torderio.cn.productzone.db.migration;

import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.model.user.ProfileBean_Table;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * Profile添加coinValue字段
 */
public class ProfileCoinValueMigration extends AlterTableMigration<ProfileBean> {

    /**
     * Creates an {@link com.raizlabs.android.dbflow.annotation.Migration} that modifies the specified
     * model class.
     *
     */
    public ProfileCoinValueMigration() {
        // Targets the table that ProfileBean maps to.
        super(ProfileBean.class);
    }

    @Override
    public void onPreMigrate() {
        // The column name comes from the generated ProfileBean_Table property, and existing rows
        // read NULL here.
        addColumn(SQLiteType.BLOB, ProfileBean_Table.coinValue.getNameAlias().getName());
    }
    
    

}
