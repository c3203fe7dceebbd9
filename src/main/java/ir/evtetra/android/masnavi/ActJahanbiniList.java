/*
 * Shows a menu of schools. openComp takes the clicked View, maps its id to an asset key and a
 * display title, and passes both to ActJahanbiniMaktab as intent extras before finishing this
 * screen. gotoMainAct returns to ActMain in the same way. A MediaPlayer held in player plays
 * R.raw.arraw from creation. playVoice replaces that player with a fresh one, and onDestroy
 * releases whichever instance is current, so player has to stay set between onCreate and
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

public class ActJahanbiniList extends Activity {
	
	public TextView counterView;
	public TextView messageView;
	private static final String TAG = null;
	private GestureDetectorCompat gDetect;
	public int numNokte=2;
	public TextView ComView;
	public int currNokte=0;
	TextView txtHolder;
	MediaPlayer player = null;

	public void gotoMainAct( View w)
	{
		Intent intent = new Intent(this, ActMain.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP );
		startActivity(intent);
		finish();
	}
	
	/**
	 * Each of the fourteen ids from L11 to L72 sets two values. selFile is the asset base name
	 * that ActJahanbiniMaktab turns into jahanbini/<selFile>.txt and uses to pick an image.
	 * MktbName is the heading it shows. An id not listed here leaves both values as they were
	 * initialised, and the intent is still sent.
	 */
	public void openComp( View w)
	{
		String selFile="";
		String MktbName="";
		switch (w.getId()) {
		case R.id.L11:
			selFile="buda";
			MktbName="مکتب بودا";
			break;
		case R.id.L12:
			selFile="aflatun";
			MktbName="مکتب اشراق افلاطونی";
			break;
			
		case R.id.L21:
			selFile="arastu";
			MktbName="مکتب مشاء ارسطویی";
			break;
		case R.id.L22:
			selFile="ravaqian";
			MktbName="مکتب رواقیان";
			break;
			
		case R.id.L31:
			selFile="agustine";
			MktbName="مکتب آگوستین";
			break;
		case R.id.L32:
			selFile="flotin";
			MktbName="مکتب نوافلاطونی";
			break;
			
		case R.id.L41:
			selFile="decart";
			MktbName="مکتب دکارت";
			break;
		case R.id.L42:
			selFile="berkley";
			MktbName="مکتب برکلی";
			break;
			
		case R.id.L51:
			selFile="realism";
			MktbName="مکتب رئالیسم";
			break;
		case R.id.L52:
			selFile="leibniz";
			MktbName="مکتب مونادولوژی- برونو و لایب نیتس";
			break;
			
		case R.id.L61:
			selFile="habs";
			MktbName="مکتب تنازع در بقا";
			break;
		case R.id.L62:
			selFile="jabr";
			MktbName="جبر و اختیار";
			break;
			
		case R.id.L71:
			selFile="pracmatism";
			MktbName="مکتب پراگماتیسم- اصالت عمل";
			break;
		case R.id.L72:
			selFile="existansialism";
			MktbName="مکتب اگزیستانسیالیسم";
			break;
		
		default:
			break;
		}
		// The extra keys "MaktabName" and "Maktab" must match the ones ActJahanbiniMaktab.onCreate
		// reads. finish() removes this list, so Back on the detail screen does not land here.
		Intent intent = new Intent(this, ActJahanbiniMaktab.class);
		intent.putExtra("MaktabName", MktbName);
		intent.putExtra("Maktab", selFile);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP );
		startActivity(intent);
		finish();

	}

	/**
	 * Releases the current player before building a new one, so only one player for R.raw.arraw is
	 * held at a time. This needs player to be set, which onCreate does.
	 */
	public void playVoice(){
		player.release();
		player = MediaPlayer.create(this, R.raw.arraw);
		player.start();
	}	
	
	/**
	 * Returns the whole asset as text, or "" when it cannot be opened or read. The buffer is sized
	 * from available(), a byte count that no char count exceeds, and only the chars read are kept.
	 */
	public String readJahan(String fileName){
		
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
	
	List<String> beytList = null;
	ArrayAdapter<String> customAdapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		// Plays R.raw.arraw on entry. The player is kept in the field, and onDestroy releases it.
		player = MediaPlayer.create(this, R.raw.arraw);
		player.start();
		
		
		// setContentView must come before the findViewById calls below, or they find no views.
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.act_jahanbini_list);
		// Both headings share this one Typeface, loaded from the titr font asset.
		Typeface face = Typeface.createFromAsset(getAssets(), "fonts/titr.ttf");
		TextView txtTitle = (TextView) findViewById(R.id.title);
		txtTitle.setTypeface(face);

		TextView txtTitle1 = (TextView) findViewById(R.id.subtitle);
		txtTitle1.setTypeface(face);
	}

	@Override
	protected void onDestroy() {
		// Releases the last player, which may be one that playVoice created rather than the one
		// from onCreate.
		player.release();
		super.onDestroy();
	}
}
