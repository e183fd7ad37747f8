/*
 * Contract for load-more support: attaching, showing and hiding a footer, bottom detection and a
 * top check.
 */
package com.teltator.pulltorefresh.loadmore;

import android.view.View;

public interface LoadMoreStrategy {

      void removeFooter();

      void bindScrollListener(View target,ReachBottomListener callback);

      boolean isAtTop(View target);

      boolean attachFooter(View target, LoadMoreFooter.FooterProvider provider, View.OnClickListener loadMoreClick);

      void addFooter();

}
