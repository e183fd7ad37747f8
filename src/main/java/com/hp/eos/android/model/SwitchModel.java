/*
 * Model for an on/off switch that holds the checked state and the images for each state.
 * mergeFromModelData applies the base merge first and then copies each of the three keys only when
 * it is present. So a missing "checked" key keeps the previous state.
 */
package com.hp.eos.android.model;

import com.hp.eos.android.model.data.ModelData;

public class SwitchModel extends UIModel {
	private static final long serialVersionUID = 1L;
	private boolean checked;
	/**
	 * The images hold whatever object the data supplied; their type is not checked here.
	 */
	private Object imageOn;
	private Object imageOff;

	public boolean getChecked() {
		return checked;
	}

	public Object getImageOff() {
		return imageOff;
	}

	public Object getImageOn() {
		return imageOn;
	}

	@Override
	public void mergeFromModelData(ModelData mData) {
		super.mergeFromModelData(mData);
		if(mData.has("checked")){
			this.checked = mData.getBoolean("checked");
		}
		if(mData.has("imageOn")){
			this.imageOn = mData.getObject("imageOn");
		}
		if(mData.has("imageOff")){
			this.imageOff = mData.getObject("imageOff");
		}
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public void setImageOff(Object imageOff) {
		this.imageOff = imageOff;
	}

	public void setImageOn(Object imageOn) {
		this.imageOn = imageOn;
	}

}
