/*
 * Checks the side drawer built from the config's side panel and the screen each item opens.
 * drawer() hosts the drawer in an EmptyOrErrorActivity and waits until rows are bound. open()
 * scrolls to a position, because RecyclerView binds view holders only for rows on screen, then
 * clicks the row and polls for the started intent. The positions used follow the order of the side
 * panel in event 202997's config.
 */
package meldatro.emaxio.shell;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import meldatro.emaxio.Backend;
import meldatro.emaxio.R;
import meldatro.emaxio.exhibitors.ui.ExhibitorsActivity;
import meldatro.emaxio.feed.ui.AgendaActivity;
import meldatro.emaxio.feed.ui.FacebookFeedActivity;
import meldatro.emaxio.feed.ui.ParticipantsDetailActivity;
import meldatro.emaxio.feed.ui.SettingActivity;
import meldatro.emaxio.multi_list_data.ui.ExpandableImageListActivity;
import meldatro.emaxio.ui.EmptyOrErrorActivity;

/** The side drawer lists the config's side panel, and each item opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    private RecyclerView drawer() {
        EmptyOrErrorActivity screen = Robolectric.buildActivity(EmptyOrErrorActivity.class).setup().get();
        RecyclerView drawer = screen.findViewById(R.id.navigation_drawer_list);
        // More than one child means the list has been filled from the config, not just the first
        // row.
        Backend.await(() -> drawer.getChildCount() > 1);
        return drawer;
    }

    private Intent open(RecyclerView drawer, int position) {
        drawer.scrollToPosition(position);
        // After scrollToPosition the holder is created on a later layout pass, so it can be null
        // until then.
        Backend.await(() -> drawer.findViewHolderForAdapterPosition(position) != null);
        drawer.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Returns null if no screen starts within 1000 ms.
        return Shell.nextScreen(1000);
    }

    @Test
    public void theDrawerListsTheSidePanelAndOpensTheAgenda() {
        Backend.fresh();
        Shell.loadConfig("202997");
        RecyclerView drawer = drawer();

        // The side panel of this config yields 25 drawer items.
        assertEquals(25, drawer.getAdapter().getItemCount());
        assertEquals("Agenda", ((TextView) drawer.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.menu_item_title)).getText().toString());
        Intent agenda = open(drawer, 1);
        assertEquals(AgendaActivity.class.getName(), agenda.getComponent().getClassName());
        // The flag is passed as the string "true", not as a boolean extra.
        assertEquals("true", agenda.getStringExtra("session_call_to_action"));
    }

    @Test
    public void sidePanelItemsOpenWithTheirConfigEntry() {
        Backend.fresh();
        Shell.loadConfig("202997");
        RecyclerView drawer = drawer();

        Intent speakers = open(drawer, 5);
        assertEquals(ParticipantsDetailActivity.class.getName(), speakers.getComponent().getClassName());
        assertEquals("Speakers", speakers.getStringExtra("participants_type"));

        Intent sponsors = open(drawer, 7);
        assertEquals(ExpandableImageListActivity.class.getName(), sponsors.getComponent().getClassName());
        assertEquals("311", sponsors.getStringExtra("categoryId"));
        // Extra keys must match the reading screen exactly, including the casing of "Media_TYpe".
        assertEquals("images", sponsors.getStringExtra("Media_TYpe"));

        Intent brochure = open(drawer, 9);
        // The brochure item opens no app screen; it starts a VIEW intent with the PDF address as
        // its data.
        assertEquals(Intent.ACTION_VIEW, brochure.getAction());
        assertEquals("http://localhost:8089/pages/brochure.pdf", brochure.getDataString());

        Intent exhibitors = open(drawer, 19);
        assertEquals(ExhibitorsActivity.class.getName(), exhibitors.getComponent().getClassName());
        // Positions 23 and 24 are the last two of the 25 items.
        assertEquals(FacebookFeedActivity.class.getName(), open(drawer, 23).getComponent().getClassName());
        assertEquals(SettingActivity.class.getName(), open(drawer, 24).getComponent().getClassName());
    }
}
