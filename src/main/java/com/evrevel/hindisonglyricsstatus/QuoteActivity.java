/*
 * Detail screen for one item of a list handed over by QuotesActivity or the random-quote pager.
 * The "array" extra is the whole list and "id" the index of the item to show; previous and next
 * move through that list. Song lyrics (rows of table quote, the items whose category is set) get
 * a favourite toggle that flips the stored row's fav between "1" and "0".
 */
package com.evrevel.hindisonglyricsstatus;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evrevel.hindisonglyricsstatus.model.Quote;
import com.evrevel.hindisonglyricsstatus.util.DataBaseHandler;

import java.util.ArrayList;

public class QuoteActivity extends AppCompatActivity {
    private ArrayList<Quote> quotes;
    private int position;
    private DataBaseHandler db;
    private TextView txtQuote;
    private Button btnFavorite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quote);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getIntent().getStringExtra("catname"));
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        }

        db = new DataBaseHandler(this);
        quotes = (ArrayList<Quote>) getIntent().getSerializableExtra("array");
        position = getIntent().getIntExtra("id", 0);
        txtQuote = findViewById(R.id.txtQuote);
        btnFavorite = findViewById(R.id.btnFavorite);

        findViewById(R.id.btnPrevious).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position > 0) {
                    position--;
                    showQuote();
                }
            }
        });
        findViewById(R.id.btnNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position < quotes.size() - 1) {
                    position++;
                    showQuote();
                }
            }
        });
        btnFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored row is read back, so its author name is saved as it stands.
                Quote current = quotes.get(position);
                Quote stored = db.getQuote(current.getID());
                stored.setFav("1".equals(stored.getFav()) ? "0" : "1");
                db.updateQuote(stored);
                current.setFav(stored.getFav());
                showQuote();
            }
        });
        showQuote();
    }

    private void showQuote() {
        Quote current = quotes.get(position);
        txtQuote.setText(current.getQuote());
        btnFavorite.setVisibility(current.getCategory() != null ? View.VISIBLE : View.GONE);
        btnFavorite.setText("1".equals(current.getFav()) ? R.string.unfavorite : R.string.favorite);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
