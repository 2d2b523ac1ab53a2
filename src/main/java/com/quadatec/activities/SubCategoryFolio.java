/*
 * Shows the items of one category in a two-column grid, using the category name and id passed as
 * intent extras. initViews sets the title and back button, then requests the first page (offset
 * "0") of that category's items. When the response arrives, each item whose id matches one in
 * AddItemsActivity's list is flagged as added, and then the grid adapter is built; a failure shows
 * the server's message instead.
 */
package com.quadatec.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadatec.R;
import com.quadatec.adapters.AddFavItemGridAdapter;
import com.quadatec.adapters.CatSwipeLeftRightUpAdapter;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.listeners.OnItemClickListener;
import com.quadatec.models.BaseBean;
import com.quadatec.models.designer_collection.ItemsByCategoryBean;
import com.quadatec.models.folios.DesignerFolioItem;

import java.util.ArrayList;
import java.util.HashMap;

public class SubCategoryFolio extends BaseActivity implements OnWebServiceCompleteListener, OnItemClickListener {
    private RecyclerView mRecyclerView;
    private ImageView mBack;
    private TextView mTitleText,mBottomText;
    private CatSwipeLeftRightUpAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_category);
        initViews();
    }

    @Override
    protected void initViews() {
        mRecyclerView = findViewById(R.id.rv_grid);
        mBack = findViewById(R.id.imgLeft);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTitleText = findViewById(R.id.title_text);
        mTitleText.setText(getIntent().getStringExtra("category_name"));

        // Two columns; the adapter is attached only when the response arrives.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        callItemsByCat();
    }

    private void callItemsByCat() {
        HashMap<String, Object> params = new HashMap<>();
        // The category id comes straight from the intent, and only the first page is ever
        // requested.
        params.put("category_id", getIntent().getStringExtra("category_id"));
        params.put("offset", "0");

        new RetrofitConnection().callWebService(this, WebserviceType.GET_ITEM_BY_CAT, this, params, true);
    }

    @Override
    public void onWebServiceComplete(BaseBean baseBean, WebserviceType webService) {
        ItemsByCategoryBean itemsBean = (ItemsByCategoryBean) baseBean;
        ArrayList<DesignerFolioItem> designerTimelines = AddItemsActivity.getList();
        // With no list or an empty one, no item is flagged and the data goes to the adapter
        // unchanged.
        if (designerTimelines !=null && designerTimelines.size()>0){
            // Compares every returned item with every listed one; for example, listed ids {A, B}
            // and returned ids {A, C} flag only A, and a repeated match just sets the flag again.
            for (int i=0;i<itemsBean.getData().size();i++){
                for (int j = 0; j < designerTimelines.size(); j++) {
                    if (designerTimelines.get(j).getItemId().equals(itemsBean.getData().get(i).getItemId())){
                        itemsBean.getData().get(i).setAdded(true);
                    }
                }
            }
        }

        AddFavItemGridAdapter itemGridAdapter = new AddFavItemGridAdapter(this, this, itemsBean.getData());
        mRecyclerView.setAdapter(itemGridAdapter);



    }

    @Override
    public void onWebServiceFailure(BaseBean baseBean, WebserviceType webService) {
        // After a failure no adapter is attached, so the grid stays empty.
        Toast.makeText(this, baseBean.message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void initManagers() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void setBottomText(int selectedFav){
    }

    public void onEvent(int selectedFav){
    }

    @Override
    public void onItemClick(View view, int position, String itemId) {

    }
}
