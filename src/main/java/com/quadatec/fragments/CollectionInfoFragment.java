/*
 * Shows one designer item's info, taken from the "key_info_bean" Parcelable argument. It shows the
 * designer's picture, the first "available at" link, which opens in a viewer, the item's HTML
 * description, and the designer's name, which opens their profile. A web-service answer, if one
 * arrives, fills a horizontal list of similar items. Clicks on that list and request failures are
 * ignored.
 */
package com.quadatec.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadatec.R;
import com.quadatec.activities.DesignerProfileActivity;
import com.quadatec.adapters.SimilarGridAdapter;
import com.quadatec.customview.CustomTextView;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.listeners.OnItemClickListener;
import com.quadatec.models.BaseBean;
import com.quadatec.models.discover_designer.DiscoverInfoData;
import com.quadatec.models.discover_designer.DiscoverItemInfoData;
import com.quadatec.utils.MyUtility;
import com.pixplicity.htmlcompat.HtmlCompat;

import java.util.HashMap;

public class CollectionInfoFragment extends BaseFragment implements OnWebServiceCompleteListener, OnItemClickListener {

    private RecyclerView mRecyclerView;
    private SimilarGridAdapter similarGridAdapter;
    private ImageView imageLogo;
    private CustomTextView tvTwitter, tvFb, tvInstagram, tv_link, tvContent;
    private DiscoverInfoData designerInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collection_info, container, false);
        try {
            // If reading the argument fails, designerInfo stays null and setValues handles that.
            designerInfo = getArguments().getParcelable("key_info_bean");
        } catch (Exception e) {
            e.printStackTrace();
        }

        initViews(view);
        return view;
    }

    /**
     * Requests an item by a fixed item_id; the answer is handled by onWebServiceComplete.
     */
    private void callDiscoverFoliosAPI() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("item_id", "356");
        new RetrofitConnection().callWebService(getActivity(), WebserviceType.GET_ITEM_BY_ID, CollectionInfoFragment.this, map, true);
    }

    @Override
    protected void initViews(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_grid);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        tvContent = (CustomTextView) view.findViewById(R.id.tv_content);
        tvFb = (CustomTextView) view.findViewById(R.id.tv_fb);
        tvTwitter = (CustomTextView) view.findViewById(R.id.tv_twitter);
        tv_link = (CustomTextView) view.findViewById(R.id.tv_urllink);
        tvInstagram = (CustomTextView) view.findViewById(R.id.tv_instagram);
        imageLogo = (ImageView) view.findViewById(R.id.image);
        setValues(designerInfo);
    }

    private void setValues(final DiscoverInfoData designerInfo) {
        // A null designerInfo, item or designer throws inside this try and is only printed, which
        // skips the rest of this block.
        try {
            // The link is made visible first so that the else branch below is the only way it gets
            // hidden.
            tvFb.setVisibility(View.VISIBLE);

            // Adding "" turns a null picture value into the text "null" instead of passing null.
            MyUtility.getIconImageWithProgress(imageLogo, designerInfo.getDesigner().getProfilePic() + "", null);
            // A null or empty list hides the link.
            if (designerInfo.getItem().getAvailableAt() != null && !designerInfo.getItem().getAvailableAt().isEmpty()) {
                tvFb.setText(designerInfo.getItem().getAvailableAt().get(0).getName());
                tvFb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Only the first entry's URL is opened; a bad URL or no app to handle
                            // the view intent is caught and printed.
                            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(designerInfo.getItem().getAvailableAt().get(0).getUrl()));
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                tvFb.setVisibility(View.GONE);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        // This runs outside the try above, so a missing designerInfo, item or description is handled here.
        if (designerInfo == null) {
            return;
        }
        String html = designerInfo.getItem() != null ? designerInfo.getItem().getItemDescriptionHTML() : null;
        if (html == null) {
            html = "";
        }
        // On API 24 and higher the framework's Html is used; older versions go through HtmlCompat,
        // which also takes the activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvContent.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        } else {
            tvContent.setText(HtmlCompat.fromHtml(getActivity(), html, HtmlCompat.FROM_HTML_MODE_LEGACY));
        }
        // This line is outside the try, so a null designer throws here.
        tv_link.setText(designerInfo.getDesigner().getName());

        tv_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callDesignerProfile(designerInfo);
            }
        });

    }

    /**
     * Sends the designer id as a string and "FAVORITES" as an empty string.
     */
    private void callDesignerProfile(DiscoverInfoData designerInfo) {
        Intent intent = new Intent(getContext(), DesignerProfileActivity.class);
        intent.putExtra("user_id", getAppPref().getUserID());
        intent.putExtra("designer_id", designerInfo.getDesigner().getId() + "");
        intent.putExtra("FAVORITES", "");
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    @Override
    public void onWebServiceComplete(BaseBean baseBean, WebserviceType webserviceType) {
        // Any null along the chain below is caught, and an empty similar-items list leaves the
        // list without an adapter.
        DiscoverItemInfoData data = (DiscoverItemInfoData) baseBean;
        try {
            if (data.getData().getItem().getSimilarItems().size() > 0) {
                similarGridAdapter = new SimilarGridAdapter(getActivity(), CollectionInfoFragment.this, data.getData());
                mRecyclerView.setAdapter(similarGridAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onWebServiceFailure(BaseBean baseBean, WebserviceType webserviceType) {

    }

    @Override
    public void onItemClick(View v, int position, String id) {

    }
}
