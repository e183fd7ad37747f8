/*
 * Gives Lua a send call that builds a mailto SENDTO intent from a map and starts the device's mail
 * app from the stored context. It reports whether an app took the mail. singleton returns true, so
 * one instance is shared.
 */
package com.hp.eos.android.service;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.util.List;
import java.util.Map;

/**
 * Lets Lua hand a mail to the device's mail app.
 */
public class LUA_EmailServiceImpl implements IService {

	private Context context;

	public LUA_EmailServiceImpl(Context context) {
		this.context = context;
	}

	/**
	 * mail holds "to" (an address or a list), "subject" and "body".
	 */
	public boolean send(Map<String, Object> mail) {
		Object to = mail.get("to");
		String[] recipients;
		if (to instanceof List) {
			List<?> list = (List<?>) to;
			recipients = new String[list.size()];
			for (int i = 0; i < list.size(); i++) {
				recipients[i] = String.valueOf(list.get(i));
			}
		} else {
			// A single non-list value becomes one recipient, and a missing "to" gives an empty
			// array; a list of two values gives two recipients, each turned into a string.
			recipients = to == null ? new String[0] : new String[]{to.toString()};
		}
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
		intent.putExtra(Intent.EXTRA_EMAIL, recipients);
		if (mail.get("subject") != null) {
			intent.putExtra(Intent.EXTRA_SUBJECT, mail.get("subject").toString());
		}
		if (mail.get("body") != null) {
			intent.putExtra(Intent.EXTRA_TEXT, mail.get("body").toString());
		}
		// Starting an activity from a context that is not an Activity requires this flag.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
			return true;
		} catch (ActivityNotFoundException e) {
			Toast.makeText(context, "No mail application available.", Toast.LENGTH_SHORT).show();
			return false;
		}
	}

	@Override
	public boolean singleton() {
		return true;
	}

}
