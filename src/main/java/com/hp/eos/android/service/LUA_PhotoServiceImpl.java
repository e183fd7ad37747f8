/*
 * Reads JPEG and PNG entries from the external MediaStore image table and hands them to Lua
 * callbacks as LuaImage lists. Every public getter first asks PermissionHelper for storage access.
 * It then runs getAllImagesByContentProvider, either for all images or for one public directory
 * prefix, and passes the list on only when the callback is a LuaFunction. load instead runs the
 * query on an AsyncTask and groups the images by parent folder name into maps before calling back.
 * The state field, set through setCurrentState, is where each call finds the Android context for
 * the permission request, and isloading blocks a second load until the first finishes.
 */
package com.hp.eos.android.service;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.hp.eos.android.conf.CAPManager;
import com.hp.eos.android.conf.PermissionHelper;
import com.hp.eos.android.data.LuaImage;
import com.hp.eos.android.utils.OSUtils;
import com.hp.eos.luajava.LuaFunction;
import com.hp.eos.luajava.LuaState;
import com.hp.eos.luajava.LuaTableCompatibleState;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class LUA_PhotoServiceImpl implements IService, LuaTableCompatibleState {

	private String TAG = LUA_PhotoServiceImpl.class.getName();

	LuaState state;

	/**
	 * Builds one LuaImage per matching MediaStore row, newest modification first. A null path
	 * queries every image; otherwise only rows whose file path starts with path are returned. The
	 * order field is set to the name of the file's parent directory, which load later groups on.
	 */
	public ArrayList<LuaImage> getAllImagesByContentProvider(String path) {
		Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

		ContentResolver mContentResolver = CAPManager.getContext().getContentResolver();
		// 只查询jpg和png的图片
		String selection = MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + " =? or " + MediaStore.Images.Media.MIME_TYPE + " =? or " + MediaStore.Images.Media.MIME_TYPE
				+ " =? or " + MediaStore.Images.Media.MIME_TYPE + " =?";
		ArrayList<LuaImage> imgs = new ArrayList<LuaImage>();
		// From API 17 the HEIGHT and WIDTH columns are projected and copied straight from the row.
		// The older branch leaves them out and builds each image through LuaImage.initByPath from
		// its file path instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			Cursor mCursor = null;
			String[] projection = new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE,
					MediaStore.Images.Media.HEIGHT, MediaStore.Images.Media.WIDTH,

					MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.DATE_MODIFIED };
			// The trailing % turns the path into a LIKE prefix pattern, for example "/sdcard/DCIM"
			// becomes "/sdcard/DCIM%". It must be the first argument because the DATA clause comes
			// before the MIME clause in the selection built below.
			String[] args = new String[] { path + "%", "image/jpg", "image/jpeg", "image/png", "image/JPG", "image/JPEG" };
			// With no path, the LIKE clause and its argument are both dropped, leaving five
			// placeholders for the five MIME values; a path gives six of each.
			if (null == path) {
				selection = MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + " =? or " + MediaStore.Images.Media.MIME_TYPE + " =? or " + MediaStore.Images.Media.MIME_TYPE
						+ " =? or " + MediaStore.Images.Media.MIME_TYPE + " =?";
				args = new String[] { "image/jpg", "image/jpeg", "image/png", "image/JPG", "image/JPEG" };
			} else {
				selection = MediaStore.Images.Media.DATA + " like ? and (" + selection + ")";
			}

			// Sorting by DATE_MODIFIED descending puts the newest images first, and this order
			// survives into the grouped result because the later Collections.sort is stable.
			mCursor = mContentResolver.query(mImageUri, projection, selection, args, MediaStore.Images.Media.DATE_MODIFIED + " desc");
			if (mCursor != null) {
				if (mCursor.moveToFirst()) {
					do {
						LuaImage img = new LuaImage();

						img._id = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media._ID));
						img.size = mCursor.getLong(mCursor.getColumnIndex(MediaStore.Images.Media.SIZE));
						img.height = mCursor.getInt(mCursor.getColumnIndex(MediaStore.Images.Media.HEIGHT));
						img.width = mCursor.getInt(mCursor.getColumnIndex(MediaStore.Images.Media.WIDTH));

						img.path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));
						File f = new File(img.path);
						img.order = f.getParentFile().getName();
						img.creationDate = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED));
						img.modificationDate = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED));
						
						img.fileNmae = f.getName();
						imgs.add(img);
					} while (mCursor.moveToNext());
				}
				mCursor.close();
			}

			return imgs;
		} else {

			Cursor mCursor = null;
			String[] projection = null;
			projection = new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE,
					MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.DATE_MODIFIED };
			String[] args = new String[] { path + "%", "image/jpg", "image/jpeg", "image/png", "image/JPG", "image/JPEG" };
			if (null == path) {
				selection = MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + " =? or " + MediaStore.Images.Media.MIME_TYPE + " =? or " + MediaStore.Images.Media.MIME_TYPE
						+ " =? or " + MediaStore.Images.Media.MIME_TYPE + " =?";
				args = new String[] { "image/jpg", "image/jpeg", "image/png", "image/JPG", "image/JPEG" };
			} else {
				selection = MediaStore.Images.Media.DATA + " like ? and (" + selection + ")";
			}

			mCursor = mContentResolver.query(mImageUri, projection, selection, args, MediaStore.Images.Media.DATE_MODIFIED + " desc");
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;

			if (mCursor != null) {
				if (mCursor.moveToFirst()) {
					do {
						LuaImage img = LuaImage.initByPath(mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA)));
						img._id = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media._ID));
						File f = new File(img.path);
						img.creationDate = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED));
						img.modificationDate = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED));

						img.order = f.getParentFile().getName();
						imgs.add(img);
					} while (mCursor.moveToNext());
				}

				mCursor.close();
			}

			return imgs;
		}
	}

	/**
	 * Queries every JPEG and PNG on the device after storage permission is granted and passes the
	 * flat list to callback. If permission is refused, or callback is not a LuaFunction, nothing
	 * is called.
	 */
	public void getAllPhoto(final Object callback) {

		new PermissionHelper().checkPermission(OSUtils.getSandbox(state).getGlobalSandbox().getContext(), new PermissionHelper.PermissionHelperListener() {

			@Override
			public void getPermissionSuccess(int requestCode) {

				ArrayList<LuaImage> array = getAllImagesByContentProvider(null);
				if (callback != null) {
					if (callback instanceof LuaFunction) {
						((LuaFunction) callback).executeWithoutReturnValue(array);
					}
				}
			}

			@Override
			public void getPermissionFail(int requestCode) {

			}
		}, PermissionHelper.STORAGE);

	}

	/**
	 * Same flow, restricted to files under the public DCIM directory; when that directory is null
	 * or missing, the callback is not invoked at all.
	 */
	public void getCameraPhoto(final Object callback) {
		new PermissionHelper().checkPermission(OSUtils.getSandbox(state).getGlobalSandbox().getContext(), new PermissionHelper.PermissionHelperListener() {

			@Override
			public void getPermissionSuccess(int requestCode) {
				File saveDir = null;

				saveDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);

				if ((null != saveDir)) {
					if (saveDir.exists()) {

						ArrayList<LuaImage> tables = getAllImagesByContentProvider(saveDir.getAbsolutePath());
						if (callback != null) {
							if (callback instanceof LuaFunction) {
								((LuaFunction) callback).executeWithoutReturnValue(tables);
							}
						}
					}
				}

			}

			@Override
			public void getPermissionFail(int requestCode) {

			}
		}, PermissionHelper.STORAGE);

	}

	/**
	 * Same flow as getCameraPhoto, but for the public Downloads directory.
	 */
	public void getDownloadPhoto(final Object callback) {
		new PermissionHelper().checkPermission(OSUtils.getSandbox(state).getGlobalSandbox().getContext(), new PermissionHelper.PermissionHelperListener() {

			@Override
			public void getPermissionSuccess(int requestCode) {
				File saveDir = null;

				saveDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

				if ((null != saveDir)) {
					if (saveDir.exists()) {

						ArrayList<LuaImage> tables = getAllImagesByContentProvider(saveDir.getAbsolutePath());
						if (callback != null) {
							if (callback instanceof LuaFunction) {
								((LuaFunction) callback).executeWithoutReturnValue(tables);
							}
						}
					}
				}
			}

			@Override
			public void getPermissionFail(int requestCode) {

			}
		}, PermissionHelper.STORAGE);

	}

	/**
	 * Walks rootPath recursively, skipping hidden subdirectories, and appends the absolute path of
	 * each file whose lowercased name ends in jpg, png or jpeg, so "IMG_01.JPG" is added. A
	 * directory whose listFiles returns null is skipped.
	 */
	public void getFiles(File rootPath, ArrayList<String> mList) {

		if (rootPath.listFiles() != null) {
			for (File file : rootPath.listFiles()) {
				if (file.isDirectory()) {
					if (!file.isHidden())
						getFiles(file, mList);
				} else {

					String suffix = file.getName().toLowerCase();

					if (suffix.endsWith("jpg") || suffix.endsWith("png") || suffix.endsWith("jpeg")) {
						mList.add(file.getAbsolutePath());
					}

				}
			}

		}
	}

	/**
	 * Same flow as getCameraPhoto, but for the public Pictures directory.
	 */
	public void getPicturePhoto(final Object callback) {

		new PermissionHelper().checkPermission(OSUtils.getSandbox(state).getGlobalSandbox().getContext(), new PermissionHelper.PermissionHelperListener() {

			@Override
			public void getPermissionSuccess(int requestCode) {

				File saveDir = null;

				saveDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

				if ((null != saveDir)) {
					if (saveDir.exists()) {

						ArrayList<LuaImage> tables = getAllImagesByContentProvider(saveDir.getAbsolutePath());
						if (callback != null) {
							if (callback instanceof LuaFunction) {
								((LuaFunction) callback).executeWithoutReturnValue(tables);
							}
						}
					}
				}
			}

			@Override
			public void getPermissionFail(int requestCode) {

			}
		}, PermissionHelper.STORAGE);

	}

	boolean isloading = false;

	/** 加载图片 **/
	public void load(final Object callback) {
		// Returns at once while a previous load is still in flight; otherwise a new LoadThread
		// starts only after storage permission is granted, and the constructor sets isloading.
		if (isloading) {
			return;
		}
		new PermissionHelper().checkPermission(OSUtils.getSandbox(state).getGlobalSandbox().getContext(), new PermissionHelper.PermissionHelperListener() {

			@Override
			public void getPermissionSuccess(int requestCode) {
				new LoadThread(callback).execute();
			}

			@Override
			public void getPermissionFail(int requestCode) {

			}
		}, PermissionHelper.STORAGE);
	}

	/**
	 * 存储图片信息的异步线程
	 */
	@SuppressLint("UseValueOf")
	public class LoadThread extends AsyncTask<String, String, ArrayList<HashMap<String, Object>>> {
		/**
		 * The Lua function that receives the grouped result; any other object type is kept but
		 * never called.
		 */
		Object callback;

		public LoadThread(Object callback) {
			isloading = true;
			this.callback = callback;
		}

		/**
		 * Sorts the images by folder name ignoring case, treating a null name as empty, then folds
		 * them into one Group per distinct name, so inside each group the newest-first order from
		 * the query is kept. For example, folders "b", "A", "b" give group "A" with one photo and
		 * group "b" with two. Each group becomes a map with keys name, type, photos and size,
		 * where type repeats the name and size equals the photo count.
		 */
		public ArrayList<HashMap<String, Object>> getCamera(ArrayList<LuaImage> array) {

			Collections.sort(array, new Comparator<LuaImage>() {

				@Override
				public int compare(LuaImage lhs, LuaImage rhs) {

					String s1 = lhs.order;
					s1 = (null != s1) ? s1.toLowerCase() : ("");

					String s2 = rhs.order;
					s2 = (null != s2) ? s2.toLowerCase() : ("");

					return s1.compareTo(s2);
				}
			});

			ArrayList<HashMap<String, Object>> tables = new ArrayList<HashMap<String, Object>>();

			List<Group> list = new ArrayList<Group>();
			int size = array.size();

			if (size > 0) {
				for (int i = 0; i < size; i++) {
					LuaImage image = array.get(i);

					// A throwaway Group carrying only the name serves as the lookup key, which
					// works because Group.equals compares names alone.
					Group g = new Group();
					g.name = image.order;

					// The sort ignores case but this lookup does not, so folders "Camera" and
					// "camera" end up adjacent yet in separate groups.
					int index = list.indexOf(g);

					if (index == -1) {
						g = new Group();
						g.name = image.order;
						g.type = image.order;
						g.photos = new ArrayList<LuaImage>();
						g.photos.add(image);
						g.size = g.photos.size();
						list.add(g);
					} else {
						g = list.get(index);
						g.photos.add(image);
						g.size = g.photos.size();
					}
				}
			}

			// 封装表
			int listsize = list.size();
			for (int i = 0; i < listsize; i++) {
				Group g = list.get(i);
				HashMap<String, Object> t = new HashMap<String, Object>();
				t.put("name", g.name);
				t.put("type", g.type);
				t.put("photos", g.photos);
				t.put("size", g.size);
				tables.add(t);
			}

			return tables;
		}

		/**
		 * Runs on the AsyncTask worker thread, so the MediaStore query and the grouping stay off
		 * the main thread.
		 */
		@Override
		protected ArrayList<HashMap<String, Object>> doInBackground(String... params) {

			ArrayList<LuaImage> array = getAllImagesByContentProvider(null);

			return getCamera(array);
		}

		/**
		 * Runs back on the main thread; isloading is cleared before the callback, so the callback
		 * itself may start another load.
		 */
		@Override
		protected void onPostExecute(ArrayList<HashMap<String, Object>> result) {
			isloading = false;

			if (callback != null) {
				if (callback instanceof LuaFunction) {
					((LuaFunction) callback).executeWithoutReturnValue(result);
				}
			}
		}

	}

	@Override
	public boolean singleton() {
		return true;
	}

	/**
	 * Stores the Lua state from which each method reaches the global sandbox context for
	 * permission requests.
	 */
	@Override
	public void setCurrentState(LuaState l) {
		state = l;
	}

	/**
	 * 图片分组
	 */
	class Group {
		/**
		 * Holds one folder's images; equality and hash code depend only on name, which lets
		 * List.indexOf find a group by name.
		 */
		public String name;
		public String type;
		public int size;
		public ArrayList<LuaImage> photos;

		@Override
		public boolean equals(Object o) {
			// Two groups are equal when both names are null or the names are equal; null or an
			// object of another class never matches.
			boolean bool = true;
			if (this == o)
				bool = true;
			if ((o == null) || (getClass() != o.getClass())) {
				bool = false;
				return bool;
			}

			Group g = (Group) o;
			if (name != null)
				return name.equals(g.name);
			if (g.name != null)
				bool = false;

			return bool;
		}

		@Override
		public int hashCode() {
			// Kept consistent with equals: a null name hashes to 0, otherwise the name's own hash
			// is used.
			int result;
			if (name != null) {
				result = name.hashCode();
				return result;
			}
			return 0;
		}
	}

}
