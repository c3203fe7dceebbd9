package ir.evtetra.android.masnavi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The jobs of ../shared/jobs.md, in its order, each through the screens as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

	/** How many times res/raw/arraw was loaded to play. */
	private int sounds;

	@Before
	public void registerMedia() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			sounds++;
			return new ShadowMediaPlayer.MediaInfo();
		});
	}

	// Job 1: the launcher opens the home screen with its four labelled buttons.
	@Test
	public void launcherOpensHome() {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(ActMain.class.getName(), intent.getComponent().getClassName());
		Activity home = Robolectric.buildActivity(ActMain.class, intent).setup().get();
		int[] labels = {R.id.txt200nokte, R.id.txtintro, R.id.txthayat, R.id.txtjahanbini};
		String[] texts = {"دویست نکته", "درباره", "زندگی", "جهان‌بینی"};
		for (int i = 0; i < labels.length; i++) {
			TextView label = home.findViewById(labels[i]);
			assertEquals(texts[i], label.getText().toString());
			assertEquals("fonts/iran_bold.ttf", shadowOf(label.getTypeface()).getFontDescription().getFamilyName());
		}
	}

	// Job 8: the scans page through all 28 pictures, wrapping at both ends, and go back to the list.
	@Test
	public void scansPageThroughAndWrap() throws Exception {
		ActList200 list = Robolectric.buildActivity(ActList200.class).setup().get();
		list.findViewById(R.id.showScanbtn).performClick();
		showScans scans = follow(list, showScans.class);
		assertEquals(1, sounds);
		int[] pages = {27, 0, 1, 2, 1, 0, 27};
		float[] swipes = {200, -200, -200, -200, 200, 200, 200};
		for (int k = 0; k < pages.length; k++) {
			swipe(scans, swipes[k], 0);
			assertEquals(pages[k], scans.i);
			Bitmap shown = ((BitmapDrawable) ((ImageView) scans.findViewById(R.id.scanIV)).getDrawable()).getBitmap();
			Bitmap page = BitmapFactory.decodeStream(scans.getAssets().open("imgs/mdPicture 0" + pages[k] + ".jpg"));
			assertEquals(page.getPixel(0, 0), shown.getPixel(0, 0));
		}
		assertEquals(1 + pages.length, sounds);
		scans.findViewById(R.id.BKbtn).performClick();
		follow(scans, ActList200.class);
	}

	/** Starts the activity that the given one sent, after checking that it is the expected one. */
	private static <T extends Activity> T follow(Activity from, Class<T> expected) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(expected, next).setup().get();
	}

	/** A swipe through the activity's own touch handling: down, move and up over 100 ms. */
	private static void swipe(Activity activity, float dx, float dy) {
		float x = 160, y = 400;
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
	}
}
