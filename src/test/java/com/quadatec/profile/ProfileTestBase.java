package com.quadatec.profile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadatec.JobTestBase;
import com.quadatec.R;
import com.quadatec.activities.IntroductionSlidesActivity;
import com.quadatec.activities.MyProfileActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Steps the profile tests share: jane's way to her profile, sheets and list rows. */
abstract class ProfileTestBase extends JobTestBase {

    /** Signs jane in, starts the app (it resumes at My Wire) and opens her profile from the drawer row. */
    protected ActivityController<MyProfileActivity> openMyProfile() {
        signIn("1", "jane");
        launch(IntroductionSlidesActivity.class);
        follow().findViewById(R.id.ll_spot_light).performClick();
        ActivityController<MyProfileActivity> profile = Robolectric.buildActivity(MyProfileActivity.class, nextStarted());
        profile.setup();
        settle();
        // The Loved tab rebuilds its deck a second after its answer; that runs now, not amid a later step.
        pass(1000);
        return profile;
    }

    /** Taps a view of the bottom sheet on screen. */
    protected void tapInSheet(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        settle();
    }

    /** The row of a list that shows the given name. */
    protected static View row(View list, String name) {
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            View row = ((ViewGroup) list).getChildAt(i);
            if (textIn(row, R.id.tv_designer_name).equals(name)) {
                return row;
            }
        }
        throw new AssertionError("no row " + name + " in\n" + textOf(list));
    }

    /** The row's text of the given view. */
    protected static String textIn(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
