/*
 * Adds an INTEGER column for Message's deleted property. The column is queued in onPreMigrate and
 * created by the inherited migrate step.
 */
package com.torderio.cn.productzone.db.migration;

import com.torderio.cn.productzone.model.home.Message;
import com.torderio.cn.productzone.model.home.Message_Table;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * 消息表添加deleted标识字段
 * Class Note: 消息表添加deleted标识字段
 */
public class MessageDeletedMigration extends AlterTableMigration<Message> {

    /**
     * Creates an {@link com.raizlabs.android.dbflow.annotation.Migration} that modifies the specified
     * model class.
     *
     */
    public MessageDeletedMigration() {
        // The column is added to the table that the Message model maps to.
        super(Message.class);
    }

    @Override
    public void onPreMigrate() {
        // No default is given, so messages stored earlier read NULL, not 0, in this column until
        // they are written again.
        addColumn(SQLiteType.INTEGER, Message_Table.deleted.getNameAlias().getName());
    }
}
