/*
 * Shows two book lists, a horizontal one of latest books and a vertical one of recommended books,
 * with swipe-to-refresh and an error view that has a retry button. The fragment binds its views,
 * builds a HomePresenter over the repository, and hands every refresh to it. The presenter answers
 * through the HomeMVP.View methods, which pass book lists to the two adapters and switch the
 * spinner and the error view. Tapping a row in either list opens DetailActivity with that book.
 */
package id.ac.gardefen.library.m_librarymaliki.ui.main.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import id.ac.gardefen.library.m_librarymaliki.R;
import id.ac.gardefen.library.m_librarymaliki.base.BaseFragment;
import id.ac.gardefen.library.m_librarymaliki.data.model.BookItem;
import id.ac.gardefen.library.m_librarymaliki.ui.detail.DetailActivity;

import java.util.List;

public class HomeFragment extends BaseFragment implements HomeMVP.View {
    @BindView(R.id.rv_buku_baru)
    RecyclerView rvCurrent;
    @BindView(R.id.rv_buku_recomend)
    RecyclerView rvRecommend;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.main_view)
    View mainLayout;
    @BindView(R.id.error_view)
    View errorLayout;
    @BindView(R.id.btn_tryagain)
    Button btnTryAgain;
    @BindView(R.id.img_noinet)
    ImageView imgTryAgain;
    LatestBookAdapter latestAdapter;
    RecommendBookAdapter recommendAdapter;
    private HomePresenter mPresenter;


    public HomeFragment(){

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_home,container,false);
        // Views must be bound before any code below touches them; the returned unbinder is passed
        // to setUnbinder.
        setUnbinder(ButterKnife.bind(this,v));

        // The presenter keeps this fragment as its view until onDestroyView calls onDestroy.
        mPresenter = new HomePresenter(getRepository(),this);


        latestAdapter = new LatestBookAdapter(getContext());
        // Callbacks are set before the adapters create any holders, because a holder gets a click
        // listener only if a callback exists at that moment.
        latestAdapter.setCallback(new BookItemCallback() {
            @Override
            public void onItemClick(int position, View view) {
                BookItem book = latestAdapter.getItem(position);
                Intent in = new Intent(getContext(), DetailActivity.class);
                // The whole BookItem goes into the intent as an extra, so DetailActivity gets the
                // book's data itself rather than a key to look it up.
                in.putExtra("bookitem",book);
                startActivity(in);
            }
        });
        recommendAdapter = new RecommendBookAdapter(getContext());
        recommendAdapter.setCallback(new BookItemCallback() {
            @Override
            public void onItemClick(int position, View view) {
                BookItem book = recommendAdapter.getItem(position);
                Intent in = new Intent(getContext(), DetailActivity.class);
                in.putExtra("bookitem",book);
                startActivity(in);
            }
        });

        rvCurrent.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayout.HORIZONTAL,false));
        rvCurrent.setAdapter(latestAdapter);

        rvRecommend.setNestedScrollingEnabled(false);
        rvRecommend.setLayoutManager(new LinearLayoutManager(getContext()));
        rvRecommend.setAdapter(recommendAdapter);

        // The swipe gesture and the retry button both rerun the full load: page 1 for the latest
        // list and a random page for recommendations.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.loadData();
            }
        });
        Picasso.with(getContext()).load(R.drawable.nointernet).into(imgTryAgain);
        btnTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.loadData();
            }
        });
        // The first load starts as soon as the view is built; results arrive later through the
        // View methods below.
        mPresenter.loadData();

        return v;
    }

    @Override
    public void upDateLatestBook(List<BookItem> books) {
           latestAdapter.updateData(books);
    }

    @Override
    public void upDateRecomendBook(List<BookItem> books) {
        recommendAdapter.updateData(books);
    }

    @Override
    public void startRefreshing() {
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void toggleErrorView(boolean setError) {
        // Exactly one of the two layouts is visible: the error layout after a failed request, the
        // main layout after page 1 loads.
        if(setError){
            mainLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        }else{
            mainLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter drops its view reference first, so responses that arrive after this point
        // are ignored instead of reaching this fragment's views.
        mPresenter.onDestroy();
        super.onDestroyView();
    }
}
