/*
 * Bottom-bar base without a drawer. onCreate sets activity_bottom_base as the whole content and
 * keeps its fl_tablayout frame, where setMyContentView places subclass layouts.
 */
package com.quadatec.activities;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationAdapter;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.quadatec.R;
import com.quadatec.utils.FashWireLogger;

import java.util.ArrayList;

public class BottomBaseActivityWithoutNavigationDrawer extends BaseActivity {

    private AHBottomNavigation bottomNavigation;
    private ArrayList<AHBottomNavigationItem> bottomNavigationItems = new ArrayList<>();
    private AHBottomNavigationAdapter navigationAdapter;
    private int[] tabColors;
    private FrameLayout mParentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bottom_base);

        mParentView = (FrameLayout) findViewById(R.id.fl_tablayout);

        setBottomBar();

    }

    /**
     * Attaches the layout inside fl_tablayout, so call it after onCreate has found that frame.
     */
    protected void setMyContentView(int layout) {
        getLayoutInflater().inflate(layout, mParentView);
    }

    /**
     * Logs the requested position, then selects it on bottomNavigation. Any exception is caught
     * and logged with its message instead of reaching the caller.
     */
    public void setNavigationItem(int position){

        FashWireLogger.createLog("11111111111111111111111 pos"+position);
        try{
            bottomNavigation.setCurrentItem(position,false);

        }catch (Exception e){

            FashWireLogger.createLog("11111111111111111111111"+"Err: "+e.getMessage());
        }

    }

    private void setBottomBar() {

    }


    @Override
    protected void initViews() {

    }

    @Override
    protected void initManagers() {

    }
}
