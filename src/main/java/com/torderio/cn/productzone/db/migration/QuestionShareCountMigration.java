/*
 * Adds a TEXT column to the table behind Question. The column is queued in onPreMigrate and
 * created by the inherited migrate step.
 */
package com.torderio.cn.productzone.db.migration;

import com.torderio.cn.productzone.model.article.Article_Table;
import com.torderio.cn.productzone.model.faq.Question;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * 添加分享数量
 */
public class QuestionShareCountMigration extends AlterTableMigration<Question> {
    /**
     * Creates an {@link com.raizlabs.android.dbflow.annotation.Migration} that modifies the specified
     * model class.
     *
     */
    public QuestionShareCountMigration() {
        // The ALTER TABLE goes to the Question model's table, even though the column name below is
        // read from an Article_Table property.
        super(Question.class);
    }

    @Override
    public void onPreMigrate() {
        // The column is named after Article_Table's shareCount property, so it takes whatever name
        // that property maps to.
        addColumn(SQLiteType.TEXT, Article_Table.shareCount.getNameAlias().getName());
    }
}
