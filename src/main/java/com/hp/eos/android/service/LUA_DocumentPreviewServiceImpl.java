/*
 * Opens a URL or a local file in whichever installed app handles its MIME type. preview parses a
 * valid URL directly, or otherwise uses an existing file, and derives the MIME type from the Uri
 * path. It then starts an ACTION_VIEW intent on the stored context. When no Uri can be built or no
 * app can handle it, a toast is shown instead.
 */
package com.hp.eos.android.service;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.hp.eos.android.utils.MimeTypeUtils;

import java.io.File;

public class LUA_DocumentPreviewServiceImpl implements  IService {

	private Context context;
	
	public LUA_DocumentPreviewServiceImpl(Context context){
		this.context = context;
	}
	
	public void preview(String path){
		Uri uri = null;
		if (URLUtil.isValidUrl(path)) {
			uri = Uri.parse(path);
		} else {
			File file = new File(path);
			if (file.exists()) {
	            uri = Uri.fromFile(file);
	        }
		}
		// Reached when the path is neither a valid URL nor an existing file.
		if(uri == null){
			Toast.makeText(context, "Unknown uri for preview.", Toast.LENGTH_SHORT).show();
			return;
		}
		 Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, MimeTypeUtils.getMimeType(uri.getPath()));
        // FLAG_ACTIVITY_NEW_TASK is needed when startActivity is called on a Context that is not
        // an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
        	context.startActivity(intent);
        } catch(ActivityNotFoundException e){
        	Toast.makeText(context, "No Application Available to View PDF",Toast.LENGTH_SHORT).show();
        }
	}
	
	@Override
	public boolean singleton() {
		return true;
	}
	
}
