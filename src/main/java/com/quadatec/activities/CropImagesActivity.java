/*
 * Shows each selected image in a swipeable pager so it can be cropped, then hands the set on to
 * TagActivity. The launching intent must carry a serializable Uri list and a paths string list.
 * initView copies both into instance lists and into the static uriTemp and imageListTemp, which
 * onCreate clears first. The pager builds one ImageCropperFragment per uri. next() forwards
 * whatever the static lists hold at that moment.
 */
package com.quadatec.activities;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quadatec.R;
import com.quadatec.fragments.ImageCropperFragment;
import com.viewpagerindicator.UnderlinePageIndicator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class CropImagesActivity extends BaseActivity {
    private ViewPager viewPager;
    private UnderlinePageIndicator indicator;
    private ArrayList<Uri> uri = new ArrayList<>();
    private ArrayList<String> imageList = new ArrayList<>();
    AddItemPagerAdapter adapter;
    /**
     * Public and static, so these lists are shared beyond this instance; they are the lists that
     * next() sends on.
     */
    public static ArrayList<Uri> uriTemp = new ArrayList<>();
    public static ArrayList<String> imageListTemp = new ArrayList<>();
    /**
     * Also static, holding the raw lists last read from the launching intent.
     */
    public static ArrayList<Uri> list = null;
    public static ArrayList<String> path = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_images);
        uriTemp.clear();
        imageListTemp.clear();
        initView();
        ((TextView) findViewById(R.id.next_post)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
        ((ImageView) findViewById(R.id.ic_toolbar_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Storage read and write are requested with request code 1 after the pager is already set
        // up.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
    }

    private void next() {
        Bundle bundle = new Bundle();
        // The keys paths and Uri match the ones this activity reads from its own intent.
        bundle.putStringArrayList("paths", imageListTemp);
        bundle.putSerializable("Uri", uriTemp);
        Intent intent = new Intent(CropImagesActivity.this, TagActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    void initView() {
        Bundle mNewBundle = getIntent().getExtras();
        list = (ArrayList<Uri>) mNewBundle.getSerializable("Uri");
        // Entries are copied one by one, so the pager's list and the static list are separate
        // ArrayLists holding the same elements.
        for (int i = 0; i < list.size(); i++) {
            uri.add(list.get(i));
            uriTemp.add(list.get(i));
        }
        path = (ArrayList<String>) mNewBundle.getStringArrayList("paths");
        for (int i = 0; i < path.size(); i++) {
            imageList.add(path.get(i));
            imageListTemp.add(path.get(i));
        }
        viewPager = findViewById(R.id.viewPager);
        indicator = findViewById(R.id.indicator);
        setTabLayout();

        adapter = new AddItemPagerAdapter(getSupportFragmentManager(), uri);
        // Keeps up to five pages on each side of the current one alive, so crop fragments for
        // nearby images are not rebuilt while swiping.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(adapter);
    }


    private Uri getLocalBitmapUri(Bitmap bmp) {
        Uri bmpUri = null;
        try {
            // The file name embeds the current time in milliseconds, so each call writes a new PNG
            // under the app's Pictures directory; quality 100 has no effect on the lossless PNG
            // format.
            File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share  " + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            bmpUri = Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Stays null when writing the file throws an IOException.
        return bmpUri;
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void initViews() {
    }

    private void setTabLayout() {

    }

    @Override
    protected void initManagers() {

    }

    public class AddItemPagerAdapter extends FragmentStatePagerAdapter {
        ArrayList<Uri> uri;

        public AddItemPagerAdapter(FragmentManager fm, ArrayList<Uri> uri) {
            super(fm);
            this.uri = uri;
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets its uri and its index within the selected set.
            return ImageCropperFragment.newInstance(uri.get(position), position);
        }

        @Override
        public int getCount() {
            return uri.size();
        }
    }
}
