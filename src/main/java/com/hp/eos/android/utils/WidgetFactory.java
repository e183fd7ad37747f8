/*
 * Turns parsed widget descriptions into UI models and models into widgets, using two tables filled
 * once in a static block: kind name to model class, and model class to widget class. A description
 * names either a model class directly or a kind; the model's class then picks the widget, found by
 * walking up the model's superclasses, and the widget is built reflectively through a (model,
 * sandbox) constructor. Pages get a PageSandbox linked to them both ways, and fillPageModel reads
 * an app's page definition file into a PageModel's layout, scripts, metadata and events.
 */
package com.hp.eos.android.utils;

import android.util.Log;

import com.hp.eos.android.activity.PageController;
import com.hp.eos.android.cache.FileCache;
import com.hp.eos.android.context.model.PageModel;
import com.hp.eos.android.model.BusyModel;
import com.hp.eos.android.model.ButtonModel;
import com.hp.eos.android.model.FrameModel;
import com.hp.eos.android.model.HBoxModel;
import com.hp.eos.android.model.ImageModel;
import com.hp.eos.android.model.LabelModel;
import com.hp.eos.android.model.ListModel;
import com.hp.eos.android.model.ScriptModel;
import com.hp.eos.android.model.ScrollViewModel;
import com.hp.eos.android.model.SectionListModel;
import com.hp.eos.android.model.SwitchModel;
import com.hp.eos.android.model.TextAreaModel;
import com.hp.eos.android.model.TextFieldModel;
import com.hp.eos.android.model.ToolBarModel;
import com.hp.eos.android.model.UIModel;
import com.hp.eos.android.model.VBoxModel;
import com.hp.eos.android.model.VideoModel;
import com.hp.eos.android.model.ViewModel;
import com.hp.eos.android.model.WebViewModel;
import com.hp.eos.android.model.data.ModelData;
import com.hp.eos.android.model.data.ModelDataFactory;
import com.hp.eos.android.page.Page;
import com.hp.eos.android.page.PagePanel;
import com.hp.eos.android.sandbox.AppSandbox;
import com.hp.eos.android.sandbox.GlobalSandbox;
import com.hp.eos.android.sandbox.PageSandbox;
import com.hp.eos.android.widget.AbstractUIWidget;
import com.hp.eos.android.widget.BusyWidget;
import com.hp.eos.android.widget.ButtonWidget;
import com.hp.eos.android.widget.FrameWidget;
import com.hp.eos.android.widget.HBoxWidget;
import com.hp.eos.android.widget.ImageWidget;
import com.hp.eos.android.widget.LabelWidget;
import com.hp.eos.android.widget.ListWidget;
import com.hp.eos.android.widget.ListWidgetCell;
import com.hp.eos.android.widget.ScrollViewWidget;
import com.hp.eos.android.widget.SectionListWidget;
import com.hp.eos.android.widget.SwitchWidget;
import com.hp.eos.android.widget.TextAreaWidget;
import com.hp.eos.android.widget.TextFieldWidget;
import com.hp.eos.android.widget.ToolBarWidget;
import com.hp.eos.android.widget.VBoxWidget;
import com.hp.eos.android.widget.VideoWidget;
import com.hp.eos.android.widget.ViewWidget;
import com.hp.eos.android.widget.WebViewWidget;
import com.hp.eos.android.widget.cframe.SubPage;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Creates models from widget descriptions, widgets from models, and pages from their page
 * definition (the app's "&lt;page&gt;.json": layout, scripts, metadata, events). A description
 * names its kind in "qName" (view, label, button, ...) or its model class in "class".
 */
public class WidgetFactory {
	private static final String TAG = WidgetFactory.class.getSimpleName();

	/**
	 * Keys are lower-case kind names; modelClass lower-cases the incoming name before the lookup.
	 */
	private static final Map<String, Class<? extends UIModel>> MODELS = new HashMap<String, Class<? extends UIModel>>();
	/**
	 * Several names may point at one model class, so a later registration of the same model
	 * overwrites its entry with the widget given then.
	 */
	private static final Map<Class<? extends UIModel>, Class<? extends AbstractUIWidget<?>>> WIDGETS = new LinkedHashMap<Class<? extends UIModel>, Class<? extends AbstractUIWidget<?>>>();

	static {
		register("view", ViewModel.class, ViewWidget.class);
		register("label", LabelModel.class, LabelWidget.class);
		register("button", ButtonModel.class, ButtonWidget.class);
		register("image", ImageModel.class, ImageWidget.class);
		register("list", ListModel.class, ListWidget.class);
		register("sectionlist", SectionListModel.class, SectionListWidget.class);
		register("scroll", ScrollViewModel.class, ScrollViewWidget.class);
		// A second name for the scroll kind; both map to the same model and widget.
		register("scrollview", ScrollViewModel.class, ScrollViewWidget.class);
		register("textfield", TextFieldModel.class, TextFieldWidget.class);
		register("textarea", TextAreaModel.class, TextAreaWidget.class);
		register("webview", WebViewModel.class, WebViewWidget.class);
		register("video", VideoModel.class, VideoWidget.class);
		register("switch", SwitchModel.class, SwitchWidget.class);
		register("toolbar", ToolBarModel.class, ToolBarWidget.class);
		register("busy", BusyModel.class, BusyWidget.class);
		register("frame", FrameModel.class, FrameWidget.class);
		register("hbox", HBoxModel.class, HBoxWidget.class);
		register("vbox", VBoxModel.class, VBoxWidget.class);
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static void register(String qName, Class<? extends UIModel> model, Class widget) {
		MODELS.put(qName, model);
		WIDGETS.put(model, (Class<? extends AbstractUIWidget<?>>) widget);
	}

	private WidgetFactory() {}

	@SuppressWarnings("unchecked")
	private static Class<? extends UIModel> modelClass(ModelData data) {
		// An explicit "class" wins over "qName"; when it cannot be loaded or is not a UIModel, the
		// lookup falls back to qName instead of failing.
		String className = data.getString("class");
		if (className != null) {
			try {
				Class<?> clazz = Class.forName(className);
				if (UIModel.class.isAssignableFrom(clazz)) {
					return (Class<? extends UIModel>) clazz;
				}
			} catch (ClassNotFoundException e) {
				Log.w(TAG, "unknown model class " + className);
			}
		}
		String qName = data.getString("qName");
		if (qName == null) {
			return null;
		}
		// Case-insensitive: "Label" and "LABEL" both find LabelModel.
		return MODELS.get(qName.toLowerCase());
	}

	/**
	 * Null when the data is null or names no known kind.
	 */
	public static UIModel createModel(ModelData data) {
		if (data == null) {
			return null;
		}
		Class<? extends UIModel> clazz = modelClass(data);
		if (clazz == null) {
			Log.w(TAG, "unknown widget " + data);
			return null;
		}
		try {
			// Needs a public no-argument constructor; anything thrown by construction or by
			// mergeFromModelData is logged and yields null.
			UIModel model = clazz.newInstance();
			model.mergeFromModelData(data);
			return model;
		} catch (Exception e) {
			Log.w(TAG, "unable to create model " + clazz, e);
			return null;
		}
	}

	public static AbstractUIWidget<?> createWidget(ModelData data, PageSandbox pageSandbox) {
		return createWidget(createModel(data), pageSandbox);
	}

	private static Class<? extends AbstractUIWidget<?>> widgetClass(UIModel model) {
		Class<?> clazz = model.getClass();
		// Walks up the superclasses, so a model extending LabelModel without its own entry gets
		// LabelWidget; the walk stops at the first class that is not a UIModel.
		while (clazz != null && UIModel.class.isAssignableFrom(clazz)) {
			Class<? extends AbstractUIWidget<?>> widget = WIDGETS.get(clazz);
			if (widget != null) {
				return widget;
			}
			clazz = clazz.getSuperclass();
		}
		return null;
	}

	/**
	 * The widget for the model, built with its (model, sandbox) constructor; null for a null or
	 * unknown model.
	 */
	public static AbstractUIWidget<?> createWidget(UIModel model, PageSandbox pageSandbox) {
		if (model == null) {
			return null;
		}
		Class<? extends AbstractUIWidget<?>> clazz = widgetClass(model);
		if (clazz == null) {
			Log.w(TAG, "no widget for " + model.getClass().getName());
			return null;
		}
		try {
			for (Constructor<?> c : clazz.getConstructors()) {
				Class<?>[] types = c.getParameterTypes();
				// The first parameter is matched with isInstance, so a constructor taking a
				// superclass of the model also fits; the first match in getConstructors order is
				// used.
				if (types.length == 2 && types[0].isInstance(model) && types[1] == PageSandbox.class) {
					return (AbstractUIWidget<?>) c.newInstance(model, pageSandbox);
				}
			}
		} catch (Exception e) {
			Log.w(TAG, "unable to create widget " + clazz, e);
			return null;
		}
		Log.w(TAG, "no constructor for " + clazz);
		return null;
	}

	/**
	 * A widget that lives in a list cell. A view (or frame) model uses the cell itself as its
	 * view; any other widget's view is put into the cell by ListWidgetCell.setWidget.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static AbstractUIWidget createWidget(UIModel model, ListWidgetCell cell, PageSandbox pageSandbox) {
		if (model == null) {
			return null;
		}
		// Exact class comparison: only FrameModel and ViewModel themselves take the cell
		// constructors, while their subclasses go through the general path.
		if (model.getClass() == FrameModel.class) {
			return new FrameWidget((FrameModel) model, cell, pageSandbox);
		}
		if (model.getClass() == ViewModel.class) {
			return new ViewWidget((ViewModel) model, cell, pageSandbox);
		}
		return createWidget(model, pageSandbox);
	}

	public static PagePanel createPage(PageModel pageModel, AppSandbox appSandbox) {
		// The sandbox must exist before the page, which takes it in its constructor, and is then
		// linked back to the page.
		PageSandbox pageSandbox = new PageSandbox(appSandbox, pageModel);
		Page page = new Page(pageModel, pageSandbox);
		pageSandbox.setPage(page);
		return page;
	}

	public static PagePanel createSubPage(PageModel pageModel, AppSandbox appSandbox, PageController controller) {
		PageSandbox pageSandbox = new PageSandbox(appSandbox, pageModel);
		// The controller is set before the sub page is built, so it is already in the sandbox
		// while the page is constructed.
		pageSandbox.setPageController(controller);
		SubPage page = new SubPage(pageModel, pageSandbox);
		pageSandbox.setPage(page);
		return page;
	}

	/**
	 * Reads the page definition of the page's app into the model. A page without an id becomes
	 * the app's index page.
	 */
	public static void fillPageModel(PageModel pageModel, GlobalSandbox globalSandbox) {
		AppSandbox appSandbox = globalSandbox.getAppSandbox(pageModel.getAppModel().getId());
		if (appSandbox == null) {
			return;
		}
		// Done before the definition file is chosen, so a page without an id loads the manifest's
		// index page.
		if (pageModel.getId() == null) {
			pageModel.setId(appSandbox.getManifest().getIndex());
		}
		File definition = appSandbox.getPageDefinition(pageModel.getId());
		ModelData data = ModelDataFactory.parse(FileCache.readFile(definition, globalSandbox));
		// A missing or unparsable definition leaves the model with at most its id filled in.
		if (data == null) {
			Log.w(TAG, "no page definition " + definition.getAbsolutePath());
			return;
		}

		UIModel layout = createModel(data.getChild("layout"));
		// A layout of any other model kind, or none at all, leaves the page's layout unchanged.
		if (layout instanceof ViewModel) {
			pageModel.setLayout((ViewModel) layout);
		}

		for (ModelData script : data.each("scripts")) {
			String src = script.getString("src");
			// Script entries without src are skipped; the rest are appended in file order.
			if (src != null) {
				pageModel.getScripts().add(new ScriptModel(src));
			}
		}

		copyStrings(data.getObject("metadata"), pageModel.getMetadatas());
		copyStrings(data.getObject("events"), pageModel.getEvents());
	}

	@SuppressWarnings("unchecked")
	private static void copyStrings(Object from, Map<String, String> to) {
		// Metadata and events may come as a JSONObject or a Map; any other value, including null,
		// copies nothing.
		if (from instanceof JSONObject) {
			JSONObject json = (JSONObject) from;
			Iterator<String> keys = json.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				Object value = json.opt(key);
				// JSON null values are skipped and the rest are stored as text, so a number 3
				// becomes "3"; keys already present are overwritten.
				if (value != null && value != JSONObject.NULL) to.put(key, value.toString());
			}
		} else if (from instanceof Map) {
			for (Map.Entry<Object, Object> e : ((Map<Object, Object>) from).entrySet()) {
				if (e.getKey() != null && e.getValue() != null) to.put(e.getKey().toString(), e.getValue().toString());
			}
		}
	}
}
