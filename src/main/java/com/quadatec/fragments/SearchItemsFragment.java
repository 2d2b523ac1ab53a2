/*
 * Shows searched items in a two-column grid, starting with an empty keyword and switching to a new
 * keyword when a SearchBean of type "1" arrives. Requests carry the user id, offset, keyword and
 * an empty category id. How a reply is shown depends on AppPreference's index. At index 2, items
 * already in AddItemsActivity's list are marked as added and shown in an AddFavItemGridAdapter.
 * Otherwise the reply starts or extends a FeaturedGridAdapter list. Scrolling to the last row asks
 * for the next page with the stored query, and the loading flag allows one request at a time.
 */
package com.quadatec.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadatec.R;
import com.quadatec.activities.AddItemsActivity;
import com.quadatec.activities.DiscoverActivity;
import com.quadatec.activities.DiscoverItemDetailPage;
import com.quadatec.adapters.AddFavItemGridAdapter;
import com.quadatec.adapters.FeaturedGridAdapter;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.listeners.OnItemClickListener;
import com.quadatec.models.BaseBean;
import com.quadatec.models.discover_designer.SearchBean;
import com.quadatec.models.featured_swipe.FeaturedSwipeBean;
import com.quadatec.models.featured_swipe.FeaturedSwipeData;
import com.quadatec.models.folios.DesignerFolioItem;
import com.quadatec.utils.AppPreference;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchItemsFragment extends BaseFragment implements OnWebServiceCompleteListener, OnItemClickListener {

    private RecyclerView mRecyclerView;
    private RelativeLayout linearLayout;
    private GridLayoutManager mLayoutManager;
    /**
     * Kept so later pages can be handed to the same adapter through update instead of rebuilding
     * it.
     */
    private FeaturedGridAdapter featuredGridAdapter;

    /**
     * Read by callAllItemsApi when building each request, and replaced by the offset the server
     * returns.
     */
    private int offset = 0;
    private int visibleItemCount;
    private int totalItemCount, pastVisiblesItems;
    /**
     * True means a page may be requested. It is set false when a page is sent and back to true
     * when a reply or failure is handled.
     */
    private boolean loading = true;
    /**
     * Last search text, reused for every later page so scrolling stays within the same search.
     */
    private String query = "";

    private List<FeaturedSwipeData> featuredSwipeDataList;

    public SearchItemsFragment() {

    }

    @Override
    public void onDestroy() {

        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Avoids a second register when the view is rebuilt for the same instance, which
        // greenrobot EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View view = inflater.inflate(R.layout.fragment_favorite_item, container, false);
        initViews(view);
        return view;
    }

    @Override
    protected void initViews(View view) {
        // First load uses an empty keyword at offset 0.
        callAllItemsApi("");
        mRecyclerView = view.findViewById(R.id.rv_grid);
        linearLayout = view.findViewById(R.id.card_view);
        // Two items per row. The paging check below counts items and attached item views, not
        // rows, so it still triggers when the last item is on screen.
        mLayoutManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(mLayoutManager);
        setUpList();

    }

    private void setUpList() {
        mRecyclerView.setVisibility(View.VISIBLE);
        linearLayout.setVisibility(View.GONE);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                    if (loading) {
                        // For example, 20 items with 6 item views attached from position 14 gives
                        // 6 + 14 >= 20, so the next page is requested.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            loading = false;
                            // Do pagination.. i.e. fetch new data
                            if (isAdded()) {
                                callAllItemsApi(query);
                            }
                        }
                    }
                }
            }
        });
    }

    public void onEvent(SearchBean bean) {
        if (bean.getType().equals("1")) {
            // Reset before the call because callAllItemsApi reads the offset field. Zero makes the
            // reply rebuild the adapter instead of appending.
            offset = 0;
            callAllItemsApi(bean.getQuery());
            // Stored after the call. The request already uses the parameter, and the field only
            // feeds later pages.
            query = bean.getQuery();
        }
    }

    private void callAllItemsApi(String query) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("user_id", getAppPref().getUserID());
        hashMap.put("offset", offset);
        hashMap.put("keyword", query);
        hashMap.put("category_id", "");
        new RetrofitConnection().callWebService(getActivity(),
                WebserviceType.GET_ITEM_BY_KEY_WORD, this, hashMap, true);
    }


    @Override
    public void onWebServiceComplete(BaseBean baseBean, WebserviceType webserviceType) {
        try {
            FeaturedSwipeBean bean = (FeaturedSwipeBean) baseBean;
            // Index 2 takes a separate path: each reply builds a new AddFavItemGridAdapter
            // whatever the offset.
            if (AppPreference.newInstance(getActivity()).getIndex() == 2) {
                featuredSwipeDataList = bean.getData();
                ArrayList<DesignerFolioItem> mList = AddItemsActivity.getList();
                if (mList != null && mList.size() > 0) {
                    // Marks each returned item whose id matches any item in AddItemsActivity's
                    // list. For example, if that list holds items A and C and the reply holds A, B
                    // and C, then A and C are set as added and B is left as it was.
                    for (int i = 0; i < bean.getData().size(); i++) {
                        for (int j = 0; j < mList.size(); j++) {
                            if (mList.get(j).getItemId().equals(bean.getData().get(i).getItemId())) {
                                bean.getData().get(i).setAdded(true);
                            }
                        }
                    }
                }
                AddFavItemGridAdapter addFavItemGridAdapter = new AddFavItemGridAdapter(getActivity(), this, bean.getData());
                mRecyclerView.setAdapter(addFavItemGridAdapter);
            } else
                if (offset == 0) {
                featuredSwipeDataList = bean.getData();
                featuredGridAdapter = new FeaturedGridAdapter(getActivity(), this, featuredSwipeDataList);
                mRecyclerView.setAdapter(featuredGridAdapter);
            } else {
                featuredSwipeDataList.addAll(bean.getData());
                featuredGridAdapter.update(featuredSwipeDataList);
            }
            // The server returns the next offset. Paging is re-enabled here and on failure, so a
            // thrown response leaves loading false.
            offset = bean.getOffset();
            loading = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onWebServiceFailure(BaseBean bean, WebserviceType serviceType) {
        // Shows the server's message when a bean is present.
        loading = true;
        if (bean != null) {
            Toast.makeText(getActivity(), bean.message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onItemClick(View view, int position, String id) {
        callInfo(position);
    }

    private void callInfo(int position) {
        Intent intent = new Intent(getActivity(), DiscoverItemDetailPage.class);
        Bundle bundle = new Bundle();
        // The item is passed whole as a Serializable extra, so FeaturedSwipeData must stay
        // Serializable for this to compile. Position indexes featuredSwipeDataList.
        bundle.putSerializable("selected_item", featuredSwipeDataList.get(position));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public boolean getUserVisibleHint() {
        // Reading the hint also resets the static DiscoverActivity.page to 0.
        DiscoverActivity.page = 0;
        return super.getUserVisibleHint();
    }
}
