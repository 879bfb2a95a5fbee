/*
 * Fills SearchActivity's annotated view fields by looking up each ID in a source view, and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as the source,
 * so the layout must already be set when binding happens. Every lookup is required: a missing ID
 * or a view of the wrong class fails at bind time, and the message names the field.
 */
package id.ac.gardefen.library.m_librarymaliki.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.ac.gardefen.library.m_librarymaliki.R;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind uses it to detect a second call.
   */
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'rvSearchResult'", RecyclerView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.tvSearchInfo = Utils.findRequiredViewAsType(source, R.id.tv_search_info, "field 'tvSearchInfo'", TextView.class);
    // mainLayout and errorLayout are plain Views, so no class check is made for them.
    target.mainLayout = Utils.findRequiredView(source, R.id.main_view, "field 'mainLayout'");
    target.errorLayout = Utils.findRequiredView(source, R.id.error_view, "field 'errorLayout'");
    target.btnTryAgain = Utils.findRequiredViewAsType(source, R.id.btn_tryagain, "field 'btnTryAgain'", Button.class);
    target.imgTryAgain = Utils.findRequiredViewAsType(source, R.id.img_noinet, "field 'imgTryAgain'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the activity let go of its views once unbound.
    target.searchView = null;
    target.swipeRefreshLayout = null;
    target.rvSearchResult = null;
    target.btnNext = null;
    target.tvSearchInfo = null;
    target.mainLayout = null;
    target.errorLayout = null;
    target.btnTryAgain = null;
    target.imgTryAgain = null;
  }
}
