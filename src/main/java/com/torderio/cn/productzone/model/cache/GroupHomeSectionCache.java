/*
 * Keeps one row per customer of cached home-section content, stored as strings and persisted
 * through DBFlow's BaseModel and the generated adapter. getCacheList reads the row for the
 * customer in the application's current profile. It returns null when no profile is loaded or no
 * row matches.
 */
package com.torderio.cn.productzone.model.cache;

import com.torderio.cn.productzone.MainApplication;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

public class GroupHomeSectionCache extends BaseModel implements Serializable {
    private String jsonDashboard;
    private String jsonGroup;
    private String articleList;
    private String customerId;
    private boolean rue;
    /**
     * Despite its name, this returns a single row. querySingle yields the match for the current
     * customer, and customerId is the table's primary key, so at most one row exists. When
     * getProfile2 is null, the method returns null without querying.
     */
    public static GroupHomeSectionCache getCacheList(){
        if (MainApplication.getInstance().getProfile2() != null) {
            return SQLite.select().from(GroupHomeSectionCache.class).where(GroupHomeSectionCache_Table.customerId.eq(MainApplication.getInstance().getProfile2().getCustomerId())).querySingle();
        } else {
            return null;
        }
    }
    public String getArticleList() {
        return articleList;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getJsonDashboard() {
        return jsonDashboard;
    }

    public String getJsonGroup() {
        return jsonGroup;
    }
    /**
     * remark is declared among the accessors, but it is still a persisted column; the adapter
     * binds it as the sixth value.
     */
    private String remark;

    public boolean getRue() {
        return rue;
    }

    public String getRemark() {
        return remark;
    }

    public void setArticleList(String articleList) {
        this.articleList = articleList;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setJsonDashboard(String jsonDashboard) {
        this.jsonDashboard = jsonDashboard;
    }

    public void setJsonGroup(String jsonGroup) {
        this.jsonGroup = jsonGroup;
    }

    public void setRue(boolean rue) {
        this.rue = rue;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
