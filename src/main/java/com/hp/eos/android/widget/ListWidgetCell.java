package com.hp.eos.android.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.hp.eos.android.view.EOSLayout;

/**
 * A reusable cell of a list: it holds one widget, and identifier names the kind of row it can be
 * reused for.
 */
public class ListWidgetCell extends EOSLayout {

	public String identifier;

	private AbstractUIWidget widget;

	public ListWidgetCell(Context context) {
		super(context);
	}

	public AbstractUIWidget getWidget() {
		return widget;
	}

	/**
	 * A widget that does not use the cell as its own view has its view put into the cell.
	 */
	public void setWidget(AbstractUIWidget widget) {
		this.widget = widget;
		if (widget == null) {
			return;
		}
		View view = widget.innerView();
		if (view != null && view != this) {
			ViewGroup parent = (ViewGroup) view.getParent();
			if (parent != this) {
				if (parent != null) {
					parent.removeView(view);
				}
				addView(view);
			}
		}
	}
}
