/*
 * Serializable model of a single page: its id, owning application model, layout, event and
 * metadata maps, scripts, tab settings and an optional embedded metro tab model. Equality and
 * hashing use only the owning application model and the page id. Each instance also gets a random
 * uuid that appears in toString, so two equal pages can still be told apart in logs.
 */
package com.hp.eos.android.context.model;

import com.hp.eos.android.data.AppContext;
import com.hp.eos.android.model.ScriptModel;
import com.hp.eos.android.model.ViewModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 
 * @Title: 页面（出口）模型
 * 
 */
public class PageModel implements Serializable {

    public static final String KEY              = "PAGE_MODEL";
    private static final long  serialVersionUID = 8562020893784259589L;

    private List<TabPageItemModel> tabs         = new ArrayList<TabPageItemModel>();

    private AppContext         appContext;

    private ApplicationModel   appModel;                                                              // 所属应用模型

    private List<ScriptModel>  scripts;

    private int                selectedTab;

    private boolean            tab;

    private ViewModel          layout;                                                                // 页面布局

    private Map<String, String> events;                                                                // 事件属性

    private MetroTabPageModel  metroTabPageModel;                                                     // 内嵌metro标签模型

    private Map<String, String> metadatas;                                                             // 元数据属性

    private String             id;

    private String             uuid             = UUID.randomUUID().toString();                        // 每个实例独立的标识

    /**
     * Starts with empty, mutable collections so these getters return non-null values until a
     * setter replaces them. appModel, layout, appContext and metroTabPageModel stay null until
     * set.
     */
    public PageModel(String pageId) {
        this.id = pageId;
        metadatas = new HashMap<String, String>();
        events = new HashMap<String, String>(2);
        scripts = new ArrayList<ScriptModel>(2);
        tabs = new ArrayList<TabPageItemModel>(4);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;

        if (obj == null) return false;

        // Exact class match rather than instanceof, so an instance of a subclass never equals a
        // plain PageModel.
        if (PageModel.class != obj.getClass()) return false;

        PageModel other = (PageModel) obj;
        // Compares the owning applications with their own equals, then the ids, and null matches
        // only null. For example, two "home" pages of the same application are equal even with
        // different uuids, layouts or tabs.
        if (appModel == null) {
            if (other.appModel != null) return false;
        } else if (!appModel.equals(other.appModel)) return false;

        if (id == null) {
            if (other.id != null) return false;
        } else if (!id.equals(other.id)) return false;
        return true;
    }

    public AppContext getAppContext() {
        return appContext;
    }

    public ApplicationModel getAppModel() {
        return appModel;
    }

    public Map<String, String> getEvents() {
        return events;
    }

    public String getId() {
        return id;
    }

    public ViewModel getLayout() {
        return layout;
    }

    public Map<String, String> getMetadatas() {
        return metadatas;
    }

    public MetroTabPageModel getMetroTabPageModel() {
        return metroTabPageModel;
    }

    public List<ScriptModel> getScripts() {
        return scripts;
    }

    public int getSelectedTab() {
        return selectedTab;
    }

    public List<TabPageItemModel> getTabs() {
        return tabs;
    }

    @Override
    public int hashCode() {
        int prime = 31;
        int result = 1;
        // Built from the same two fields as equals with the usual 31 multiplier, so equal pages
        // hash alike. Changing appModel or id after adding a page to a hash set or map leaves it
        // filed under the old hash.
        result = prime * result + (appModel == null ? 0 : appModel.hashCode());
        result = prime * result + (id == null ? 0 : id.hashCode());
        return result;
    }

    public boolean isTab() {
        return tab;
    }

    public void setAppContext(AppContext appContext) {
        this.appContext = appContext;
    }

    /**
     * Changes the page's identity, since equals and hashCode depend on this field.
     */
    public void setAppModel(ApplicationModel appModel) {
        this.appModel = appModel;
    }

    public void setEvents(Map<String, String> events) {
        this.events = events;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLayout(ViewModel layout) {
        this.layout = layout;
    }

    public void setMetadatas(Map<String, String> metadatas) {
        this.metadatas = metadatas;
    }

    public void setMetroTabPageModel(MetroTabPageModel title_metro_container) {
        this.metroTabPageModel = title_metro_container;
    }

    public void setScripts(List<ScriptModel> scripts) {
        this.scripts = scripts;
    }

    public void setSelectedTab(int selectedTab) {
        this.selectedTab = selectedTab;
    }

    public void setTab(boolean tab) {
        this.tab = tab;
    }

    public void setTabs(List<TabPageItemModel> tabs) {
        this.tabs = tabs;
    }

    /**
     * Format is "appId:pageId:uuid"; appId prints as null while appModel is unset.
     */
    @Override
    public String toString() {
        return (appModel == null ? null : appModel.getId()) + ":" + id + ":" + uuid;
    }
}
