/*
 * Binds each annotated field of BooksFragment to its view in the inflated layout and clears those
 * fields again on unbind. The constructor looks up every id in the source view, and
 * findRequiredView and findRequiredViewAsType throw if an id is missing or has the wrong type,
 * naming the field in the message. unbind nulls the stored target first, so a second call throws
 * instead of clearing the fields twice.
 */
package id.ac.gardefen.library.m_librarymaliki.ui.main.books;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.ac.gardefen.library.m_librarymaliki.R;

public class BooksFragment_ViewBinding implements Unbinder {
  private BooksFragment target;

  @UiThread
  public BooksFragment_ViewBinding(BooksFragment target, View source) {
    this.target = target;

    // The string argument only describes the field for the failure message.
    target.rvLend = Utils.findRequiredViewAsType(source, R.id.rv_lend_book, "field 'rvLend'", RecyclerView.class);
    target.imgNoBooks = Utils.findRequiredViewAsType(source, R.id.img_nobooks, "field 'imgNoBooks'", ImageView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.contentView = Utils.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvDenda = Utils.findRequiredViewAsType(source, R.id.tv_denda, "field 'tvDenda'", TextView.class);
    target.tvHutang = Utils.findRequiredViewAsType(source, R.id.tv_hutang, "field 'tvHutang'", TextView.class);
    target.mainLayout = Utils.findRequiredView(source, R.id.main_view, "field 'mainLayout'");
    target.errorLayout = Utils.findRequiredView(source, R.id.error_view, "field 'errorLayout'");
    target.btnTryAgain = Utils.findRequiredViewAsType(source, R.id.btn_tryagain, "field 'btnTryAgain'", Button.class);
    target.imgTryAgain = Utils.findRequiredViewAsType(source, R.id.img_noinet, "field 'imgTryAgain'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BooksFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every view field of the fragment stays null until it is bound again.
    target.rvLend = null;
    target.imgNoBooks = null;
    target.emptyView = null;
    target.contentView = null;
    target.swipeRefreshLayout = null;
    target.tvDenda = null;
    target.tvHutang = null;
    target.mainLayout = null;
    target.errorLayout = null;
    target.btnTryAgain = null;
    target.imgTryAgain = null;
  }
}
