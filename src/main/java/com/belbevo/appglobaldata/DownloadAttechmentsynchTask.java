/*
 * Downloads a URL on a background thread into a file named by the caller, then on the UI thread
 * shows a toast and hands the file to a viewer app. Download sets the fields file and mimetype,
 * and showContent reads both, so showContent is only called after Download has returned "success".
 * The progress dialog opened in onPreExecute is closed in onPostExecute whatever the outcome.
 */
package com.belbevo.appglobaldata;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Downloads an attachment from the server into the school's folder (external storage first, else
 * the app's private dir) under the given file name, then opens it with ACTION_VIEW.
 */
public class DownloadAttechmentsynchTask extends AsyncTask<Void, Void, String> {
	Context context;
	String pathToDownloadFile;
	String fileName;
	/**
	 * Content type the server sent with the response; it is reused as the intent's type so the
	 * viewer is chosen by it.
	 */
	String mimetype;
	File file;
	ProgressDialog progressDialog;

	public DownloadAttechmentsynchTask(Context context, String pathToDownloadFile, String fileName) {
		this.context = context;
		this.pathToDownloadFile = pathToDownloadFile;
		this.fileName = fileName;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = ProgressDialog.show(context, "Please Wait!", "Downloading file..");
	}

	@Override
	protected String doInBackground(Void... params) {
		return Download(pathToDownloadFile);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		progressDialog.dismiss();
		// Download only ever returns "success" or "fail".
		if (result.equals("success")) {
			Toast.makeText(context, "Download  successfully completed.", Toast.LENGTH_LONG).show();
			showContent();
		} else {
			Toast.makeText(context, "Seems, there is some problem with the network or with the server.", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Returns "success" only after the whole body has been copied to the file; any
	 * MalformedURLException or IOException gives "fail", including a file name that resolveInside
	 * rejects.
	 */
	public String Download(String Url) {
		try {
			URL url = new URL(Url);
			HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setRequestMethod("GET");
			urlConnection.connect();
			mimetype = urlConnection.getContentType();
			// More than 500 reported free space on external storage picks the card folder,
			// otherwise the app's private folder named after the school.
			if (UtilityMethods.checkExternalMeomorySpace() > 500) {
				File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), ServerData.SchoolNameDir);
				// mkdir creates only the last level, and its result is ignored, so an existing
				// folder is fine.
				dir.mkdir();
				file = resolveInside(dir, fileName.trim());
			} else {
				File mydir = context.getApplicationContext().getDir(ServerData.SchoolNameDir, Context.MODE_PRIVATE);
				file = resolveInside(mydir, fileName.trim());
			}
			FileOutputStream fileOutput = new FileOutputStream(file);
			InputStream inputStream = urlConnection.getInputStream();
			byte[] buffer = new byte[1024];
			int bufferLength;
			while ((bufferLength = inputStream.read(buffer)) > 0) {
				fileOutput.write(buffer, 0, bufferLength);
			}
			fileOutput.close();
			inputStream.close();
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return "fail";
		} catch (IOException e) {
			e.printStackTrace();
			return "fail";
		}
		Log.i("filepath:", " " + file.getPath());
		return "success";
	}

	// Keeps a server-given file name from naming a file outside the folder.
	private static File resolveInside(File dir, String name) throws IOException {
		File file = new File(dir, name);
		// Compares canonical paths, so ".." and links are resolved first: in dir /sdcard/School
		// the name "../x.pdf" becomes /sdcard/x.pdf and is refused. The appended separator also
		// refuses a sibling such as /sdcard/SchoolOld/x, and an empty name, whose path equals the
		// folder itself.
		if (!file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
			throw new IOException("Invalid file name: " + name);
		}
		return file;
	}

	private void showContent() {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// a file kept in the private directory (no room on the card) is handed over through the FileProvider
			boolean onCard = file.getPath().startsWith(Environment.getExternalStorageDirectory().getAbsolutePath());
			intent.setDataAndType(onCard ? Uri.fromFile(file) : UtilityMethods.privateFileUri(context, file), mimetype);
			// NEW_TASK is needed when context is not an Activity, and the read grant lets the
			// viewer open a content URI.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(context, "No Application Available to View this content", Toast.LENGTH_SHORT).show();
		}
	}
}
