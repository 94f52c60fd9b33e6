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
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (savedInstanceState == null) {
            showScreen(new FragmentJokes());
        }
    }

    private void showScreen(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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
                Intent intent = new Intent(this, QuotesActivity.class);
                intent.putExtra("mode", "allQuotes");
                intent.putExtra("category", getString(R.string.all_quotes));
                startActivity(intent);
                return true;
            case R.id.nav_favorites:
                Intent favorites = new Intent(this, QuotesActivity.class);
                favorites.putExtra("mode", "isFavorite");
                // QuotesActivity titles its toolbar from this extra before it becomes the action bar.
                favorites.putExtra("category", getString(R.string.title_activity_favorites));
                startActivity(favorites);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
