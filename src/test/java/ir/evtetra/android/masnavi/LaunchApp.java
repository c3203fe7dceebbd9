package ir.evtetra.android.masnavi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The start. Robolectric is the Android host here; this does the host's part and no more: it
 * resolves the launcher activity from the manifest, starts it and prints the text of each
 * TextView on the screen, in order. Run it with `mvn -q test -Dtest=LaunchApp`.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

	@Test
	public void launch() throws Exception {
		// The host tells the media player how long each sound is, as a device's decoder would.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher =
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
		print(activity.findViewById(android.R.id.content));
	}

	private static void print(View view) {
		if (view instanceof TextView) {
			System.out.println(((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i));
			}
		}
	}
}
