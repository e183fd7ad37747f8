/*
 * Floating, non-focusable popup that controls background reading of an article. The read state
 * lives in MainApplication, not in this object: 0 means idle, 1 means reading (pause icon), and 2
 * means paused (play icon). The emoji image toggles between 1 and 2, and the other image cancels.
 * If a BgcReadListener is set, it receives pause, resume and cancel instead of the BaiDuSpeechInit
 * singleton. In that case the popup does not update the status or icon for pause and resume
 * itself. cancel always hides the popup and resets the state to 0 with no article id.
 */
package com.torderio.cn.productzone.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.IconBinding;
import com.torderio.cn.productzone.util.DensityUtil;
import com.torderio.cn.productzone.util.baiduspeech.BaiDuSpeechInit;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class BgcReadDialog extends PopupWindow {

    /**
     * Always this same instance; the configuration calls go through this field.
     */
    private PopupWindow mPopupWindow;

    private Context mContext;

    private IconBinding mBinding;

    private BgcReadListener mBgcReadListener;

    private boolean showing;

    public BgcReadDialog(@NonNull Activity context) {
        mContext = context;
        mPopupWindow = this;

        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_bgc_read, null);
        mPopupWindow.setContentView(view);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not focusable and not outside-touchable, so the popup neither takes key focus nor closes
        // on taps elsewhere, and the screen behind stays usable.
        mPopupWindow.setFocusable(false);
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.update();
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);

        mBinding = DataBindingUtil.bind(view);
        mBinding.imgEmoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Status 0 is idle, so a tap does nothing.
                if (MainApplication.getInstance().getBgcReadStatus() == 0) {

                } else if (MainApplication.getInstance().getBgcReadStatus() == 1) {
                    // With a listener set, the popup leaves the speech engine, status and icon
                    // alone. The listener must update them, for example through setReadStatus and
                    // changeStatusTo.
                    if (mBgcReadListener != null) {
                        mBgcReadListener.onPause();
                    } else {
                        // Without a listener, the engine pauses, the status becomes 2, and the
                        // icon switches to play so the next tap resumes.
                        BaiDuSpeechInit.getInstance().pause();
                        setReadStatus(2);
                        changeStatusTo(2);
                    }
                } else if (MainApplication.getInstance().getBgcReadStatus() == 2) {
                    if (mBgcReadListener != null) {
                        mBgcReadListener.onResume();
                    } else {
                        BaiDuSpeechInit.getInstance().resume();
                        setReadStatus(1);
                        changeStatusTo(1);
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        mBinding.imgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                cancel();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * The listener's onCancel takes the place of stopping the engine. Hiding and resetting happen
     * in both cases.
     */
    public void cancel() {
        if (mBgcReadListener != null) {
            mBgcReadListener.onCancel();
        } else {
            // An exception from stop is printed and swallowed so the popup still hides and the
            // state still resets.
            try {
                BaiDuSpeechInit.getInstance().stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        hidePopupWindow();
        reset();
    }

    /**
     * Statuses 0 and 2 both show the play icon and 1 shows pause; any other value leaves the icon
     * unchanged.
     */
    public void changeStatusTo(int status) {
        if (status == 0) {
            mBinding.imgEmoji.setImageResource(R.mipmap.icon_bgc_read_play);
        } else if (status == 1) {
            mBinding.imgEmoji.setImageResource(R.mipmap.icon_bgc_read_pause_2);
        } else if (status == 2) {
            mBinding.imgEmoji.setImageResource(R.mipmap.icon_bgc_read_play);
        }
    }

    /**
     * Read from the application instance, so every BgcReadDialog sees the same status and article
     * id.
     */
    public int getReadStatus() {
        return MainApplication.getInstance().getBgcReadStatus();
    }

    public String getReadingArticleId() {
        return MainApplication.getInstance().getBgcReadingArticleId();
    }

    public void hidePopupWindow() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        // The flag is cleared even when the popup was not showing.
        showing = false;
    }

    /**
     * Returns to the idle state: status 0 and no article id. Exceptions are printed rather than
     * thrown.
     */
    public void reset() {
        try {
            MainApplication.getInstance().setBgcReadStatus(0);
            showing = false;
            MainApplication.getInstance().setBgcReadingArticleId(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setBgcReadListener(BgcReadListener listener) {
        mBgcReadListener = listener;
    }

    public void setReadStatus(int status) {
        MainApplication.getInstance().setBgcReadStatus(status);
    }

    public void setReadingArticleId(String id) {
        MainApplication.getInstance().setBgcReadingArticleId(id);
    }

    /**
     * Any status other than 1 or 2 is set to 1 and the pause icon is shown.
     */
    public void showReadDialog(View view) {
        // The icon follows the stored status: status 2 shows the play icon and status 1 shows the
        // pause icon.
        if (MainApplication.getInstance().getBgcReadStatus() == 2) {
            mBinding.imgEmoji.setImageResource(R.mipmap.icon_bgc_read_play);
        } else if (MainApplication.getInstance().getBgcReadStatus() == 1) {
            mBinding.imgEmoji.setImageResource(R.mipmap.icon_bgc_read_pause_2);
        } else {
            MainApplication.getInstance().setBgcReadStatus(1);
            mBinding.imgEmoji.setImageResource(R.mipmap.icon_bgc_read_pause_2);
        }
        showing = true;
        // Anchored to the bottom-left of the window holding view, 10 dp from the left edge and 100
        // dp up from the bottom, converted to pixels for this context.
        mPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.LEFT, DensityUtil.dip2px(mContext, 10.0f), DensityUtil.dip2px(mContext, 100.0f));
    }

    /**
     * Reports the flag kept by showReadDialog, hidePopupWindow and reset, not
     * PopupWindow.isShowing().
     */
    public boolean showing() {
        return showing;
    }

    /**
     * Implementations take over handling of the three actions. For onPause and onResume they must
     * also update the status and icon.
     */
    public interface BgcReadListener {
        void onCancel();
        void onPause();
        void onResume();
    }
}
