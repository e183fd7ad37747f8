/*
 * Shows sub pages as SubNormalFragment instances found by tag in the fragment manager, keeping the
 * most recently shown one attached. oldFragment_tag marks the current fragment. addFragment sends
 * the previous fragment to backend and detaches it, then reattaches or creates the target.
 * removeFragment clears the mark when the current fragment is removed. Each controller owns its
 * own ApplicationModelManager, which SubNormalFragment.initLayout reads when given this
 * controller.
 */
package com.hp.eos.android.widget.cframe;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.hp.eos.android.activity.PageControllerImpl;
import com.hp.eos.android.activity.SizeManager;
import com.hp.eos.android.context.model.ApplicationModelManager;
import com.hp.eos.android.sandbox.GlobalSandbox;

public class SubPageControllerImpl extends PageControllerImpl {
    public static final String TAG = "SubPageControllerImpl";
    private ApplicationModelManager modelManager = new ApplicationModelManager();
    public SubPageControllerImpl(FragmentManager manger, GlobalSandbox globalSandbox, int layoutId, SizeManager pageContainerSize) {
        super(manger, globalSandbox, layoutId, pageContainerSize);
    }

    @Override
    public void addFragment(String tag, FragmentTransaction transaction) {

        SubNormalFragment fragment = (SubNormalFragment) fragmentManger.findFragmentByTag(tag);
        // tag must be non-null. Showing the tag that is already current skips the detach step.
        if (oldFragment_tag != null && !tag.equals(oldFragment_tag)) {
            SubNormalFragment oldSubNormalFragment = (SubNormalFragment) fragmentManger.findFragmentByTag(oldFragment_tag);
            if (oldSubNormalFragment != null && !oldSubNormalFragment.isDetached()) {
                // setBackend is called before the detach, so the onStop that the detach brings on
                // finds canBackend already set.
                oldSubNormalFragment.setBackend();
                transaction.detach(oldSubNormalFragment);
            }
        }
        if (fragment != null) {
            // A fragment that is already attached is left alone, and oldFragment_tag stays as it
            // was.
            if (fragment.isDetached()) {
                oldFragment_tag = fragment.getTag();
                transaction.attach(fragment);

            }
        } else {
            fragment = new SubNormalFragment();
            oldFragment_tag = tag;
            // The view is built with this controller before the fragment is added, so the later
            // onCreateView only reuses it.
            fragment.initLayout(null, globalSandbox, this);
            transaction.add(this.layoutId, fragment, tag);

        }
    }
    @Override
    public ApplicationModelManager getModelManager() {
        return modelManager;
    }

    @Override
    public void reLoadRect() {
        // Only the current fragment is resized; detached ones are not.
        SubNormalFragment fragment = (SubNormalFragment) fragmentManger.findFragmentByTag(oldFragment_tag);
        if (fragment != null) {
            fragment.getPagePanel().reLoadRect();
        }
    }

    @Override
    public void removeFragment(String tag, FragmentTransaction transaction) {

        SubNormalFragment fragment = (SubNormalFragment) fragmentManger.findFragmentByTag(tag);
        if (fragment != null) {
            if (oldFragment_tag != null && oldFragment_tag.equals(fragment.getTag())) {
                oldFragment_tag = null;
            }
            // Only an attached fragment is sent to backend before removal.
            if (!fragment.isDetached()) {
                fragment.setBackend();
            }
            transaction.remove(fragment);
        }
    }
}
