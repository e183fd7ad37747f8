/*
 * Adds a BLOB column for ProfileBean's HasAgreementSigned property. The column is queued in
 * onPreMigrate and created when the inherited migrate step runs.
 */
package com.torderio.cn.productzone.db.migration;

import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.model.user.ProfileBean_Table;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * Profile添加是否已签署协议字段
 */
public class ProfileHasAgreementSignedMigration extends AlterTableMigration<ProfileBean> {

    /**
     * Creates an {@link com.raizlabs.android.dbflow.annotation.Migration} that modifies the specified
     * model class.
     *
     */
    public ProfileHasAgreementSignedMigration() {
        // Applies the change to the table behind ProfileBean.
        super(ProfileBean.class);
    }

    @Override
    public void onPreMigrate() {
        // No default is set, so profiles stored before the migration read NULL in this column, not
        // a false value.
        addColumn(SQLiteType.BLOB, ProfileBean_Table.HasAgreementSigned.getNameAlias().getName());
    }
    
}
