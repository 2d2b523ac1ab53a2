/*
 * Shows one item passed under "selected_item", lists the user's non-empty folios, and adds the
 * item to the folio the user picks. callFolioApi requests USER_FOLIOS from initViews and again
 * from onResume, and onWebServiceComplete turns each response into a new ItemAddedAdapter. A folio
 * choice arrives as a String on the default EventBus; it is stored in folioId and enables the save
 * button, which sends ADD_ITEM_TO_FOLIO. Any response other than USER_FOLIOS closes the screen.
 * Sharing loads the first item image with Picasso, writes it to a PNG and passes its content URI
 * to the system share chooser.
 */
package com.quadatec.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadatec.R;
import com.quadatec.adapters.ItemAddedAdapter;
import com.quadatec.animation.EqualSpacingItemDecoration;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.models.BaseBean;
import com.quadatec.models.featured_swipe.FeaturedSwipeData;
import com.quadatec.models.my_folio.MyFolioBean;
import com.quadatec.models.my_folio.MyFolioItem;
import com.quadatec.utils.MyUtility;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ItemAddedTo extends BaseActivity implements OnWebServiceCompleteListener {
    /**
     * Set in initViews from the intent and read by setUpUi, share, saveFolio and
     * onWebServiceComplete.
     */
    private  FeaturedSwipeData featuredSwipeData;
    private ImageView mImageView;
    private LinearLayout mCreateFolio;
    private TextView mTextView;
    private TextView mTextview2;
    private TextView mShare;
    private Toolbar mToolbar = null;
    private RecyclerView mRecyclerView;
    ItemAddedAdapter mAdapter;
    private TextView mSave;
    /**
     * Holds the folio picked through onEvent; it is null until an event arrives, and saveFolio
     * sends it as it is.
     */
    private String folioId=null;
    private ImageView mBack;
    /**
     * Kept in a field because Picasso holds only a weak reference to a Target, so an unreferenced
     * callback could be collected before the image finishes loading.
     */
    private Target mShareTarget;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_added_to);
        // Registration lets onEvent receive folio choices; onDestroy undoes it, and the two calls
        // must stay paired or the bus keeps a reference to the finished activity.
        EventBus.getDefault().register(this);
        // initViews must run before setUpUi, which writes into the views that initViews looks up.
        initViews();
        setUpUi();
    }

    @Override
    protected void initViews()
    {
        // The folio request goes out before the views below are assigned, and onResume sends it
        // again once the activity starts.
        callFolioApi();
        featuredSwipeData=(FeaturedSwipeData)getIntent().getSerializableExtra("selected_item");
        mImageView=findViewById(R.id.folio_image);
        mCreateFolio=findViewById(R.id.create_folio);
        mTextView=findViewById(R.id.heading);
        mTextview2=findViewById(R.id.subhading);
        mShare=findViewById(R.id.share);
        mToolbar=findViewById(R.id.add_tb_folio);
        mSave=findViewById(R.id.save_folio);
        mSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveFolio();
            }
        });

        mBack=findViewById(R.id.cross_icon);
        mRecyclerView=findViewById(R.id.recycler);
        mRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new EqualSpacingItemDecoration(25, 0));
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        mShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the first entry of the image list, so the item needs at least one image
                // URL; setUpUi relies on the same entry.
                String url=featuredSwipeData.getItemImage().get(0);
                share(url);
            }
        });
        mCreateFolio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ItemAddedTo.this, UpdateFolioActivity.class);
                Bundle args = new Bundle();
                args.putSerializable("selected_item",featuredSwipeData);
                args.putInt("MY FOLIOS",3);
                intent.putExtras(args);
                startActivity(intent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });

    }

    private void share(final String url)
    {
        // The chooser opens only from onBitmapLoaded, so a failed or pending load shows nothing to
        // the user.
        Picasso.with(getApplicationContext()).load(url).into(mShareTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

                Intent share=new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.setType("image/*");
                // The read grant lets the receiving app open the FileProvider content URI.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The + concatenation turns the Spanned from Html.fromHtml into plain text, so the
                // anchor tags are dropped and only the text between them reaches the shared
                // message.
                share.putExtra(Intent.EXTRA_TEXT, featuredSwipeData.getDesignerName()+", "
                        +featuredSwipeData.getItemName()
                        +"\n"+Html.fromHtml("<a>https://www.storefront.example/</a>"));
                // If getLocalBitmapUri returns null, the stream extra is null and the receiver
                // gets only the text.
                share.putExtra(Intent.EXTRA_STREAM, getLocalBitmapUri(bitmap));
                startActivity(Intent.createChooser(share, "Share Folio"));



            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        });
    }

    // Writes the bitmap to a PNG in the app's pictures directory; returns null on failure.
    private Uri getLocalBitmapUri(Bitmap bmp) {
        Uri bmpUri = null;
        try {
            // The current time in milliseconds makes each file name distinct, so every share
            // writes a separate file.
            File file =  new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share  " + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 does not change the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            // The authority is the package name plus ".fileprovider" and must match a FileProvider
            // declared in the manifest whose paths cover this directory, or getUriForFile throws.
            bmpUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;
    }

    private void setUpUi()
    {
        MyUtility.getIconImageWithProgress(mImageView, "" + featuredSwipeData.getItemImage().get(0), null);
        mTextView.setText(featuredSwipeData.getDesignerName());
        mTextview2.setText(featuredSwipeData.getItemName());
    }

    private void callFolioApi()
    {
        HashMap<String, Object> nameValuePairs = new HashMap<String, Object>();
        nameValuePairs.put("user_id", getAppPref().getUserID());
        nameValuePairs.put("offset","0");
        // The final true is the same flag that LikesActivity passes as showProgress.
        new RetrofitConnection().callWebService(this, WebserviceType.USER_FOLIOS, this, nameValuePairs, true);
    }

    private void saveFolio()
    {
        HashMap<String, Object> nameValuePairs = new HashMap<String, Object>();
        // The reply to this request takes the else branch of onWebServiceComplete, which closes
        // the screen.
        nameValuePairs.put("item_id", featuredSwipeData.getItemId());
        nameValuePairs.put("user_id", getAppPref().getUserID());
        nameValuePairs.put("folio_id",folioId);
        new RetrofitConnection().callWebService(this, WebserviceType.ADD_ITEM_TO_FOLIO, this, nameValuePairs, true);
    }

    private void close() {
        finish();
        // Set right after finish, this replaces the default exit animation with a downward slide.
        overridePendingTransition(R.anim.stay, R.anim.slide_down);
    }

    @Override
    public void onBackPressed() {
        // Back goes through close so that it uses the same slide-down exit as the cross icon.
        close();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Refetches folios each time the screen returns to the foreground, for example after
        // UpdateFolioActivity, which the create-folio row opens.
        callFolioApi();
    }

    @Override
    protected void initManagers()
    {

    }

    @Override
    public void onWebServiceComplete(BaseBean baseBean, WebserviceType webserviceType)
    {
        // Only USER_FOLIOS fills the list; the only other request here is ADD_ITEM_TO_FOLIO, and
        // its reply closes the screen.
        if(webserviceType==WebserviceType.USER_FOLIOS)
        {

            MyFolioBean myFolioBean=(MyFolioBean)baseBean;
            // Only non-empty folios are listed, newest first.
            List<MyFolioItem> items=new ArrayList<>();
            // Example: data [A with 0 items, B with 2, C with 5] becomes [B, C] after filtering
            // and [C, B] after the reverse.
            for(int i=0;i<myFolioBean.getData().size();i++)
            {
                if(myFolioBean.getData().get(i).getTotalItems()!=0) {
                    items.add(myFolioBean.getData().get(i));
                }
            }
            Collections.reverse(items);

            // Each response creates a new adapter that replaces the old one, so the requests from
            // initViews and onResume do not add rows twice.
            mAdapter=new ItemAddedAdapter(this,this,this,items,featuredSwipeData.getItemId());
            mRecyclerView.setAdapter(mAdapter);

        }
        else
        {
            close();

        }


    }

    @Override
    public void onWebServiceFailure(BaseBean baseBean, WebserviceType webserviceType)
    {

    }

    @Override
    protected void onDestroy()
    {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    // EventBus callback carrying the id of the folio chosen in the list.
    public void onEvent(String id)
    {
        // EventBus matches onEvent methods by parameter type, so any String posted to the default
        // bus lands here.
        folioId=id;
        mSave.setEnabled(true);
    }

}
