/*
 * The launcher: hosts the five category screens, the song-lyrics home first, and opens All
 * quotes and Favourites in QuotesActivity from its options menu.
 */
package com.evrevel.hindisonglyricsstatus;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.evrevel.hindisonglyricsstatus.fragment.FragmentGujarati;
import com.evrevel.hindisonglyricsstatus.fragment.FragmentJokes;
import com.evrevel.hindisonglyricsstatus.fragment.FragmentMarathi;
import com.evrevel.hindisonglyricsstatus.fragment.FragmentMotivational;
import com.evrevel.hindisonglyricsstatus.fragment.FragmentShayari;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Only on a fresh start, because after a recreation the fragment manager restores
        // whichever screen was showing, and replacing it here would throw the user back to the
        // song-lyrics home.
        if (savedInstanceState == null) {
            showScreen(new FragmentJokes());
        }
    }

    /**
     * replace removes whatever fragment is in the container, so only one screen is shown at a
     * time. Each switch builds a new instance, so the old screen's state is dropped. commit runs
     * later on the main looper, not at once.
     */
    private void showScreen(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    // QuotesActivity titles its toolbar from the category extra before it becomes the action bar.
    private void openQuotes(String mode, int titleId) {
        // mode picks which list QuotesActivity loads. The title goes over as resolved text, not as
        // a resource id.
        Intent intent = new Intent(this, QuotesActivity.class);
        intent.putExtra("mode", mode);
        intent.putExtra("category", getString(titleId));
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true lets the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The first five items swap the screen inside this activity. The last two start
        // QuotesActivity on top and leave the current screen as it is.
        switch (item.getItemId()) {
            case R.id.nav_jokes:
                showScreen(new FragmentJokes());
                return true;
            case R.id.nav_shayari:
                showScreen(new FragmentShayari());
                return true;
            case R.id.nav_motivational:
                showScreen(new FragmentMotivational());
                return true;
            case R.id.nav_marathi:
                showScreen(new FragmentMarathi());
                return true;
            case R.id.nav_gujarati:
                showScreen(new FragmentGujarati());
                return true;
            case R.id.nav_all_quotes:
                openQuotes("allQuotes", R.string.all_quotes);
                return true;
            case R.id.nav_favorites:
                openQuotes("isFavorite", R.string.title_activity_favorites);
                return true;
        }
        // Items not handled here, such as the toolbar's own, go to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
