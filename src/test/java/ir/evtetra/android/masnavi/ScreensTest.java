package ir.evtetra.android.masnavi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** What the app does, screen by screen, through its own views as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/** How many times res/raw/arraw was loaded to play. */
	private int sounds;

	@Before
	public void registerMedia() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			sounds++;
			return new ShadowMediaPlayer.MediaInfo();
		});
	}

	// The launcher opens the home screen with its four labelled buttons.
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
		assertEquals(0, sounds);
	}

	private static final int[] HOME_BUTTONS = {R.id.btn200Nokte, R.id.btnIntro, R.id.btnHayat, R.id.btnJahanbini};
	private static final int[] MENU_ITEMS =
			{R.id.mnuGoto200nokte, R.id.mnuGotoAbout, R.id.mnuGotoHayatMequl, R.id.mnuGotoJahanbini};
	private static final Class<?>[] SECTIONS =
			{ActList200.class, ActIntroAbout.class, ActHayatMequl.class, ActJahanbini.class};

	// Each home button opens its section and closes home.
	@Test
	public void homeButtonsOpenSectionsAndCloseHome() {
		for (int i = 0; i < HOME_BUTTONS.length; i++) {
			Activity home = Robolectric.buildActivity(ActMain.class).setup().get();
			home.findViewById(HOME_BUTTONS[i]).performClick();
			sent(home, SECTIONS[i]);
			assertTrue(home.isFinishing());
		}
	}

	// The options menu opens the same sections and keeps home open.
	@Test
	public void menuOpensSectionsAndKeepsHome() {
		Activity home = Robolectric.buildActivity(ActMain.class).setup().get();
		for (int i = 0; i < MENU_ITEMS.length; i++) {
			assertTrue(shadowOf(home).getOptionsMenu().findItem(MENU_ITEMS[i]).isVisible());
			shadowOf(home).clickMenuItem(MENU_ITEMS[i]);
			sent(home, SECTIONS[i]);
		}
		assertFalse(home.isFinishing());
	}

	// Exit asks first; Yes closes home, No keeps it and says so.
	@Test
	public void exitAsksFirst() {
		Activity home = Robolectric.buildActivity(ActMain.class).setup().get();
		answerExit(home, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(home.isFinishing());
		assertEquals("خروج از برنامه لغو شد ", ShadowToast.getTextOfLatestToast());
		answerExit(home, AlertDialog.BUTTON_POSITIVE);
		assertTrue(home.isFinishing());
	}

	private static void answerExit(Activity home, int button) {
		shadowOf(home).clickMenuItem(R.id.mnuExit);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	// The list shows a row for each piece of list.txt but the last, and row N opens entry N.
	@Test
	public void listRowOpensItsEntry() {
		ActList200 list = Robolectric.buildActivity(ActList200.class).setup().get();
		assertEquals(200, list.getListAdapter().getCount());
		assertEquals("نکته 1", list.getListAdapter().getItem(0));
		assertEquals("نکته 200", list.getListAdapter().getItem(199));
		list.getListView().performItemClick(null, 6, 6);
		assertEquals("7", sent(list, Act200Nokte.class).getStringExtra("BeytID"));
		assertTrue(list.isFinishing());
		goesHome(Robolectric.buildActivity(ActList200.class).setup().get());
	}

	// The reader shows the verse and commentary cut around "===" and at the last '.'.
	@Test
	public void readerShowsEntryAndGoesBack() {
		Act200Nokte entry = openEntry(7);
		assertEntry(entry, 7);
		entry.findViewById(R.id.toc).performClick();
		sent(entry, ActList200.class);
		entry = openEntry(7);
		press(entry, "بازگشت");
		sent(entry, ActList200.class);
		assertTrue(entry.isFinishing());
		goesHome(openEntry(7));
	}

	// Left and right flings step through the entries and wrap at 200 and 1; a short or
	// mostly vertical swipe changes nothing. Each fling's sound releases the player before it.
	@Test
	public void entryFlingsStepAndWrap() {
		Act200Nokte entry = openEntry(200);
		int[] entries = {1, 200, 199, 199, 199};
		float[][] swipes = {{-200, 0}, {200, 0}, {200, 0}, {-50, 0}, {-150, 300}};
		for (int k = 0; k < entries.length; k++) {
			MediaPlayer played = entry.player;
			swipe(entry, swipes[k][0], swipes[k][1]);
			assertEntry(entry, entries[k]);
			assertEquals(ShadowMediaPlayer.State.END, shadowOf(played).getState());
		}
		assertEquals(1 + entries.length, sounds);
	}

	private Act200Nokte openEntry(int n) {
		ActList200 list = Robolectric.buildActivity(ActList200.class).setup().get();
		list.getListView().performItemClick(null, n - 1, n - 1);
		return follow(list, Act200Nokte.class);
	}

	private static void assertEntry(Activity entry, int n) {
		assertEquals("بیت " + n, text(entry, R.id.the_message));
		assertEquals("شرح نکته " + n + ".", text(entry, R.id.xy));
		assertEquals(String.valueOf(n), text(entry, R.id.the_counter));
	}

	// The scans page through all 28 pictures, wrapping at both ends, and go back to the list.
	// Each fling's sound releases the player before it.
	@Test
	public void scansPageThroughAndWrap() throws Exception {
		ActList200 list = Robolectric.buildActivity(ActList200.class).setup().get();
		list.findViewById(R.id.showScanbtn).performClick();
		showScans scans = follow(list, showScans.class);
		int[] pages = {27, 0, 1, 2, 1, 0, 27};
		float[] swipes = {200, -200, -200, -200, 200, 200, 200};
		for (int k = 0; k < pages.length; k++) {
			MediaPlayer played = scans.player;
			swipe(scans, swipes[k], 0);
			assertEquals(ShadowMediaPlayer.State.END, shadowOf(played).getState());
			Bitmap shown = ((BitmapDrawable) ((ImageView) scans.findViewById(R.id.scanIV)).getDrawable()).getBitmap();
			Bitmap page = BitmapFactory.decodeStream(scans.getAssets().open("imgs/mdPicture 0" + pages[k] + ".jpg"));
			assertEquals(page.getPixel(0, 0), shown.getPixel(0, 0));
		}
		assertEquals(1 + pages.length, sounds);
		scans.findViewById(R.id.BKbtn).performClick();
		sent(scans, ActList200.class);
	}

	// About shows intro.txt.
	@Test
	public void aboutShowsIntro() {
		ActIntroAbout about = openSection(1, ActIntroAbout.class);
		assertEquals("درباره برنامه", text(about, R.id.txtIntro).trim());
		goesHome(about);
	}

	// Life opens on hm0; flings cycle hm1..hm7, the first backward one from hm0 to hm7.
	@Test
	public void lifeFlingsCycleThePages() {
		ActHayatMequl life = openSection(2, ActHayatMequl.class);
		assertEquals("زندگی 0", text(life, R.id.txtHayatHolder).trim());
		int[] pages = {7, 1, 2, 1, 7};
		float[] swipes = {200, -200, -200, 200, 200};
		for (int k = 0; k < pages.length; k++) {
			swipe(life, swipes[k], 0);
			assertEquals(pages[k] + ".  زندگی " + pages[k], text(life, R.id.txtHayatHolder).trim());
		}
		goesHome(life);
	}

	// The worldview menu opens the school list; its intro label is pressed in the next test.
	@Test
	public void worldviewMenuOpensListAndIntro() {
		ActJahanbini menu = openSection(3, ActJahanbini.class);
		menu.findViewById(R.id.txtMakateb14).performClick();
		follow(menu, ActJahanbiniList.class);
		assertTrue(menu.isFinishing());
		goesHome(openSection(3, ActJahanbini.class));
	}

	// The worldview intro shows jahanbini/intro.txt.
	@Test
	public void worldviewIntroShowsItsText() {
		ActJahanbini menu = openSection(3, ActJahanbini.class);
		menu.findViewById(R.id.txtIntro).performClick();
		ActJahanbiniIntro intro = follow(menu, ActJahanbiniIntro.class);
		assertEquals("مقدمه جهان‌بینی", text(intro, R.id.txtIntro).trim());
		goesHome(intro);
	}

	// Each of the fourteen entries opens its school with its text, name and
	// picture; a view with no listed id opens an empty school with the default picture.
	@Test
	public void schoolListOpensEachSchool() {
		Object[][] schools = {
				{R.id.L11, "buda", R.drawable.buda}, {R.id.L12, "aflatun", R.drawable.aflatun},
				{R.id.L21, "arastu", R.drawable.arastu}, {R.id.L22, "ravaqian", R.drawable.ravaqian},
				{R.id.L31, "agustine", R.drawable.agustine}, {R.id.L32, "flotin", R.drawable.flotin},
				{R.id.L41, "decart", R.drawable.decart}, {R.id.L42, "berkley", R.drawable.berkley},
				{R.id.L51, "realism", R.drawable.realism}, {R.id.L52, "leibniz", R.drawable.leibniz},
				{R.id.L61, "habs", R.drawable.habs}, {R.id.L62, "jabr", R.drawable.jabr},
				{R.id.L71, "pracmatism", R.drawable.wiliam}, {R.id.L72, "existansialism", R.drawable.sartre}};
		for (Object[] school : schools) {
			ActJahanbiniList list = Robolectric.buildActivity(ActJahanbiniList.class).setup().get();
			TextView entry = list.findViewById((Integer) school[0]);
			entry.performClick();
			assertEquals(school[1], shadowOf(list).peekNextStartedActivity().getStringExtra("Maktab"));
			ActJahanbiniMaktab maktab = follow(list, ActJahanbiniMaktab.class);
			String name = entry.getText().toString();
			assertEquals(name, text(maktab, R.id.txtMaktabTitle));
			assertEquals("متن " + name, text(maktab, R.id.txtHolder).trim());
			assertEquals(school[2], picture(maktab));
		}
		ActJahanbiniList list = Robolectric.buildActivity(ActJahanbiniList.class).setup().get();
		list.openComp(list.findViewById(R.id.title));
		ActJahanbiniMaktab empty = follow(list, ActJahanbiniMaktab.class);
		assertEquals("", text(empty, R.id.txtHolder) + text(empty, R.id.txtMaktabTitle));
		assertEquals(R.drawable.aflatun, picture(empty));
		goesHome(Robolectric.buildActivity(ActJahanbiniList.class).setup().get());
	}

	// The school's title and its back control return to the list; home control.
	@Test
	public void schoolGoesBackToList() {
		ActJahanbiniMaktab school = openSchool();
		school.findViewById(R.id.title).performClick();
		sent(school, ActJahanbiniList.class);
		assertTrue(school.isFinishing());
		press(school = openSchool(), "بازگشت");
		sent(school, ActJahanbiniList.class);
		assertTrue(school.isFinishing());
		goesHome(openSchool());
	}

	private ActJahanbiniMaktab openSchool() {
		ActJahanbiniList list = Robolectric.buildActivity(ActJahanbiniList.class).setup().get();
		list.findViewById(R.id.L11).performClick();
		return follow(list, ActJahanbiniMaktab.class);
	}

	private static int picture(Activity maktab) {
		return shadowOf(((ImageView) maktab.findViewById(R.id.pic_holder)).getDrawable()).getCreatedFromResId();
	}

	/** Opens a section from a new home screen's button. */
	private <T extends Activity> T openSection(int button, Class<T> section) {
		Activity home = Robolectric.buildActivity(ActMain.class).setup().get();
		home.findViewById(HOME_BUTTONS[button]).performClick();
		return follow(home, section);
	}

	/** Checks that the activity sent an intent for the expected screen, and returns it. */
	private static Intent sent(Activity from, Class<?> expected) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return next;
	}

	/** Starts the screen that the activity sent; every screen but home and the list plays a sound. */
	private <T extends Activity> T follow(Activity from, Class<T> expected) {
		int before = sounds;
		T next = Robolectric.buildActivity(expected, sent(from, expected)).setup().get();
		assertEquals(expected == ActMain.class || expected == ActList200.class ? 0 : 1, sounds - before);
		return next;
	}

	/** The home control goes home and closes the screen. */
	private static void goesHome(Activity activity) {
		press(activity, "خانه");
		sent(activity, ActMain.class);
		assertTrue(activity.isFinishing());
	}

	/** Presses the view that shows the word, as a user would. */
	private static void press(Activity activity, String word) {
		ArrayList<View> found = new ArrayList<>();
		activity.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** A swipe through the activity's own touch handling: down, move and up over 100 ms. */
	private static void swipe(Activity activity, float dx, float dy) {
		float x = 160, y = 400;
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
	}
}
