/*
 * Demonstrates the update flow: a click on the check button configures the UpdateManager singleton
 * and starts a check. When an update arrives, it downloads the reported file, and it shows a toast
 * for known status codes. All calls go through getInstance, so the configuration set here is
 * shared state, and exit is called when the activity is destroyed.
 */
package com.taltetec.app.update.test;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Toast;

import com.taltetec.app.R;
import com.taltetec.app.update.core.UpdateManager;
import com.taltetec.app.update.entity.AppVersionEntity;
import com.taltetec.app.update.entity.RequestParams;
import com.taltetec.app.update.listener.DownloadListener;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		findViewById(R.id.check).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				checkUpdate();
			}
		});
	}
	
	private void checkUpdate(){
		RequestParams params = new RequestParams();
		params.setConsumerId("YOUR_CONSUMER_ID");
		params.setKeyWork("YOUR_KEY_WORK");
		// init receives this activity before the host, port and download names are set, and all of
		// these calls come before checkUpdate.
		UpdateManager.getInstance().init(this);
		UpdateManager.getInstance().setIP("update.example");
		UpdateManager.getInstance().setPORT("80");
		UpdateManager.getInstance().setDownloadFileName("update_app");
		UpdateManager.getInstance().setDownloadFolderName("Download");
		UpdateManager.getInstance().checkUpdate(params, null, new UpdateManager.HttpListener() {
			
			@Override
			public void onUpdate(AppVersionEntity.AppInfo entity) {
				// The file id from the reported AppInfo is what gets downloaded.
				UpdateManager.getInstance().downloadApk(entity.getFILE_ID());
			}
			
			@Override
			public void onStatus(int status){
				doUpdateResult(status);
			}
		});
		// This listener is registered after checkUpdate has been called, and its callbacks are
		// empty.
		UpdateManager.getInstance().setDownloadListener(new DownloadListener() {
			
			@Override
			public void onSuccess() {
			}
			
			@Override
			public void onProcess(int total, int current) {
			}
			
			@Override
			public void onFailed() {
			}
		});
	}
	
	/**
	 * Codes 4096 to 4099 each pick one string resource; any other code shows nothing.
	 */
	private void doUpdateResult(int status){
		switch (status) {
		case 4098:
			Toast.makeText(this, R.string.download_success, Toast.LENGTH_SHORT).show();
			break;
		case 4097:
			Toast.makeText(this, R.string.download_failed, Toast.LENGTH_SHORT).show();
			break;
		case 4096:
			Toast.makeText(this, R.string.downloading, Toast.LENGTH_SHORT).show();
			break;
		case 4099:
			Toast.makeText(this, R.string.update_failed, Toast.LENGTH_SHORT).show();
			break;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		UpdateManager.getInstance().exit();
	}
}
