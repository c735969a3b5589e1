/*
 * Runs a two-step update flow: a notice dialog with the update notes and, if the user picks
 * download, a progress dialog plus a background thread that fetches mApkUrl through
 * HttpRequester.serverUrl into a file on external storage. The thread sends progress and its
 * result back to the main thread through mHandler. mCancelled, written by the dialog's listeners
 * on the main thread and read by the thread, is volatile so a cancel is seen. A finished download
 * goes to the system installer; a failed or cancelled one is deleted and the dialog closed.
 */
package com.welrovio.Launcher1;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.mtk.data.Log;
import com.raldatix.watch.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Offers a newer version of the app: a dialog with the update notes, then, on download, a
 * progress dialog while a worker thread saves the apk on external storage, which is then handed
 * to the package installer.
 *
 * checkUpdateInfo may be called from any thread; the dialogs are shown on the main looper.
 */
public class UpdateManager {

	private static final String LOG_TAG = "UpdateManager";

	/** Folder on external storage that receives the apk (the app's own folder). */
	private static final String SAVE_FOLDER = "rwatchlzj";
	private static final String APK_NAME = "watch_update.apk";
	private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";
	private static final int TIMEOUT_MS = 10000;

	private final Context mContext;
	private final String mApkUrl;
	private final String mUpdateNotes;
	/**
	 * Bound to the main looper, so every Runnable posted here runs on the UI thread whichever
	 * thread posts it.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	/**
	 * Set and shown on the main thread; the download thread reaches these views only through
	 * Runnables posted to mHandler.
	 */
	private Dialog mDownloadDialog;
	private ProgressBar mProgressBar;
	/** Set by the cancel button: the download thread stops at its next read. */
	private volatile boolean mCancelled;

	public UpdateManager(Context context, String apkUrl, String updateNotes) {
		mContext = context;
		mApkUrl = apkUrl;
		mUpdateNotes = updateNotes;
	}

	/**
	 * Shows the update dialog (on the main thread).
	 */
	public void checkUpdateInfo() {
		// On the main thread the dialog is shown at once; from any other thread it is posted,
		// since dialogs must be shown on the UI thread.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			showNoticeDialog();
		} else {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					showNoticeDialog();
				}
			});
		}
	}

	private void showNoticeDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle(R.string.UpdateManager_version_update);
		builder.setMessage(mUpdateNotes);
		builder.setPositiveButton(R.string.UpdateManager_download, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				showDownloadDialog();
			}
		});
		builder.setNegativeButton(R.string.UpdateManager_ignore, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	private void showDownloadDialog() {
		View view = LayoutInflater.from(mContext).inflate(R.layout.progress, null);
		mProgressBar = (ProgressBar) view.findViewById(R.id.progress);
		mProgressBar.setMax(100);
		mProgressBar.setProgress(0);

		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle(R.string.UpdateManager_version_update);
		builder.setView(view);
		builder.setNegativeButton(R.string.UpdateManager_cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				mCancelled = true;
			}
		});
		// Covers cancelling without the button, e.g. by the back key; dismiss from the button does
		// not trigger this listener.
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				mCancelled = true;
			}
		});
		mDownloadDialog = builder.create();
		mDownloadDialog.show();

		// Reset before each new thread starts, so a cancel from an earlier download cannot stop
		// this one; the listeners that set it also run on the main thread, so none can run between
		// here and start.
		mCancelled = false;
		new Thread(mDownloadRunnable, "UpdateManager-download").start();
	}

	private final Runnable mDownloadRunnable = new Runnable() {
		@Override
		public void run() {
			File dir = new File(Environment.getExternalStorageDirectory(), SAVE_FOLDER);
			final File apkFile = new File(dir, APK_NAME);
			boolean complete = false;
			HttpURLConnection conn = null;
			try {
				String address = HttpRequester.serverUrl(mApkUrl);
				Log.i(LOG_TAG, "download " + address + " -> " + apkFile);
				conn = (HttpURLConnection) new URL(address).openConnection();
				conn.setConnectTimeout(TIMEOUT_MS);
				conn.setReadTimeout(TIMEOUT_MS);
				// The status is checked before the folder is made or the file opened, so a non-200
				// reply creates neither.
				int code = conn.getResponseCode();
				if (code != HttpURLConnection.HTTP_OK) {
					throw new IOException("HTTP " + code);
				}
				// -1 when the server sends no length; the bar then never moves.
				int length = conn.getContentLength();
				if (!dir.isDirectory() && !dir.mkdirs()) {
					throw new IOException("cannot create " + dir);
				}
				InputStream in = conn.getInputStream();
				OutputStream out = new FileOutputStream(apkFile);
				try {
					byte[] buffer = new byte[8192];
					int count = 0;
					int lastPercent = -1;
					int n;
					// mCancelled is checked before each read, so a cancel stops the copy once the
					// read in progress returns.
					while (!mCancelled && (n = in.read(buffer)) != -1) {
						out.write(buffer, 0, n);
						count += n;
						if (length > 0) {
							// The product is taken as long because count * 100 passes
							// Integer.MAX_VALUE once count exceeds about 21 MB; count 4096 of
							// length 16384 gives 25. Only changed percentages are posted, so at
							// most 101 updates reach the main thread.
							int percent = (int) (count * 100L / length);
							if (percent != lastPercent) {
								lastPercent = percent;
								postProgress(percent);
							}
						}
					}
					// A cancel that arrives after the last read still counts as incomplete.
					complete = !mCancelled;
				} finally {
					out.close();
					in.close();
				}
			} catch (IOException e) {
				Log.i(LOG_TAG, "download failed: " + e);
			} catch (RuntimeException e) {
				Log.i(LOG_TAG, "download failed: " + e);
			} finally {
				if (conn != null) {
					conn.disconnect();
				}
			}

			// Removes the partial file after a failure or cancel; only a complete file is left for
			// the installer.
			if (!complete) {
				apkFile.delete();
			}
			// Copied into a final local because the anonymous Runnable below can capture only
			// final variables.
			final boolean installIt = complete;
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					// The cancel button may already have dismissed the dialog, hence the isShowing
					// check.
					if (mDownloadDialog != null && mDownloadDialog.isShowing()) {
						mDownloadDialog.dismiss();
					}
					if (installIt) {
						installApk(apkFile);
					}
				}
			});
		}
	};

	private void postProgress(final int percent) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				// Runs on the main thread, where mProgressBar was created; the view must not be
				// changed from the download thread.
				mProgressBar.setProgress(percent);
			}
		});
	}

	private void installApk(File apkFile) {
		Log.i(LOG_TAG, "installApk(): " + apkFile);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apkFile), APK_MIME_TYPE);
		// FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			mContext.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// With no app to open the apk, nothing is installed and only the log records it.
			Log.i(LOG_TAG, "installApk(): no installer: " + e);
		}
	}
}
