/*
 * Loads one item by id and shows its similar items in a two-column grid. The item id comes from
 * the fragment arguments under "item_id" and is sent to GET_ITEM_BY_ID when the view is created.
 * The response builds a SimilarGridAdapter only when the item has at least one similar item. While
 * the view exists, the fragment is registered on EventBus, and a true Boolean event makes the grid
 * and top layout visible again.
 */
package com.quadatec.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadatec.R;
import com.quadatec.adapters.SimilarGridAdapter;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.listeners.OnItemClickListener;
import com.quadatec.models.BaseBean;
import com.quadatec.models.designer_collection.ItemsByCategoryBean;
import com.quadatec.models.discover_designer.DiscoverItemInfoData;
import com.yuyakaido.android.cardstackview.CardStackView;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class SimilarItemFragment extends BaseFragment implements OnWebServiceCompleteListener, OnItemClickListener {

    private RecyclerView mRecyclerView;
    private SimilarGridAdapter similarGridAdapter;
    private TextView mFashPercentage, mPassPercentage, mInfo;
    private RelativeLayout realyBottom, mRelativelayout;
    private View relativeLayout;
    private ImageView arrowLeft, arrowRight;
    public static boolean folioList;
    private CardStackView cardStackView;
    private ItemsByCategoryBean foliosBean;
    private String itemID;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_collection_folio, container, false);
        // This registration is paired with the unregister in onDestroyView, so events arrive only
        // while the view exists.
        EventBus.getDefault().register(this);
        // The arguments must carry "item_id" before the view is created, since they are read
        // without a null check.
        itemID = getArguments().getString("item_id");
        initViews(rootView);
        callDiscoverFoliosAPI();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected void initViews(View rootView) {

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv_grid);
        // Two columns per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mFashPercentage = (TextView) rootView.findViewById(R.id.tv_fash_percentage);
        mPassPercentage = (TextView) rootView.findViewById(R.id.tv_pass_percentage);
        mRelativelayout = (RelativeLayout) rootView.findViewById(R.id.top);
        realyBottom = (RelativeLayout) rootView.findViewById(R.id.rel_bottom);
        mInfo = (TextView) rootView.findViewById(R.id.info);
        relativeLayout = rootView.findViewById(R.id.view_snack);
        arrowLeft = (ImageView) rootView.findViewById(R.id.arrow_right);
        arrowRight = (ImageView) rootView.findViewById(R.id.arrow_left);
        setUpList();

    }

    /**
     * Receives every Boolean posted on the default EventBus; false is ignored.
     */
    public void onEvent(Boolean isUpdate) {
        if (isUpdate) {
            setUpList();
        }
    }

    private void setUpList() {
        mRecyclerView.setVisibility(View.VISIBLE);
        mRelativelayout.setVisibility(View.VISIBLE);
    }

    private void callDiscoverFoliosAPI() {
        HashMap<String, Object> fields = new HashMap<>();
        fields.put("item_id", itemID);
        new RetrofitConnection().callWebService(getActivity(), WebserviceType.GET_ITEM_BY_ID, SimilarItemFragment.this, fields, true);
    }

    @Override
    public void onWebServiceComplete(BaseBean baseBean, WebserviceType webservice) {
        // The try block covers the getter chain below. A missing data or item object is printed
        // and leaves the grid without an adapter.
        DiscoverItemInfoData discoverFoliosBean = (DiscoverItemInfoData) baseBean;

        try {
            // With no similar items, no adapter is set and the grid stays as it was. The adapter
            // receives the whole data object, not only the similar list.
            if (discoverFoliosBean.getData().getItem().getSimilarItems().size() > 0) {

                similarGridAdapter = new SimilarGridAdapter(getActivity(), this, discoverFoliosBean.getData());
                mRecyclerView.setAdapter(similarGridAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onWebServiceFailure(BaseBean baseBean, WebserviceType webservice) {

    }

    @Override
    public void onItemClick(View mClickView, int mClickPosition, String mIds) {

    }
}
