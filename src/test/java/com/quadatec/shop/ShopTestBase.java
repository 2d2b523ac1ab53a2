package com.quadatec.shop;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadatec.JobTestBase;
import com.quadatec.activities.ShopCatActivity;

import org.robolectric.RuntimeEnvironment;

/** Steps shared by the shop and brand job tests. */
abstract class ShopTestBase extends JobTestBase {

    /** The Shop tab of the bottom bar. */
    Activity openShop() {
        return launch(ShopCatActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShopCatActivity.class)
                .putExtra("selected_item", "DISCOVER"));
    }

    /** Taps the row or button showing this text (its nearest parent that listens for taps). */
    static void tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertTrue("no \"" + text + "\" on screen:\n" + screenText(activity), view != null);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Lets a second of timed steps pass (delayed posts, card animations), then the answers arrive. */
    void later() {
        settle();
        pass(1000);
    }
}
