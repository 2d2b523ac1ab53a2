package com.quadatec.account;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quadatec.JobTestBase;
import com.quadatec.R;
import com.quadatec.activities.IntroductionSlidesActivity;
import com.quadatec.fragments.HomeSlideLogin;

import org.robolectric.shadows.ShadowDialog;

/** Steps the account tests share: the launcher's login pages and the drawer's rows. */
abstract class AccountTestBase extends JobTestBase {

    /** Starts the app signed out: the launcher shows its first login page. */
    protected IntroductionSlidesActivity start() {
        return launch(IntroductionSlidesActivity.class);
    }

    /** Taps "Log in" on the first page and answers the e-mail/password page it turns to. */
    protected View loginPage(Activity launcher) {
        launcher.findViewById(R.id.login).performClick();
        settle();
        for (Fragment f : ((FragmentActivity) launcher).getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeSlideLogin) {
                return f.getView();
            }
        }
        throw new AssertionError("no login page");
    }

    /** Taps a row of the drawer list (0 feedback, 1 terms, 2 privacy, 3 logout). */
    protected void tapDrawerRow(Activity screen, int row) {
        RecyclerView list = screen.findViewById(R.id.rv_drawer);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        settle();
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }
}
