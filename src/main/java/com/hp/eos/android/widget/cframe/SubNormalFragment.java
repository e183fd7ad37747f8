/*
 * Hosts one sub page's PagePanel in a support-library Fragment and turns flings inside it into
 * swipe callbacks on the page's Lua lifecycle. The panel sits in a FrameLayout that passes every
 * intercepted touch to a GestureDetector. initLayout builds the panel from the current app's top
 * PageModel. It has to be called with a controller before the view is requested, because
 * onCreateView calls it again without one and can only reuse the container built then. The
 * isPause, isStoped and canBackend flags link onResume, onStop and setBackend, so the panel gets
 * onBackend once per pause, whichever of onStop or setBackend arrives second. onDestroy tears down
 * the panel and clears images from the view tree.
 */
package com.hp.eos.android.widget.cframe;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.hp.eos.android.activity.PageController;
import com.hp.eos.android.conf.CAPManager;
import com.hp.eos.android.context.model.ApplicationModelManager;
import com.hp.eos.android.context.model.PageModel;
import com.hp.eos.android.event.LuaErrorException;
import com.hp.eos.android.page.PagePanel;
import com.hp.eos.android.sandbox.GlobalSandbox;
import com.hp.eos.android.utils.WidgetFactory;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class SubNormalFragment extends Fragment {
    public NBSTraceUnit _nbs_trace;
    private String TAG = SubNormalFragment.class.getName();
    private boolean isPause = true;
    private ApplicationModelManager modelManager;
    //bundle的key
    public static final String FRAMEMODAL_KEY = "frameModal";
    private GestureDetector gestureDetector;
    /**
     * Passes each intercepted event to gestureDetector and still returns the normal interception
     * result, so child views keep getting their touches. gestureDetector is assigned in initLayout
     * before this layout is created.
     */
    public class GesturechangeFrameLayout extends FrameLayout {

        public GesturechangeFrameLayout(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            gestureDetector.onTouchEvent(ev);
            return super.onInterceptTouchEvent(ev);
        }
    }

    /**
     * Direction codes understood by doResult; only their being distinct matters, so BOTTOM being 4
     * rather than 3 changes nothing.
     */
    final int RIGHT = 0;//向右滑动
    final int LEFT = 1;//向左滑动
    final int TOP = 2;//向上滑动
    final int BOTTOM = 4;//向下滑动

    /**
     * 处理方向的生命周期
     * @param moveDirection
     */
    public void doResult(int moveDirection){
        switch (moveDirection) {
            case RIGHT:
                try {
                    pagePanel.getPageSandbox().lifecycle.onSwipeRight();
                } catch (LuaErrorException e) {
                    Log.e(TAG, "onSwipeRight failed", e);
                }
                break;
            case LEFT:
                try {
                    pagePanel.getPageSandbox().lifecycle.onSwipeLeft();
                } catch (LuaErrorException e) {
                    Log.e(TAG, "onSwipeLeft failed", e);
                }
                break;
            case TOP:
                try {
                    pagePanel.getPageSandbox().lifecycle.onSwipeUp();
                } catch (LuaErrorException e) {
                    Log.e(TAG, "onSwipeUp failed", e);
                }
                break;
            case BOTTOM:
                try {
                    pagePanel.getPageSandbox().lifecycle.onSwipeDown();
                } catch (LuaErrorException e) {
                    Log.e(TAG, "onSwipeDown failed", e);
                }
                break;
        }
    }
    /**
     * 滑动手势监听
     */
    private GestureDetector.OnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onFling(MotionEvent startEvent, MotionEvent endEvent, float velocityX, float velocityY) {


            // The direction comes from the displacement between the down and up events, not from
            // velocity. For example, DisX = -120 and DisY = 40 gives |DisX| > |DisY|, so LEFT is
            // reported.
            float DisX = endEvent.getX() - startEvent.getX();
            float DisY = endEvent.getY() - startEvent.getY();

            if (Math.abs(DisX) > Math.abs(DisY)) {//X轴移动
                if (DisX > 0) {
                    //向右滑动
                    doResult(RIGHT);
                } else if (DisX < 0) {
                    //向左滑动
                    doResult(LEFT);

                }
            } else {
                // Equal horizontal and vertical distances fall into this vertical branch, and zero
                // movement on both axes reports nothing.
                if (DisY > 0) {
                    //向下滑动
                    doResult(BOTTOM);

                } else if (DisY < 0) {
                    //向上滑动
                    doResult(TOP);

                }

            }
            // Returns true even when no direction was reported, so the fling is always treated as
            // handled.
            return true;
        }
    };


    public PagePanel getPagePanel() {
        return pagePanel;
    }



    /**
     * Set by setBackend and cleared once a backend request has been handled, by onStop or by
     * setBackend itself.
     */
    private boolean canBackend;
    private PagePanel pagePanel;
    /**
     * Null until initLayout builds it; when it is non-null, later initLayout calls reuse it
     * instead of building a new page.
     */
    FrameLayout mContainer;
    /**
     * 创建视图
     *
     * @param savedInstanceState
     * @return
     */
    public View initLayout(Bundle savedInstanceState, GlobalSandbox sandbox, PageController controller) {
        Activity activity = CAPManager.getCurrentActivity();
        if (mContainer == null) {
            if (controller != null) {
                this.modelManager = controller.getModelManager();
            }
            // With no model manager or current app, the fragment removes itself and returns an
            // empty placeholder View.
            if (modelManager == null || modelManager.currentApp() == null) {
                removeSelf();
                return new View(activity);
            }
            // peek reads the top page model without removing it from the stack.
            PageModel pageModel = modelManager.currentApp().getPageModels().peek();
            long c = System.currentTimeMillis();
            // A restored instance state also makes the fragment remove itself instead of
            // rebuilding, as does a missing sandbox.
            if (savedInstanceState != null || sandbox == null) {
                removeSelf();
                return new View(activity);
            }
            pagePanel = WidgetFactory.createSubPage(pageModel, sandbox.getAppSandbox(pageModel.getAppModel().getId()), controller);
            pagePanel.setContext(pageModel.getAppContext());
            pagePanel.setActivity(activity);
            // The detector is created before the container that relies on it to intercept touches.
            gestureDetector = new GestureDetector(activity, onGestureListener);
            mContainer = new GesturechangeFrameLayout(LayoutInflater.from(activity).getContext());
            mContainer.addView(pagePanel.getView());
            // onCreated runs after the panel view has been added, because SubPage.onCreated reads
            // the root view's parent.
            pagePanel.onCreated();
            } else {
                // 复用已有的容器前先从旧的父视图中移除

                ViewParent parent = mContainer.getParent();
                // A view can have only one parent, so the reused container is detached first; the
                // cast assumes that parent is a FrameLayout.
                if (parent != null) {
                    ((FrameLayout) parent).removeView(mContainer);
                }

            }
            // Applied on both the new and the reuse paths.
            mContainer.setBackgroundColor(Color.parseColor("#ffffff"));
            return mContainer;


    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if(pagePanel != null){
            pagePanel.onConfigurationChanged();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin( SubNormalFragment.class.getName(), "com.hp.eos.android.widget.cframe.SubNormalFragment"  , container);
        // Passes a null controller, so modelManager is set only if an earlier initLayout call
        // received a controller; otherwise this call ends in removeSelf.
        View v = initLayout(savedInstanceState, CAPManager.getLastGlobalSandbox(), null);
        NBSFragmentSession.fragmentOnCreateViewEnd(  SubNormalFragment.class.getName() , "com.hp.eos.android.widget.cframe.SubNormalFragment");
        return v;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Runs after the framework's own destroy handling, then releases the panel and views.
        release();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause( SubNormalFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(  SubNormalFragment.class.getName() , "com.hp.eos.android.widget.cframe.SubNormalFragment");
        super.onResume();
        // isPause starts as true, so the first resume after creation, and each resume after a
        // backend, brings the panel to the front exactly once.
        isStoped = false;
        if (pagePanel != null) {
            if (isPause) {
                isPause = false;

                pagePanel.onFront();
            }
        }
        NBSFragmentSession.fragmentSessionResumeEnd( SubNormalFragment.class.getName() ,  "com.hp.eos.android.widget.cframe.SubNormalFragment");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    boolean isStoped = false;

    @Override
    public void onStop() {
        // isStoped lets a later setBackend perform the backend step if setBackend had not yet been
        // called.
        isStoped = true;
        super.onStop();
        // The panel goes to backend only if setBackend already asked for it; a plain stop leaves
        // it in front.
        if (canBackend) {
            if (pagePanel != null) {
                if (!isPause) {
                    pagePanel.onBackend();
                    isPause = true;
                }
            }
            canBackend = false;
        }

    }

    /**
     * Destroys the panel, removes the container from its parent, clears its images and then
     * requests a garbage collection. Both fields end as null.
     */
    public void release() {
        if (pagePanel != null) {
            pagePanel.onDestroy();
            pagePanel = null;
        }
        if (mContainer != null) {
            ViewGroup parent = (ViewGroup) mContainer.getParent();
            if (parent != null) {
                parent.removeView(mContainer);
            }
            removeAllImage(mContainer);
            mContainer = null;
        }
        System.gc();
    }

    /**
     * Walks the tree recursively, removing ImageView bitmaps and the backgrounds of leaf views.
     * ViewGroups themselves keep their backgrounds.
     */
    public void removeAllImage(View view) {
        if (view == null) {
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;

            int count = group.getChildCount();
            for (int i = 0; i < count; i++) {

                View child = group.getChildAt(i);
                if (child instanceof ViewGroup) {
                    removeAllImage(child);
                } else {
                    if (child instanceof ImageView) {
                        ((ImageView) child).setImageBitmap(null);
                    }
                    child.setBackgroundDrawable(null);
                }
            }
        } else {
            if (view instanceof ImageView) {
                ((ImageView) view).setImageBitmap(null);
            }
            view.setBackgroundDrawable(null);
        }
    }

    /**
     * Does nothing when the fragment has no context. It assumes the host is a FragmentActivity and
     * commits allowing state loss, so it can run after state has been saved.
     */
    public void removeSelf() {
        Context cotext = getContext();
        if (cotext == null) {
            return;
        }
        FragmentActivity fActivity = (FragmentActivity) cotext;
        FragmentTransaction ft = fActivity.getSupportFragmentManager().beginTransaction();
        ft.remove(this);
        ft.commitAllowingStateLoss();
    }

    /**
     * Counterpart of onStop. If the fragment is already stopped, the backend step runs here and
     * isStoped is reset. Otherwise canBackend stays true for onStop to act on.
     */
    public void setBackend() {
        this.canBackend = true;
        if (isStoped) {
            if (canBackend) {
                if (pagePanel != null) {
                    if (!isPause) {
                        pagePanel.onBackend();
                        isPause = true;
                    }
                }
                canBackend = false;
            }
            isStoped = false;
        }

    }



    /**
     * Replaces the panel without destroying the previous one.
     */
    public void setPagePanel(PagePanel pagePanel) {
        this.pagePanel = pagePanel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment( SubNormalFragment.class.getName() );
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(  SubNormalFragment.class.getName() );
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted( SubNormalFragment.class.getName(), "com.hp.eos.android.widget.cframe.SubNormalFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(  SubNormalFragment.class.getName() , "com.hp.eos.android.widget.cframe.SubNormalFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint( isVisibleToUser , SubNormalFragment.class.getName() );
        super.setUserVisibleHint(isVisibleToUser);
    }
}
