/*
 * A page whose root EOSLayout is filled by a ViewWidget tree built from the page model's layout
 * and sized to a reference content size derived from the app window and the status-bar state.
 * onCreated builds the tree once from the page metadata and then listens for status-bar changes
 * from the device service. onChange, onConfigurationChanged and reLoadRect recompute the size and
 * relayout through reloadSize, while mCurrentStatusBarStatus is pushed back to the device service
 * each time the page comes to the front.
 */
package com.hp.eos.android.page;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.hp.eos.android.adapter.ERect;
import com.hp.eos.android.adapter.ESize;
import com.hp.eos.android.conf.CAPManager;
import com.hp.eos.android.context.model.PageModel;
import com.hp.eos.android.event.LuaErrorException;
import com.hp.eos.android.model.StatusBarModel;
import com.hp.eos.android.model.ViewModel;
import com.hp.eos.android.sandbox.GlobalSandbox;
import com.hp.eos.android.sandbox.PageSandbox;
import com.hp.eos.android.service.DeviceService;
import com.hp.eos.android.service.DeviceServiceImpl;
import com.hp.eos.android.view.EOSLayout;
import com.hp.eos.android.widget.ViewWidget;

import java.util.Map;

public class Page extends AbstractPagePanel
        implements DeviceService.OnStatusBarChangeListener {

    protected ViewWidget<ViewModel> rootWidget;
    private EOSLayout root;
    private int orientation;
    private ESize contentSize;

    /**
     * Unlike the base class, this needs a non-null sandbox, whose global sandbox supplies the view
     * context and the device service; the starting orientation is recorded so rotation can be
     * detected later.
     */
    public Page(PageModel pageModel, PageSandbox sandbox) {
        super(pageModel, sandbox);
        root = new EOSLayout(sandbox.getGlobalSandbox().getContext());
        orientation = root.getResources().getConfiguration().orientation;
        globalSandbox = sandbox.getGlobalSandbox();
        deviceService = globalSandbox.deviceService;
    }

    public View getView() {
        return this.root;
    }

    public boolean isFront() {
        return this.front;
    }

    /**
     * Runs only while the page is in front, so repeated calls notify the widgets and scripts once.
     */
    @Override
    public void onBackend() {
        if (!isFront())
            return;
        Log.d(TAG, "page:backend - " + this);

        if (rootWidget != null)
            rootWidget.onBackend();
        super.onBackend();

        front = false;
    }

    /**
     * Hidden and transparent bars need zero top padding, while an opaque bar needs padding equal
     * to the status-bar height, which is applied only when the global sandbox has an action bar.
     * Relayout happens only when the current padding differs, and group must already be set by
     * onCreated.
     */
    @Override
    public void onChange(StatusBarModel action) {
        ESize appWindowSize = deviceService.getAppWindowSize();
        if (action.isHidden) { // 该Page隐藏状态栏
            if (group.getPaddingTop() != 0) {
                group.setPadding(0, 0, 0, 0);
                contentSize = pageSandbox.getAppSandbox().scale
                        .getRefSize(appWindowSize);
                reloadSize(contentSize);
            }
        } else {
            if (!action.isTransparent) { // 该Page不透明
                if (group.getPaddingTop() != DeviceServiceImpl.getstatusBarHeight()) { // 该Page状态栏高度不一样
                    if (globalSandbox.hasActionBar())
                        group.setPadding(0, DeviceServiceImpl.getstatusBarHeight(), 0, 0);
                    contentSize = pageSandbox.getAppSandbox().scale
                            .getRefSize(appWindowSize);
                    reloadSize(contentSize);
                }
            } else { // 透明
                if (group.getPaddingTop() != 0) {
                    group.setPadding(0, 0, 0, 0);
                    contentSize = pageSandbox.getAppSandbox().scale
                            .getRefSize(appWindowSize);
                    reloadSize(contentSize);
                }

            }
        }
        // The new state is recorded even when nothing was relaid out, so the next onFront pushes
        // it back.
        mCurrentStatusBarStatus.isHidden = action.isHidden;
        mCurrentStatusBarStatus.isTransparent = action.isTransparent;
    }

    @Override
    public void onConfigurationChanged() {
        // Only a real orientation change triggers relayout; other configuration changes are
        // ignored.
        if (orientation != root.getResources().getConfiguration().orientation) {
            contentSize = pageSandbox.getAppSandbox().scale
                    .getRefSize(deviceService.getAppWindowSize());
            orientation = root.getResources().getConfiguration().orientation;
            reloadSize(contentSize);
        }
    }

    @Override
    public void onCreated() {
        // The created flag makes this run once; scripts are loaded here directly because
        // super.onCreated is not called.
        if (created)
            return;
        Log.d(TAG, "page:create - new log" + this);

        System.currentTimeMillis();

        if (pageSandbox != null) {
            pageSandbox.loadScripts();
        }

        // Takes the root's current parent, which receives the status-bar padding here and in
        // onChange, so the root should be attached before this call.
        group = (ViewGroup) root.getParent();

        if (rootWidget == null) {
            ViewModel viewModel = pageModel.getLayout();
            if (viewModel == null) {
                viewModel = new ViewModel();
            }
            Map<String, String> param = pageModel.getMetadatas();

            String statusBarHidden = param.get("statusBarHidden");
            String statusBarStyle = param.get("statusBarStyle");
            String iStatusBarTransparent = param.get("statusBarTransparent");
            String DoubleClickTime = param.get("DoubleClickTime");

            // When padding-top support is enabled, a layout whose top padding is a fixed 0 is
            // treated as wanting a transparent status bar.
            if (CAPManager.isSupportPaddingTopModel
                    && viewModel.getPaddingTop() != null
                    && viewModel.getPaddingTop().isFixedValue()
                    && viewModel.getPaddingTop().value == 0) {// 是否支持全屏模式
                iStatusBarTransparent = "true";
            }

            // Boolean.valueOf is true only for "true" in any case, so a missing entry reads as
            // false.
            mCurrentStatusBarStatus.isHidden = Boolean.valueOf(statusBarHidden);
            // "StatusBarStyleDefault" maps to style.default and any other given value maps to
            // style.lightcontent; with no entry the device service's style is used, with
            // style.lightcontent as the fallback.
            if (statusBarStyle != null) {
                if ("StatusBarStyleDefault".equals(statusBarStyle))
                    mCurrentStatusBarStatus.style = "style.default";
                else
                    mCurrentStatusBarStatus.style = "style.lightcontent";
            }

            if (TextUtils.isEmpty(mCurrentStatusBarStatus.style)) {
                mCurrentStatusBarStatus.style = deviceService
                        .getStatusBarStyle();
                if (TextUtils.isEmpty(mCurrentStatusBarStatus.style))
                    mCurrentStatusBarStatus.style = "style.lightcontent";
            }

            // A hidden bar also takes this branch, but isTransparent then follows only the
            // metadata, so a hidden bar without statusBarTransparent leaves it false.
            if (Boolean.valueOf(iStatusBarTransparent)
                    || mCurrentStatusBarStatus.isHidden) {// 状态栏透明
                pageSandbox.put("statusBarEnable", true);
                mCurrentStatusBarStatus.isTransparent = Boolean
                        .valueOf(iStatusBarTransparent);
            } else
            // 状态栏不透明
            {
                if (globalSandbox.hasActionBar())
                    group.setPadding(0, DeviceServiceImpl.getstatusBarHeight(), 0, 0);
                pageSandbox.put("statusBarEnable", false);
            }

            // A non-numeric value makes parseInt throw NumberFormatException out of onCreated
            // before created is set.
            if (!TextUtils.isEmpty(DoubleClickTime)) {
                pageSandbox
                        .setButtonDoubleClickTime(Integer.parseInt(DoubleClickTime));
            }

            rootWidget = new ViewWidget<ViewModel>(viewModel, root,
                    pageSandbox);

            // put global object
            String itemId = viewModel.itemId;
            // Scripts reach the root widget by its itemId, or by "_root" when it has none.
            if (itemId != null) {
                pageSandbox.pushGlobalObject(itemId, rootWidget);
            } else {
                pageSandbox.pushGlobalObject("_root", rootWidget);
            }

            // The window size is adjusted for the hidden and transparent flags, and the tree is
            // measured before its views are created.
            contentSize = pageSandbox.getAppSandbox().scale
                    .getRefSize(deviceService.getAppWindowSize(
                            mCurrentStatusBarStatus.isHidden,
                            mCurrentStatusBarStatus.isTransparent));

            reloadSize(contentSize);

            rootWidget.createView();
        }

        // Device Service 状态栏状态监听
        deviceService.setStatusBarModelListener(this);

        if (rootWidget == null)
            return;

        if (pageSandbox != null) {
            try {
                pageSandbox.lifecycle.onCreated(context);
            } catch (LuaErrorException e) {

            }
        }

        // contentSize is recomputed only while the orientation still matches the recorded one;
        // either way the tree is relaid out after the scripts' onCreated.
        if (orientation == root.getResources().getConfiguration().orientation) {
            contentSize = pageSandbox.getAppSandbox().scale
                    .getRefSize(deviceService.getAppWindowSize(
                            mCurrentStatusBarStatus.isHidden,
                            mCurrentStatusBarStatus.isTransparent));

        }
        reloadSize(contentSize);

        created = true;
    }

    @Override
    public void onDestroy() {
        // The widget tree is destroyed only if onCreated completed; super then releases the icons
        // and the sandbox.
        if (isCreated()) {
            Log.d(TAG, "page:destory - " + this);
            if (rootWidget != null)
                rootWidget.onDestroy();
        }

        globalSandbox = null;
        super.onDestroy();
    }

    @Override
    public void onFront() {
        if (front)
            return;

        long time = System.currentTimeMillis();
        // If navigation-bar visibility changed since the last time the page came to the front, the
        // page is relaid out before the stored state is updated.
        if (deviceService.getNavigationBarHidden() != mCurrentStatusBarStatus.isHiddenNav) {
            reLoadRect();
            mCurrentStatusBarStatus.isHiddenNav = deviceService
                    .getNavigationBarHidden();
        }

        if (rootWidget != null) {
            deviceService.setStatusBarModel(mCurrentStatusBarStatus, this);
            rootWidget.onFront();
        }

        super.onFront();
        front = true;

        Log.d(TAG, "page:onFront - use time new log ----"
                + (System.currentTimeMillis() - time) + "===" + this);
    }

    public void reLoadRect() {
        // Skips pages that have no widget tree or whose sandbox was already destroyed.
        if (rootWidget != null && getPageSandbox() != null) {

            contentSize = pageSandbox.getAppSandbox().scale
                    .getRefSize(deviceService.getAppWindowSize(
                            mCurrentStatusBarStatus.isHidden,
                            mCurrentStatusBarStatus.isTransparent));
            reloadSize(contentSize);

        }
    }

    /**
     * Requires rootWidget; the measured size is kept but the origin is forced to 0,0, so a
     * measured rect at 10,20 sized 320 by 480 becomes 0,0 sized 320 by 480.
     */
    public void reloadSize(ESize contentSize) {
        ERect rect = rootWidget.measureRect(contentSize);
        rootWidget.setCurrentRect(new ERect(0, 0, rect.width, rect.height));
        rootWidget.reloadRect();
    }

    /**
     * Before creation the value is only stored; onCreated computes its own size when it builds the
     * tree.
     */
    public void setContentSize(ESize contentSize) {
        this.contentSize = contentSize;
        if (created)
            reloadSize(contentSize);
    }

    public String toString() {
        return "<" + Page.class.getName() + " model=" + pageModel + ">";
    }

    public ViewGroup group;

    public StatusBarModel mCurrentStatusBarStatus = new StatusBarModel();

    private GlobalSandbox globalSandbox;

    private DeviceService deviceService;

}
