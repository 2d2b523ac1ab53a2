/*
 * Shows the children of one shop category from what the parent list put in the intent:
 * "category_name" becomes the toolbar title and the "DATA" parcelable list feeds setupList.
 * Tapping a child that has sub-categories opens ShopSubCatActivity with those sub-categories under
 * the same two keys. Tapping any other child opens CategoryMenWomenSwipeLeftRightActivity with the
 * adapter's category id, the child's name and a bottom index of 0. The back icon finishes the
 * activity.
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
import com.quadatec.adapters.ShopChildCatListAdapter;
import com.quadatec.listeners.OnItemClickListener;
import com.quadatec.models.ChildItem;
import com.quadatec.utils.AppPreference;

import java.util.List;

public class ShopCatChildActivity extends BottomBaseActivityWithNavigationDrawer implements  View.OnClickListener {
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
        // The drawer highlight is taken from the stored preference index, the same way the
        // top-level shop screen does it.
        setNavigationItemIndex(AppPreference.newInstance(this).getIndex());

        mTitleText = toolbar.findViewById(R.id.title_text);
        mBurgerIcon = toolbar.findViewById(R.id.iv_back_icon);
         mBurgerIcon.setOnClickListener(this);
        mTitleText.setText(getIntent().getStringExtra("category_name"));
        // The child list is read from the intent once, and the click handler below indexes this
        // same list by adapter position.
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
     * data is final so the click handler can read it. It goes to the adapter unfiltered, so
     * adapter positions match indexes into data one to one. Any exception while wiring is printed
     * and leaves the list without an adapter.
     */
    private void setupList(final List<ChildItem> data)
    {
        try {

            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_shop);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                    DividerItemDecoration.VERTICAL);
            recyclerView.addItemDecoration(dividerItemDecoration);
            ShopChildCatListAdapter shopListAdapter = new ShopChildCatListAdapter(null, this,
                    new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position, String cat_id) {
                            // Both a null and an empty sub-category list send the tap to the
                            // product screen instead of another category level.
                            if(data.get(position).getSubCategory()!=null && data.get(position).getSubCategory().size()>0) {
                                Intent intent = new Intent(ShopCatChildActivity.this, ShopSubCatActivity.class);
                                // getSubCategory must return an ArrayList of Parcelable elements;
                                // ShopSubCatActivity reads it back under "DATA".
                                intent.putParcelableArrayListExtra("DATA", data.get(position).getSubCategory());
                                intent.putExtra("category_name", data.get(position).getCategoryName());
                                startActivity(intent);
                            }else
                            {
                                Intent intent = new Intent(ShopCatChildActivity.this, CategoryMenWomenSwipeLeftRightActivity.class);
                                // The category id comes from the adapter's callback argument, not
                                // from the tapped ChildItem.
                                intent.putExtra("category_id",cat_id);
                                intent.putExtra("category_name",data.get(position).getCategoryName());
                                intent.putExtra("bottom_index",0);
                                startActivity(intent);
                            }
                        }
                    }, data);
            recyclerView.setAdapter(shopListAdapter);
        }catch (Exception e)
        {e.printStackTrace();}
    }
}
