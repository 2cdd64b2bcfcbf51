package com.belbevo.Main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Loads an image URL into an ImageView in the background. Bitmaps are kept in memory and their
 * bytes in the app's cache dir, so a URL is fetched once. The view keeps what it shows until the
 * image arrives, and only the URL last asked for a view is set on it.
 */
public class ImageLoader {

	/**
	 * Shared by every loader and subclass. LruCache's default size counts entries, so this holds
	 * up to 50 bitmaps of any size.
	 */
	private static final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(50);
	/**
	 * Weak keys let views that are gone be collected. The value is the URL last asked for that
	 * view.
	 */
	private final Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	Context context;

	public ImageLoader(Context context) {
		this.context = context;
	}

	public void DisplayImage(String url, ImageView imageView) {
		if (url == null || url.length() == 0) {
			return;
		}
		// Recorded before any load starts, so a task still running for an older URL finds a
		// mismatch and leaves the view alone.
		imageViews.put(imageView, url);
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else {
			new PhotoLoadTask(url, imageView).execute();
		}
	}

	class PhotoLoadTask extends AsyncTask<Void, Void, Bitmap> {
		String url;
		ImageView imageView;
		File cacheFile;

		PhotoLoadTask(String url, ImageView imageView) {
			this.url = url;
			this.imageView = imageView;
			// The context given to the constructor can be null (adapters build the loader in a
			// field initialiser), so the cache dir comes from the view.
			File cacheDir = new File(imageView.getContext().getCacheDir(), "images");
			cacheDir.mkdirs();
			cacheFile = new File(cacheDir, String.valueOf(url.hashCode()));
		}

		@Override
		protected Bitmap doInBackground(Void... params) {
			try {
				if (!cacheFile.exists()) {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(30000);
					conn.setReadTimeout(30000);
					InputStream is = conn.getInputStream();
					FileOutputStream os = new FileOutputStream(cacheFile);
					byte[] buffer = new byte[1024];
					int count;
					while ((count = is.read(buffer)) != -1) {
						os.write(buffer, 0, count);
					}
					os.close();
					is.close();
				}
				Bitmap bitmap = BitmapFactory.decodeFile(cacheFile.getPath());
				if (bitmap == null) {
					// An undecodable file is removed so the next request downloads again instead
					// of reusing it.
					cacheFile.delete();
				}
				return bitmap;
			} catch (Exception e) {
				e.printStackTrace();
				// A partly written file is deleted as well, so it is never decoded later as if
				// complete.
				cacheFile.delete();
				return null;
			}
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			if (bitmap == null) {
				return;
			}
			// Cached even when the view has moved on, so the next request for this URL needs no
			// task.
			memoryCache.put(url, bitmap);
			if (url.equals(imageViews.get(imageView))) {
				imageView.setImageBitmap(bitmap);
			}
		}
	}
}
