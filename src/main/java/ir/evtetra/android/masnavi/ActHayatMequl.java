/*
 * Shows a text of eight pages with a title, opening on "hm0.txt" and moving through "hm1.txt" to
 * "hm7.txt" with horizontal swipes. onCreate sets the fonts, loads page 0 into txtHolder and
 * routes touches from the scroll view and the activity to one GestureDetectorCompat. Its
 * GestureListener changes currNokte within 1..7 and replaces the body text with the numbered page.
 * A sound from R.raw.arraw plays once at start, and onDestroy releases the MediaPlayer field.
 */
package ir.evtetra.android.masnavi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.view.GestureDetectorCompat;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public class ActHayatMequl extends Activity {

    private static final String TAG = null;

    /**
     * Last page number; page 0 is shown only at start.
     */
    public int numNokte = 7;
    /**
     * The value 0 matches the page that onCreate loads.
     */
    public int currNokte = 0;

    public TextView messageView;
    public TextView counterView;
    public TextView ComView;

    /**
     * Points first at the title view, then at the body view for the rest of the activity's life;
     * onFling writes to the body.
     */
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

    /**
     * Releases the current player and starts a new one on the same sound.
     */
    public void playVoice() {
	   player.release();
	   player = MediaPlayer.create(this, R.raw.arraw);
	   player.start();
    }

    /**
     * Reads the whole asset as text into a buffer sized by available(), and returns the empty
     * string when opening or reading throws IOException.
     */
    public String readHayat(String fileName) {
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

		setContentView(R.layout.act_hayat);

	    Typeface face = Typeface.createFromAsset(getAssets(), "fonts/titr.ttf");
		txtHolder = (TextView) findViewById(R.id.title);
		txtHolder.setTypeface(face);

		face = Typeface.createFromAsset(getAssets(), "fonts/vazir.ttf");
		// Reassigning the field here leaves it on the body view, which onFling later updates.
		txtHolder = (TextView) findViewById(R.id.txtHayatHolder);
		txtHolder.setText(readHayat("hm0.txt"));
		txtHolder.setTypeface(face);

		gDetect=new GestureDetectorCompat(this, new GestureListener());

	    ScrollView scr = (ScrollView) findViewById(R.id.scView1);
		// The scroll view keeps scrolling because the listener returns false; the detector only
		// observes.
		scr.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				gDetect.onTouchEvent(event);
				return false;
			}
		});
	}

	@Override
	protected void onDestroy() {
		player.release();
		super.onDestroy();
	}

	private GestureDetectorCompat gDetect;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		gDetect.onTouchEvent(event);
		return super.onTouchEvent(event);
	}

	public class GestureListener extends GestureDetector.SimpleOnGestureListener {
		static final int MIN_DISTANCE = 100;

		private float flingMin = MIN_DISTANCE;
		private float velocityMin = 100;

		public GestureListener() {
			super();
		}

		@Override
        public boolean onDown(MotionEvent event) {

            return true;
        }

        public boolean OnTouchEvent(MotionEvent evt) {

        	return true;
          }

        @Override
        public boolean onFling(MotionEvent event1, MotionEvent event2,
                float velocityX, float velocityY) {

        	// No sound plays on a fling on this screen.
        	boolean forward=false;
        	boolean backward=false;

        	float horizontalDiff=event2.getX()-event1.getX();
        	float verticalDiff=event2.getY()-event1.getY();

        	float absHDiff=Math.abs(horizontalDiff);
        	float absVDiff=Math.abs(verticalDiff);
        	float absVelocityX=Math.abs(velocityX);

        	// a mostly horizontal, fast enough swipe: right goes back, left goes forward
        	if(absHDiff>absVDiff && absHDiff>flingMin && absVelocityX > velocityMin){
        		// Example: dx 200, dy -40 and vx 900 pass the tests, and the positive dx means
        		// backward.
        		if(horizontalDiff>0){
        			backward=true;
        		}else{
        			forward=true;
        		}
        	}

        	ScrollView scv = (ScrollView) findViewById(R.id.scView1);
        	if (forward) {
        		Log.d("Forward curnokte", String.valueOf(currNokte));
        		Animation anim = AnimationUtils.loadAnimation(
        			    getApplicationContext(),
        			    R.anim.push_to_left
        		);

        	    scv.startAnimation(anim);

        	    // From the starting 0, a forward swipe shows page 1; from 7 it wraps to 1.
        	    if (currNokte < numNokte) {
        	    	currNokte++;
        	    } else {
        	    	currNokte = 1;
        	    }
       	    	String fileName = "hm"+String.valueOf(currNokte)+".txt";
	    		// The page number and a period are prefixed, so page 3 reads "3.  " followed by
	    		// the file text.
	    		txtHolder.setText(String.valueOf(currNokte) + ".  " + readHayat(fileName));

        	    return true;
        	}
			if (backward) {
				Log.d("BACKward curnokte", String.valueOf(currNokte));
				Animation anim = AnimationUtils.loadAnimation(
					    getApplicationContext(),
					    R.anim.push_to_right
					);

				scv.startAnimation(anim);
				// From the starting 0, or from 1, a backward swipe goes to page 7.
				if (currNokte > 1) {
					currNokte--;
				} else {
					currNokte = numNokte;
				}
    	    	String fileName = "hm"+String.valueOf(currNokte)+".txt";
	    		txtHolder.setText(String.valueOf(currNokte) + ".  " + readHayat(fileName));

				return true;
			}
			// Short, slow or vertical flings are still reported as consumed, and the page stays.
			return true;

        }
	}

}
