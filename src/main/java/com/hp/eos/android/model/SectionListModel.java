/*
 * Holds the configuration of a sectioned list widget and fills it from a ModelData tree in
 * mergeFromModelData. Entries under the "template" child become nested UIModel children built by
 * WidgetFactory. Row, section, index and drag-down entries are read from the top level and kept as
 * the raw objects the data supplied. Each key is copied only when present, so a later merge
 * overlays earlier values and leaves absent keys untouched. clone gives the copy its own clones of
 * the template children, so editing a copied header or body does not reach the source's.
 */
package com.hp.eos.android.model;

import com.hp.eos.android.model.data.ModelData;
import com.hp.eos.android.utils.WidgetFactory;

public class SectionListModel extends UIModel {
	private static final long serialVersionUID = 1L;
	/**
	 * template properties
	 */
	private String groupBy;
	/**
	 * Stays false unless the template supplies "indexable" or setIndexable is called.
	 */
	private boolean indexable;
	/**
	 * The five template children stay null when the template omits them; callers of the getters
	 * must handle null.
	 */
	private UIModel header;
	private UIModel body;
	private UIModel footer;
	private UIModel sectionHeader;
	private UIModel sectionFooter;

	/**
	 * event properties and so on
	 */
	public float dragDownMinMovement;
	/**
	 * The drag-down callbacks and layout are stored exactly as getObject returned them; their type
	 * is not checked here.
	 */
	public Object onDragDownStateChanged;
	public Object onDragDownAction;
	public Object dragDownLayout;
	/**
	 * Default false; overwritten only when the data has a "splitMotionEvents" key.
	 */
	public boolean splitMotionEvents = false;

	/**
	 * The section and row fields are public and read directly; mergeFromModelData copies each one
	 * unchanged from the top-level key of the same name.
	 */
	public Object section_header_height;
	public Object section_header_data;
	public Object section_header_layout;
	
	public Object section_footer_height;
	public Object section_footer_data;
	
	public Object section_count;
	public Object row_count;
	public Object row_layout;
	public Object row_data;
	public Object row_action;
	public Object row_height;
	public Object row_moveable;
	public Object row_onmove;
	public Object index_titles;
	public Object title_index;
	public Object indexLableTextColor;
	/**
	 * The initial 10 matches the fallback passed to getFloat in mergeFromModelData.
	 */
	public float indexLableTextSize = 10;
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		// super.clone runs first and the template children are then replaced one by one, so the
		// copy ends up with its own child models.
		SectionListModel mModel = (SectionListModel) super.clone();
		// Each child is cloned only when non-null; a null child stays null in the copy rather than
		// failing.
		if(header != null){
			mModel.header = (UIModel) header.clone();
		}
		if(body != null){
			mModel.body = (UIModel) body.clone();
		}
		if(footer != null){
			mModel.footer = (UIModel) footer.clone();
		}
		if(sectionFooter != null){
			mModel.sectionFooter = (UIModel) sectionFooter.clone();
		}
		if(sectionHeader != null){
			mModel.sectionHeader = (UIModel) sectionHeader.clone();
		}
		if(groupBy != null){
			mModel.groupBy = groupBy.toString();
		}
		mModel.indexable = indexable;
		return mModel;
	}
	public UIModel getBody() {
		return body;
	}

	public Object getDragDownLayout() {
		return dragDownLayout;
	}

	public float getDragDownMinMovement() {
		return dragDownMinMovement;
	}

	public UIModel getFooter() {
		return footer;
	}

	public String getGroupBy() {
		return groupBy;
	}

	public UIModel getHeader() {
		return header;
	}

	public Object getIndexLableTextColor() {
		return indexLableTextColor;
	}

	public float getIndexLableTextSize() {
		return indexLableTextSize;
	}

	public Object getOnDragDownAction() {
		return onDragDownAction;
	}

	public Object getOnDragDownStateChanged() {
		return onDragDownStateChanged;
	}

	public UIModel getSectionFooter() {
		return sectionFooter;
	}

	public UIModel getSectionHeader() {
		return sectionHeader;
	}

	public Object getSection_header_layout() {
		return section_header_layout;
	}

	public boolean isIndexable() {
		return indexable;
	}

	public boolean isSplitMotionEvents() {
		return splitMotionEvents;
	}

	@Override
	public void mergeFromModelData(ModelData mData) {
		// The base merge runs first, so any base-class keys are applied before the list-specific
		// ones.
		super.mergeFromModelData(mData);
		// Template keys are looked up only inside the "template" child, never at the top level, so
		// a top-level "header" key is not used here.
		if(mData.has("template")){
			ModelData tModelData = mData.getChild("template");
			if(tModelData.has("groupBy")){
				this.groupBy = tModelData.getString("groupBy");
			}
			if(tModelData.has("indexable")){
				this.indexable = tModelData.getBoolean("indexable");
			}
			if(tModelData.has("header")){
				// createModel builds a fresh model on every merge, so a second merge with a
				// "header" entry replaces the earlier child instead of merging into it.
				this.header = WidgetFactory.createModel(tModelData.getChild("header"));
			}

			if(tModelData.has("body")){
				this.body = WidgetFactory.createModel(tModelData.getChild("body"));
			}

			if(tModelData.has("footer")){
				this.footer = WidgetFactory.createModel(tModelData.getChild("footer"));
			}

			if(tModelData.has("sectionHeader")){
				this.sectionHeader = WidgetFactory.createModel(tModelData.getChild("sectionHeader"));
			}

			if(tModelData.has("sectionFooter")){
				this.sectionFooter = WidgetFactory.createModel(tModelData.getChild("sectionFooter"));
			}
		}
		
		if(mData.has("dragDownMinMovement")){
			// This uses the one-argument getFloat, unlike indexLableTextSize below, which passes
			// an explicit fallback.
			this.dragDownMinMovement = mData.getFloat("dragDownMinMovement");
		}
		
		if(mData.has("onDragDownStateChanged")){
			this.onDragDownStateChanged = mData.getObject("onDragDownStateChanged");
		}
		
		if(mData.has("onDragDownAction")){
			this.onDragDownAction = mData.getObject("onDragDownAction");
		}
		
		if(mData.has("dragDownLayout")){
			this.dragDownLayout = mData.getObject("dragDownLayout");
		}
		if(mData.has("splitMotionEvents")){
			this.splitMotionEvents = mData.getBoolean("splitMotionEvents");
		}
		if(mData.has("section_header_height")){
			this.section_header_height = mData.getObject("section_header_height");
		}
		if(mData.has("section_header_data")){
			this.section_header_data = mData.getObject("section_header_data");
		}
		if(mData.has("section_header_layout")){
			this.section_header_layout = mData.getObject("section_header_layout");
		}
		if(mData.has("section_footer_height")){
			this.section_footer_height = mData.getObject("section_footer_height");
		}
		if(mData.has("section_footer_data")){
			this.section_footer_data = mData.getObject("section_footer_data");
		}
		if(mData.has("section_count")){
			this.section_count = mData.getObject("section_count");
		}
		if(mData.has("row_count")){
			this.row_count = mData.getObject("row_count");
		}
		if(mData.has("row_layout")){
			this.row_layout = mData.getObject("row_layout");
		}
		if(mData.has("row_data")){
			this.row_data = mData.getObject("row_data");
		}
		if(mData.has("row_action")){
			this.row_action = mData.getObject("row_action");
		}
		if(mData.has("row_height")){
			this.row_height = mData.getObject("row_height");
		}
		if(mData.has("index_titles")){
			this.index_titles = mData.getObject("index_titles");
		}
		if(mData.has("title_index")){
			this.title_index = mData.getObject("title_index");
		}
		if(mData.has("row_moveable")){
			this.row_moveable = mData.getObject("row_moveable");
		}
		if(mData.has("row_onmove")){
			this.row_onmove = mData.getObject("row_onmove");
		}
		if(mData.has("indexLableTextColor")){
			this.indexLableTextColor = mData.getObject("indexLableTextColor");
		}
		
		if(mData.has("indexLableTextSize")){
			// The fallback 10.0F is the same value the field starts with.
			this.indexLableTextSize = mData.getFloat("indexLableTextSize", 10.0F);
		}
	}

	public void setBody(UIModel body) {
		this.body = body;
	}

	public void setDragDownLayout(Object dragDownLayout) {
		this.dragDownLayout = dragDownLayout;
	}

	public void setDragDownMinMovement(float dragDownMinMovement) {
		this.dragDownMinMovement = dragDownMinMovement;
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
	public void setIndexLableTextColor(Object indexLableTextColor) {
		this.indexLableTextColor = indexLableTextColor;
	}
	public void setIndexLableTextSize(float indexLableTextSize) {
		this.indexLableTextSize = indexLableTextSize;
	}
	public void setIndexable(boolean indexable) {
		this.indexable = indexable;
	}
	public void setOnDragDownAction(Object onDragDownAction) {
		this.onDragDownAction = onDragDownAction;
	}
	public void setOnDragDownStateChanged(Object onDragDownStateChanged) {
		this.onDragDownStateChanged = onDragDownStateChanged;
	}
	public void setSectionFooter(UIModel sectionFooter) {
		this.sectionFooter = sectionFooter;
	}
	public void setSectionHeader(UIModel sectionHeader) {
		this.sectionHeader = sectionHeader;
	}
	public void setSection_header_layout(Object section_header_layout) {
		this.section_header_layout = section_header_layout;
	}
	public void setSplitMotionEvents(boolean splitMotionEvents) {
		this.splitMotionEvents = splitMotionEvents;
	}
	
}
