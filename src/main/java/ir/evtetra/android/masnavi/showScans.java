/*
 * Shows a series of scanned pages stored as app assets, one at a time, and turns them with
 * horizontal swipes. Touch events reach the activity's onTouchEvent and go to a gesture detector.
 * Its GestureListener's onFling moves the shared imageIndex through 0 to 27 with wraparound, then
 * loads the matching asset bitmap and animates it in. Each fling also replays a sound through the
 * shared player, which onCreate creates and onDestroy releases. A back button leaves for
 * ActList200.
 */
package ir.evtetra.android.masnavi;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.view.GestureDetectorCompat;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class showScans extends Activity {

	MediaPlayer player = null;
	public int imageIndex=0;

	/**
	 * Releases the previous player before creating a new one, so only one MediaPlayer is held at a
	 * time. It runs on every fling, even one that does not turn the page.
	 */
	public void playVoice() {
		player.release();
		player = MediaPlayer.create(this, R.raw.arraw);
		player.start();
	}
	
	
	/**
	 * Returns the decoded bitmap for an asset path. A failed open is only printed, and decoding
	 * then receives a null stream.
	 */
	private Bitmap getBitmapFromAsset(String strName)
	{
	    AssetManager assetManager = getAssets();
	    InputStream istr = null;
	    try {
	        istr = assetManager.open(strName);
	    } catch (IOException e) {
	        e.printStackTrace();
	    }
	    Bitmap bitmap = BitmapFactory.decodeStream(istr);
	    try {
	        if (istr != null) istr.close();
	    } catch (IOException e) {
	        e.printStackTrace();
	    }
	    return bitmap;
	}		
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.scans_act);		
		
		player = MediaPlayer.create(this, R.raw.arraw);
		player.start();

		// Must exist before the first touch, since onTouchEvent forwards every event to it.
		gDetect = new GestureDetectorCompat(this, new GestureListener());
		Button btnBk = (Button) findViewById(R.id.BKbtn);
		btnBk.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The finish() after starting the list activity closes this screen, so Back does
				// not return to it.
				Intent it = new Intent(showScans.this, ActList200.class);
				startActivity(it);
				finish();	
			}
		});
		super.onCreate(savedInstanceState);
	}	

	@Override
	protected void onDestroy() {
		player.release();
		super.onDestroy();
	}
	
	private GestureDetectorCompat gDetect;
	@Override
	public boolean onTouchEvent(MotionEvent event){ 
		this.gDetect.onTouchEvent(event); 			
        // The detector's own return value is ignored, and the superclass result is returned
        // instead.
        return super.onTouchEvent(event);
	} 

	public class GestureListener extends GestureDetector.SimpleOnGestureListener {
				
		static final int MIN_DISTANCE = 100;
		/**
		 * Distances from getX and getY are in pixels, and onFling velocities are in pixels per
		 * second.
		 */
		private float flingMin = MIN_DISTANCE;
		private float velocityMin = 100;
		
		@Override
		public boolean onDown(MotionEvent event) {
			return true;
		}
		
		public boolean OnTouchEvent( MotionEvent evt){
			return true;
		}
		
		@Override
		public boolean onFling(MotionEvent event1, MotionEvent event2,  float velocityX, float velocityY) {
 
			playVoice();
			

	          boolean flingBackward = false;
	          boolean flingForward = false;
			
	            // Example: a drag from x=300 to x=100 with 30 pixels of vertical drift at 500 px/s
	            // gives horizontalDiff = -200. It passes all three checks and counts as forward,
	            // so an imageIndex of 27 wraps to 0.
	            float horizontalDiff = event2.getX() - event1.getX();
	            float verticalDiff = event2.getY() - event1.getY();
	            float absHDiff = Math.abs(horizontalDiff);
	            float absVDiff = Math.abs(verticalDiff);
	            
	            float absVelocityX = Math.abs(velocityX);
	            
	            // only a mainly horizontal, long and fast enough swipe turns the page
	            if ( absHDiff >  absVDiff  &&
	                     absHDiff       >  flingMin && 
	                     absVelocityX   >  velocityMin 
	            		) {
	                if ( horizontalDiff> 0){
	                    flingBackward = true;
	                } else {
	                	flingForward = true;
	                }
	            }
	            ImageView iv = (ImageView) findViewById(R.id.scanIV);
	            if (flingForward) {
					if (imageIndex<27) imageIndex++;	else  imageIndex=0;
		            // For example, imageIndex = 5 gives "imgs/mdPicture 05.jpg" and imageIndex = 12
		            // gives "imgs/mdPicture 012.jpg". The "0" is always prepended.
		            String scanPath = "imgs/mdPicture 0"+String.valueOf(imageIndex) +".jpg"  ;
		            Bitmap bm = getBitmapFromAsset(scanPath); 		            
		            iv.setImageBitmap(bm);
			        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slmove);
			        iv.startAnimation(anim);
	            }
	        else
	        	if (flingBackward) {
					// Stepping backward wraps from 0 to 27.
					if (imageIndex>0) imageIndex--;	else  imageIndex=27;
		            String scanPath = "imgs/mdPicture 0"+String.valueOf(imageIndex) +".jpg"  ;
		            Bitmap bm = getBitmapFromAsset(scanPath);
		            iv.setImageBitmap(bm);
		            Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pull_in_from_left);
		            iv.startAnimation(anim);

	        	}
			// The fling is reported as handled whether or not a page turned.
			return true;

		} 
 
	}
}
