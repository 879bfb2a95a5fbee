/*
 * Shows the borrowed books with their total fine and debt, acting as the view that BookPresenter
 * drives. onCreateView binds the layout, wires the adapter, retry button and pull-to-refresh to
 * presenter.loadData, and then starts the first load. The presenter replies through the View
 * methods, which switch between the empty, content and error layouts and the refresh spinner.
 * onDestroyView detaches the presenter before the base class tears the view down.
 */
package id.ac.gardefen.library.m_librarymaliki.ui.main.books;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import id.ac.gardefen.library.m_librarymaliki.R;
import id.ac.gardefen.library.m_librarymaliki.base.BaseFragment;
import id.ac.gardefen.library.m_librarymaliki.data.model.Logs;
import id.ac.gardefen.library.m_librarymaliki.utils.DialogHelper;

import java.util.ArrayList;

public class BooksFragment extends BaseFragment implements BooksMVP.View {

    @BindView(R.id.rv_lend_book)
    RecyclerView rvLend;
    @BindView(R.id.img_nobooks)
    ImageView imgNoBooks;
    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.content_view)
    View contentView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_denda)
    TextView tvDenda;
    @BindView(R.id.tv_hutang)
    TextView tvHutang;
    @BindView(R.id.main_view)
    View mainLayout;
    @BindView(R.id.error_view)
    View errorLayout;
    @BindView(R.id.btn_tryagain)
    Button btnTryAgain;
    @BindView(R.id.img_noinet)
    ImageView imgTryAgain;

    private LendedBookAdapter adapter;
    private BookPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.fragment_books, container, false);

        // Binding must come first, because every annotated field below is null until it runs; the
        // returned Unbinder is passed to setUnbinder.
        setUnbinder(ButterKnife.bind(this, view));
        // A new presenter is made for each created view and holds this fragment until
        // onDestroyView calls presenter.onDestroy.
        presenter = new BookPresenter(getRepository(), this);
        adapter = new LendedBookAdapter(getContext());
        // The callback must be set before rows are created, because the adapter only attaches
        // click listeners when a callback exists.
        adapter.setCallback(new BookItemCallback() {
            @Override
            public void onItemClick(int position, View view) {
                // The position is the clicked holder's position, so it indexes the adapter's
                // current list.
                DialogHelper.lateBookDialog(getContext(), adapter.getItem(position)).show();
            }
        });

        rvLend.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rvLend.setAdapter(adapter);
        // Disables nested scrolling for the list, so its scroll is not dispatched to a
        // nested-scrolling parent.
        rvLend.setNestedScrollingEnabled(false);

        Picasso.with(getContext()).load(R.drawable.bg_grak).into(imgNoBooks);
        Picasso.with(getContext()).load(R.drawable.nointernet).into(imgTryAgain);

        // Retry and pull-to-refresh both rerun the same full load; loadData itself turns the
        // spinner on.
        btnTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.loadData();
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadData();
            }
        });

        // Results arrive later through the View methods below, not as a return value.
        presenter.loadData();

        return view;
    }

    @Override
    public void upDateList(ArrayList<Logs> data) {
        adapter.updateData(data);
    }

    @Override
    public void updateDenda(String denda) {
        tvDenda.setText(denda);
    }

    @Override
    public void updateHutang(String hutang) {
        tvHutang.setText(hutang);
    }

    @Override
    public void showEmpty(boolean empty) {
        // Empty placeholder and content area are always set to opposite visibility.
        if (empty){
            emptyView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
        }else {
            emptyView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading(boolean visibility) {
        if (visibility) swipeRefreshLayout.setRefreshing(true);
        else{
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void toggleErrorView(boolean error) {
        // Error and main layouts are exclusive; a successful load calls this with false, which
        // restores the main layout after an earlier failure.
        if (error){
            mainLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        }else{
            mainLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        // Detaching the presenter first means a late network reply finds a null view instead of
        // touching this fragment's view fields.
        presenter.onDestroy();
        super.onDestroyView();
    }
}
