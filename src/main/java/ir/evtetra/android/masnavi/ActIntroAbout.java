/*
 * Shows the intro.txt asset as one block of text under a title, with custom fonts on both, and
 * offers a way back to the main screen. A click sound from R.raw.arraw starts on creation, and its
 * player is released in onDestroy.
 */
package ir.evtetra.android.masnavi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.view.GestureDetectorCompat;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public class ActIntroAbout extends Activity {

	private static final String TAG = null;

	public int numNokte = 7;
	public int currNokte = 0;
	public TextView messageView;
	public TextView counterView;
	public TextView ComView;

	private GestureDetectorCompat gDetect;

	TextView txtHolder;

	MediaPlayer player = null;

	ArrayAdapter<String> customAdapter = null;
	List<String> beytList = null;

	/**
	 * CLEAR_TOP plus finish() returns to an existing main screen instead of stacking another one.
	 */
	public void gotoMainAct(View v) {
		Intent intent = new Intent(this, ActMain.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

    public void playVoice() {
	   // Releases the current player and starts a new one, so the field holds one instance at a
	   // time.
	   player.release();
	   player = MediaPlayer.create(this, R.raw.arraw);
	   player.start();
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        player= MediaPlayer.create(this, R.raw.arraw);
        player.start();
		super.onCreate(savedInstanceState);

		setContentView(R.layout.act_intro_about);

    	// If the asset cannot be opened or read, the trace is printed and the body is left empty.
    	// The buffer is sized from available(), and only the chars actually read become the text.
    	String tmp="";
    	try {
            InputStream is = getAssets().open("intro.txt");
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
        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/titr.ttf");
		txtHolder = (TextView) findViewById(R.id.title);
		txtHolder.setTypeface(face);

		face = Typeface.createFromAsset(getAssets(), "fonts/vazir.ttf");
		// txtHolder first points at the title, for its font, and then at the body, which receives
		// the text.
		txtHolder = (TextView) findViewById(R.id.txtIntro);
		txtHolder.setText(tmp);
		txtHolder.setTypeface(face);
	}

	@Override
	protected void onDestroy() {
		// Frees the player started in onCreate, or the last one made by playVoice.
		player.release();
		super.onDestroy();
	}

}
