/*
 * Renders a sub page as an EOSLayout root holding a single ViewWidget built from the page model's
 * layout, or from an empty ViewModel when the model has none. The root widget's rect comes from
 * the page container size, converted through the app sandbox's scale. It is recomputed on
 * creation, rotation, rect reloads and new content sizes. onCreated loads the scripts, builds and
 * registers the root widget, runs the Lua onCreated hook and then sizes the widget. onFront,
 * onBackend and onDestroy forward to the root widget, guarded by the front and created flags.
 */
package com.hp.eos.android.widget.cframe;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.hp.eos.android.adapter.ERect;
import com.hp.eos.android.adapter.ESize;
import com.hp.eos.android.context.model.PageModel;
import com.hp.eos.android.event.LuaErrorException;
import com.hp.eos.android.model.ViewModel;
import com.hp.eos.android.page.AbstractPagePanel;
import com.hp.eos.android.sandbox.PageSandbox;
import com.hp.eos.android.view.EOSLayout;
import com.hp.eos.android.widget.ViewWidget;

public class SubPage extends AbstractPagePanel  {
    protected ViewWidget<ViewModel> rootWidget;
    private EOSLayout root;
    private ESize eSize;
    private int orientation;
    private ESize contentSize;

    public ViewGroup group;

    public SubPage(PageModel pageModel, PageSandbox pageSandbox) {
        super(pageModel, pageSandbox);
        root = new EOSLayout(pageSandbox.getGlobalSandbox().getContext());
        // The starting orientation is kept so that later calls can tell when the device has
        // rotated.
        orientation = root.getResources().getConfiguration().orientation;
        eSize = pageSandbox.getPageController().getPageContainerSize().getSize();
    }

    @Override
    public View getView() {
        return root;
    }

    public boolean isFront() {
        return front;
    }

    @Override
    public void onBackend() {
        if (isFront()) {
            Log.d(TAG, "subpage:backend - " + this);
            if (rootWidget != null) {
                rootWidget.onBackend();
            }
            super.onBackend();
            front = false;
        }
    }

    @Override
    public void onConfigurationChanged() {
        // The container size is read again only after a rotation, but reloadSize runs in either
        // case.
        if (orientation != root.getResources().getConfiguration().orientation) {
            eSize = pageSandbox.getPageController().getPageContainerSize().getSize();
            contentSize = pageSandbox.getAppSandbox().scale.getRefSize(eSize);
            orientation = root.getResources().getConfiguration().orientation;
        }
        reloadSize(contentSize);
    }

    @Override
    public void onCreated() {
        if (!created) {
            Log.d(TAG, "subpage:create - " + "new log" + this);
            long c = System.currentTimeMillis();
            if (pageSandbox != null) {
                pageSandbox.loadScripts();
            }
            // Recorded at creation time, so the root must already be inside its container;
            // SubNormalFragment adds it before calling onCreated.
            group = (ViewGroup) root.getParent();
            if (rootWidget == null) {
                ViewModel viewModel = pageModel.getLayout();
                if (viewModel == null) {
                    viewModel = new ViewModel();
                }
                rootWidget = new ViewWidget<ViewModel>(viewModel, root, pageSandbox);
                String itemId = viewModel.itemId;
                // The root widget is exposed to the page's scripts under its itemId, or under
                // "_root" when it has none.
                if (itemId != null) {
                    pageSandbox.pushGlobalObject(itemId, rootWidget);
                } else {
                    pageSandbox.pushGlobalObject("_root", rootWidget);
                }
                // Sized before createView so that the view is built with a known rect.
                contentSize = pageSandbox.getAppSandbox().scale.getRefSize(eSize);
                reloadSize(contentSize);
                rootWidget.createView();
            }

            if (rootWidget == null) {
                return;
            }
            if (pageSandbox != null) {
                {
                    try {
                        // Lua errors from the creation hook are ignored, so sizing and the created
                        // flag still follow.
                        pageSandbox.lifecycle.onCreated(context);
                    } catch (LuaErrorException e) {

                    }
                }
            }
            // eSize was captured in the constructor's orientation. After a rotation, the
            // container size is read again.
            if (orientation != root.getResources().getConfiguration().orientation) {
                eSize = pageSandbox.getPageController().getPageContainerSize().getSize();
                orientation = root.getResources().getConfiguration().orientation;
            }
            contentSize = pageSandbox.getAppSandbox().scale.getRefSize(eSize);
            reloadSize(contentSize);
            // Set last so that the whole creation sequence runs only once.
            created = true;
        }
    }

    @Override
    public void onDestroy() {
        if (isCreated()) {
            Log.d(TAG, "subpage:destory - " + this);
            if (rootWidget != null) {
                rootWidget.onDestroy();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onFront() {
        if (!front) {
            long c = System.currentTimeMillis();
            if (rootWidget != null) {
                rootWidget.onFront();
            }
            super.onFront();
            front = true;
            Log.d(TAG, "subpage:onFront - " + "use time new log ----" + (System.currentTimeMillis() - c) + "===" + this);
        }
    }

    /**
     * Measures the root widget for the given size and places it at the origin. For example, a
     * measured rect of 320 by 480 at any offset becomes (0, 0, 320, 480).
     */
    public void reloadSize(ESize size) {
        ERect eRect = rootWidget.measureRect(size);
        rootWidget.setCurrentRect(new ERect(0, 0, eRect.width, eRect.height));
        rootWidget.reloadRect();
    }

    @Override
    public void setContentSize(ESize contentSize) {
        this.contentSize = contentSize;
        // Before creation the size is only stored; onCreated recomputes contentSize anyway.
        if (created) {
            reloadSize(contentSize);
        }
    }

    @Override
    public void reLoadRect() {
        // Unlike onConfigurationChanged, this always re-reads the container size, whether or not
        // the orientation changed.
        if (pageSandbox != null) {
            eSize = pageSandbox.getPageController().getPageContainerSize().getSize();
            contentSize = pageSandbox.getAppSandbox().scale.getRefSize(eSize);
            reloadSize(contentSize);
        }

    }

    @Override
    public String toString() {
        return "<" + SubPage.class.getName() + " model=" + this.pageModel + ">";
    }
}
