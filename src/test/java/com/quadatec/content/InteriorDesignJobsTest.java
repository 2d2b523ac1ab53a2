/*
 * Launches the designer list directly, opens the first designer's rooms and then one room, whose
 * frame gains item markers as child views once its data loads. Tapping a marker starts the item
 * detail screen, with the item passed as a serializable extra. Tapping a designer without rooms
 * produces a toast instead of a list.
 */
package com.quadatec.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.quadatec.R;
import com.quadatec.activities.DesignerRoomsActivity;
import com.quadatec.activities.DiscoverItemDetailPage;
import com.quadatec.models.featured_swipe.FeaturedSwipeData;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Interior designers (DesignerRoomsActivity, from its manifest entry), a designer's rooms
 * and one room with its item markers.
 */
public class InteriorDesignJobsTest extends ListScreenTestBase {

    @Test
    public void browseDesignerRoomsAndOneRoom() {
        signIn("1", "jane");
        Activity designers = launch(DesignerRoomsActivity.class);
        assertTrue(textOf(list(designers, R.id.recycler_view_rewards)).contains("Studio Calma\nCasa Lino"));

        tapRow(designers, R.id.recycler_view_rewards, 0);
        Activity rooms = follow();
        assertTrue(screenText(rooms).contains("Studio Calma"));
        // Only the number of rooms is checked: Studio Calma has two.
        assertEquals(2, list(rooms, R.id.recycler_view_rewards).getAdapter().getItemCount());

        tapRow(rooms, R.id.recycler_view_rewards, 0);
        Activity room = follow();
        assertTrue(screenText(room).contains("Sunlit Living Room"));
        ViewGroup frame = room.findViewById(R.id.room_frame);
        // The frame reaches three children only after loading, so the test polls; index 2 is the
        // last child, and it opens item 356.
        waitUntil(() -> frame.getChildCount() == 3);
        frame.getChildAt(2).performClick();
        Intent item = nextStarted();
        assertEquals(DiscoverItemDetailPage.class.getName(), item.getComponent().getClassName());
        assertEquals("356", ((FeaturedSwipeData) item.getSerializableExtra("selected_item")).getItemId());
    }

    @Test
    public void designerWithoutRoomsIsSaid() {
        // Unlike the first test, this one signs nobody in before opening the list.
        Activity designers = launch(DesignerRoomsActivity.class);
        tapRow(designers, R.id.recycler_view_rewards, 1);
        // follow steps into the screen the tap started, and the outcome checked is the toast
        // rather than a list.
        follow();
        assertEquals("This designer has not added any parlour yet.", ShadowToast.getTextOfLatestToast());
    }
}
