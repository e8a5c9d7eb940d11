/*
 * Feeds a ListView from six parallel lists in which one index is one process. All adapter methods
 * read the same position across the lists, so every list must be at least as long as processPid.
 * getItem rebuilds a DataProcess, and getView fills a built-in two-line row.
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
 * Shows processes in a ListView, a two-line row each: type and code over the response, the first
 * line bold while the row is unseen.
 */
public class ProcessAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Only the size of this list sets getCount.
	 */
	private List<Long> processPid;
	private List<String> processType;
	private List<String> processCode;
	private List<String> processResponse;
	private List<String> processRef;
	private List<Boolean> processSeen;
	
	public ProcessAdapter(Context context, List<Long> processPid, List<String> processType, List<String> processCode, List<String> processResponse, List<String> processRef, List<Boolean> processSeen) {
		this.context = context;
		this.processPid = processPid;
		this.processType = processType;
		this.processCode = processCode;
		this.processResponse = processResponse;
		this.processRef = processRef;
		this.processSeen = processSeen;
	}
	
	@Override
	public int getCount() {
		return processPid.size();
	}
	
	@Override
	public Object getItem(int position) {
		// The String type comes first and the long id second, which selects the process
		// constructor and fills the process fields. The seen flag maps to "seen" or null.
		return new DataProcess(processType.get(position), processPid.get(position), processCode.get(position), processResponse.get(position), processRef.get(position), processSeen.get(position) ? "seen" : null);
	}
	
	@Override
	public long getItemId(int position) {
		return processPid.get(position);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null)
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		TextView text1 = convertView.findViewById(android.R.id.text1);
		TextView text2 = convertView.findViewById(android.R.id.text2);
		// Type and code are joined with one space, so "type" and "code15" show as "type code15".
		text1.setText(processType.get(position) + " " + processCode.get(position));
		// Both styles are set explicitly, so a recycled bold row turns normal when it shows a seen
		// process.
		text1.setTypeface(null, processSeen.get(position) ? Typeface.NORMAL : Typeface.BOLD);
		text2.setText(processResponse.get(position));
		return convertView;
	}
}
