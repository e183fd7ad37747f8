package com.torderio.cn.productzone;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Map;

/**
 * 所有Fragment的基类
 * The hooks below are empty here; the tab fragments of MainActivity override the ones they need.
 */
public class BaseFragment extends Fragment {

    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Reports the fragment's page; subclasses call collectPage from here when they become visible.
     */
    public void collectFragmentInfo() {
    }

    public void collectPage(String pageName, Map<String, Object> data) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).collectPage(pageName, data);
        }
    }

    /**
     * Sets the host's title and action bar for this tab.
     */
    public void initTitleAndActionBar() {
    }

    /**
     * Clears what the previous tab put on the host's action bar.
     */
    public void resetTitleAndActionBar() {
        if (getActivity() instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) getActivity();
            activity.setPageTitle("");
            activity.setRightButton1(null, "", null);
            activity.setRightButton2(null, "", null);
        }
    }

    /**
     * Reloads the fragment's data (tab selected again, new posts).
     */
    public void refreshViewData() {
    }

    /**
     * Scrolls the fragment's list back to the top.
     */
    public void gotoTop() {
    }

    public void hideKeyboard(View v) {
        InputMethodManager manager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
