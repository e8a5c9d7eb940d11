package com.taldebex.simhost.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.taldebex.simhost.helpers.DataProcess;
import com.taldebex.simhost.helpers.DatabaseOperations;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
	private Context context;
	private DatabaseOperations operations;
	
	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		operations = new DatabaseOperations(context);
		operations.open();
	}
	
	@After
	public void tearDown() {
		operations.close();
	}
	
	private TextView line(View row, int id) {
		return (TextView) row.findViewById(id);
	}
	
	private boolean bold(View row) {
		Typeface face = line(row, android.R.id.text1).getTypeface();
		return face != null && face.getStyle() == Typeface.BOLD;
	}
	
	@Test
	public void listsFifteenNewestNotifications() {
		long newest = 0;
		for(int i = 0; i < 16; i++)
			newest = operations.addNotification(new DataProcess(0, "title" + i, "message" + i, "subject", "ref", "new")).getNotifId();
		assertEquals(15, operations.getNotSeenCount());
		NotificationAdapter adapter = operations.getAllNotifications(context);
		assertEquals(15, adapter.getCount());
		assertEquals(newest, adapter.getItemId(0));
		assertEquals("title1", ((DataProcess) adapter.getItem(14)).getTitle());
		View row = adapter.getView(0, null, new ListView(context));
		assertEquals("title15", line(row, android.R.id.text1).getText().toString());
		assertEquals("message15", line(row, android.R.id.text2).getText().toString());
		assertTrue(bold(row));
		assertEquals(1, operations.updateNotification((DataProcess) adapter.getItem(0)));
		row = operations.getAllNotifications(context).getView(0, null, new ListView(context));
		assertFalse(bold(row));
	}
	
	@Test
	public void listsFifteenNewestProcesses() {
		long newest = 0;
		for(int i = 0; i < 16; i++)
			newest = operations.addProcess(new DataProcess("type", 0, "code" + i, "response" + i, "reference", "new")).getProcessId();
		assertEquals(15, operations.getProcessNotSeenCount());
		ProcessAdapter adapter = operations.getAllProcess(context);
		assertEquals(15, adapter.getCount());
		assertEquals(newest, adapter.getItemId(0));
		assertEquals("code1", ((DataProcess) adapter.getItem(14)).getCode());
		View row = adapter.getView(0, null, new ListView(context));
		assertEquals("type code15", line(row, android.R.id.text1).getText().toString());
		assertEquals("response15", line(row, android.R.id.text2).getText().toString());
		assertTrue(bold(row));
		assertEquals(1, operations.updateProcess((DataProcess) adapter.getItem(0)));
		row = operations.getAllProcess(context).getView(0, null, new ListView(context));
		assertFalse(bold(row));
	}
}
