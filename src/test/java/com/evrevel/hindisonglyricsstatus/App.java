package com.evrevel.hindisonglyricsstatus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Drives the app as a user would: the launcher first, then the screens it opens. */
final class App {
    private App() {
    }

    static MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Picks an item of the launcher's options menu and gives back the activity it started, if any. */
    static Intent menu(MainActivity main, int itemId) {
        shadowOf(main).clickMenuItem(itemId);
        idle();
        return nextStarted();
    }

    static <T extends Activity> T launch(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    static QuotesActivity open(MainActivity main, int itemId) {
        return launch(QuotesActivity.class, menu(main, itemId));
    }

    /** Taps a cell of the shown grid and gives back what it opened, after the ad delay if any. */
    static Intent tapCategory(MainActivity main, int position) {
        GridView grid = main.findViewById(R.id.categoryList);
        grid.performItemClick(null, position, position);
        idleFor(100);
        return nextStarted();
    }

    static ListView list(Activity activity) {
        return activity.findViewById(R.id.quotesList);
    }

    static int rows(Activity activity) {
        ListView list = list(activity);
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }
}
