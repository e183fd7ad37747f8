/*
 * Extends the table behind BCProfileBean with eleven TEXT columns for profile details such as
 * seller ID, names, level, status, dates, location, company and contacts. onPreMigrate only queues
 * the columns in call order. The inherited migrate step then turns each one into its own ALTER
 * TABLE ADD COLUMN statement.
 */
package com.torderio.cn.productzone.db.migration;

import com.torderio.cn.productzone.model.user.BCProfileBean;
import com.torderio.cn.productzone.model.user.BCProfileBean_Table;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * BC 个人信息增加字段
 */
public class BCProfileBeanMigration extends AlterTableMigration<BCProfileBean> {

    /**
     * Creates an {@link com.raizlabs.android.dbflow.annotation.Migration} that modifies the specified
     * model class.
     *
     */
    public BCProfileBeanMigration() {
        // Every queued column goes to the table that BCProfileBean maps to.
        super(BCProfileBean.class);
    }

    @Override
    public void onPreMigrate() {
        // SQLite's ALTER TABLE adds one column per statement, so each call here becomes a separate
        // statement, run in the order written.
        addColumn(SQLiteType.TEXT, BCProfileBean_Table.DirectSellerID.getNameAlias().getName());
        addColumn(SQLiteType.TEXT, BCProfileBean_Table.FirstName.getNameAlias().getName());
        addColumn(SQLiteType.TEXT, BCProfileBean_Table.LastName.getNameAlias().getName());
        addColumn(SQLiteType.TEXT, BCProfileBean_Table.LevelCode.getNameAlias().getName());
        addColumn(SQLiteType.TEXT, BCProfileBean_Table.ConsultantStatus.getNameAlias().getName());
        addColumn(SQLiteType.TEXT, BCProfileBean_Table.DebutDate.getNameAlias().getName());
        addColumn(SQLiteType.TEXT, BCProfileBean_Table.HomeLocationCode.getNameAlias().getName());
        addColumn(SQLiteType.TEXT, BCProfileBean_Table.CompanyName.getNameAlias().getName());
        addColumn(SQLiteType.TEXT, BCProfileBean_Table.CellPhone.getNameAlias().getName());
        addColumn(SQLiteType.TEXT, BCProfileBean_Table.QQ.getNameAlias().getName());
        // The dates, including BirthDate and DebutDate, are stored as TEXT like the other fields.
        // Rows that already exist hold NULL in all eleven new columns.
        addColumn(SQLiteType.TEXT, BCProfileBean_Table.BirthDate.getNameAlias().getName());
    }
}
