package start;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import coil.drawable.CrossfadeDrawable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import solbeno.students.mars.MainActivity;
import solbeno.students.mars.R;
import tenor.TenorServer;

/**
 * The start command (see the README): runs the app the way its host runs it here, against the
 * Tenor stand-in, then prints what the home screen holds and writes a PNG of the window. It drives
 * nothing else and asserts nothing; it is not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    /**
     * This path is relative to the working directory, and FileOutputStream throws if target does
     * not exist.
     */
    static final File PNG = new File("target/start-home.png");

    /**
     * Runs through JUnit so the Robolectric runner sets up Android. Exits with 1 on any failure.
     */
    public static void main(String[] args) {
        Result result = new JUnitCore().run(Start.class);
        // JUnitCore.run prints nothing itself, so the traces are printed here.
        for (Failure failure : result.getFailures()) System.err.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // Port 0 lets the system pick a free port; baseUrl reports the one in use.
        TenorServer server = TenorServer.start(0);
        // These are set before the activity is built, so anything the app reads while starting
        // sees them.
        System.setProperty("tenor.baseUrl", server.baseUrl());
        System.setProperty("tenor.key", "start-key");
        System.out.println("Tenor stand-in at " + server.baseUrl());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Run the main looper and let the background work (OkHttp, coroutines, Coil) finish until
        // the featured cards show their thumbnails.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end && !loaded(list); Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the thumbnails' crossfade

        View window = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        // The list is skipped so that each card's texts are not repeated. One card is listed
        // separately below.
        texts(window, list, texts);
        System.out.println("Screen texts: " + String.join(" | ", texts));
        List<String> card = new ArrayList<>();
        if (list.getChildCount() > 0) texts(list.getChildAt(0), null, card);
        // The child count is the cards laid out, while the item count is every item in the
        // adapter.
        System.out.println("GIF cards shown: " + list.getChildCount() + " of " + list.getAdapter().getItemCount()
                + " in the list, each with: " + String.join(" | ", card));

        // createBitmap throws if the window has not been laid out to a non-zero size.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(PNG)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Window: " + PNG + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
        server.stop();
    }

    /** Whether the list shows cards and each shown card has its thumbnail. */
    static boolean loaded(RecyclerView list) {
        // An empty list counts as not loaded; otherwise the wait would end before the first cards
        // arrive.
        if (list.getChildCount() == 0) return false;
        for (int i = 0; i < list.getChildCount(); i++) {
            ImageView thumbnail = list.getChildAt(i).findViewById(R.id.thumbnail);
            // Only a crossfade that ends in a bitmap counts. Any other drawable, or none, means
            // still loading.
            if (!(thumbnail.getDrawable() instanceof CrossfadeDrawable
                    && ((CrossfadeDrawable) thumbnail.getDrawable()).getEnd() instanceof BitmapDrawable)) return false;
        }
        return true;
    }

    /** The shown texts (or hints) under view, in layout order, leaving out the skipped subtree. */
    static void texts(View view, View skip, List<String> out) {
        // skip is compared by identity, and a hidden view drops its whole subtree.
        if (view == skip || !view.isShown()) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field falls back to its hint.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) out.add(shown.toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), skip, out);
        }
    }
}
