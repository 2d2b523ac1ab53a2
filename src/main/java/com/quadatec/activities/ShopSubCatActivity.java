/*
 * Lists the sub-categories of one child category. It reads the toolbar title from the
 * "category_name" extra and the items from the "DATA" parcelable extra, then shows them with
 * dividers. Every tap opens CategoryMenWomenSwipeLeftRightActivity with the adapter-supplied
 * category id, the item's name and a bottom index of 0, with no branching on the tapped item's
 * contents. The back icon finishes the activity.
 */
package com.quadatec.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadatec.R;
import com.quadatec.adapters.ShopSubCatListAdapter;
import com.quadatec.listeners.OnItemClickListener;
import com.quadatec.models.SubCategoryItem;
import com.quadatec.utils.AppPreference;

import java.util.List;

public class ShopSubCatActivity extends BottomBaseActivityWithNavigationDrawer implements  View.OnClickListener {
    private SearchView mSearchView;

    private MenuItem searchMenuItem;

    private ImageView mBurgerIcon;
    private TextView mTitleText;
    private ImageView mSearchIcon,mBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_sub_shop_cat);
        Toolbar toolbar = findViewById(R.id.tb_home);
        // The drawer highlight again follows the index stored in AppPreference.
        setNavigationItemIndex(AppPreference.newInstance(this).getIndex());

        mTitleText = toolbar.findViewById(R.id.title_text);
        mBurgerIcon = toolbar.findViewById(R.id.iv_back_icon);
        mBurgerIcon.setOnClickListener(this);
        mTitleText.setText(getIntent().getStringExtra("category_name"));
        // The list comes only from the intent, so this screen makes no network request of its own.
        setupList(getIntent().getParcelableArrayListExtra("DATA"));


    }






    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_icon:
                finish();
                break;
            case R.id.search_icon:
                startActivity(new Intent(this,SearchActivity.class));
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;

        }
    }

    /**
     * The adapter receives data unchanged, so a click position indexes data directly. Any
     * exception while wiring is printed and leaves the list without an adapter.
     */
    private void setupList(final List<SubCategoryItem> data)
    {
        try {

            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_shop);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                    DividerItemDecoration.VERTICAL);
            recyclerView.addItemDecoration(dividerItemDecoration);
            ShopSubCatListAdapter shopListAdapter = new ShopSubCatListAdapter(null, this,
                    new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position, String cat_id) {
                            Intent intent = new Intent(ShopSubCatActivity.this, CategoryMenWomenSwipeLeftRightActivity.class);
                            // category_id is the id the adapter reports for the tapped row, not a
                            // field read from the SubCategoryItem.
                            intent.putExtra("category_id",cat_id);
                            intent.putExtra("category_name",data.get(position).getCategoryName());
                            intent.putExtra("bottom_index",0);
                            startActivity(intent);
                        }
                    }, data);
            recyclerView.setAdapter(shopListAdapter);
        }catch (Exception e)
        {e.printStackTrace();}
    }
}
