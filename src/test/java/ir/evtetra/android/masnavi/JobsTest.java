package ir.evtetra.android.masnavi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

	@Before
	public void registerMedia() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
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
}
