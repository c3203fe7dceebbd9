/*
 * Shows one numbered entry out of 200, read from assets and split into a main text and a
 * commentary, and steps through the entries with horizontal swipes. onCreate takes the starting
 * number from the "BeytID" intent extra, loads "_<n>.txt" through readFromMasnavi and fills the
 * counter, message and commentary views. Touches on the scroll view and on the activity both go to
 * one GestureDetectorCompat, whose GestureListener changes currNokte within 1..200 and reloads the
 * views. A short sound from R.raw.arraw plays at start and on each fling; playVoice swaps the one
 * MediaPlayer field and onDestroy releases it.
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

public class Act200Nokte extends Activity {

	private static final String TAG = null;

	/**
	 * Highest entry number; swipes wrap between 1 and this value.
	 */
	public int numNokte = 200;
	/**
	 * Number of the shown entry, set from the intent in onCreate and changed afterwards only by
	 * onFling.
	 */
	public int currNokte = 0;

	public TextView messageView;
	public TextView counterView;
	public TextView ComView;

	private GestureDetectorCompat gDetect;

	MediaPlayer player = null;

	ArrayAdapter<String> customAdapter = null;
	List<String> beytList = null;

    /**
     * Splits the asset text at "===". When the last "===" lies past index 1 and the last "." past
     * index 2, both parts are recut by index: part 0 ends two characters before the last "===",
     * and part 1 starts two characters after it and runs to the last "." inclusive. Example:
     * "AB\r\n===\r\nCD." gives eql 4 and eol 11, so the parts are "AB" and "CD.". Anything after
     * the last "." is dropped.
     */
    public String[] readFromMasnavi(String fileName) {
    	String tmp="";
    	try {
            InputStream is = getAssets().open(fileName);
            if (is != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(is);
                int size = is.available();
                Log.d("available size in is ",String.valueOf(size));
                char[] buffer = new char[size];
            	int len = 0, n;
            	while ((n = inputStreamReader.read(buffer, len, size - len)) > 0) len += n;
            	is.close();
            	tmp = new String(buffer, 0, len);
            }
        } catch (IOException e) {
         	 e.printStackTrace();
        }
        int eol=tmp.lastIndexOf(".");
        int eql=tmp.lastIndexOf("===");
        String []beyt=tmp.split("===");
        if ((eql > 1) && (eol > 2)) {
        	beyt[0]=tmp.substring(0,eql-2);//extract the first part
        	beyt[1]=tmp.substring(eql+5,eol+1);
        }
        return beyt;
    }

	public void gotoMainAct(View v) {
		Intent intent = new Intent(this, ActMain.class);
		// CLEAR_TOP reuses an ActMain already in the back stack and drops the activities above it;
		// finish() also removes this one.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

    public void gotoBack(View v) {
        Intent intent = new Intent(this, ActList200.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Plays R.raw.arraw once. Each call releases the player held in the field and replaces it
     * with a new one.
     */
    public void playVoice() {
	   player.release();
	   player = MediaPlayer.create(this, R.raw.arraw);
	   player.start();
    }



	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    // The sound starts before super.onCreate and the layout, so it plays while the screen is
	    // built.
	    player= MediaPlayer.create(this, R.raw.arraw);
	    player.start();
		super.onCreate(savedInstanceState);

		setContentView(R.layout.act_200nokte);
		
		counterView = (TextView) findViewById(R.id.the_counter);
        messageView = (TextView)findViewById(R.id.the_message);
        ComView = (TextView)findViewById(R.id.xy);

	    Typeface face = Typeface.createFromAsset(getAssets(), "fonts/vazir.ttf");
	    messageView.setTypeface(face);
	    face = Typeface.createFromAsset(getAssets(), "fonts/yekan.ttf");
	    ComView.setTypeface(face);
	       
        TextView listNokat = (TextView) findViewById(R.id.toc);
        listNokat.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	Intent it = new Intent(Act200Nokte.this, ActList200.class);
                startActivity(it);
                finish();
            }			
		});

        // The extra is a string holding a number; parsing and reformatting it makes "007" load
        // "_7.txt".
        String BeytIDtmp = getIntent().getExtras().getString("BeytID");
        currNokte = Integer.parseInt(BeytIDtmp);
        String strBeytIDtmp = String.valueOf(currNokte);
        String BeytID="_" + strBeytIDtmp + ".txt";
	    counterView.setText(strBeytIDtmp);

	    String[] nokte = readFromMasnavi(BeytID);

	    counterView.setText(String.valueOf(currNokte));
		messageView.setText(nokte[0]);
		ComView.setText(nokte[1]);

	   gDetect=new GestureDetectorCompat(this, new GestureListener());

	    ScrollView scr = (ScrollView) findViewById(R.id.scView1);
		// The listener returns false, so the scroll view still handles the event and scrolls while
		// the detector only watches it.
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

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		gDetect.onTouchEvent(event);
		return super.onTouchEvent(event);
	}

	public class GestureListener extends GestureDetector.SimpleOnGestureListener {
		static final int MIN_DISTANCE = 100;

		/**
		 * Minimum horizontal travel, in pixels, for a fling to count as a swipe.
		 */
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

        	// Every fling plays the sound, including ones rejected below as too short, too slow or
        	// too vertical.
        	playVoice();

        	boolean forward=false;
        	boolean backward=false;

        	float horizontalDiff=event2.getX()-event1.getX();
        	float verticalDiff=event2.getY()-event1.getY();

        	float absHDiff=Math.abs(horizontalDiff);
        	float absVDiff=Math.abs(verticalDiff);
        	float absVelocityX=Math.abs(velocityX);

        	// a mostly horizontal, fast enough swipe: right goes back, left goes forward
        	if(absHDiff>absVDiff && absHDiff>flingMin && absVelocityX > velocityMin){
        		// Example: dx -150, dy 30 and vx -800 pass all three tests, and the negative dx
        		// means forward. A dx of 80 fails the 100 minimum, so only the sound plays.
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

        	    // Forward wraps, so from 200 the next entry is 1.
        	    if (currNokte < numNokte) {
        	    	currNokte++;
        	    } else {
        	    	currNokte = 1;
        	    }
       	    	String fileName = "_"+String.valueOf(currNokte)+".txt";
       	    	String[] nokte = readFromMasnavi(fileName);
	    		counterView.setText(String.valueOf(currNokte));
	    		messageView.setText(nokte[0]);
	    		ComView.setText(nokte[1]);

        	    return true;
        	}
			if (backward) {
				Log.d("BACKward curnokte", String.valueOf(currNokte));
				Animation anim = AnimationUtils.loadAnimation(
					    getApplicationContext(),
					    R.anim.push_to_right
					);

				scv.startAnimation(anim);
				// Backward wraps, so from 1 the previous entry is 200.
				if (currNokte > 1) {
					currNokte--;
				} else {
					currNokte = numNokte;
				}
    	    	String fileName = "_"+String.valueOf(currNokte)+".txt";
    	    	counterView.setText(String.valueOf(currNokte));
    	    	String[] nokte = readFromMasnavi(fileName);
				messageView.setText(nokte[0]);
        		ComView.setText(nokte[1]);

				return true;
			}
			// Flings that are not swipes still report the event as consumed and leave the entry
			// unchanged.
			return true;

        }
	}

}
