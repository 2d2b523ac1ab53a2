package com.quadatec.folio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quadatec.R;
import com.quadatec.activities.DesignerProfileActivity;
import com.quadatec.activities.DiscoverActivity;
import com.quadatec.activities.DiscoverCollectionSwipeActivity;
import com.quadatec.activities.FavoriteActivity;
import com.quadatec.activities.FolioItemDetailPage;
import com.quadatec.fragments.DesignerFolioFragment;
import com.quadatec.fragments.DiscoverCollectionFragment;
import com.quadatec.fragments.DiscoverFolioFragment;
import com.quadatec.fragments.FavoriteDesignerFragment;
import com.quadatec.fragments.FavoriteFolioFragment;
import com.yuyakaido.android.cardstackview.CardStackView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The folio, collection and favourite pages nothing in the app hosts, each shown in the
 * screen it names (Discover or Favorites, both from their manifest entries, or a brand profile).
 */
public class DiscoverFoliosJobsTest extends FolioTestBase {

    /** Shows a page in its screen, over the screen's own content, and lets it fill. */
    private View host(FragmentActivity screen, Fragment page) {
        screen.getSupportFragmentManager().beginTransaction().add(R.id.fl_tablayout, page).commitNow();
        settle();
        pass(1100);
        return page.getView();
    }

    private static String topCard(View page) {
        return textOf(((CardStackView) page.findViewById(R.id.activity_main_card_stack_view)).getTopView());
    }

    /** Mark swipes the newest lookbook away; shown again, it carries his vote. */
    @Test
    public void swipeThroughLookbooks() {
        signIn("2", "mark");
        View folios = host(launch(DiscoverActivity.class), new DiscoverFolioFragment());
        assertTrue(topCard(folios), topCard(folios).contains("Office"));
        assertEquals(View.VISIBLE, folios.findViewById(R.id.arrow_left).getVisibility());
        // The "Leave it" label swipes the card left, which the screen sends as vote 1 (fash).
        folios.findViewById(R.id.tv_pass_percentage).performClick();
        pass(1000);
        assertTrue(topCard(folios), topCard(folios).contains("Weekend"));

        View again = host(launch(DiscoverActivity.class), new DiscoverFolioFragment());
        assertTrue(topCard(again), topCard(again).contains("Office"));
        assertEquals(View.INVISIBLE, again.findViewById(R.id.arrow_left).getVisibility());
        assertTrue(textOf(again), textOf(again).contains("100% Love it"));
    }

    /**
     * A brand profile's lookbooks: Atelier Nord's pieces are in lena's "Weekend", not voted on yet;
     * swiping that last card keeps Mark's vote. A brand without lookbooks shows none.
     */
    @Test
    public void brandLookbooks() {
        signIn("2", "mark");
        View folios = brandFolios("101");
        assertTrue(topCard(folios), topCard(folios).contains("Weekend"));
        assertEquals(View.VISIBLE, folios.findViewById(R.id.arrow_left).getVisibility());
        assertEquals(" Love it", ((TextView) folios.findViewById(R.id.tv_fash_percentage)).getText().toString());
        folios.findViewById(R.id.tv_pass_percentage).performClick();
        pass(1000);

        View again = brandFolios("101");
        assertTrue(textOf(again), textOf(again).contains("100% Love it"));
        View none = brandFolios("105");
        assertEquals(null, ((CardStackView) none.findViewById(R.id.activity_main_card_stack_view)).getTopView());
    }

    private View brandFolios(String designerId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DesignerProfileActivity.class);
        intent.putExtra("designer_id", designerId);
        intent.putExtra("FAVORITES", "0");
        DesignerFolioFragment page = new DesignerFolioFragment();
        Bundle args = new Bundle();
        args.putString("designerId", designerId);
        page.setArguments(args);
        return host(launch(DesignerProfileActivity.class, intent), page);
    }

    /** Jane's favourite lookbook opens in detail, where she takes it out of her favourites. */
    @Test
    public void favouriteLookbooks() {
        signIn("1", "jane");
        FavoriteActivity favorites = launch(FavoriteActivity.class);
        View folios = host(favorites, new FavoriteFolioFragment());
        assertTrue(topCard(folios), topCard(folios).contains("1/3\nWeekend"));
        folios.findViewById(R.id.info).performClick();
        FolioItemDetailPage detail = (FolioItemDetailPage) follow();
        assertTrue(textOf(list(detail, R.id.rv_grid)).contains("Beaded Clutch"));
        click(detail, R.id.imgHeart);
        settle();

        View none = host(launch(FavoriteActivity.class), new FavoriteFolioFragment());
        assertEquals(0, list(none, R.id.rv_grid).getAdapter().getItemCount());
    }

    /** Jane's favourite brands: Casa Verde, until she taps its heart. */
    @Test
    public void favouriteBrands() {
        signIn("1", "jane");
        View brands = host(launch(DiscoverActivity.class), new FavoriteDesignerFragment());
        tap(list(brands, R.id.rv_discovered_designer), "Casa Verde", R.id.iv_like_view);
        settle();
        View none = host(launch(DiscoverActivity.class), new FavoriteDesignerFragment());
        assertEquals(0, list(none, R.id.rv_discovered_designer).getAdapter().getItemCount());
    }

    /** All collections, one of which opens as an item deck. */
    @Test
    public void browseCollections() {
        DiscoverCollectionFragment page = new DiscoverCollectionFragment();
        Bundle args = new Bundle();
        args.putString("from", "discover");
        page.setArguments(args);
        View collections = host(launch(DiscoverActivity.class), page);
        String shown = textOf(list(collections, R.id.rv_discover_collection));
        assertTrue(shown, shown.contains("Spring Edit\nAtelier Nord") && shown.contains("Evening\nMaison Lumi"));
        tap(list(collections, R.id.rv_discover_collection), "Riviera", R.id.iv_collection);
        assertEquals(DiscoverCollectionSwipeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
