/*
 * The home screen. onCreate applies a bold font to four labels and gives four clickable layouts
 * listeners that start ActList200, ActIntroAbout, ActHayatMequl or ActJahanbini, finishing this
 * activity each time. The options menu opens the same screens without finishing. Its exit item
 * calls showDialog(DIALOG_ALERT), and onCreateDialog builds the confirmation for that id.
 */
package ir.evtetra.android.masnavi;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class ActMain extends Activity {
	
	/**
	 * The id passed to showDialog and matched in onCreateDialog. Any other id makes onCreateDialog
	 * return null.
	 */
	private static final int DIALOG_ALERT = 10;

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		// For DIALOG_ALERT this builds a cancelable yes/no dialog: the positive button finishes
		// this activity, and the negative button only shows a long toast.
		switch (id) {
		case DIALOG_ALERT:
			builder.setMessage("آیا می خواهید از برنامه خارج شوید؟");
			builder.setTitle("خروج");
			builder.setIcon(R.drawable.ic_close);
			builder.setCancelable(true);
			builder.setPositiveButton("بله", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {
					// finish() here closes ActMain itself.
					finish();
				}});
			builder.setNegativeButton( "خیر",new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {
					Toast.makeText(ActMain.this, "خروج از برنامه لغو شد ", Toast.LENGTH_LONG).show();
				}
			});
			dialog = builder.create();
			dialog.show();
			break;
		default:
			break;
		}
		return dialog;		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	
		setContentView(R.layout.act_main);
		Typeface face = Typeface.createFromAsset(getAssets(), "fonts/iran_bold.ttf");
		
		TextView txt = (TextView) findViewById(R.id.txt200nokte);
		txt.setTypeface(face);

		TextView txt1 = (TextView) findViewById(R.id.txthayat);
		txt1.setTypeface(face);
		
		TextView txt2 = (TextView) findViewById(R.id.txtintro);
		txt2.setTypeface(face);
		
		TextView txt3 = (TextView) findViewById(R.id.txtjahanbini);
		txt3.setTypeface(face);
				
		LinearLayout btn200Nokte = (LinearLayout) findViewById( R.id.btn200Nokte);
		
        // Each section listener finishes ActMain, so Back from the section does not come here. The
        // section screens shown return through their own gotoMainAct, which starts ActMain again.
        btn200Nokte.setOnClickListener(new View.OnClickListener() {
        	@Override
        	public void onClick(View arg0) {
        		Intent it = new Intent(ActMain.this, ActList200.class);
        		startActivity(it);
        		finish();      		
        	}
        });

        LinearLayout btnIntro = (LinearLayout) findViewById( R.id.btnIntro);

        btnIntro.setOnClickListener(new View.OnClickListener() {
      	@Override
      	public void onClick(View arg0) {
      		Intent it = new Intent(ActMain.this, ActIntroAbout.class);
      		startActivity(it);
      		finish();      		
      	}
        });
        
        LinearLayout btnHayat = (LinearLayout) findViewById( R.id.btnHayat);

        btnHayat.setOnClickListener(new View.OnClickListener() {
      	@Override
      	public void onClick(View arg0) {
      		Intent it = new Intent(ActMain.this, ActHayatMequl.class);
      		startActivity(it);
      		finish();      		
      	}
        });
        
        LinearLayout btnJahanbini = (LinearLayout) findViewById( R.id.btnJahanbini);

        btnJahanbini.setOnClickListener(new View.OnClickListener() {
      	@Override
      	public void onClick(View arg0) {
      		Intent it = new Intent(ActMain.this, ActJahanbini.class);
      		startActivity(it);
      		finish();      		
      	}
        });
        
        
        
		super.onCreate(savedInstanceState);
	}
	

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Unlike the layout buttons, menu items start their screens without finish(), so ActMain
		// stays beneath them. The exit item only opens the dialog.
		switch (item.getItemId()) {
		
		case R.id.mnuExit:
			showDialog(DIALOG_ALERT);
			break;
		case R.id.mnuGotoAbout:
			// intent is declared in this case and reused by the next two cases, which Java allows
			// because all cases of a switch share one scope.
			Intent intent = new Intent (this, ActIntroAbout.class );
			startActivity(intent);
			break;
		case R.id.mnuGotoHayatMequl:
			intent = new Intent (this, ActHayatMequl.class );
			startActivity(intent);
			break;
		case R.id.mnuGotoJahanbini:
			intent = new Intent (this, ActJahanbini.class );
			startActivity(intent);
			break;
			
		case R.id.mnuGoto200nokte:
			Intent it = new Intent(this, ActList200.class);
			startActivity(it);
			break;
			
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}			
}
