/*
 * Lists the user's folios in a two-column grid and opens PostFolioActivity for the one tapped.
 * initViews sets up the grid and requests USER_FOLIOS for the stored user ID. The response is
 * filtered to folios with a non-zero item count and handed to a new grid adapter. onItemClick
 * indexes into that filtered list, so adapter positions must match it.
 */
package com.quadatec.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadatec.R;
import com.quadatec.adapters.UserMyFolioGridAdapter;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.listeners.OnItemClickListener;
import com.quadatec.models.BaseBean;
import com.quadatec.models.my_folio.MyFolioBean;
import com.quadatec.models.my_folio.MyFolioItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PostMyFolioActivity extends BaseActivity implements View.OnClickListener, OnWebServiceCompleteListener, OnItemClickListener {

   private ImageView mBackIcon;
    private RecyclerView mRecyclerView;
    private MyFolioBean foliosBean;
    /**
     * Holds the filtered folios; click positions index this list, not the full response.
     */
    private List<MyFolioItem> data;
    private UserMyFolioGridAdapter userMyFolioGridAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_my_folio);
        initViews();
    }

    @Override
    protected void initManagers() {
    }

    @Override
    protected void initViews() {
        Toolbar toolbar = findViewById(R.id.tb_featured);
        mBackIcon = toolbar.findViewById(R.id.iv_back_icon);
        mBackIcon.setOnClickListener(this);

        mRecyclerView = findViewById(R.id.rv_grid);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(PostMyFolioActivity.this, 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);

        callUserFoliosAPI();
    }

    private void callUserFoliosAPI(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", getAppPref().getUserID());

        RetrofitConnection retrofitConnection = new RetrofitConnection();
        retrofitConnection.callWebService(this, WebserviceType.USER_FOLIOS, this, params, true);
    }

    @Override
    public void onWebServiceComplete(BaseBean baseBean, WebserviceType type) {
        // The cast relies on this listener receiving only the USER_FOLIOS response; the type
        // argument is not checked.
        foliosBean = (MyFolioBean) baseBean;
        // Only folios that contain items are listed
        data = new ArrayList<>();
        // For example, a response with three folios whose item counts are 2, 0 and 5 yields a grid
        // of two.
        for(int i = 0 ; i < foliosBean.getData().size(); i++){
            if(foliosBean.getData().get(i).getTotalItems() != 0) {
                data.add(foliosBean.getData().get(i));
            }
        }

        // Each response builds a new adapter that replaces any previous one on the grid.
        userMyFolioGridAdapter = new UserMyFolioGridAdapter(PostMyFolioActivity.this, this, data);
        mRecyclerView.setAdapter(userMyFolioGridAdapter);
    }

    @Override
    public void onWebServiceFailure(BaseBean baseBean, WebserviceType type) {

    }

    @Override
    public void onClick(View v) {
        // The back icon is the only view registered with this listener, so it is the only id
        // handled.
        switch (v.getId()){
            case R.id.iv_back_icon:
                close();
                break;
        }
    }
    public void close(){
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
    @Override
    public void onBackPressed() {
        close();
    }

    @Override
    public void onItemClick(View v, int position, String quantity) {
        Bundle bundle = new Bundle();
        // Stored under "selected_item", the key PostFolioActivity reads, as a Serializable.
        bundle.putSerializable("selected_item", data.get(position));
        Intent intent = new Intent(this, PostFolioActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        // The transition override follows startActivity so it applies to the new screen opening.
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
}
