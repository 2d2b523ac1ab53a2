/*
 * Builds one FragmentSlider page per photo path and records, for each path, every TagData whose
 * view is added to that page's insta_tag container. It then posts all the photos with their
 * recorded tags in one multipart call. The tag map and the shown path are static, so removeValue
 * can reach them from outside, and they are reset only in onCreate. onCreate fills the map and
 * registers the lifecycle callback before initViews builds the pages, because the callback reads
 * the map as each page's view is created.
 */
package com.quadatec.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.quadatec.R;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.models.BaseBean;
import com.quadatec.tagfeature.FragmentSlider;
import com.quadatec.tagfeature.SliderPagerAdapter;
import com.quadatec.tagfeature.TagData;
import com.quadatec.utils.MyUtility;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Tags items on the picked photos ("paths" extra, one slider page each) and shares them as one
 * post with a caption. Every tag placed on a page's InstaTag is recorded for that photo; a tag
 * being edited is dropped through removeValue before its replacement is placed.
 */
public class TagActivity extends BaseActivity implements OnWebServiceCompleteListener {

    /**
     * Tags placed so far, by photo path, in photo order.
     */
    private static final Map<String, List<TagData>> sTags = new LinkedHashMap<>();
    /**
     * Path of the photo on the page being shown.
     */
    private static String sShownPath;
    private ArrayList<String> mPaths;
    private EditText mCaption;

    /**
     * Drops every recorded tag titled tagText on the photo being shown.
     */
    public static void removeValue(String tagText) {
        // Lists are keyed by the path of the selected page. With no shown path, or a path not in
        // the map, get returns null and nothing is dropped.
        List<TagData> tags = sTags.get(sShownPath);
        if (tags == null) {
            return;
        }
        // The iterator's own remove is used so entries can be dropped during the walk. A tag whose
        // title is null never matches.
        for (Iterator<TagData> it = tags.iterator(); it.hasNext(); ) {
            if (tagText.equals(it.next().getTitle())) {
                it.remove();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag);
        mPaths = getIntent().getStringArrayListExtra("paths");
        // Clearing first drops tags from an earlier run, because the static map outlives any one
        // activity. Each path starts with an empty list, in photo order. A path given twice shares
        // one list.
        sTags.clear();
        for (String path : mPaths) {
            sTags.put(path, new ArrayList<TagData>());
        }
        // Each page's tag views carry their TagData, so a tag is recorded as its view is added.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v,
                                              @Nullable Bundle savedInstanceState) {
                // The callback is registered with false, so it does not reach fragments nested
                // inside other fragments. Fragments other than slider pages are ignored.
                if (!(f instanceof FragmentSlider)) {
                    return;
                }
                // Each page is matched to its path's list through its "params" argument. The list
                // is looked up once per page view, so all later tags on that page go to it.
                final List<TagData> tags = sTags.get(f.getArguments().getString("params"));
                ((ViewGroup) v.findViewById(R.id.insta_tag)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                    @Override
                    public void onChildViewAdded(View parent, View child) {
                        // Only children whose view tag is a TagData are recorded; any other view
                        // added to the container is skipped.
                        if (child.getTag() instanceof TagData) {
                            tags.add((TagData) child.getTag());
                        }
                    }

                    // Removal is not tracked here, so a recorded tag stays until removeValue drops
                    // it by title.
                    @Override
                    public void onChildViewRemoved(View parent, View child) {
                    }
                });
            }
        }, false);
        initViews();
    }

    @Override
    protected void initViews() {
        Toolbar toolbar = findViewById(R.id.tb_home);
        ((TextView) toolbar.findViewById(R.id.title_text)).setText("Tag Items");
        toolbar.findViewById(R.id.iv_back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mCaption = findViewById(R.id.et_caption);

        List<Fragment> pages = new ArrayList<>();
        for (String path : mPaths) {
            pages.add(FragmentSlider.newInstance(path));
        }
        ViewPager viewPager = findViewById(R.id.pager);
        // All pages stay alive, so the tags shown are the tags that get posted.
        viewPager.setOffscreenPageLimit(mPaths.size());
        viewPager.setAdapter(new SliderPagerAdapter(getSupportFragmentManager(), pages));
        // The first page's path is set before any page change. It is null when no paths were
        // given, and removeValue then finds no list.
        sShownPath = mPaths.isEmpty() ? null : mPaths.get(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Updated on every page selection, so removeValue works on the page in view.
                sShownPath = mPaths.get(position);
            }
        });

        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A caption of only whitespace counts as empty and blocks the share.
                if (mCaption.getText().toString().trim().length() > 0) {
                    sharePost();
                } else {
                    mCaption.setError(getString(R.string.please_enter_caption));
                    mCaption.requestFocus();
                }
            }
        });
    }

    @Override
    protected void initManagers() {
    }

    /**
     * Sends CREATE_USER_POST with one "image" part per photo and "tag_images": per photo, its
     * index as image_id and its tags as tag_info.
     */
    private void sharePost() {
        List<MultipartBody.Part> images = new ArrayList<>();
        List<Map<String, Object>> tagImages = new ArrayList<>();
        // Image parts and tag entries are built in the same loop, so image_id i goes with the i-th
        // "image" part. With two photos, "0" and "1" name the first and second parts.
        for (int i = 0; i < mPaths.size(); i++) {
            File file = new File(mPaths.get(i));
            images.add(MultipartBody.Part.createFormData("image", file.getName(),
                    RequestBody.create(MediaType.parse("image/jpeg"), file)));
            Map<String, Object> tagImage = new HashMap<>();
            tagImage.put("image_id", String.valueOf(i));
            // Gson writes each photo's TagData list as tag_info, so a photo with no tags gives an
            // empty array.
            tagImage.put("tag_info", sTags.get(mPaths.get(i)));
            tagImages.add(tagImage);
        }
        MultipartBody.Part userId = MultipartBody.Part.createFormData("user_id", getAppPref().getUserID());
        MultipartBody.Part title = MultipartBody.Part.createFormData("title", mCaption.getText().toString().trim());
        // All the tags travel as one JSON string in a single form field.
        MultipartBody.Part tags = MultipartBody.Part.createFormData("tag_images", new Gson().toJson(tagImages));
        MultipartBody.Part timestamp = MultipartBody.Part.createFormData("timestamp", MyUtility.getTimeStamp());
        new RetrofitConnection().callMultipartWebServiceMultiple(this, WebserviceType.CREATE_USER_POST, this,
                userId, title, tags, timestamp, true, images, null, null, null, null);
    }

    /**
     * The post is shared: My Wire opens on a cleared task.
     */
    @Override
    public void onWebServiceComplete(BaseBean bean, WebserviceType type) {
        Toast.makeText(this, bean.message, Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(this, MyWireActivity.class);
        // NEW_TASK with CLEAR_TASK clears the whole task, so pressing back in My Wire does not
        // return to the tagging screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("bottom_index", "true");
        startActivity(intent);
        finish();
    }

    @Override
    public void onWebServiceFailure(BaseBean bean, WebserviceType type) {
        // On failure the screen stays, with its tags and caption kept, so the share can be tried
        // again.
        Toast.makeText(this, bean.message, Toast.LENGTH_SHORT).show();
    }
}
