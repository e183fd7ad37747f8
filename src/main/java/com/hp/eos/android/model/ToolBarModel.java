/*
 * Holds a toolbar's items as a list of ToolBarItemModel that is rebuilt from the "subitems"
 * children on each merge. updateItemModel sorts each entry by its qName. "space" with a width
 * gives a fixed spacer, "space" without a width gives a flexible spacer, and any other name gives
 * a button that carries a label, an image, an onclick, done and border. clone copies the list and
 * clones each item, so the copy's list can be changed on its own.
 */
package com.hp.eos.android.model;

import com.hp.eos.android.model.data.ModelData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ToolBarModel extends UIModel{
	private static final long serialVersionUID = 1L;
	private List<ToolBarItemModel> subitems;

	public enum ToolBarItemMType{
		ToolBarItemMTypeButton,
		ToolBarItemMTypeSpaceFill,
		ToolBarItemMTypeSpaceFix,
	}
	/**
	 * If qName is null the method returns at once, so a fresh item keeps a null type and default
	 * values.
	 */
	public static void updateItemModel(ToolBarItemModel model, ModelData item){
		String qName = item.getString("qName");
		if(qName == null){
			return;
		}
		if(qName.equals("space")){
			Object width = item.getObject("width");
			if(width != null){
				model.type = ToolBarItemMType.ToolBarItemMTypeSpaceFix;
				// The width is converted through PNum.pnumWithObject; a null width instead selects
				// the flexible spacer type.
				model.width = PNum.pnumWithObject(width);
			}else{
				model.type = ToolBarItemMType.ToolBarItemMTypeSpaceFill;
			}
		}else{
			model.type = ToolBarItemMType.ToolBarItemMTypeButton;
			// Button fields are read as strings and booleans straight from the item data.
			model.label = item.getString("label");
			model.image = item.getString("image");
			model.onclick = item.getString("onclick");
			model.done = item.getBoolean("done");
			model.border = item.getBoolean("border");
		}
	}
	@Override
	public Object clone() throws CloneNotSupportedException {
		ToolBarModel mModel = (ToolBarModel) super.clone();
		List<ToolBarItemModel> tList = new ArrayList<ToolBarItemModel>();
		for(ToolBarItemModel m : subitems){
			tList.add((ToolBarItemModel) m.clone());
		}
		mModel.subitems = tList;
		return mModel;
	}
	public List<ToolBarItemModel> getSubitems() {
		return subitems;
	}
	@Override
	public void mergeFromModelData(ModelData mData) {
		super.mergeFromModelData(mData);
		// A new list is created on every merge, so earlier items are replaced rather than added
		// to.
		subitems = new ArrayList<ToolBarItemModel>();

		for(ModelData m : mData.each("subitems")){
			ToolBarItemModel model = new ToolBarItemModel();
			updateItemModel(model, m);
			subitems.add(model);
		}
	}
	public void setSubitems(List<ToolBarItemModel> subitems) {
		this.subitems = subitems;
	}


	/**
	 * super.clone copies the fields shallowly, so a cloned item shares its PNum width object with
	 * the original.
	 */
	public static class ToolBarItemModel implements Cloneable , Serializable{
		private static final long serialVersionUID = 1L;
		/**
		 * The fields are package-private so that updateItemModel can set them directly without
		 * setters.
		 */
		boolean done;
		boolean border;
		ToolBarItemMType type;
		String image;
		String onclick;
		PNum width;
		String label;

		@Override
		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
		public String getImage() {
			return image;
		}

		public String getLabel() {
			return label;
		}
		public String getOnclick() {
			return onclick;
		}

		public ToolBarItemMType getType() {
			return type;
		}
		public PNum getWidth() {
			return width;
		}
		public boolean isBorder() {
			return border;
		}
		public boolean isDone() {
			return done;
		}
		public void setBorder(boolean border) {
			this.border = border;
		}
		public void setDone(boolean done) {
			this.done = done;
		}
		public void setImage(String image) {
			this.image = image;
		}
		public void setLabel(String label) {
			this.label = label;
		}
		public void setOnclick(String onclick) {
			this.onclick = onclick;
		}
		public void setType(ToolBarItemMType type) {
			this.type = type;
		}
		public void setWidth(PNum width) {
			this.width = width;
		}
	}
}
