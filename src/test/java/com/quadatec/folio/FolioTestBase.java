package com.quadatec.folio;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quadatec.JobTestBase;
import com.quadatec.activities.MyFolioActivity;
import com.quadatec.utils.AppPreference;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Helpers of the lookbook job tests: lists laid out in full, taps on the row showing a text. */
abstract class FolioTestBase extends JobTestBase {

    /**
     * Jane, signed in, opens My Folio. The folio screens belong to the bottom bar's position 2
     * (MY FOLIOS), whose tap stores index 2; the item pickers read it.
     */
    protected Activity openMyFolio() {
        signIn("1", "jane");
        AppPreference.newInstance(RuntimeEnvironment.getApplication()).setIndex(2);
        return launch(MyFolioActivity.class);
    }

    protected static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    /** The view of the pager page showing a fragment of the given class. */
    protected static View page(FragmentActivity screen, Class<? extends Fragment> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** The list once it has an adapter, laid out with all its rows. */
    protected RecyclerView list(Activity screen, int id) {
        return list(screen.getWindow().getDecorView(), id);
    }

    protected RecyclerView list(View root, int id) {
        RecyclerView list = root.findViewById(id);
        waitUntil(() -> list.getAdapter() != null);
        return laidOut(list);
    }

    /** The list laid out again (after its rows changed). */
    protected static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    /** The view of the dialog shown last. */
    protected static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    protected static String dialogText() {
        return textOf(dialog());
    }

    /** Taps, in the list row showing the text, the view with the given id (the row itself for 0). */
    protected static void tap(RecyclerView list, String text, int id) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (find(row, text) != null) {
                (id == 0 ? row : row.findViewById(id)).performClick();
                return;
            }
        }
        throw new AssertionError("no row shows " + text + " in:\n" + textOf(list));
    }

    /** Taps the view showing the given text (or its first clickable parent). */
    protected static void tap(View root, String text) {
        View view = find(root, text);
        assertTrue("no view shows " + text, view != null);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }
}
