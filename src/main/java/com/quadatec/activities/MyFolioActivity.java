/*
 * Shows the signed-in user's folios in a two-column grid and opens a folio's detail page when one
 * is tapped. Each resume requests USER_FOLIOS; the response is filtered to non-empty folios,
 * reversed, and put into a new UserMyFolioGridAdapter. A tap arrives through onItemClick with a
 * folio id and sends USER_FOLIOS_ITEMS, whose reply is packed into a FolioData and passed to
 * FolioItemDetailPage. The toolbar opens the navigation drawer or, for signed-in users,
 * UpdateFolioActivity, and a stored preference flag controls a one-time overlay.
 */
package com.quadatec.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.quadatec.models.folios.FolioData;
import com.quadatec.models.my_folio.MyFolioBean;
import com.quadatec.models.my_folio.MyFolioItem;
import com.quadatec.models.my_folio.MyFolioItemBean;
import com.quadatec.utils.AppPreference;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class MyFolioActivity extends BottomBaseActivityWithNavigationDrawer implements View.OnClickListener, OnWebServiceCompleteListener, OnItemClickListener {

    private ImageView mAddFolioIcon;
    private ImageView mBurgerIcon;
    private RecyclerView mRecyclerView;
    private UserMyFolioGridAdapter userMyFolioGridAdapter;
    private TextView mTitleText;
    public static int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_my_folio);
        // Sets the drawer's item index from the value kept in preferences.
        setNavigationItemIndex(AppPreference.newInstance(MyFolioActivity.this).getIndex());
        Toolbar toolbar = (Toolbar) findViewById(R.id.tb_home);
        mTitleText = (TextView) toolbar.findViewById(R.id.title_text);
        mBurgerIcon = (ImageView) toolbar.findViewById(R.id.iv_burger_icon);
        mAddFolioIcon = (ImageView) toolbar.findViewById(R.id.add_folio);
        mBurgerIcon.setOnClickListener(this);
        mAddFolioIcon.setOnClickListener(this);
        mTitleText.setText(R.string.my_folio);
        mRecyclerView = findViewById(R.id.rv_grid);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this,2));
        final Button btOverlay=findViewById(R.id.overlay_swipe);
        // The overlay is shown until the user has dismissed it once.
        if(!getAppPref().getLookBook())
        {
            btOverlay.setVisibility(View.VISIBLE);
        }
        else
        {
            btOverlay.setVisibility(View.INVISIBLE);
        }
        btOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap removes the overlay from layout and stores the flag, so later launches
                // start with it INVISIBLE.
                btOverlay.setVisibility(View.GONE);
                getAppPref().setLookBook();

            }
        });

    }

    /**
     * Sends only user_id, while ItemAddedTo also sends offset "0" for the same service.
     */
    private void callUserFoliosAPI() {
        HashMap<String, Object> nameValuePairs = new HashMap<String, Object>();
        nameValuePairs.put("user_id", getAppPref().getUserID());
        new RetrofitConnection().callWebService(this, WebserviceType.USER_FOLIOS, this, nameValuePairs, true);
    }

    /**
     * The reply is handled by the else branch of onWebServiceComplete, which opens the detail
     * page.
     */
    private void callUserFoliosItemsAPI(String folioId) {
        HashMap<String, Object> nameValuePairs = new HashMap<String, Object>();
        nameValuePairs.put("user_id", getAppPref().getUserID());
        nameValuePairs.put("folio_id", folioId);
        new RetrofitConnection().callWebService(this, WebserviceType.USER_FOLIOS_ITEMS, this, nameValuePairs, true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_burger_icon:
                openCloseNavigationDrawer();
                break;

            case R.id.add_folio:

                // Only a signed-in user reaches UpdateFolioActivity; others get a dialog whose Ok
                // button only dismisses it.
                if (getAppPref().isUserLogin()) {
                    Intent intent = new Intent(this, UpdateFolioActivity.class);
                    Bundle args = new Bundle();
                    // This screen sends 0 under "MY FOLIOS", while ItemAddedTo sends 3 under the
                    // same key along with an item.
                    args.putInt("MY FOLIOS", 0);
                    intent.putExtras(args);
                    startActivity(intent);
                    overridePendingTransition(R.anim.right_in, R.anim.left_out);
                } else {
                    new AlertDialog.Builder(this)
                            .setTitle("You are not sign in")
                            .setMessage("Please sign into your account")
                            .setCancelable(false)
                            .setNegativeButton("Ok", null)
                            .show();


                }

                break;

        }
    }

    @Override
    protected void onResume() {

        // Refetches on every resume, so the grid is reloaded after returning from
        // UpdateFolioActivity or FolioItemDetailPage.
        callUserFoliosAPI();

        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // The transition is set before super.onBackPressed finishes the activity and replaces the
        // default back animation.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onBackPressed();
    }

    @Override
    public void onWebServiceComplete(BaseBean baseBean, WebserviceType webserviceType) {

        if (webserviceType == WebserviceType.USER_FOLIOS) {
            MyFolioBean myFolioBean = (MyFolioBean) baseBean;

            // Only non-empty folios are shown, newest first.
            List<MyFolioItem> items=new ArrayList<>();
            // Example: data [X with 3 items, Y with 0, Z with 1] becomes [X, Z] after filtering
            // and [Z, X] after the reverse.
            for(int i=0;i<myFolioBean.getData().size();i++)
            {
                if(myFolioBean.getData().get(i).getTotalItems()!=0) {
                    items.add(myFolioBean.getData().get(i));
                }
            }
            Collections.reverse(items);

            userMyFolioGridAdapter = new UserMyFolioGridAdapter(MyFolioActivity.this, MyFolioActivity.this, items);
            mRecyclerView.setAdapter(userMyFolioGridAdapter);
        } else {
            // This branch handles any type other than USER_FOLIOS, and USER_FOLIOS_ITEMS is the
            // only other request sent here.
            MyFolioItemBean myFolioItemBean = (MyFolioItemBean) baseBean;
            FolioData folioData = new FolioData();
            // The count comes from the returned list, so a reply with 4 items gives totalItems 4.
            folioData.setTotalItems(myFolioItemBean.getData().size());
            folioData.setFolioTitle(myFolioItemBean.getFolio().getFolioTitle());
            folioData.setItems(myFolioItemBean.getData());
            folioData.setFolioId(myFolioItemBean.getFolio().getId());

            Intent intent = new Intent(this, FolioItemDetailPage.class);
            Bundle args = new Bundle();
            args.putSerializable("selected_item", folioData);
            intent.putExtras(args);
            startActivity(intent);
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }

    }

    @Override
    public void onWebServiceFailure(BaseBean baseBean, WebserviceType webserviceType) {

    }

    @Override
    public void onItemClick(View view, int pos, String folioId) {
        // A tap only sends the request; navigation to the detail page happens later, in
        // onWebServiceComplete.
        callUserFoliosItemsAPI(folioId);
    }
}
