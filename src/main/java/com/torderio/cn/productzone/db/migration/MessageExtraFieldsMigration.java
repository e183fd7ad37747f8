/*
 * Adds three TEXT columns to the table behind Message: ParentId, TargetUserName and ArticleType.
 * All three are queued in onPreMigrate and applied by the inherited migrate step.
 */
package com.torderio.cn.productzone.db.migration;

import com.torderio.cn.productzone.model.home.Message;
import com.torderio.cn.productzone.model.home.Message_Table;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * 消息表新增字段。
 */
public class MessageExtraFieldsMigration extends AlterTableMigration<Message> {
    
    /**
     * Creates an {@link com.raizlabs.android.dbflow.annotation.Migration} that modifies the specified
     * model class.
     *
     */
    public MessageExtraFieldsMigration() {
        // Targets the table that the Message model maps to.
        super(Message.class);
    }

    @Override
    public void onPreMigrate() {
        // Each call queues one ADD COLUMN, run in this order. The names come from the generated
        // Message_Table properties, and existing rows get NULL.
        addColumn(SQLiteType.TEXT, Message_Table.ParentId.getNameAlias().getName());
        addColumn(SQLiteType.TEXT, Message_Table.TargetUserName.getNameAlias().getName());
        addColumn(SQLiteType.TEXT, Message_Table.ArticleType.getNameAlias().getName());
    }
}
