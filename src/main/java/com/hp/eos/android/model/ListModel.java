/*
 * Holds a list widget's template: header, body, footer and section header and footer models, plus
 * a grouping key and an index flag. mergeFromModelData builds each template model with
 * WidgetFactory from a child of the template data. clone copies those child models, so a clone and
 * its source do not share them.
 */
package com.hp.eos.android.model;

import com.hp.eos.android.model.data.ModelData;
import com.hp.eos.android.utils.WidgetFactory;

@Deprecated
public class ListModel extends UIModel {

    private static final long serialVersionUID = 1L;

    public Object index_titles;

    public Object section_count;

    public Object row_count;

    public Object row_data;

    public Object row_layout;

    public Object row_height;

    public Object title_index;

    public Object section_header_data;

    public Object section_header_height;

    public Object section_footer_data;

    public Object section_footer_height;

    /**
     * Template part models; each stays null until a merge supplies that part or a setter is
     * called.
     */
    private UIModel header;

    private UIModel body;

    private UIModel footer;

    private UIModel sectionFooter;

    private UIModel sectionHeader;

    private String groupBy;

    /**
     * From the template's indexable flag; false unless given.
     */
    private boolean indexable;

    @Override
    public Object clone() throws CloneNotSupportedException {

        // Starts from the superclass copy, then replaces each non-null template model with its own
        // clone; null ones stay null.
        ListModel copy = (ListModel) super.clone();

        if (this.header != null) {
            copy.header = (UIModel) this.header.clone();
        }

        if (this.body != null) {
            copy.body = (UIModel) this.body.clone();
        }

        if (this.footer != null) {
            copy.footer = (UIModel) this.footer.clone();
        }

        if (this.sectionFooter != null) {
            copy.sectionFooter = (UIModel) this.sectionFooter.clone();
        }

        if (this.sectionHeader != null) {
            copy.sectionHeader = (UIModel) this.sectionHeader.clone();
        }

        if (this.groupBy != null) {
            copy.groupBy = this.groupBy.toString();
        }

        copy.indexable = indexable;
        return copy;
    }

    public UIModel getBody() {
        return this.body;
    }

    public UIModel getFooter() {
        return this.footer;
    }

    public String getGroupBy() {
        return this.groupBy;
    }

    public UIModel getHeader() {
        return this.header;
    }

    public UIModel getSectionFooter() {
        return this.sectionFooter;
    }

    public UIModel getSectionHeader() {
        return this.sectionHeader;
    }

    public boolean isIndexable() {
        return indexable;
    }

    @Override
    public void mergeFromModelData(ModelData data) {
        super.mergeFromModelData(data);

        // All template settings sit under the template child; data without it leaves every
        // template field as it was.
        if (data.has("template")) {
            ModelData template = data.getChild("template");

            if (template.has("groupBy")) {
                this.groupBy = template.getString("groupBy");
            }

            if (template.has("indexable")) {
                this.indexable = template.getBoolean("indexable");
            }

            if (template.has("header")) {
                // Each present part is rebuilt as a new model, replacing the previous one; absent
                // parts keep their current model.
                this.header = WidgetFactory
                        .createModel(template.getChild("header"));
            }

            if (template.has("body")) {
                this.body = WidgetFactory
                        .createModel(template.getChild("body"));
            }

            if (template.has("footer")) {
                this.footer = WidgetFactory.createModel(template
                        .getChild("footer"));
            }

            if (template.has("sectionHeader")) {
                this.sectionHeader = WidgetFactory
                        .createModel(template.getChild("sectionHeader"));
            }

            if (template.has("sectionFooter")) {
                this.sectionFooter = WidgetFactory
                        .createModel(template.getChild("sectionFooter"));
            }
        }

    }

    public void setBody(UIModel body) {
        this.body = body;
    }

    public void setFooter(UIModel footer) {
        this.footer = footer;
    }

    public void setGroupBy(String groupBy) {
        this.groupBy = groupBy;
    }

    public void setHeader(UIModel header) {
        this.header = header;
    }

    public void setIndexable(boolean indexable) {
        this.indexable = indexable;
    }

    public void setSectionFooter(UIModel sectionFooter) {
        this.sectionFooter = sectionFooter;
    }

    public void setSectionHeader(UIModel sectionHeader) {
        this.sectionHeader = sectionHeader;
    }

}
