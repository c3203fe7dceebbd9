/*
 * Shows one school's page. onCreate takes the title and the asset key from the extras that
 * ActJahanbiniList.openComp sets. It loads jahanbini/<key>.txt into the body text and picks a
 * drawable for the key. goto14Maktab and gotoBack both return to ActJahanbiniList, and gotoMainAct
 * returns to ActMain, each finishing this screen. As on the list screen, player plays R.raw.arraw
 * from creation until onDestroy releases it, and playVoice swaps it for a new one.
 */
package ir.evtetra.android.masnavi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.view.GestureDetectorCompat;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public class ActJahanbiniMaktab extends Activity {

	public TextView counterView;
	public TextView messageView;
	private static final String TAG = null;
	private GestureDetectorCompat gDetect;
	public int numNokte = 2;
	public TextView ComView;
	public int currNokte = 0;
	TextView txtHolder;
	MediaPlayer player = null;

	public void gotoMainAct(View w) {
		Intent intent = new Intent(this, ActMain.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	public void goto14Maktab(View v) {
		Intent intent = new Intent(this, ActJahanbiniList.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	public void gotoBack(View v) {
		Intent intent = new Intent(this, ActJahanbiniList.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	public void playVoice() {
		player.release();
		player = MediaPlayer.create(this, R.raw.arraw);
		player.start();
	}

	/**
	 * Returns "" when the asset cannot be opened or read, so the body view is then left blank
	 * instead of onCreate failing.
	 */
	public String readJahan(String fileName) {

		String tmp = "";
		try {
			InputStream is = getAssets().open(fileName);
			if (is != null) {
				InputStreamReader inputStreamReader = new InputStreamReader(is);
				int size = is.available();
				char[] buffer = new char[size];
				int len = 0, n;
				while ((n = inputStreamReader.read(buffer, len, size - len)) > 0) len += n;
				is.close();
				tmp = new String(buffer, 0, len);
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
		return tmp;
	}

	List<String> beytList = null;
	ArrayAdapter<String> customAdapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		player = MediaPlayer.create(this, R.raw.arraw);
		player.start();

		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_jahanbini_maktab);
		Typeface face = Typeface.createFromAsset(getAssets(), "fonts/vazir.ttf");
		// Both extras come from ActJahanbiniList.openComp. The key chooses both the text asset and
		// the drawable below.
		String mktbName = getIntent().getExtras().getString("MaktabName");
		String mktb = getIntent().getExtras().getString("Maktab");

		// txtHolder is reused for three different views in turn, so once onCreate ends it refers
		// to the title view, not the body.
		txtHolder = (TextView) findViewById(R.id.txtHolder);
		txtHolder.setTypeface(face);
		// For example, key "buda" loads the asset jahanbini/buda.txt.
		txtHolder.setText(readJahan("jahanbini/" + mktb + ".txt"));

		face = Typeface.createFromAsset(getAssets(), "fonts/titr.ttf");

		txtHolder = (TextView) findViewById(R.id.txtMaktabTitle);
		txtHolder.setTypeface(face);
		txtHolder.setText(mktbName);

		face = Typeface.createFromAsset(getAssets(), "fonts/nazanin.ttf");
		txtHolder = (TextView) findViewById(R.id.title);
		txtHolder.setTypeface(face);

		// aflatun is the fallback for any key not matched below. Two keys map to drawables with
		// other names: pracmatism to wiliam, and existansialism to sartre.
		int imgRes = R.drawable.aflatun;
		switch (mktb) {
			case "buda":
				imgRes = R.drawable.buda;
				break;

			case "aflatun":
				imgRes = R.drawable.aflatun;
				break;

			case "arastu":
				imgRes = R.drawable.arastu;
				break;

			case "ravaqian":
				imgRes = R.drawable.ravaqian;
				break;

			case "agustine":
				imgRes = R.drawable.agustine;
				break;

			case "flotin":
				imgRes = R.drawable.flotin;
				break;

			case "decart":
				imgRes = R.drawable.decart;
				break;

			case "berkley":
				imgRes = R.drawable.berkley;
				break;

			case "habs":
				imgRes = R.drawable.habs;
				break;

			case "realism":
				imgRes = R.drawable.realism;
				break;

			case "leibniz":
				imgRes = R.drawable.leibniz;
				break;

			case "jabr":
				imgRes = R.drawable.jabr;
				break;

			case "pracmatism":
				imgRes = R.drawable.wiliam;
				break;

			case "existansialism":
				imgRes = R.drawable.sartre;
				break;

			default:
				break;
		}

		Log.i("mktb", String.valueOf(imgRes));

		ImageView img = (ImageView) findViewById(R.id.pic_holder);

		img.setImageResource(imgRes);
	}

	@Override
	protected void onDestroy() {
		// Releases whichever player is current, which may be one that playVoice made.
		player.release();
		super.onDestroy();
	}
}
