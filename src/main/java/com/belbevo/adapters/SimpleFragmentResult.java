/*
 * Shows one result as an underlined link; tapping it asks for confirmation, and on yes an
 * AsyncTask fetches the file from ServerData.serverUrl plus the result path passed to newInstance.
 * The task stores the file as result.<extension> on external or app-private storage and then tries
 * to open it. The background download records the content type, the derived extension and the full
 * URL in fragment fields. showContent reads those same fields afterwards to rebuild the file path
 * and choose a viewer, while a progress dialog and toasts report progress, success and failure.
 */
package com.belbevo.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.Main.R;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.database.SchoolManagerDBhandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class SimpleFragmentResult extends Fragment {
	TextView resultnametext;
	/**
	 * Static, so it is shared by every instance of the fragment and holds whatever activity the
	 * most recent newInstance call passed.
	 */
	static Activity useactivity;
	/**
	 * This field, mimetype and resultUrlLink are written during doInBackground and read by
	 * showContent from onPostExecute, which runs after doInBackground finishes, so the viewer
	 * always works from the values of the latest download.
	 */
	private String fileExtension;
	private String mimetype;
	private String resultUrlLink;
	ImageView imageView;
	/**
	 * The name and path go into the argument bundle so they can be read back with getArguments in
	 * onCreateView and inside the download task; the activity is kept only in the static field.
	 */
	public static SimpleFragmentResult newInstance(Activity activity,String resultName,String resultPath) {
		SimpleFragmentResult fragment = new SimpleFragmentResult();

		Bundle args = new Bundle();
		useactivity = activity;
		args.putString("resultName", resultName);
		args.putString("resultPath", resultPath);

		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.result_pageindicator_new, container,
				false);
		resultnametext = (TextView) rootView.findViewById(R.id.resultname);
		TextView text = (TextView) rootView.findViewById(com.ftinc.scoop.R.id.text);

		UtilityMethods.textFonts(resultnametext, getActivity());
		UtilityMethods.textFonts(text, getActivity());

		// The whole sentence, result name included, is underlined so it reads as a link; a missing
		// resultName key makes getString return null, which the concatenation shows as the text
		// "null".
		SpannableString content = new SpannableString("Click here to view your result for "+getArguments().getString("resultName"));
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		resultnametext.setText(content);
		resultnametext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Exceptions while building or showing the confirmation dialog are printed and
				// swallowed, so a failing tap leaves the screen unchanged.
				try{
					
					myTextDialog();
				}
				catch(Exception e){
					e.printStackTrace();
				}

			}
		});
		return rootView;
	}
	
	/**
	 * Custom dialog asking whether to download the result attachment.
	 * */
	private void myTextDialog() {
		
		// create() is used instead of show() so the custom view can be set before the dialog first
		// appears.
		View deleteDialogView = LayoutInflater.from(getActivity())
		        .inflate(R.layout.custom_dialog_attachment,null);
		
		final AlertDialog deleteDialog =new AlertDialog.Builder(getActivity(),AlertDialog.THEME_HOLO_LIGHT).create();
		deleteDialog.setView(deleteDialogView);
		
		TextView header=(TextView)deleteDialogView.findViewById(R.id.header);
		TextView btn_no=(TextView)deleteDialogView.findViewById(R.id.btn_no);
		TextView btn_yes=(TextView)deleteDialogView.findViewById(R.id.btn_yes);
		header.setText("Do you want to download the attachment ?");
		UtilityMethods.textFontsHeader(header, getActivity());
		UtilityMethods.textFonts(btn_no, getActivity());
		UtilityMethods.textFonts(btn_yes, getActivity());
		btn_no.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				deleteDialog.dismiss();
			}
		});
		// Each yes tap starts a new task only after the connectivity check passes, and otherwise
		// shows a toast; the dialog is dismissed in both cases.
		btn_yes.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (UtilityMethods
						._f_chk_internet_conn(getActivity())) {
					new DownloadPDFAsynchTask().execute();
				} else {
					Toast.makeText(
							getActivity(),
							"Internet/wi-fi not working.",
							Toast.LENGTH_LONG)
							.show();
				}
			
			deleteDialog.dismiss();
		}
	});
	
		
	deleteDialog.show();
}

	/**
	 * Runs the download off the main thread and reports one of three strings, "success",
	 * "noFilePath" or "fail", which onPostExecute turns into a toast.
	 */
	public class DownloadPDFAsynchTask extends AsyncTask<Void, Void, String> {

		ProgressDialog progressDialog;

		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog=ProgressDialog.show(getActivity(), "Please Wait!", "Downloading file..");
		}

		@Override
		protected String doInBackground(Void... params) {
			SchoolManagerDBhandler schoolManagerDBhandler = new SchoolManagerDBhandler(
					getActivity());
			schoolManagerDBhandler.fetchStudentInfo();
			String stringResultPath = getArguments().getString("resultPath");
			String reponce = null;

			// The full URL is kept in resultUrlLink so that showContent can open an html result
			// from the server instead of the saved copy.
			String url = ServerData.serverUrl + "/" + stringResultPath;
			resultUrlLink = url;
			System.out.println("resultUrlLink==" + resultUrlLink);

			// "noFilePath" is returned only when UtilityMethods reports the built URL as null or
			// empty; otherwise Download's result passes through unchanged.
			if (UtilityMethods.isStringNullorEmpty(url) == false) {
				reponce = Download(url);
				return reponce;
			} else {
				return reponce = "noFilePath";
			}

			
		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);
			// A fragment detached meanwhile (the phone turned, or the screen left) has no activity:
			// its dialog's window is gone, and the file stays where Download kept it.
			if (getActivity() == null)
				return;
			progressDialog.dismiss();
			// Download returns only "success" or "fail", so result is one of three known strings
			// and never null; only "success" goes on to open the file.
			if (result.equals("success")) {
				Toast.makeText(getActivity(),
						"Download  successfully completed.", Toast.LENGTH_LONG)
						.show();
				showContent(getActivity());
			} else if (result.equals("noFilePath")) {
				Toast.makeText(getActivity(),
						" There is no file to download.", Toast.LENGTH_LONG)
						.show();
			} else if (result.equals("fail")) {

				Toast.makeText(getActivity(), "Error Occured.",
						Toast.LENGTH_LONG).show();
			}

		}

		/**
		 * Sends a GET, takes the extension from the response content type, writes the body to
		 * result.<extension>, and returns "success" once the stream ends, or "fail" on a malformed
		 * URL, an I/O error or too little space.
		 */
		public String Download(String Url) {

			int fileLength;
			String filepath = null;

			Url = UtilityMethods.removeSpaceFromString(Url);
				
			URL url;
			try {
				url = new URL(Url);
				HttpURLConnection urlConnection = (HttpURLConnection) url
						.openConnection();
				urlConnection.setRequestMethod("GET");
				urlConnection.setDoOutput(false);
				urlConnection.connect();

				// The file name depends on the content type, so results of different types end up
				// in different files, and showContent looks for the one matching the most recent
				// download.
				mimetype = urlConnection.getContentType();
				fileExtension = UtilityMethods.splitString(mimetype);

				String filename = "result." + fileExtension;
							
				
					File file = null;
					// External storage is preferred when more than 500 units are free, then
					// app-private storage. If neither qualifies, the toast is posted to the UI
					// thread and nothing is written.
					if (UtilityMethods.checkExternalMeomorySpace() > 500) {

						File SDCardRoot = Environment
								.getExternalStorageDirectory();
						
						File dir = new File(SDCardRoot.getAbsolutePath(),
								ServerData.SchoolNameDir);

						// mkdir creates only the last directory level; createNewFile returns false
						// for an existing file, and the FileOutputStream below then truncates it,
						// so a new download replaces the old result with the same extension.
						dir.mkdir();

						file = new File(dir, filename);

						file.createNewFile();

					} else if (UtilityMethods.checkinternalMeomorySpace() > 500) {

						
						File mydir = getActivity().getDir(ServerData.SchoolNameDir,
								Context.MODE_PRIVATE);
						
						file = new File(mydir, filename);
					}
					else{
						getActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(getActivity(), "Seems, you don't have sufficient storage to download.view this file.", Toast.LENGTH_LONG).show();
							}
						});
						return "fail";
					}

					FileOutputStream fileOutput = new FileOutputStream(file);

					InputStream inputStream = urlConnection.getInputStream();

					// getContentLength returns -1 when no length is sent, and in that case
					// downloadedSize can never equal totalSize.
					fileLength = urlConnection.getContentLength(); // this is
																	// the total
																	// size of
																	// the file
					int totalSize = fileLength;
					int downloadedSize = 0;

					byte[] buffer = new byte[1024];

					int bufferLength = 0; // used to store a temporary size of
											// the buffer

					while ((bufferLength = inputStream.read(buffer)) > 0) {
						fileOutput.write(buffer, 0, bufferLength);

						downloadedSize += bufferLength;
						Log.i("Progress:", "downloadedSize:" + downloadedSize
								+ "totalSize:" + totalSize);
					}
					fileOutput.close();
					// filepath is set only when the bytes read equal the declared length, is only
					// logged, and the method returns "success" either way.
					if (downloadedSize == totalSize) {
						filepath = file.getPath();
					}
				

			} catch (MalformedURLException e) {
				e.printStackTrace();
				return "fail";
			} catch (IOException e) {
				e.printStackTrace();
				return "fail";
			}
			Log.i("filepath:", " " + filepath);
			return "success";

		}

		// Opens the downloaded result file with a matching viewer, or the
		// browser for html results.
		private void showContent(Activity activity) {
			String filename = "/result." + fileExtension;
			// The external location is rebuilt as a fixed /sdcard path plus SchoolNameDir and the
			// extension; if nothing is there, the app-private directory is tried next, and then a
			// toast is shown.
			String filePath = "/sdcard/" + ServerData.SchoolNameDir + filename;
			File file = new File(filePath);
			if (file.exists()) {
				try {
					Uri path = Uri.fromFile(file);

					// An html result is opened in a browser from the server URL rather than from
					// the saved file.
					if (filePath.contains(".html")) {
						Uri resulturi = Uri.parse(resultUrlLink);
					
						Intent intentLaunchBrowser = new Intent(
								Intent.ACTION_VIEW, resulturi);
						startActivity(intentLaunchBrowser);
						getActivity().overridePendingTransition(R.anim.push_left_in, 0);

					} else {
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						// The viewer is chosen from the content type the server reported, paired
						// with a file Uri for the external copy.
						intent.setDataAndType(path, mimetype);
						startActivity(intent);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					}

				} catch (ActivityNotFoundException e) {
					Toast.makeText(getActivity(),
							"No Application Available to View this content",
							Toast.LENGTH_SHORT).show();

				}
			} else {
				File dir1 = activity.getApplicationContext().getDir(
						ServerData.SchoolNameDir, Context.MODE_PRIVATE);
				File file1 = new File(dir1, "result." + fileExtension);

				if (file1.exists()) {
					try {
						// The private copy is passed through the Uri from
						// UtilityMethods.privateFileUri with read permission granted, because
						// another app cannot read this app's private directory by itself.
						Uri path = UtilityMethods.privateFileUri(activity, file1);

						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						intent.setDataAndType(path, mimetype);
						intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
						startActivity(intent);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

					} catch (ActivityNotFoundException e) {
						Toast.makeText(getActivity(),
								"No Application Available to View this content",
								Toast.LENGTH_SHORT).show();
					}

				} else {
					Toast.makeText(activity,
							"Seems, file type is not supported in this phone", Toast.LENGTH_LONG).show();
				}

			}

		}

		/**
		 * Separate helper that always saves to belbeVoData/1.pdf under external storage, whatever
		 * the content type. It catches every exception and returns "fail".
		 */
		public String downloadPdfContent(String urlToDownload) {
			String FileName="1";
			String FileExtention=".pdf";
			try {
				URL url = new URL(urlToDownload);
				HttpURLConnection c = (HttpURLConnection) url.openConnection();
				c.setRequestMethod("GET");
				c.setDoOutput(false);
				c.connect();

				// set the path where we want to save the file
				String PATH = Environment.getExternalStorageDirectory()
						+ "/belbeVoData/";
				File file = new File(PATH);

				// create the storage directory if it does not exist
				file.mkdirs();

				// create a new file, to save the downloaded file
				File outputFile = new File(file, FileName + FileExtention);

				FileOutputStream fos = new FileOutputStream(outputFile);

				InputStream is = c.getInputStream();

				byte[] buffer = new byte[1024];
				int len1 = 0;

				// This loop stops only at end of stream and does not compare the byte count with
				// any length.
				while ((len1 = is.read(buffer)) != -1) {
					fos.write(buffer, 0, len1);
				}

				// close the output stream when complete //
				fos.close();
				is.close();
				System.out.println("--pdf downloaded--ok--" + urlToDownload);
				return "success";
			} catch (Exception e) {
				e.printStackTrace();
				return "fail";

			}
		}
	}


}
