/*
 * Menu screen that styles two text entries with a bold font. Its handlers each take the clicked
 * View and send the user to the main screen, the list of schools or the intro screen. Every
 * handler starts its target with CLEAR_TOP and finishes this activity, so back from the target
 * does not return here. A click sound from R.raw.arraw plays on creation and is released in
 * onDestroy.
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

public class ActJahanbini extends Activity {

    private static final String TAG = null;

    public int numNokte = 2;
    public int currNokte = 0;

    public TextView messageView;
    public TextView counterView;
    public TextView ComView;

    private GestureDetectorCompat gDetect;

    TextView txtHolder;

    MediaPlayer player = null;

    ArrayAdapter<String> customAdapter = null;
    List<String> beytList = null;

	public void gotoMainAct(View v) {
		Intent intent = new Intent(this, ActMain.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	public void goto14Maktab(View v) {
		// Opens the list of schools, clearing any screens stacked above an existing one.
		Intent intent = new Intent(this, ActJahanbiniList.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	public void gotoIntro(View v) {
		Intent intent = new Intent(this, ActJahanbiniIntro.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

    public void playVoice() {
	   // Releases the current player and starts a fresh one, so the field holds one instance at a
	   // time.
	   player.release();
	   player = MediaPlayer.create(this, R.raw.arraw);
	   player.start();
    }

    /**
     * Returns the named asset's whole text, or an empty string after printing the trace if it
     * cannot be opened or read. The char buffer is sized from available(), and only the chars read
     * are kept.
     */
    public String readJahan(String fileName) {
    	String tmp="";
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        player= MediaPlayer.create(this, R.raw.arraw);
        player.start();
		super.onCreate(savedInstanceState);

		setContentView(R.layout.act_jahanbini);

		// One typeface instance is shared by both text views.
		Typeface face = Typeface.createFromAsset(getAssets(), "fonts/iran_bold.ttf");
		TextView txt = (TextView) findViewById(R.id.txtMakateb14);
		txt.setTypeface(face);

		TextView txt1 = (TextView) findViewById(R.id.txtIntro);
		txt1.setTypeface(face);
	}

	@Override
	protected void onDestroy() {
		// Frees the player started in onCreate, or the last one made by playVoice.
		player.release();
		super.onDestroy();
	}

}
