/*
 * Follows items from a list into QuoteActivity. The first test goes from the song-lyrics home
 * through a category list into the detail, then browses the list handed over in the intent and
 * stops at its first item. The second test builds the random-quote pager adapter on a one-item
 * list of its own. It checks that long text is cut on the page, that the full text opens in the
 * detail with no favourite toggle, and that a second tap is held back by the ad delay.
 */
package com.evrevel.hindisonglyricsstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evrevel.hindisonglyricsstatus.adapter.MyCustomPagerAdapter;
import com.evrevel.hindisonglyricsstatus.model.Quote;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuoteActivityTest {

    private static String shown(QuoteActivity detail) {
        return ((TextView) detail.findViewById(R.id.txtQuote)).getText().toString();
    }

    @Test
    public void detailShowsTheTappedItemAndBrowsesItsList() {
        MainActivity main = App.start();
        // Cell 1 is odd, so it opens at once; on the song-lyrics home it is the Sad category.
        QuotesActivity category = App.launch(QuotesActivity.class, App.tapCategory(main, 1));
        ListView list = App.list(category);
        // Row 1 is tapped, so the detail receives the whole list with id 1.
        list.performItemClick(null, 1, 1);
        Intent intent = App.nextStarted();
        List<?> array = (List<?>) intent.getSerializableExtra("array");
        QuoteActivity detail = App.launch(QuoteActivity.class, intent);
        // A song lyric is titled by its author.
        assertEquals("Amit Verma", detail.getSupportActionBar().getTitle());
        assertEquals("Sad lyric 02: toota dil phir bhi muskuraye", shown(detail));

        // From index 1, next shows index 2 of the same array.
        detail.findViewById(R.id.btnNext).performClick();
        assertEquals(((Quote) array.get(2)).getQuote(), shown(detail));
        detail.findViewById(R.id.btnPrevious).performClick();
        // Three taps from index 2 reach 1, then 0; the third is ignored because previous stops at
        // the first item.
        detail.findViewById(R.id.btnPrevious).performClick();
        detail.findViewById(R.id.btnPrevious).performClick();
        assertEquals(((Quote) array.get(0)).getQuote(), shown(detail));
        // A song lyric has a category, so it gets the favourite toggle.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btnFavorite).getVisibility());
    }

    @Test
    public void pagerCutsLongItemsAndOpensTheDetail() {
        MainActivity main = App.start();
        App.menu(main, R.id.nav_shayari);
        ArrayList<Quote> items = new ArrayList<>();
        StringBuilder text = new StringBuilder();
        // Builds text of at least 200 characters, well past the page's cut.
        while (text.length() < 200) {
            text.append("dil ki baat ");
        }
        Quote quote = new Quote();
        quote.setQuote(text.toString());
        quote.setName("Love Shayari");
        items.add(quote);
        ViewPager pager = main.findViewById(R.id.viewpager);
        // The adapter is built directly on this one item, so the page text is known instead of
        // random.
        MyCustomPagerAdapter adapter = new MyCustomPagerAdapter(main, items, main);
        LinearLayout page = (LinearLayout) adapter.instantiateItem(pager, 0);
        TextView shown = page.findViewById(R.id.messageTextView);
        // The page keeps the first 130 characters and adds " ...".
        assertEquals(text.substring(0, 130) + " ...", shown.getText().toString());

        // Taps alternate: the first opens at once, the second after the ad fallback's delay.
        shown.performClick();
        QuoteActivity detail = App.launch(QuoteActivity.class, App.nextStarted());
        assertEquals(text.toString(), ((TextView) detail.findViewById(R.id.txtQuote)).getText().toString());
        // This item has no category, so the detail hides the favourite toggle.
        assertEquals(View.GONE, detail.findViewById(R.id.btnFavorite).getVisibility());
        shown.performClick();
        assertNull(App.nextStarted());
        App.idleFor(100);
        // The delayed open marks the detail as coming from the pager with mode "qteday".
        assertEquals("qteday", App.nextStarted().getStringExtra("mode"));
    }
}
