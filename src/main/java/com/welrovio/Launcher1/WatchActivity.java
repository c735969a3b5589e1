/*
 * Lets the user rename the connected watch. The current name comes from MainService's Bluetooth
 * manager and is shown for editing. On OK, when connected and the name is not empty, the name goes
 * to the device as a text command header followed by its UTF-8 bytes. The name is then stored
 * locally and success is shown.
 */
package com.welrovio.Launcher1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mtk.data.Log;
import com.mtk.service.MainService;
import com.raldatix.watch.R;
import com.welrovio.Launcher2.LeftsideHomepageActivity;

import java.io.UnsupportedEncodingException;

public class WatchActivity extends Activity {

	private static final String LOG_TAG = "WatchActivity";
	private EditText editText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.watch_activity_layout);

		TextView back_top_tab_tx = (TextView) findViewById(R.id.text_back_top_tab);
		back_top_tab_tx.setText(R.string.accessories_customwatch);

		ImageView backimagebut = (ImageView) findViewById(R.id.back_top_tab);
		backimagebut.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				Intent backintent = new Intent(WatchActivity.this,
						LeftsideHomepageActivity.class);
				startActivity(backintent);
			}

		});

		// The same service instance serves both listeners. This check only warns, and the OK
		// button checks the connection again on each press.
		final MainService service = MainService.getInstance();

		if (!service.mBluetoothManager.isBTConnected()) {

			Toast.makeText(getApplicationContext(),
					R.string.connect_device_prompt, Toast.LENGTH_SHORT).show();
		}

		editText = (EditText) findViewById(R.id.editText1);
		editText.setText(service.mBluetoothManager.getConnectedDeviceName());
		// Puts the cursor after the prefilled name.
		editText.setSelection(editText.length());

		Button button = (Button) findViewById(R.id.OK_setting_button);
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View paramView) {

				String newDeviceName = editText.getText().toString();
				Log.i(LOG_TAG, "trc>>> onClick()");

				if (!service.mBluetoothManager.isBTConnected()) {

					Toast.makeText(getApplicationContext(),
							R.string.connect_device_prompt, Toast.LENGTH_SHORT)
							.show();
				} else if (newDeviceName.length() == 0) {

					Toast.makeText(getApplicationContext(),
							R.string.device_name_empty, Toast.LENGTH_SHORT)
							.show();
				} else {
					// Sent before the local name is updated. The success toast does not wait for
					// any reply from the device.
					sendDeviceNameToRemote(newDeviceName);
					service.mBluetoothManager
							.setConnectedDeviceName(newDeviceName);
					Toast.makeText(getApplicationContext(),
							R.string.modify_success, Toast.LENGTH_SHORT).show();

				}
			}

		});

	}

	/**
	 * The header gives the UTF-8 byte count, not the character count, followed by a trailing
	 * space. For "Watch" it reads "device_name oviphone_apk 0 0 5 ", while a single three-byte
	 * character gives 3. The header is sent first and the bytes follow in a separate call.
	 */
	private void sendDeviceNameToRemote(String deviceName) {
		MainService service = MainService.getInstance();

		Log.i(LOG_TAG, "trc>>> sendDeviceNameToRemote() deviceName = "
				+ deviceName);
		if (deviceName.length() != 0) {

			try {

				byte strOfMsg[] = deviceName.getBytes("UTF-8");
				String cmdOfList = "device_name oviphone_apk 0 0 "
						+ String.valueOf(strOfMsg.length) + " ";
				Log.i(LOG_TAG, "trc>>> sendDeviceNameToRemote() cmdOfList = "
						+ cmdOfList);
				service.sendEXCDResult(cmdOfList);
				service.sendEXCDData(strOfMsg);

			} catch (UnsupportedEncodingException e) {
			}
		}

	}

}
