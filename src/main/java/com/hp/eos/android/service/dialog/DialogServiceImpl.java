/*
 * Shows alert popups and overlays one shared busy view and one progress view on a root ViewGroup.
 * initDialogService must run first: it stores the root and its size and builds both overlays
 * through DialogFactory. startBusy and stopBusy keep a request counter; the busy view is attached
 * on the first start and removed once the counter is back to zero or stopAllBusy runs, while
 * isBusyShowing records that busy mode is on. The progress view appears only during busy mode and
 * is removed at 100. The last position and title are remembered so repeated starts update only
 * what changed, with all view work posted through CAPManager.runOnUiThread.
 */
package com.hp.eos.android.service.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.hp.eos.android.activity.SizeManager;
import com.hp.eos.android.conf.CAPManager;
import com.hp.eos.android.model.PNum;
import com.hp.eos.android.utils.OSUtils;
import com.hp.eos.android.view.ProgressMonitor;
import com.hp.eos.android.view.StandardProgressMonitor;

import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.lang.StringUtils;

/**
 * 
 * {@link DialogService} 的实现类
 * 
 * <P>
 * 提供了一套统一的弹出框界面（提示框、busy 框与进度框）。
 * </p>
 * 
 * 
 */
public class DialogServiceImpl implements DialogService {
    @SuppressWarnings("unused")
    private static final String TAG = "DialogServiceImpl";

    public final int CONFIRM_OK = 1, CONFIRM_CANCEL = 0;

    /**
     * 根视图，对话框添加在其中
     */
    private ViewGroup rootView;

    /**
     * 是否显示了 busy 对话框
     */
    private AtomicBoolean isBusyShowing;

    /**
     * 上一个 busy 的位置
     */
    private int oldYPosition = 0;

    /**
     * 上一个 busy 的文字
     */
    private String oldTitle = null;

    /**
     * 根视图尺寸
     */
    private SizeManager rootViewSize;

    /**
     * busy 对话框
     */
    private BusyDialog busyDialogView;

    /**
     * 进度对话框
     */
    private ProgressDialog progressDialogView;

    /**
     * Starts at Integer.MIN_VALUE so the first setProgress call never matches and is always
     * posted.
     */
    private int previousProgress = Integer.MIN_VALUE;

    /**
     * Shared by both overlays; MATCH_PARENT makes each cover the whole root, so together with the
     * touch interception nothing underneath gets touches while attached.
     */
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT);

    public static int location;

    /**
     * busy 请求计数
     */
    public int counter;

    /**
     * The busy flag starts off; the views come later from initDialogService.
     */
    public DialogServiceImpl() {
        isBusyShowing = new AtomicBoolean(false);
    }

    @Override
    public void alert(final String title, final String message, final String ok) {
        // The dialog is built on the UI thread against the current activity; it is not
        // cancellable, so only the OK button closes it.
        CAPManager.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(CAPManager.getCurrentActivity());
                builder.setCancelable(false);
                builder.create();
                builder.setTitle(title);
                builder.setMessage(message);

                // 按确定键时的事件
                builder.setPositiveButton(ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss(); // 取消窗口
                    }
                });

                builder.show();
            }
        });
    }

    @Override
    public void alertAsync(final String title, final String message, final String ok) {
        // Builds and shows the same dialog as alert, with the same body.
        CAPManager.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(CAPManager.getCurrentActivity());
                builder.setCancelable(false);
                builder.create();
                builder.setTitle(title);
                builder.setMessage(message);

                // 按确定键时的事件
                builder.setPositiveButton(ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss(); // 取消窗口

                    }
                });

                builder.show();
            }
        });
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.hp.eos.android.service.dialog.DialogService#createProgressMonitor ()
     */
    @Override
    public ProgressMonitor createProgressMonitor() {
        // Uses the root and progress view from initDialogService, so it must be called after it.
        return new StandardProgressMonitor(rootView, progressDialogView);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.hp.eos.android.service.dialog.DialogService#initDialogService(android .view.ViewGroup, com.hp.eos.android.activity.SizeManager)
     */
    @Override
    public void initDialogService(ViewGroup _root, SizeManager size) {
        rootView = _root;

        // 默认 busy 对话
        busyDialogView = DialogFactory.createBusyDialog(CAPManager.getCurrentActivity(), size);
        // Both overlays are created once here and reused for every later busy and progress
        // request.
        progressDialogView = DialogFactory.createProgressDialog(CAPManager.getCurrentActivity(), size);

        params.gravity = Gravity.CENTER;

        busyDialogView.setLayoutParams(params);

        progressDialogView.setLayoutParams(params);

        // The stored size supplies the root height for percentage positions in startBusy.
        this.rootViewSize = size;
    }

    @Override
    public boolean isShowing() {
        // Follows the request counter, not whether the busy view is actually attached.
        return counter > 0;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.hp.eos.android.service.dialog.DialogService#setProgress(float)
     */
    @Override
    public void setProgress(float pgs) {
        // The fraction becomes a whole percent; for example, 0.456 gives 45, and a repeat of the
        // same percent returns without posting anything.
        final int newProgress = (int) (100 * pgs);
        if (newProgress == previousProgress) {
            return;
        }

        previousProgress = newProgress;

        CAPManager.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only exactly 100 removes the view; a larger value such as 150 is passed to the
                // dialog like any other.
                if (newProgress == 100) {
                    rootView.removeView(progressDialogView);
                } else {
                    // 设置进度条
                    progressDialogView.setProgress(newProgress);

                    // Outside busy mode the value is stored but the view is not attached.
                    if (isBusyShowing.get() && progressDialogView.getParent() == null) {
                        rootView.addView(progressDialogView);
                    }

                }
            }
        });
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.hp.eos.android.service.dialog.DialogService#startBusy(java.lang.String, java.lang.String)
     */
    @Override
    public void startBusy(String where, final String text) {
        // 去掉首尾空白，空串视为 null
        final String title = StringUtils.trimToNull(text);

        // 未指定位置时使用默认位置
        if (where == null) {
            where = "30%";
            // A null position means the default of 30% of the root height; with a height of 1000
            // that is 300 pixels.
            oldYPosition = 0;
        }
        int yPosition = 0;
        // An empty value keeps the last position, a percentage scales the root height, and a plain
        // number is taken as dip and converted to pixels.
        PNum pnum = PNum.pnumWithObject(where);
        if (pnum.isNull()) {
            // unchange
            yPosition = oldYPosition;
        } else if (pnum.isPercentage()) {
            yPosition = (int) (rootViewSize.getSize().height * pnum.value / 100);
        } else {
            yPosition = OSUtils.dip2pix(pnum.value);
        }
        // Every start counts one request, matched by one stopBusy.
        counter++;

        // 以前就有启动了 Busy 的
        if (isBusyShowing.getAndSet(true)) {
            // getAndSet both reports whether busy mode was already on and turns it on, so only the
            // first start since a stop takes the attach path.
            if (oldYPosition == yPosition) {
                // 位置未变
                if (!StringUtils.equals(oldTitle, title)) {
                    oldTitle = title;

                    // 文字变化，则更新
                    CAPManager.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            busyDialogView.setMessage(oldTitle);
                        }
                    });
                }
            } else {
                // 位置变化
                if (StringUtils.equals(oldTitle, title)) {
                    // 文字未变，只更新位置
                    oldYPosition = yPosition;

                    CAPManager.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The runnable reads oldYPosition when it runs, so a later start that
                            // changed it before then applies its own value.
                            busyDialogView.setPosition(-2, oldYPosition);
                        }
                    });
                    return;
                }

                oldYPosition = yPosition;
                oldTitle = title;

                CAPManager.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 文字与位置都变化，则都更新
                        busyDialogView.setMessage(oldTitle);
                        busyDialogView.setPosition(-2, oldYPosition);
                    }
                });

            }
        } else {
            // The first start records position and title before posting, so the runnable shows
            // these values.
            oldYPosition = yPosition;
            oldTitle = title;

            // 以前没有启动过
            CAPManager.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 如果 busy 已经被停止，则什么也不用做
                    if (!isBusyShowing.get()) {
                        return;
                    }

                    busyDialogView.setMessage(oldTitle);
                    busyDialogView.setPosition(-2, oldYPosition);

                    // Checking the parent avoids adding the same view twice, which Android rejects
                    // for a view that already has a parent.
                    if (busyDialogView.getParent() == null) {
                        rootView.addView(busyDialogView);
                    }
                }
            });
        }

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.hp.eos.android.service.dialog.DialogService#stopAllBusy()
     */
    @Override
    public void stopAllBusy() {
        // All outstanding requests are dropped at once, whatever the count was.
        counter = 0;

        if (isBusyShowing.get()) {
            CAPManager.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Both overlays are removed together, since progress is shown only alongside
                    // busy.
                    rootView.removeView(busyDialogView);
                    rootView.removeView(progressDialogView);

                    // The flag is cleared on the UI thread after removal, not when stopAllBusy
                    // returns.
                    isBusyShowing.set(false);
                }
            });
        }
    }

    @Override
    public void stopBusy() {
        // Clamping keeps extra stops from going negative; for example, start, start, stop leaves 1
        // and the view stays, and the second stop reaches 0 and posts the removal.
        counter--;
        if (counter < 0) {
            counter = 0;
        }
        if (isBusyShowing.get() && counter == 0) {
            CAPManager.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A startBusy made after this stop keeps the busy showing.
                    if (counter > 0) {
                        return;
                    }
                    rootView.removeView(busyDialogView);
                    rootView.removeView(progressDialogView);

                    // Clearing the flag after removal lets the next startBusy take the first-start
                    // path and attach the view again.
                    isBusyShowing.set(false);
                }
            });
        }

    }

}
