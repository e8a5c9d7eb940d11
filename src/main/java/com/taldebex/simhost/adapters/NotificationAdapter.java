/*
 * Feeds a ListView from six parallel lists in which one index is one notification. Every adapter
 * method reads the same position across all of them, so each list must hold at least as many
 * entries as notificationPid. getItem rebuilds a DataProcess from that position, and getView fills
 * a built-in two-line row.
 */
package com.taldebex.simhost.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldebex.simhost.helpers.DataProcess;

import java.util.List;

/**
 * Shows notifications in a ListView, a two-line row each: title over message, the title bold
 * while the row is unseen.
 */
public class NotificationAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Only the size of this list sets the row count, so a shorter sibling list makes getItem or
	 * getView throw for the later positions.
	 */
	private List<Long> notificationPid;
	private List<String> notificationTitle;
	private List<String> notificationMessage;
	private List<String> notificationSubject;
	private List<String> notificationRef;
	private List<Boolean> notificationSeen;
	
	public NotificationAdapter(Context context, List<Long> notificationPid, List<String> notificationTitle, List<String> notificationMessage, List<String> notificationSubject, List<String> notificationRef, List<Boolean> notificationSeen) {
		this.context = context;
		this.notificationPid = notificationPid;
		this.notificationTitle = notificationTitle;
		this.notificationMessage = notificationMessage;
		this.notificationSubject = notificationSubject;
		this.notificationRef = notificationRef;
		this.notificationSeen = notificationSeen;
	}
	
	@Override
	public int getCount() {
		return notificationPid.size();
	}
	
	@Override
	public Object getItem(int position) {
		// The boolean becomes the text "seen" or null, so isSeen on the returned object agrees
		// with the list. An unseen row comes back with seen null rather than any stored text such
		// as "new".
		return new DataProcess(notificationPid.get(position), notificationTitle.get(position), notificationMessage.get(position), notificationSubject.get(position), notificationRef.get(position), notificationSeen.get(position) ? "seen" : null);
	}
	
	@Override
	public long getItemId(int position) {
		return notificationPid.get(position);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row passed in by the ListView is reused, and a new layout is inflated only
		// when convertView is null.
		if(convertView == null)
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		TextView text1 = convertView.findViewById(android.R.id.text1);
		TextView text2 = convertView.findViewById(android.R.id.text2);
		text1.setText(notificationTitle.get(position));
		// Both branches set a style, so a recycled row that was bold for an unseen item turns
		// normal when it shows a seen one.
		text1.setTypeface(null, notificationSeen.get(position) ? Typeface.NORMAL : Typeface.BOLD);
		text2.setText(notificationMessage.get(position));
		return convertView;
	}
}
