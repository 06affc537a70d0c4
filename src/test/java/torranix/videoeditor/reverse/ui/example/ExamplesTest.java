/*
 * Checks the example list and its hand-off to FullscreenDemoActivity, which needs the YouTube app.
 * Without that package, both screens show an alert that mentions it. Once a package with that name
 * is installed in Robolectric's package manager, the player shows a Playing line for the id
 * instead.
 */
package torranix.videoeditor.reverse.ui.example;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import torranix.videoeditor.reverse.R;
import torranix.videoeditor.reverse.ReverseApp;
import torranix.videoeditor.reverse.ReverseTestCase;
import torranix.videoeditor.reverse.youtube.FullscreenDemoActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExamplesTest extends ReverseTestCase {

    /**
     * Reads the message of the most recent alert dialog, so it fails when no dialog was shown.
     */
    private static String youTubeError() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void examplesAreListedAndPlayThroughTheYouTubeApp() throws Exception {
        ExampleVideoActivity list = Robolectric.buildActivity(ExampleVideoActivity.class).setup().get();
        assertTrue(youTubeError().contains("YouTube app"));
        RecyclerView recycler = (RecyclerView) list.findViewById(R.id.recyclerView);
        // The list holds 19 examples. The first is Reverse Cake Decorating, and its thumbnail
        // loads asynchronously, which is why the test waits for the drawable.
        assertEquals(19, recycler.getAdapter().getItemCount());
        View first = recycler.getChildAt(0);
        assertEquals("Reverse Cake Decorating", ((TextView) first.findViewById(R.id.name_textview)).getText().toString());
        ImageView image = (ImageView) first.findViewById(R.id.image);
        waitFor(() -> image.getDrawable() != null, 5000);

        // Clicking the row starts the player with the example's id as player_id.
        first.findViewById(R.id.item_layout).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(FullscreenDemoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("wkNEu4PVf2g", open.getStringExtra("player_id"));
        // The reset clears the earlier dialog so the check below sees only the player's own alert.
        ShadowAlertDialog.reset();
        Robolectric.buildActivity(FullscreenDemoActivity.class, open).setup();
        assertTrue(youTubeError().contains("YouTube app"));

        PackageInfo youTube = new PackageInfo();
        youTube.packageName = "com.google.android.youtube";
        shadowOf(ReverseApp.getInstance().getPackageManager()).installPackage(youTube);
        ShadowAlertDialog.reset();
        FullscreenDemoActivity player = Robolectric.buildActivity(FullscreenDemoActivity.class, open).setup().get();
        // With the package present, no dialog appears, and the first child of the content root
        // shows which id is playing.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        View screen = ((android.view.ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Playing wkNEu4PVf2g", ((TextView) ((android.view.ViewGroup) screen).getChildAt(0)).getText().toString());

        list.findViewById(R.id.back_button).performClick();
        assertTrue(list.isFinishing());
    }
}
