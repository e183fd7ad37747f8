/*
 * A container widget that keeps a list of child widgets built from its ViewModel, mirrors them
 * into an EOSLayout, and sizes itself around them. The child list is a synchronized list also
 * guarded by a fair read-write lock. Structural changes update the list at once on the calling
 * thread, then post the view-tree work to the UI thread through CAPManager.runOnUiThread, usually
 * ending in reLayoutChildren. measureRect derives the content area from padding, measures every
 * child inside it and, with visible overflow, grows its own rect to enclose them. Calls such as
 * mark, onFront, onBackend, reset, suspendLayout and resumeLayout are passed on to each child.
 */
package com.hp.eos.android.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.hp.eos.android.adapter.ERect;
import com.hp.eos.android.adapter.ESize;
import com.hp.eos.android.conf.CAPManager;
import com.hp.eos.android.delegate.Delegate;
import com.hp.eos.android.delegate.UIThread;
import com.hp.eos.android.model.PNum;
import com.hp.eos.android.model.UIModel;
import com.hp.eos.android.model.ViewModel;
import com.hp.eos.android.model.ViewModel.OverflowType;
import com.hp.eos.android.model.data.ModelData;
import com.hp.eos.android.model.data.ModelDataFactory;
import com.hp.eos.android.sandbox.PageSandbox;
import com.hp.eos.android.sandbox.meta.ScreenScale;
import com.hp.eos.android.utils.JSONUtil;
import com.hp.eos.android.utils.WidgetFactory;
import com.hp.eos.android.view.EOSLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.commons.lang.StringUtils;

/**
 * Generic over the ViewModel subtype it renders; the model is still cast to ViewModel wherever it
 * is read.
 */
public class ViewWidget<T extends ViewModel> extends AbstractUIWidget<T> implements ViewWidgetDelegate {
	/**
	 * Millisecond timestamp, taken at construction and taken again in onCreateView once an app
	 * sandbox is present.
	 */
	long start = System.currentTimeMillis();
	/**
	 * Null until onCreateView builds an EOSLayout, unless one is passed to the constructor;
	 * several posted tasks dereference it.
	 */
	protected EOSLayout view;
	/**
	 * Set by measureRect to the measured rect minus padding, with its origin at the padding
	 * offset; the posted tasks in addChildMap and addChildMap_at read its size, so this widget
	 * must be measured first.
	 */
	protected ERect contentRect;

	/**
	 * 子控件列表
	 */
	protected List<AbstractUIWidget<?>> subitems;

	/**
	 * Write lock for inserts and removals, read lock for most iterations; the fair lock hands out
	 * access in arrival order.
	 */
	ReadWriteLock lock;
	protected ScreenScale scale;
	/**
	 * Set when a relayout is requested while layout is suspended; onReload then runs doLayout,
	 * which clears it.
	 */
	protected boolean needReLayout;

	public ViewWidget(T model, PageSandbox pageSandbox) {
		this(model, null, pageSandbox);
	}

	/**
	 * Children are built during construction, so WidgetFactory runs for every model subitem before
	 * the constructor returns.
	 */
	public ViewWidget(T model, EOSLayout view, PageSandbox pageSandbox) {
		super(model, pageSandbox);
		this.view = view;
		// The synchronized wrapper makes each single call atomic; multi-step walks rely on the
		// lock instead.
		this.subitems = Collections.synchronizedList(new ArrayList<AbstractUIWidget<?>>(2));
		this.lock = new ReentrantReadWriteLock(true);

		createSubItems();
		this.pageSandbox = pageSandbox;
	}

	/**
	 * Models for which WidgetFactory returns null are skipped, so a child list can be shorter than
	 * the model's subitems.
	 */
	private void createSubItems() {

		for (UIModel m : ((ViewModel) model).getSubitems()) {
			AbstractUIWidget<?> widget = WidgetFactory.createWidget(m, pageSandbox);
			if (widget != null) {
				this.addWidget(widget);
			}
		}
	}

	/**
	 * Returns the stored object as is, which may be null.
	 */
	public Object _LUA_getClipChild() {
		return ((ViewModel) model).clipChild;
	}

	@Override
	public Object _LUA_getModel() {

		// The "subitems" entry is rebuilt from the live child widgets, so it reflects children
		// added or removed at run time rather than the model's own list.
		HashMap<String, Object> modelMap = new HashMap<String, Object>();
		((ViewModel) model).fillMap(modelMap);

		ArrayList<Object> subitemsList = new ArrayList<Object>();
		for (AbstractUIWidget<?> subitemWidget : subitems) {
			subitemsList.add(subitemWidget._LUA_getModel());
		}
		modelMap.put("subitems", subitemsList);

		return modelMap;
	}

	@Override
	public void _LUA_removeAllChildren() {
		// Returning here avoids posting an empty UI task and a needless relayout.
		if (subitems.isEmpty()) {
			return;
		}
		// Snapshot taken before clearing, so the posted task can still detach and notify the
		// removed widgets.
		final List<AbstractUIWidget<?>> items = new ArrayList<AbstractUIWidget<?>>(subitems);
		lock.writeLock().lock();
		// Removing from the end keeps the remaining indices stable.
		for (int i = subitems.size() - 1; i >= 0; i--) {
			subitems.remove(i);
		}
		lock.writeLock().unlock();

		// By the time this runs the list is already empty; only views, onRemove and layout remain
		// to be handled on the UI thread.
		CAPManager.runOnUiThread(new Runnable() {

			@Override
			public void run() {

				for (int i = items.size() - 1; i >= 0; i--) {
					AbstractUIWidget<?> widget = items.get(i);
					// A child with no view or no parent is not detached, but still receives
					// onRemove.
					if (widget.innerView() != null) {
						if ((ViewGroup) widget.innerView().getParent() != null) {
							((ViewGroup) widget.innerView().getParent()).removeView(widget.innerView());
						}
					}
					widget.onRemove();
					items.remove(i);

				}

				reLayoutChildren();
			}
		});

	}

	/**
	 * The value goes through toString into Boolean, so "true" in any letter case enables clipping
	 * and any other text disables it.
	 */
	@UIThread
	public void _LUA_setClipChild(Object bool) {
		((ViewModel) model).clipChild = bool;
		if (((ViewModel) model).clipChild != null) {
			if (innerView() instanceof android.view.ViewGroup) {
				((android.view.ViewGroup) innerView()).setClipChildren(new Boolean((((ViewModel) model).clipChild).toString()));
			}
		}
	}

	/**
	 * The flag is always stored; it reaches the view only when the view exists and the API level
	 * is at least Honeycomb, otherwise onCreateView applies it later.
	 */
	public void _LUA_setSplitMotionEvents(boolean b) {
		((ViewModel) model).setSplitMotionEvents(b);
		if (view != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			view.setMotionEventSplittingEnabled(((ViewModel) model).isSplitMotionEvents());
		}
	}

	/**
	 * Returns the model's list, which the addChild and removeChild paths do not update.
	 */
	public List<UIModel> _lua_getSubitems() {
		android.util.Log.i("i", "------------------------:subitems进来");
		return ((ViewModel) model).getSubitems();
	}

	/**
	 * Only appends the models to the ViewModel; no widgets or views are created here.
	 */
	public void _lua_setSubitems(List<UIModel> subitems) {
		android.util.Log.i("i", "------------------------:set subitems进来");

		for (UIModel u : subitems) {
			((ViewModel) model).addSubItem(u);
		}
	}

	/**
	 * A Map is parsed into a new widget; an existing widget is attached as is; any other argument
	 * returns null.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Delegate addChild(Object item) {
		if (item instanceof Map) {
			return this.addChildMap((Map<String, Object>) item);
		} else if (item instanceof AbstractUIWidget) {
			addChildWidget((AbstractUIWidget<?>) item);
			return (Delegate) item;
		}
		return null;
	}

	@Override
	public Delegate addChild(Object item, int index) {
		if (item instanceof Map) {
			return this.addChildMap_at((Map<String, Object>) item, index);
		} else if (item instanceof AbstractUIWidget) {
			addChildWidget((AbstractUIWidget<?>) item, index);
			return (Delegate) item;
		}
		return null;
	}

	/**
	 * If parsing yields a null map, addChildMap_at returns null and nothing is added.
	 */
	public Delegate addChildJSON_at(String class_pkgNameJson, int index) {
		Map<String, Object> model = JSONUtil.toHashMap(class_pkgNameJson);
		return addChildMap_at(model, index);
	}

	/**
	 * The list insert happens now and the view insert later at the same index, so index must lie
	 * in 0..size or List.add throws before anything is posted.
	 */
	private Delegate addChildMap_at(Map<String, Object> class_pkgNameMap, final int index) {
		if (null == class_pkgNameMap) {
			return null;
		}
		ModelData model = ModelDataFactory.parse(class_pkgNameMap);
		final AbstractUIWidget<?> child = WidgetFactory.createWidget(model, this.getPageSandbox());
		if (child != null) {
			addWidget(child, index);
			CAPManager.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// Measure, create the view, then apply the rect; a view still held by another
					// parent is detached first, because a ViewGroup rejects a child that already
					// has a parent.
					ERect r = child.measureRect(contentRect.getSize());
					child.currentRect = r;
					child.createView();
					child.reloadRect();
					if (child.innerView() != null) {
						if (((ViewGroup) child.innerView().getParent()) != null) {
							((ViewGroup) child.innerView().getParent()).removeView(child.innerView());
						}
					}
					view.addView(child.innerView(), index);
					reLayoutChildren();
				}
			});

		}
		return child;

	}

	/**
	 * On the main thread with no view yet, the child is only listed; onCreateView later creates
	 * and attaches it. Off the main thread, the posted task does nothing if the view is still null
	 * when it runs.
	 */
	@UIThread
	@SuppressWarnings("unchecked")
	public Delegate addChildMap(Map<String, Object> map) {
		if (null == map) {
			return null;
		}

		ModelData model = ModelDataFactory.parse(map);
		final AbstractUIWidget<?> child = WidgetFactory.createWidget(model, pageSandbox);

		if (child != null) {
			addWidget(child);
			// On the main thread, once this view exists, the child's view is built at once.
			// Otherwise the work is posted.
			if (!CAPManager.isMainThread()) {
				CAPManager.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if (view == null) {
							return;
						}
						ERect r = child.measureRect(contentRect.getSize());
						child.currentRect = r;
						child.createView();
						child.reloadRect();
						if (child.innerView().getParent() != null) {
							((ViewGroup) child.innerView().getParent()).removeView(child.innerView());
						}
						view.addView(child.innerView());
						reLayoutChildren();
					}
				});

			} else if (view != null) {
				ERect r = child.measureRect(contentRect.getSize());
				child.currentRect = r;
				child.createView();
				child.reloadRect();
				if (child.innerView().getParent() != null) {
					((ViewGroup) child.innerView().getParent()).removeView(child.innerView());
				}
				view.addView(child.innerView());
				reLayoutChildren();
			}
		}
		return child;
	}

	/**
	 * For an already built widget: createView is not called, so a child without a view is listed
	 * and relaid out but not added to the layout.
	 */
	public void addChildWidget(final AbstractUIWidget<?> child) {
		if (child != null) {
			addWidget(child);
			CAPManager.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if (child.innerView() != null) {
						if (child.innerView().getParent() != null) {
							((ViewGroup) child.innerView().getParent()).removeView(child.innerView());
						}

						view.addView(child.innerView());
					}
					reLayoutChildren();
				}
			});

		}
	}

	/**
	 * Same as addChild with an index.
	 */
	@Override
	public Delegate addChild_at(Object item, int index) {

		return addChild(item, index);
	}

	/**
	 * Indexed form of addChildWidget; index must be in 0..size for both the list and the layout.
	 */
	public void addChildWidget(final AbstractUIWidget<?> child, final int index) {
		if (child != null) {
			addWidget(child, index);
			CAPManager.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if (child.innerView() != null) {
						if (child.innerView().getParent() != null) {
							((ViewGroup) child.innerView().getParent()).removeView(child.innerView());
						}

						view.addView(child.innerView(), index);
					}
					reLayoutChildren();
				}
			});

		}
	}

	/**
	 * Returns the stored split-motion flag.
	 */
	public boolean _LUA_setSplitMotionEvents() {
		return ((ViewModel) model).isSplitMotionEvents();
	}

	/**
	 * A child added while this widget is suspended is suspended too, so it does not lay out ahead
	 * of its parent.
	 */
	public void addWidget(AbstractUIWidget<?> child) {
		child.setParent(this);
		if (isLayoutSuspended()) {
			child.suspendLayout();
		}
		this.lock.writeLock().lock();
		this.subitems.add(child);
		this.lock.writeLock().unlock();
	}

	/**
	 * Parent and suspension are set before the insert, so an out-of-range index throws only after
	 * the child already points at this widget.
	 */
	private void addWidget(AbstractUIWidget<?> child, int index) {
		child.setParent(this);
		if (isLayoutSuspended()) {
			child.suspendLayout();
		}
		this.lock.writeLock().lock();
		this.subitems.add(index, child);
		this.lock.writeLock().unlock();
	}

	/**
	 * Needs a parent size and a current rect from an earlier layout, otherwise it only clears the
	 * flag. Only the size is recomputed; measureRect also remeasures every child, and reloadRect
	 * pushes the new rects to the views.
	 */
	protected void doLayout() {
		if (lastParentContentSize != null && this.currentRect != null) {
			this.currentRect.setSize(this.measureRect(lastParentContentSize).getSize());
			this.reloadRect();
		}
		needReLayout = false;
	}

	/**
	 * Resets itself, then each child.
	 */
	@Override
	public void doResetBeforeDataProvider() {
		super.doResetBeforeDataProvider();
		for (AbstractUIWidget<?> subitem : subitems) {
			subitem.doResetBeforeDataProvider();
		}
	}

	public OverflowType getOverflow() {
		return ((ViewModel) model).getOverflow();
	}

	/**
	 * Returns the live synchronized list, not a copy, so changes made through it alter this
	 * widget's children directly.
	 */
	public List<AbstractUIWidget<?>> getSubitems() {
		return subitems;
	}

	/**
	 * Attributes come from fillSelfMap in HashMap order; for qName "view", one attribute id=a and
	 * no children, the result is <view id="a" />. Children are nested by recursion.
	 */
	@Override
	public String getXml() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		((ViewModel) model).fillSelfMap(map);

		StringBuilder sb = new StringBuilder();
		sb.append("<");
		sb.append(((ViewModel) model).qName);
		for (Entry<String, Object> entry : map.entrySet()) {

			sb.append(String.format(" %s=\"%s\"", entry.getKey(), entry.getValue()));
		}
		if (subitems.size() == 0) {
			sb.append(" />");
		} else {
			sb.append(" >");
			for (AbstractUIWidget<?> w : subitems) {
				sb.append(w.getXml());
			}
			sb.append(String.format("</%s>", ((ViewModel) model).qName));
		}

		return sb.toString();
	}

	@Override
	public View innerView() {
		return view;
	}

	@Override
	public List<AbstractUIWidget<?>> listChildren() {
		return subitems;
	}

	/**
	 * Marks itself, then each child.
	 */
	@Override
	public void mark() {
		super.mark();
		for (AbstractUIWidget<?> widget : subitems) {
			widget.mark();
		}
	}

	/**
	 * Padding is resolved with top and bottom against the parent height and left and right against
	 * the parent width. For example a 100x100 rect with padding 10 on every side gives contentRect
	 * (10,10,80,80), and each child rect is then shifted by (10,10).
	 */
	@Override
	public ERect measureRect(ESize pSize) {
		final ERect totalRect = super.measureRect(pSize);

		final float pWidth = pSize.width;
		final float pHeight = pSize.height;

		final float paddingTop = ((ViewModel) model).paddingTop.getValue(pHeight, 0);
		final float paddingRight = ((ViewModel) model).paddingRight.getValue(pWidth, 0);
		final float paddingBottom = ((ViewModel) model).paddingBottom.getValue(pHeight, 0);
		final float paddingLeft = ((ViewModel) model).paddingLeft.getValue(pWidth, 0);
		// A one-element array lets the anonymous Runnable report back, since captured locals
		// cannot be reassigned.
		final boolean[] needMeasureAgain = new boolean[1];
		needMeasureAgain[0] = false;
		final Runnable runnable = new Runnable() {

			@Override
			public void run() {

				contentRect = new ERect(paddingLeft,
						paddingTop,
						totalRect.width - paddingLeft - paddingRight,
						totalRect.height - paddingTop - paddingBottom);

				lock.readLock().lock();

				for (int i = 0, len = subitems.size(); i < len; i++) {
					AbstractUIWidget<?> child = subitems.get(i);
					ERect r = child.measureRect(contentRect.getSize());
					r.offset(contentRect.x, contentRect.y);
					child.currentRect = r;
					// Only visible overflow grows the rect; with hidden or scroll overflow, and
					// for hidden children, the measured size stands.
					if (!child.model.isHidden() && ((ViewModel) model).overflow == OverflowType.OverflowTypeVisible) {
						// The child rect is moved by this widget's own origin so it can be
						// compared with totalRect; non-auto margins are added so the child's
						// margin box is enclosed, not just its frame.
						ERect tempR = r.offsetCopy(totalRect.x, totalRect.y);
						PNum left = child.model.marginLeft;
						PNum right = child.model.marginRight;
						PNum top = child.model.marginTop;
						PNum bottom = child.model.marginBottom;

						if (left.isNotNull() && !left.isAuto()) {
							tempR.x = tempR.x - left.getValue(contentRect.width);
							tempR.width += left.getValue(contentRect.width);
						}
						if (right.isNotNull() && !right.isAuto()) {
							tempR.width += right.getValue(contentRect.width);
						}
						if (top.isNotNull() && !top.isAuto()) {
							tempR.y = tempR.y - top.getValue(contentRect.height);
							tempR.height += top.getValue(contentRect.height);
						}
						if (bottom.isNotNull() && !bottom.isAuto()) {
							tempR.height += bottom.getValue(contentRect.height);
						}
						ERect a = totalRect.union(tempR);
						// Growth changes the content area every child was measured in, so a second
						// pass is requested.
						if (!a.equals(totalRect)) {
							totalRect.setRect(a);
							needMeasureAgain[0] = true;
						}
					}

				}
				lock.readLock().unlock();

			}
		};
		runnable.run();
		// Snapshot after the first pass; if a second pass still changes the rect, the grown rect
		// is returned anyway and an error is logged.
		ERect temp = new ERect(totalRect);
		if (needMeasureAgain[0]) {
			runnable.run();
		}

		if (!temp.equals(totalRect)) {
			Log.e(TAG, "error on layout auto resize, please check your layout.");
		}

		return totalRect;
	}

	/**
	 * Goes to the background, then each child, under the read lock.
	 */
	@Override
	public void onBackend() {
		super.onBackend();
		this.lock.readLock().lock();
		for (AbstractUIWidget<?> w : subitems) {
			w.onBackend();
		}
		lock.readLock().unlock();
	}

	/**
	 * Without a page sandbox or app sandbox, it returns after creating the layout, so focus,
	 * click, split-motion, child views and touch setup are all skipped.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onCreateView(Context context) {
		if (view == null) {
			view = new EOSLayout(context);
		}
		if (this.pageSandbox == null) {
			return;
		}
		if (this.pageSandbox.getAppSandbox() != null) {
			start = System.currentTimeMillis();
			scale = this.pageSandbox.getAppSandbox().scale;
		} else {
			return;
		}

		view.setFocusable(true);
		view.setFocusableInTouchMode(true);

		// An explicit touch-disabled setting decides clickability; with none, the view is
		// clickable.
		if (((ViewModel) model).isHasTouchDisabled()) {
			view.setClickable(!((ViewModel) model).isTouchDisabled());
		} else {
			view.setClickable(true);
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			view.setMotionEventSplittingEnabled(((ViewModel) model).isSplitMotionEvents());
		}
		/**
		 * 此处需要添加子控件的view
		 */
		this.lock.readLock().lock();
		// Iterates a copy; a child is created and added only if it has no view or its view has no
		// parent, so children already attached by addChildMap are not added twice.
		ArrayList<AbstractUIWidget<?>> list = new ArrayList<AbstractUIWidget<?>>(subitems);
		for (AbstractUIWidget<?> widget : list) {

			if (widget.innerView() == null || widget.innerView().getParent() == null) {
				widget.createView();
				view.addView(widget.innerView());
			}
		}
		this.lock.readLock().unlock();
		autoMountTouchListener();
		if (((ViewModel) model).clipChild != null) {
			if (innerView() instanceof android.view.ViewGroup) {
				((android.view.ViewGroup) innerView()).setClipChildren(new Boolean((((ViewModel) model).clipChild).toString()));
			}
		}
	}

	@Override
	protected void onCreated() {
		super.onCreated();
	}

	/**
	 * Children are destroyed, their views removed and the list cleared on the UI thread, after
	 * this widget's own onDestroy.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		CAPManager.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				lock.readLock().lock();
				for (AbstractUIWidget<?> w : ViewWidget.this.subitems) {
					w.onDestroy();
				}
				lock.readLock().unlock();

				if (view != null) {
					view.removeAllViews();
				}
				subitems.clear();
			}
		});

	}

	@Override
	public void onFront() {
		super.onFront();
		this.lock.readLock().lock();
		for (AbstractUIWidget<?> w : subitems) {
			w.onFront();
		}
		lock.readLock().unlock();
	}

	@Override
	protected void onHiddenChanged() {
		super.onHiddenChanged();
	}

	/**
	 * Runs a layout that was deferred while suspended, and only then.
	 */
	@Override
	protected void onReload() {
		if (needReLayout) {
			doLayout();
		}
	}

	/**
	 * Only this widget and its direct parent are checked; when either is suspended, the layout is
	 * marked dirty and left for onReload.
	 */
	@Override
	public void reLayoutChildren() {
		if (this.isLayoutSuspended() || (this.getParent() != null && this.getParent().isLayoutSuspended())) {
			layoutDirty = true;
			needReLayout = true;
		} else {
			doLayout();
		}
	}

	/**
	 * Children that are not suspended go first, then this widget's own rect.
	 */
	@Override
	public void reloadRect() {
		this.lock.readLock().lock();
		for (AbstractUIWidget<?> subitem : subitems) {
			if (!subitem.isLayoutSuspended()) {
				subitem.reloadRect();
			}
		}
		this.lock.readLock().unlock();
		super.reloadRect();
	}

	/**
	 * Unlike _LUA_removeAllChildren, onRemove runs here on the calling thread inside the write
	 * lock, before any view is detached, and a task is posted even when the list is empty.
	 */
	public void removeAllChildren() {
		final List<AbstractUIWidget<?>> items = new ArrayList<AbstractUIWidget<?>>(subitems);
		lock.writeLock().lock();
		for (int i = subitems.size() - 1; i >= 0; i--) {
			subitems.get(i).onRemove();
			subitems.remove(i);
		}
		lock.writeLock().unlock();
		CAPManager.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				for (int i = items.size() - 1; i >= 0; i--) {
					AbstractUIWidget<?> widget = items.get(i);
					if (widget.innerView() != null) {
						if ((ViewGroup) widget.innerView().getParent() != null) {
							((ViewGroup) widget.innerView().getParent()).removeView(widget.innerView());
						}
					}
					items.remove(i);
				}
				reLayoutChildren();
			}
		});
	}

	/**
	 * Matches either the same widget instance or a child whose item id equals the string; only the
	 * first match is removed, and any other argument type is ignored.
	 */
	@Override
	public void removeChild(Object child) {
		if (child == null) {
			return;
		}

		AbstractUIWidget<?> removeWidget = null;

		if (child instanceof AbstractUIWidget) {

			AbstractUIWidget<?> temp = (AbstractUIWidget) child;

			lock.readLock().lock();
			for (AbstractUIWidget<?> w : subitems) {
				if (temp == w) {
					removeWidget = w;
					break;
				}
			}
			lock.readLock().unlock();

		} else if (child instanceof String) {
			String temp = (String) child;

			lock.readLock().lock();
			for (AbstractUIWidget<?> w : subitems) {
				if (w.model == null) {
					continue;
				}
				if (StringUtils.equals(temp, w.model.getItemId())) {
					removeWidget = w;
					break;
				}
			}
			lock.readLock().unlock();
		}

		if (removeWidget != null) {

			lock.writeLock().lock();
			subitems.remove(removeWidget);
			lock.writeLock().unlock();

			final AbstractUIWidget<?> w = removeWidget;
			CAPManager.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					w.onRemove();
					if (w.innerView() != null && ((ViewGroup) w.innerView().getParent()) != null) {
						((ViewGroup) w.innerView().getParent()).removeView(w.innerView());
					}
					reLayoutChildren();

				}

			});
		}
	}

	/**
	 * An index at or past the size returns quietly; a negative index makes List.remove throw.
	 */
	@Override
	public void removeChildAt(final int index) {

		if (subitems.size() <= index)
			return;
		this.lock.writeLock().lock();
		final AbstractUIWidget<?> child = subitems.remove(index);
		lock.writeLock().unlock();

		CAPManager.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				child.onRemove();
				if (child.innerView() != null && child.innerView().getParent() != null) {
					((ViewGroup) child.innerView().getParent()).removeView(child.innerView());
				}
				reLayoutChildren();
			}
		});
	}

	/**
	 * Unlike removeChild with a string, relayout is requested on this widget's parent, not on this
	 * widget; the cast throws ClassCastException if that parent is not a ViewWidget.
	 */
	@Deprecated
	@Override
	public void removeChildById(String key) {
		if (StringUtils.isEmpty(key)) {
			return;
		}
		AbstractUIWidget<?> item = null;
		final List<AbstractUIWidget<?>> subitems = getSubitems();

		this.lock.readLock().lock();

		for (int i = 0, size = subitems.size(); i < size; i++) {
			if (subitems.get(i).model == null) {
				continue;
			}
			if (StringUtils.equals(subitems.get(i).model.getItemId(), key)) {
				item = subitems.get(i);
				break;
			}
		}
		this.lock.readLock().unlock();

		if (item != null) {
			lock.writeLock().lock();
			subitems.remove(item);
			lock.writeLock().unlock();
			final AbstractUIWidget<?>[] holder = { item };
			CAPManager.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					View view = holder[0].innerView();
					holder[0].onRemove();
					if (view != null && view.getParent() != null) {
						((ViewGroup) view.getParent()).removeView(view);
					}
					ViewWidget<?> parent = ViewWidget.class.cast(getParent());
					if (parent != null) {
						parent.reLayoutChildren();
					}
					// Clears the array's reference once the task has finished with the removed
					// widget.
					holder[0] = null;
				}
			});

		}
	}

	/**
	 * Resets itself, then each child.
	 */
	@Override
	public void reset() {
		super.reset();
		for (AbstractUIWidget<?> w : subitems) {
			w.reset();
		}
	}

	/**
	 * Children resume before this widget.
	 */
	@Override
	public void resumeLayout(Object flag) {
		// The size is read once, after the lock is taken.
		this.lock.readLock().lock();
		int size = this.subitems.size();
		for (int i = 0; i < size; i++) {
			@SuppressWarnings("rawtypes")
			AbstractUIWidget w = subitems.get(i);
			w.resumeLayout(flag);
		}
		this.lock.readLock().unlock();
		super.resumeLayout(flag);
	}

	/**
	 * A hidden container does not pass data down, so its children keep whatever data they had.
	 */
	@Override
	public void setDataProvider(Map<?, ?> data) {
		super.setDataProvider(data);
		if (!((ViewModel) model).hidden) {
			for (AbstractUIWidget<?> widget : subitems) {
				widget.setDataProvider(data);
			}
		}
	}

	/**
	 * Matching ignores case; null or any unknown value, such as "auto", falls back to visible.
	 */
	public void setOverflow(String over) {
		{
			OverflowType overflow;
			if ("visible".equalsIgnoreCase(over)) {
				overflow = OverflowType.OverflowTypeVisible;
			} else if ("hidden".equalsIgnoreCase(over)) {
				overflow = OverflowType.OverflowTypeHidden;
			} else if ("scroll".equalsIgnoreCase(over)) {
				overflow = OverflowType.OverflowTypeScroll;
			} else {
				overflow = OverflowType.OverflowTypeVisible;
			}
			((ViewModel) model).setOverflow(overflow);
		}
	}

	/**
	 * This widget suspends first, then every child not yet suspended; needAnim is set afterwards.
	 */
	@Override
	public void suspendLayout() {
		super.suspendLayout();
		this.lock.readLock().lock();
		for (AbstractUIWidget<?> w : subitems) {
			if (!w.isLayoutSuspended()) {
				w.suspendLayout();
			}
		}
		this.lock.readLock().unlock();
		this.needAnim = true;
	}

	/**
	 * Children resume before this widget, each given the same time and end function.
	 */
	@Override
	public void resumeLayout(Object time, Object endfunc) {
		this.lock.readLock().lock();
		for (AbstractUIWidget<?> w : subitems) {
			w.resumeLayout(time, endfunc);
		}
		this.lock.readLock().unlock();
		super.resumeLayout(time, endfunc);
	}

	/**
	 * Children resume before this widget.
	 */
	@Override
	public void resumeLayout() {
		this.lock.readLock().lock();
		for (AbstractUIWidget<?> w : this.subitems) {
			w.resumeLayout();
		}
		this.lock.readLock().unlock();
		super.resumeLayout();
	}
}
