/*
 * Base activity that supplies a shared toolbar frame. onCreate installs activity_base, and
 * subclasses place their own layout in its activity_content FrameLayout through
 * setBaseContentView. The toolbar's back icon and the home menu item both call onBackPressed, and
 * initToolBar makes the toolbar visible with a bold title.
 */
package com.quadatec.activities;

import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.quadatec.R;
import com.quadatec.utils.AppPreference;

public abstract class BaseToolBarActivity extends AppCompatActivity {

    private Toolbar mToolbar = null;
    private ImageView mBackIcon;
    public FrameLayout activityContent = null;
    private TextView mTitleText;
    private AppPreference mAppPref;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_base);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        activityContent = (FrameLayout) findViewById(R.id.activity_content);
        mToolbar = (Toolbar) findViewById(R.id.tb_featured);
        mTitleText = (TextView) mToolbar.findViewById(R.id.tv_toolbar);
        mBackIcon = (ImageView) mToolbar.findViewById(R.id.iv_back_icon);

        mBackIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    public AppPreference getAppPref() {
        if (null == mAppPref)
            mAppPref = AppPreference.newInstance(this);
        return mAppPref;
    }

    protected abstract void initViews();

    protected abstract void initManagers();

    /**
     * Inflates the layout and attaches it to activity_content, so it needs onCreate to have run
     * first. Calling it twice stacks both layouts in the frame.
     */
    public void setBaseContentView(int layout) {
        getLayoutInflater().inflate(layout, getParentView());
    }

    public void removeToolbar() {
        mToolbar.setVisibility(View.GONE);
    }

    /**
     * the protected fun wil return the activityContent
     *
     * @return ParentView
     */
    protected FrameLayout getParentView() {
        return activityContent;
    }

    /**
     * For home it calls onBackPressed but still passes the item to super, whose result is
     * returned.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns null whenever getSupportActionBar is null. This class never calls
     * setSupportActionBar, so the result depends on the theme or on a subclass.
     */
    public Toolbar initToolBar(final String toolbarTitle, final boolean homeEnabled) {
        mToolbar.setVisibility(View.VISIBLE);
        mTitleText.setText(toolbarTitle);
        mTitleText.setTypeface(Typeface.DEFAULT_BOLD);
        final ActionBar supportActionBar = getSupportActionBar();
        if (null == supportActionBar)
            return null;
        return mToolbar;
    }

}
