/*
 * Shows a paged, searchable list of users and opens a profile when one is tapped. Each request
 * sends the stored user id, the current offset and the current keyword to GET_USER_LIST, with this
 * fragment as the listener. A response at offset 0 replaces the list, and any later response is
 * appended to it. The offset the response carries becomes the offset of the next request. New
 * pages are requested from the scroll listener. A new search arrives as a SearchBean event on
 * EventBus, which resets the offset to 0 and reloads.
 */
package com.quadatec.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadatec.R;
import com.quadatec.activities.DiscoverActivity;
import com.quadatec.activities.MyProfileActivity;
import com.quadatec.activities.OtherProfileActivity;
import com.quadatec.adapters.DiscoverDesignerUserAdapter;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.listeners.OnItemClickListener;
import com.quadatec.models.BaseBean;
import com.quadatec.models.discover_designer.DesignerUserData;
import com.quadatec.models.discover_designer.DiscoverUserBean;
import com.quadatec.models.discover_designer.SearchBean;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchUserFragment extends BaseFragment implements OnWebServiceCompleteListener,OnItemClickListener{

    private DiscoverDesignerUserAdapter discoverDesignerUserAdapter;
    private RecyclerView mFeaturedList;
    private List<DesignerUserData> designerUserDataList;
    private LinearLayoutManager mLayoutManager;
    private int index;

    private int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * Gate for scroll paging. True means a new page may be requested. It is cleared when a page
     * request is sent and set again when that request completes or fails, so scrolling sends at
     * most one page request at a time.
     */
    private boolean loading = true;
    /**
     * Offset sent with the next request. At 0 the next response rebuilds the list rather than
     * appending to it, and after each success it takes the value the response reports.
     */
    private int offset = 0;
    /**
     * Keyword sent with every request; starts empty and is replaced only by a type "2" SearchBean
     * event.
     */
    private String query = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The guard keeps a recreated view from registering the same instance twice; registration
        // is undone only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.fragment_discover_designer, container, false);

        initViews(view);

        // The first load always starts at offset 0, so its response builds a fresh adapter.
        offset = 0;
        callDiscoverUserrsAPI();
        return view;
    }

    @Override
    protected void initViews(View view) {
        mFeaturedList = view.findViewById(R.id.rv_discovered_designer);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mFeaturedList.setLayoutManager(mLayoutManager);
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(getActivity(),
                DividerItemDecoration.VERTICAL);
        mFeaturedList.addItemDecoration(mDividerItemDecoration);
        mFeaturedList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can trigger paging, and the item counts are read fresh on
                // each such event.
                if(dy > 0) //check for scroll down
                {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                    if (loading) {
                        // Fires when the last adapter item is on screen. With 20 items, first
                        // visible position 16 and 4 children, 16 + 4 = 20 >= 20, so the next page
                        // is requested.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            loading = false;
                            //Do pagination.. i.e. fetch new data
                            if(isAdded())
                                callDiscoverUserrsAPI();
                        }
                    }
                }
            }
        });
    }

    private void callDiscoverUserrsAPI(){
        HashMap<String, Object> fields = new HashMap<>();
        fields.put("user_id", getAppPref().getUserID());
        fields.put("offset", offset);
        fields.put("keyword", query);
        new RetrofitConnection().callWebService(getActivity(), WebserviceType.GET_USER_LIST, SearchUserFragment.this, fields, false);
    }

    @Override
    public void onWebServiceComplete(BaseBean baseBean, WebserviceType webservice) {
        DiscoverUserBean discoverUserBean = (DiscoverUserBean)baseBean;
        // Offset 0 marks a first load or a new search, so the adapter is rebuilt around the
        // response's own list. Later pages are appended to that same list and pushed to the
        // adapter with update.
        if(offset == 0) {
            designerUserDataList = new ArrayList<DesignerUserData>();
            designerUserDataList = discoverUserBean.getData();
            discoverDesignerUserAdapter = new DiscoverDesignerUserAdapter(SearchUserFragment.this, getActivity(), this,designerUserDataList);
            mFeaturedList.setAdapter(discoverDesignerUserAdapter);
        }else {
            designerUserDataList.addAll(discoverUserBean.getData());
            discoverDesignerUserAdapter.update(designerUserDataList);
        }

        // The server decides where the next page starts: if the response reports 20, the next
        // scroll request sends offset 20.
        offset = discoverUserBean.getOffset();
        loading = true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onWebServiceFailure(BaseBean baseBean, WebserviceType webservice) {
        loading = true;
    }


    @Override
    public void onItemClick(View clickView, int index, String itemId) {
        this.index = index;
        // The tapped row is matched by id against the stored user id. The user's own row opens
        // MyProfileActivity with empty extras, and any other row opens OtherProfileActivity with
        // that row's id; both use the same slide animation.
        if (designerUserDataList.get(index).getId().equals(getAppPref().getUserID())){
            Intent intent = new Intent(getActivity(), MyProfileActivity.class);
            intent.putExtra("user_id","");
            intent.putExtra("username","");
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.right_in,R.anim.left_out);

        }else {
            Intent intent = new Intent(getActivity(), OtherProfileActivity.class);
            intent.putExtra("user_id",designerUserDataList.get(index).getId());
            intent.putExtra("username", "");
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.right_in,R.anim.left_out);

        }
    }

    public void onEvent(SearchBean data){
        // Only type "2" search events reload this list; search events of any other type are
        // ignored here.
        if(data.getType().equals("2")) {
            offset = 0;
            query = data.getQuery();
            callDiscoverUserrsAPI();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean getUserVisibleHint() {
        // Each call, from any caller, resets the static DiscoverActivity.page to 0 before
        // returning the inherited hint.
        DiscoverActivity.page = 0;
        return super.getUserVisibleHint();
    }
}
