/*
 * Fills the fragment's view fields from its inflated layout and later clears them. The constructor
 * looks up each id in the source view and casts it to the field's type. unbind sets every one of
 * those fields back to null, so the fragment holds no views once its layout is gone.
 */
package id.ac.gardefen.library.m_librarymaliki.ui.main.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.ac.gardefen.library.m_librarymaliki.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing from the layout or the view has another type,
    // so a layout change breaks here at bind time rather than later.
    target.rvCurrent = Utils.findRequiredViewAsType(source, R.id.rv_buku_baru, "field 'rvCurrent'", RecyclerView.class);
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_buku_recomend, "field 'rvRecommend'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.mainLayout = Utils.findRequiredView(source, R.id.main_view, "field 'mainLayout'");
    target.errorLayout = Utils.findRequiredView(source, R.id.error_view, "field 'errorLayout'");
    target.btnTryAgain = Utils.findRequiredViewAsType(source, R.id.btn_tryagain, "field 'btnTryAgain'", Button.class);
    target.imgTryAgain = Utils.findRequiredViewAsType(source, R.id.img_noinet, "field 'imgTryAgain'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCurrent = null;
    target.rvRecommend = null;
    target.refreshLayout = null;
    target.mainLayout = null;
    target.errorLayout = null;
    target.btnTryAgain = null;
    target.imgTryAgain = null;
  }
}
