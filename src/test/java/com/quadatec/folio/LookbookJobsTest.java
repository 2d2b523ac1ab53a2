/*
 * Drives the lookbook screens from start to finish. Each test starts from openMyFolio, which signs
 * the user in and stores the folio index before launching My Folio. It then moves to each activity
 * a click starts by calling follow, or nextStarted when only the intent is needed. Lists are
 * fetched with list, which waits for an adapter and lays the list out tall, so every row exists as
 * a child before tap searches them by text. Changes made in one screen are checked by opening My
 * Folio again and reading the grid it loads afresh.
 */
package com.quadatec.folio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import com.quadatec.R;
import com.quadatec.activities.AddItemsActivity;
import com.quadatec.activities.ItemAddedTo;
import com.quadatec.activities.MyFolioActivity;
import com.quadatec.activities.UpdateFolioActivity;
import com.quadatec.fragments.AddFavoriteItemsFragment;
import com.quadatec.fragments.SearchItemsFragment;
import com.quadatec.models.featured_swipe.FeaturedSwipeData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Jane's lookbooks, from the My Folio screen's manifest entry (nothing in the app
 * opens it): create one from picked items, view, edit and delete it.
 */
public class LookbookJobsTest extends FolioTestBase {

    /**
     * A new lookbook of three picked items, the first dragged to the end; Save refuses it
     * until it has a title.
     */
    @Test
    public void createLookbook() {
        // Every later step relies on the sign-in and stored index done here; the assertion shows
        // the existing lookbooks arrived before anything is added.
        Activity myFolio = openMyFolio();
        assertTrue(textOf(list(myFolio, R.id.rv_grid)).contains("Office"));
        click(myFolio, R.id.add_folio);
        UpdateFolioActivity update = (UpdateFolioActivity) follow();
        // A fresh editor starts with Save disabled; it is checked again once items are in.
        assertFalse(update.findViewById(R.id.save).isEnabled());

        click(update, R.id.add_item);
        AddItemsActivity add = (AddItemsActivity) follow();
        // page finds the picker's search fragment among its fragments by class, and all three
        // picks come from that fragment's grid.
        View all = page(add, SearchItemsFragment.class);
        // The list is fetched again before each tap so it is laid out anew after the previous add
        // changed its rows.
        tap(list(all, R.id.rv_grid), "Wrap Midi Dress", R.id.add_relay);
        tap(list(all, R.id.rv_grid), "Oxford Shirt", R.id.add_relay);
        tap(list(all, R.id.rv_grid), "Ribbed Knit Top", R.id.add_relay);
        assertTrue(screenText(add).contains("LOOKBOOK Edit Mode: 3 items added"));
        // The burger icon leaves the picker; the intent it starts is taken off the queue so a
        // later nextStarted call cannot mistake it for a newer start.
        click(add, R.id.iv_burger_icon);
        nextStarted(); // brings the open lookbook editor back to the front

        assertEquals("3 ITEMS", text(update, R.id.itemAdded));
        // Moves the first of the three cells onto the third: picks Wrap, Oxford, Ribbed become
        // Oxford, Ribbed, Wrap, the exact order the last assertion checks after saving.
        dragCell(update, 0, 2);
        assertTrue(update.findViewById(R.id.save).isEnabled());
        // With no title, Save is refused through an error on the title field and the editor stays
        // open.
        click(update, R.id.save);
        EditText title = update.findViewById(R.id.title_text);
        assertEquals("Please add a title for LOOKBOOKS. ", title.getError().toString());
        title.setText("Summer");
        click(update, R.id.save);
        // settle lets the save reply arrive; only then does the editor finish.
        settle();
        assertTrue(update.isFinishing());

        // A newly launched My Folio reloads the lookbooks, so the new one shows only if the save
        // reached the backend.
        RecyclerView folios = list(openMyFolio(), R.id.rv_grid);
        assertTrue(textOf(folios).contains("Summer\n1/3"));
        tap(folios, "Summer", R.id.parent_view);
        settle();
        String items = textOf(list(follow(), R.id.rv_grid));
        // indexOf compares positions inside the joined text of the detail grid, so this holds only
        // when the items appear in the dragged order.
        assertTrue(items, items.indexOf("Oxford Shirt") < items.indexOf("Ribbed Knit Top")
                && items.indexOf("Ribbed Knit Top") < items.indexOf("Wrap Midi Dress"));
    }

    /** Drags a cell of the lookbook editor's grid onto another, the finger in the lower half of the cells. */
    private void dragCell(UpdateFolioActivity update, int from, int to) {
        pass(100); // the grid is laid out
        GridLayout grid = update.findViewById(R.id.grid_layout);
        // The cell is pressed before any drag events, as a real drag starts with a press on it.
        View cell = grid.getChildAt(from);
        cell.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // View has no public getter for its drag listener, so it is read by reflection from the
        // view's listener holder, and the events are delivered straight to it instead of through
        // the framework's drag system.
        View.OnDragListener drag = ReflectionHelpers.getField(ReflectionHelpers.getField(grid, "mListenerInfo"),
                "mOnDragListener");
        // x centres the finger in one of five equal columns and y sits three quarters down the
        // grid: in a grid 1000 wide the column is 200, so cell 0 is at x 100 and cell 2 at x 500.
        float column = grid.getWidth() / 5f;
        float low = grid.getHeight() * 0.75f;
        // Two location events, first over the source column and then over the target, trace the
        // path of the drag.
        for (int at : new int[]{from, to}) {
            drag.onDrag(grid, DragEvent.obtain(DragEvent.ACTION_DRAG_LOCATION, column * (at + 0.5f), low, 0, 0, 0, cell,
                    null, null, null, null, false));
        }
        // The end event reports a successful drop, which completes the move.
        drag.onDrag(grid, DragEvent.obtain(DragEvent.ACTION_DRAG_ENDED, 0, 0, 0, 0, 0, cell, null, null, null, null,
                true));
    }

    /** The picker refuses an eleventh item. */
    @Test
    public void lookbookHoldsAtMostTenItems() {
        click(openMyFolio(), R.id.add_folio);
        click(follow(), R.id.add_item);
        AddItemsActivity add = (AddItemsActivity) follow();
        RecyclerView all = list(page(add, SearchItemsFragment.class), R.id.rv_grid);
        // laidOut runs again on each pass because every add changes the rows; the first ten
        // children are picked by position, so the grid must hold at least ten rows.
        for (int i = 0; i < 10; i++) {
            laidOut(all).getChildAt(i).findViewById(R.id.add_relay).performClick();
        }
        assertTrue(screenText(add).contains("LOOKBOOK Edit Mode: 10 items added"));
        // The eleventh pick comes from the favourites page, which shows that the limit also holds
        // for picks made from a second page of the picker.
        tap(list(page(add, AddFavoriteItemsFragment.class), R.id.rv_grid), "Wrap Midi Dress", R.id.add_relay);
        assertTrue(dialogText().contains("Failed to add item!"));
        // After the refusal dialog the count is still ten, so the rejected item was not added.
        assertTrue(screenText(add).contains("LOOKBOOK Edit Mode: 10 items added"));
    }

    /**
     * From an item's "add to lookbook" screen (its manifest entry), a new lookbook of that
     * one item is refused and discarded; the item then goes into jane's "Office" lookbook.
     */
    @Test
    public void addItemToLookbook() {
        // Only the sign-in and stored index matter here; the My Folio screen this launches is not
        // used.
        openMyFolio();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ItemAddedTo.class);
        // The selected item is built with Gson from JSON; its image URL comes from the test
        // server's base URL with the apis2/ segment removed, pointing it at the server's media
        // path.
        intent.putExtra("selected_item", new Gson().fromJson("{\"item_id\":\"354\",\"item_name\":\"Ribbed Knit Top\","
                + "\"designer_name\":\"Atelier Nord\",\"item_image\":[\"" + server.url().replace("apis2/", "")
                + "media/item_354.png\"]}", FeaturedSwipeData.class));
        Activity addTo = launch(ItemAddedTo.class, intent);
        assertTrue(screenText(addTo).contains("Atelier Nord\nRibbed Knit Top"));
        click(addTo, R.id.share);
        // Sharing starts its activity asynchronously, so the test waits until a start is pending;
        // the chooser's EXTRA_INTENT holds the real share intent.
        runUntil(() -> shadowOf(addTo).peekNextStartedActivity() != null);
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content", share.<Uri>getParcelableExtra(Intent.EXTRA_STREAM).getScheme());

        click(addTo, R.id.create_folio);
        UpdateFolioActivity update = (UpdateFolioActivity) follow();
        // Creating a lookbook from this screen opens the editor holding just this one item.
        assertEquals("1 ITEMS", text(update, R.id.itemAdded));
        ((EditText) update.findViewById(R.id.title_text)).setText("Knits");
        // Even with a title set, one item is too few, and the refusal appears as the title field's
        // error.
        click(update, R.id.save);
        assertEquals("You must add at least two items to create your Lookbook. ",
                ((EditText) update.findViewById(R.id.title_text)).getError().toString());
        update.onBackPressed();
        assertTrue(dialogText().contains("Exit LOOKBOOK Edit?"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(update.isFinishing());

        // Save stays disabled until a lookbook is checked, and ticking Office's checkbox enables
        // it.
        assertFalse(addTo.findViewById(R.id.save_folio).isEnabled());
        tap(list(addTo, R.id.recycler), "Office", R.id.checkbox);
        click(addTo, R.id.save_folio);
        settle();
        assertTrue(addTo.isFinishing());
        // My Folio, reopened, confirms the item reached the stored lookbook.
        assertTrue(textOf(list(openMyFolio(), R.id.rv_grid)).contains("Office\n1/3"));
    }

    /** Jane opens her "Office" lookbook, renames it, then deletes it. */
    @Test
    public void viewEditAndDeleteLookbook() {
        // The row's parent_view opens the detail screen once the reply has settled.
        tap(list(openMyFolio(), R.id.rv_grid), "Office", R.id.parent_view);
        settle();
        Activity detail = follow();
        assertTrue(screenText(detail).contains("Office\n1/2"));
        assertTrue(textOf(list(detail, R.id.rv_grid)).contains("Oxford Shirt"));
        assertTrue(textOf(list(detail, R.id.rv_grid)).contains("Unlined Blazer"));

        // The heart on the detail screen opens an options dialog; its Edit entry starts the editor
        // holding the lookbook's two items.
        click(detail, R.id.imgHeart);
        tap(dialog(), "Edit");
        UpdateFolioActivity update = (UpdateFolioActivity) follow();
        assertEquals("2 ITEMS", text(update, R.id.itemAdded));
        ((EditText) update.findViewById(R.id.title_text)).setText("Office wear");
        click(update, R.id.save);
        settle();
        assertTrue(update.isFinishing());
        // My Folio, read afresh, shows the new title.
        assertTrue(textOf(list(openMyFolio(), R.id.rv_grid)).contains("Office wear\n1/2"));

        // The detail screen opened before the edit is still running and is reused for the delete.
        click(detail, R.id.imgHeart);
        tap(dialog(), "Delete");
        settle();
        // The delete finishes the detail screen and starts My Folio, whose empty grid shows the
        // user had no other lookbook.
        assertTrue(detail.isFinishing());
        Activity myFolio = follow();
        assertEquals(MyFolioActivity.class, myFolio.getClass());
        assertEquals(0, list(myFolio, R.id.rv_grid).getAdapter().getItemCount());
    }

    /**
     * The cast fails with an exception if the id names a view that is not a TextView.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
