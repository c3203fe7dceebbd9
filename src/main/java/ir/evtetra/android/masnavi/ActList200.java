/*
 * Lists entries read from the list.txt asset and opens Act200Nokte for the tapped one. onCreate
 * reads the whole asset, splits it into rows for an ArrayAdapter bound to R.layout.row, and wires
 * the scan button to showScans. gotoMainAct goes back to ActMain. Each navigation here finishes
 * this activity.
 */
package ir.evtetra.android.masnavi;

import android.app.ListActivity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class ActList200 extends ListActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.act_list200);		
		Typeface face = Typeface.createFromAsset(getAssets(), "fonts/nazanin.ttf");
		Button btnShowScan = (Button) findViewById( R.id.showScanbtn);
		btnShowScan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent it = new Intent( ActList200.this, showScans.class);
				startActivity(it);
				finish();	
			}
		});
		
		btnShowScan.setTypeface(face);
		face = Typeface.createFromAsset(getAssets(), "fonts/titr.ttf");
		TextView txtTitle = (TextView) findViewById(R.id.title);
		txtTitle.setTypeface(face);		
		
		String tmp="";
        try {
			InputStream is = getAssets().open("list.txt");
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
		List<String> beytList = new ArrayList<String>();		
		// entries are separated by '='; the piece after the last separator is skipped
		String[] Beyt=tmp.split("=");	
		// Example: the text "a=b=c" splits into a, b and c, and only a and b become rows.
		for (int i = 0; i < Beyt.length-1; i++) {
			beytList.add(Beyt [i]);
		}

		
		// Each string is placed in the R.id.lsTxtItem TextView inside one R.layout.row.
		customAdapter = new  ArrayAdapter<String>(this, R.layout.row, R.id.lsTxtItem, beytList);				
		setListAdapter(customAdapter);
		super.onCreate(savedInstanceState);

	}

	public void gotoMainAct( View w)
	{
		Intent intent = new Intent(this, ActMain.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP );
		startActivity(intent);
		finish();
	}
	
	List<String[]> nokat=null;
		
	ArrayAdapter<String> customAdapter = null;


	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
			Intent it = new Intent(this, Act200Nokte.class);
			// position is zero-based, so the first row sends "1". The id travels as a String, not
			// an int.
			it.putExtra("BeytID",  String.valueOf(position+1));
			Log.d("position",String.valueOf(position+1));
			startActivity(it);		
			finish();
		super.onListItemClick(l, v, position, id);
	}
}
