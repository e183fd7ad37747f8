/*
 * UI model for a metro-style tabbed page: an optional header view, a tab control style block, a
 * footer style block and a container view. The controls and footer blocks start as empty
 * instances, so their getters do not return null unless a setter replaces them. Header and
 * container stay null until set.
 */
package com.hp.eos.android.context.model;

import com.hp.eos.android.model.UIModel;
import com.hp.eos.android.model.ViewModel;

public class MetroTabPageModel extends UIModel {

	private static final long			serialVersionUID	= 4696945910807092008L;
	private ViewModel					header;
	private MetroTabPageControlsModel	controls			= new MetroTabPageControlsModel();
	private MetroTabPageFooterModel		footer				= new MetroTabPageFooterModel();
	private ViewModel					containerModel;

	public ViewModel getContainerModel() {
		return containerModel;
	}

	public MetroTabPageControlsModel getControls() {
		return controls;
	}

	public MetroTabPageFooterModel getFooter() {
		return footer;
	}

	public ViewModel getHeader() {
		return header;
	}

	public void setContainerModel(ViewModel containerModel) {
		this.containerModel = containerModel;
	}

	public void setControls(MetroTabPageControlsModel controls) {
		this.controls = controls;
	}

	public void setFooter(MetroTabPageFooterModel footer) {
		this.footer = footer;
	}

	public void setHeader(ViewModel header) {
		this.header = header;
	}

	/**
	 * Style for the tab strip, with colors kept as raw strings and sizes as numbers, all
	 * defaulting to null or 0. As an inner, non-static class, each instance holds a reference to
	 * its enclosing MetroTabPageModel, and Java serialization writes that enclosing object too.
	 */
	public class MetroTabPageControlsModel implements java.io.Serializable {
		private int		height;
		private int		marginLeft;
		private String	activeFontColor;
		private String	inactiveFontColor;
		private float	activeFontSize;
		private float	inactiveFontSize;

		public String getActiveFontColor() {
			return activeFontColor;
		}

		public float getActiveFontSize() {
			return activeFontSize;
		}

		public int getHeight() {
			return height;
		}

		public String getInactiveFontColor() {
			return inactiveFontColor;
		}

		public float getInactiveFontSize() {
			return inactiveFontSize;
		}

		public int getMarginLeft() {
			return marginLeft;
		}

		public void setActiveFontColor(String activeFontColor) {
			this.activeFontColor = activeFontColor;
		}

		public void setActiveFontSize(float activeFontSize) {
			this.activeFontSize = activeFontSize;
		}

		public void setHeight(int height) {
			this.height = height;
		}

		public void setInactiveFontColor(String inactiveFontColor) {
			this.inactiveFontColor = inactiveFontColor;
		}

		public void setInactiveFontSize(float inactiveFontSize) {
			this.inactiveFontSize = inactiveFontSize;
		}

		public void setMarginLeft(int marginLeft) {
			this.marginLeft = marginLeft;
		}
	}

	/**
	 * Footer appearance; background color and scale are kept as strings without any parsing. Like
	 * the controls block, it is an inner class tied to its enclosing page model.
	 */
	public class MetroTabPageFooterModel implements java.io.Serializable {

		private String	backgroundColor;
		private String	backgroundScale;

		public String getBackgroundColor() {
			return backgroundColor;
		}

		public String getBackgroundScale() {
			return backgroundScale;
		}

		public void setBackgroundColor(String backgroundColor) {
			this.backgroundColor = backgroundColor;
		}

		public void setBackgroundScale(String backgroundScale) {
			this.backgroundScale = backgroundScale;
		}

	}
}
