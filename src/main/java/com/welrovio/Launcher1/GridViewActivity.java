/*
 * Main menu screen: a six-cell grid whose cells open Bluetooth settings or other activities, plus
 * two buttons that exchange step and sleep records with a server. onCreate reads the login session
 * from the intent, shows the user name and wires the buttons. It then fills lstImageItem from the
 * parallel images and texts arrays and attaches GridViewAdapter and ItemClickListener to the grid.
 * The adapter draws each cell from lstImageItem, and the click listener maps a position back
 * through images, so both rely on the arrays being built before the grid is shown. Button requests
 * run on new threads and report back through toast, which hops to the UI thread.
 */
package com.welrovio.Launcher1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mtk.btnotification.SettingActivity;
import com.mtk.data.Log;
import com.mtk.service.MainService;
import com.raldatix.watch.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GridViewActivity extends Activity {
	/**
	 * Number of cells built into lstImageItem. It must not exceed the length of images or texts,
	 * which hold six entries each, or the fill loop indexes past them.
	 */
	private static final int NUM_GRID_ITEMS = 6;
	private static final String LOG_TAG = "GridViewActivity";
	GridView gridview;
	ArrayList<HashMap<String, Object>> lstImageItem;
	private String[] texts = null;
	private int[] images = null;
	/**
	 * Sent as the "z" parameter by both buttons; it keeps this empty default when the activity was
	 * started without a session bundle.
	 */
	String session_id = "";
	private HashMap<String, String> session;
    
	
    
	/**
	 * Holds a cell's child views in that cell's tag, so a recycled view needs no further
	 * findViewById calls.
	 */
	public final class ViewHolder {
		public ImageView itemImage;
		public TextView itemText;
	}
	

	
	class ItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> adapter, View view,
				int position, long rowid) {
			// Dispatch uses the drawable id stored at the position, not the position itself, so
			// reordering images moves an entry without changing what its icon opens. For example,
			// position 2 holds ic_main_app_store and opens PushActivity.
			switch (images[position]) {
			case R.drawable.ic_main_connection:
				startActivity(new Intent(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS));
				break;
			case R.drawable.ic_main_app_store:
				startActivity(new Intent(GridViewActivity.this, PushActivity.class));
				break;
			case R.drawable.ic_main_watch_bg:
				startActivity(new Intent(GridViewActivity.this, GsensorActivity.class));
				break;
			case R.drawable.ic_main_watch_simulator:
				startActivity(new Intent(GridViewActivity.this, WatchActivity.class));
				break;				
			case R.drawable.ic_main_settings:
				startActivity(new Intent(GridViewActivity.this, SettingActivity.class));
				break;
			case R.drawable.ic_main_tm_store:
				startActivity(new Intent(GridViewActivity.this, RecommendedAppActivity.class));
				break;
			default :
				break;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.grid_view_activity_layout);
		
		TextView username_show;

		Intent intent = getIntent();
    	Log.i(LOG_TAG, "crh>>> GridViewActivity intent = " + intent);
    	// The caller supplies a Bundle under "session" whose "sessionid" entry is a HashMap with
    	// the keys s_userid, s_username and s_sessionid; only the user name and session id are
    	// used beyond logging.
    	Bundle bundle = intent.getBundleExtra("session");
    	Log.i(LOG_TAG, "crh>>> GridViewActivity bundle = " + bundle);
    	if (bundle != null) {  		
    		session = (HashMap<String, String>)bundle.getSerializable("sessionid"); 
    		Log.i(LOG_TAG, "crh>>> GridViewActivity session = " + session);
    		String userid_info = session.get("s_userid");
    		String username_info = session.get("s_username");
    		session_id = session.get("s_sessionid");
    	    Log.i(LOG_TAG, "crh>>> GridViewActivity userid_info = " + userid_info);    
    	    Log.i(LOG_TAG, "crh>>> GridViewActivity username_info = " + username_info);   
    	    Log.i(LOG_TAG, "crh>>> GridViewActivity session_id received");    	 
    	    username_show = (TextView) findViewById(R.id.username_show);
    	    username_show.setText(username_info);
    	} else {
    		// Without a session bundle a fixed placeholder name is shown, and session_id keeps its
    		// empty default.
    		username_show = (TextView) findViewById(R.id.username_show);
    	    username_show.setText("测试");
    	}
    	
    	Button button1 = (Button) findViewById(R.id.button1);
		button1.setOnClickListener(new View.OnClickListener() {
        	@Override
        	public void onClick(View view) {
        		// The request runs on its own thread, off the UI thread.
        		new Thread(new Runnable() {
        		public void run() {
        		String custom = "";
        		String path;
        		path =  "http://203.0.113.10:8080/c/setRecord";
        		Log.i(LOG_TAG, "crh>>> onClick() path = " + path);
        		HashMap<String, String> params = new HashMap<String, String>();
    	        // The record values are fixed strings, so every press posts the same record,
    	        // tagged only by the current session id.
    	        params.put("actualstep", "100");
    	        params.put("targetstep", "10000");
    	        params.put("km", "0.01");
    	        params.put("calories", "0.9");
    	        params.put("sleeptime", "2014-05-21 22:00:00");
    	        params.put("waketime", "2014-05-22 06:00:00");
    	        params.put("lightsleep", "1.8");
    	        params.put("deepsleep", "6");        	      
    	        params.put("z", session_id);
    	        
        		custom = HttpRequester.sendCustomDataByHttpClientPost(path, params);
        		Log.i(LOG_TAG, "crh>>> onClick() custom result = " + custom);
        		
        		// These defaults decide the toast below. If parsing fails, state stays empty, so
        		// msg is shown, and it is still the empty string when parsing failed before "msg"
        		// was read.
        		String state = "";
        		String results = "";
        		String msg = "";
        		JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(custom);
					state = jsonObject.getString("state");
	        		Log.i(LOG_TAG, "crh>>> jsonObject state = " + state);  
	        		if (state.equals("1")) {
	        			results = jsonObject.getString("results");
	        			Log.i(LOG_TAG, "crh>>> jsonObject results = " + results);	
	        		} else {
	        			msg = jsonObject.getString("msg");
	        			Log.i(LOG_TAG, "crh>>> jsonObject msg = " + msg);
	        		}
	        		
				} catch (JSONException e) {
					e.printStackTrace();
				}

        		// The toast sits outside the try, so exactly one message appears even when the
        		// reply could not be parsed.
        		if (state.equals("1"))
        			toast("成功", Toast.LENGTH_SHORT);
        		else 
        			toast(msg, Toast.LENGTH_SHORT);
        		}
        		}).start();
        	}
		});
    	
    	Button button2 = (Button) findViewById(R.id.button2);
		button2.setOnClickListener(new View.OnClickListener() {
        	@Override
        	public void onClick(View view) {
        		// The request runs on its own thread, off the UI thread.
        		new Thread(new Runnable() {
        		public void run() {
        		String custom = "";
        		String path;
        		path =  "http://203.0.113.10:8080/c/getRecords";
        		Log.i(LOG_TAG, "crh>>> onClick() path = " + path);
        		HashMap<String, String> params = new HashMap<String, String>();
        		params.put("z", session_id);
    	        
        		custom = HttpRequester.sendCustomDataByHttpClientPost(path, params);
        		Log.i(LOG_TAG, "crh>>> onClick() custom result = " + custom);
        		
        		String state = "";
        		String results = "";
        		String msg = "";
        		JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(custom);
					state = jsonObject.getString("state");
	        		Log.i(LOG_TAG, "crh>>> jsonObject state = " + state);  
	        		if (state.equals("1")) {
	        			results = jsonObject.getString("results");
	        			Log.i(LOG_TAG, "crh>>> jsonObject results = " + results);	
	        			// The "results" field is itself a JSON object carried as a string, so it
	        			// is parsed a second time to reach its "list" entry, which is shown whole
	        			// in a long toast.
	        			jsonObject = new JSONObject(results);
	        			String sleeprecords = jsonObject.getString("list");
	        			msg = "list = " + sleeprecords + "\n";
	        			toast(msg, Toast.LENGTH_LONG);
	        		} else {
	        			msg = jsonObject.getString("msg");
	        			Log.i(LOG_TAG, "crh>>> jsonObject msg = " + msg);
	        			toast(msg, Toast.LENGTH_SHORT);
	        		}
	        		
				} catch (JSONException e) {
					// Unlike the first button, a parse failure here shows no toast; the error is
					// only printed.
					e.printStackTrace();
				}
        		}
        		}).start();
        	}
		});
		// images and texts are parallel arrays: index i of each forms cell i, so both must keep
		// the same order and length.
		images = new int[] { R.drawable.ic_main_connection,
				R.drawable.ic_main_settings, R.drawable.ic_main_app_store, 
				R.drawable.ic_main_watch_bg, R.drawable.ic_main_watch_simulator, R.drawable.ic_main_tm_store
				};
		texts = new String[] { getString(R.string.bluetooth_setting_activity),
				getString(R.string.setting_activity), getString(R.string.notification_preference_category), 
				getString(R.string.health_control), getString(R.string.watch_customize),
				getString(R.string.recommended_application_preference_title)
				};
		
		gridview = (GridView) findViewById(R.id.gridview);
	  
        // A transparent selector removes the default press highlight drawn over the coloured cell
        // backgrounds.
        gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));

        lstImageItem = new ArrayList<HashMap<String, Object>>();
        for (int i = 0; i < NUM_GRID_ITEMS; i++) {
        	HashMap<String, Object> map = new HashMap<String, Object>();  
            map.put("itemImage", images[i]);  
            map.put("itemText", texts[i]);  
            lstImageItem.add(map);  
        }
	    
        gridview.setAdapter(new GridViewAdapter(this));
        gridview.setOnItemClickListener(new ItemClickListener());
        MainService.getInstance();   
	}
	
	/** Shows a toast on the UI thread: the buttons' requests run on their own threads. */
	private void toast(final String text, final int duration) {
		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(getApplicationContext(), text, duration).show();
			}
		});
	}

	private class GridViewAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		public GridViewAdapter(Context context) {
			inflater = LayoutInflater.from(context);
			Log.d("GV", "GridViewAdapter");
		}

		@Override
		public int getCount() {
			Log.d("GV", "getCount() count = " + lstImageItem.size());
			return lstImageItem.size();
		}
		
		@Override
		public Object getItem(int position) {
			Log.d("GV", "getItem() position = " + position);
			// Returns the position itself. getView reads cell data straight from lstImageItem and
			// click handling goes through images, so nothing here needs the item object.
			return position;
		}

		@Override
		public long getItemId(int position) {
			Log.d("GV", "getItemId() position = " + position);
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			Log.d("GV", "getView() position = " + position);
			// A layout is inflated only when no recycled view is offered, and the holder kept in
			// its tag lets redrawn cells reuse their child views.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.grid_item_layout, null);
				viewHolder = new ViewHolder();
				
				viewHolder.itemImage = (ImageView) convertView.findViewById(R.id.itemImage);
			    viewHolder.itemText = (TextView) convertView.findViewById(R.id.itemText);
			    convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			
			viewHolder.itemImage.setImageResource((Integer)lstImageItem.get(position).get("itemImage"));  
			viewHolder.itemText.setText((String)lstImageItem.get(position).get("itemText"));  
			
		    String height = String.valueOf(gridview.getHeight());
		    // three rows fill the grid height
            AbsListView.LayoutParams param= new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT,
                    gridview.getHeight()/3 -40);
            
            Log.d("GV", "getView() height = " + height);
            // For a grid 900 pixels tall, each cell gets 900 / 3 - 40 = 260 pixels of height and
            // the full column width.
            convertView.setLayoutParams(param);
                       
            // Positions 0 and 1, the Bluetooth and settings cells, get green; the other four get
            // blue.
            if (position < 2) {
                Log.d("GV", "getView() position < 2 Green");
            	convertView.setBackgroundColor(Color.parseColor("#55cc33"));
            }
            else {
                Log.d("GV", "getView() position >= 2 Blue");
                convertView.setBackgroundColor(Color.parseColor("#33aacc"));
            }

			return convertView;
		}
	}
}
