/*
 * Exercises DatabaseOperations against SQLite under Robolectric. The tests cover storing and
 * fetching rows of both tables, counting and marking unseen rows, removing rows, emptying tables
 * through DatabaseHelper.onUpgrade, and the adapters built for list screens. setUp opens a fresh
 * operations object before each test and tearDown closes it. Rows are inserted with the seen text
 * "new", which counts as unseen.
 */
package com.taldebex.simhost.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.taldebex.simhost.adapters.NotificationAdapter;
import com.taldebex.simhost.adapters.ProcessAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseOperationsTest {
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
	
	private DataProcess notification(String title) {
		// Passes id 0 and relies on addNotification returning an object whose getNotifId is the
		// newly assigned row id. The tests read that id back from the returned object.
		return operations.addNotification(new DataProcess(0, title, "message", "subject", "ref", "new"));
	}
	
	private DataProcess process(String type) {
		return operations.addProcess(new DataProcess(type, 0, "code", "response", "reference", "new"));
	}
	
	@Test
	public void storesAndFetchesNotification() {
		long id = notification("title").getNotifId();
		assertTrue(id > 0);
		DataProcess fetched = operations.getNotification(id);
		assertEquals(id, fetched.getNotifId());
		assertEquals("title", fetched.getTitle());
		assertEquals("message", fetched.getMessage());
		assertEquals("subject", fetched.getSubject());
		assertEquals("ref", fetched.getRef());
		assertEquals("new", fetched.getSeen());
	}
	
	@Test
	public void countsAndMarksNotificationSeen() {
		DataProcess first = notification("first");
		notification("second");
		// Both rows start as "new", so both count as unseen.
		assertEquals(2, operations.getNotSeenCount());
		// The object carries its assigned id, so exactly one row is updated, and its seen column
		// then reads "seen".
		assertEquals(1, operations.updateNotification(first));
		assertTrue(operations.getNotification(first.getNotifId()).isSeen());
		assertEquals(1, operations.getNotSeenCount());
		// An id with no stored row updates nothing and returns 0 rather than failing.
		assertEquals(0, operations.updateNotification(new DataProcess(999, null, null, null, null, null)));
	}
	
	@Test
	public void removesNotification() {
		DataProcess stored = notification("title");
		operations.removeNotification(stored);
		// Removing the only row brings the unseen count back to zero.
		assertEquals(0, operations.getNotSeenCount());
	}
	
	@Test
	public void storesAndFetchesProcess() {
		long id = process("type").getProcessId();
		assertTrue(id > 0);
		DataProcess fetched = operations.getProcess(id);
		assertEquals(id, fetched.getProcessId());
		assertEquals("type", fetched.getType());
		assertEquals("code", fetched.getCode());
		assertEquals("response", fetched.getResponse());
		assertEquals("reference", fetched.getReference());
		assertEquals("new", fetched.getProcessSeen());
	}
	
	@Test
	public void countsAndMarksProcessSeen() {
		DataProcess first = process("first");
		process("second");
		assertEquals(2, operations.getProcessNotSeenCount());
		assertEquals(1, operations.updateProcess(first));
		assertTrue(operations.getProcess(first.getProcessId()).isProcessSeen());
		assertEquals(1, operations.getProcessNotSeenCount());
		assertEquals(0, operations.updateProcess(new DataProcess(null, 999, null, null, null, null)));
	}
	
	@Test
	public void removesProcess() {
		DataProcess stored = process("type");
		operations.removeProcess(stored);
		assertEquals(0, operations.getProcessNotSeenCount());
	}
	
	@Test
	public void createsBothTablesAndUpgradeEmptiesThem() {
		notification("title");
		process("type");
		// The database file is named pengassan.db, and it exists once rows have been written.
		assertTrue(context.getDatabasePath("pengassan.db").exists());
		DatabaseHelper helper = new DatabaseHelper(context);
		SQLiteDatabase db = helper.getWritableDatabase();
		// Calling onUpgrade directly must leave both tables present but empty, because
		// queryNumEntries counts the rows of each named table.
		helper.onUpgrade(db, 1, 2);
		assertEquals(0, DatabaseUtils.queryNumEntries(db, DatabaseHelper.TABLE_NOTIFICATION));
		assertEquals(0, DatabaseUtils.queryNumEntries(db, DatabaseHelper.TABLE_PROCESS));
		// Only this helper's own connection is closed here. The connection held by operations is
		// closed in tearDown.
		helper.close();
	}
	
	private TextView line(View row, int id) {
		return row.findViewById(id);
	}
	
	private boolean bold(View row) {
		Typeface face = line(row, android.R.id.text1).getTypeface();
		// A row with no typeface set counts as not bold.
		return face != null && face.getStyle() == Typeface.BOLD;
	}
	
	@Test
	public void listsFifteenNewestNotifications() {
		long newest = 0;
		// Adds sixteen unseen rows, title0 to title15, and newest ends as the id of title15.
		for(int i = 0; i < 16; i++)
			newest = operations.addNotification(new DataProcess(0, "title" + i, "message" + i, "subject", "ref", "new")).getNotifId();
		// Only fifteen rows are counted even though sixteen are unseen, so the count covers at
		// most fifteen rows.
		assertEquals(15, operations.getNotSeenCount());
		NotificationAdapter adapter = operations.getAllNotifications(context);
		assertEquals(15, adapter.getCount());
		// Rows come newest first, so position 0 is title15 and position 14 is title1. The oldest
		// row, title0, is left out.
		assertEquals(newest, adapter.getItemId(0));
		assertEquals("title1", ((DataProcess) adapter.getItem(14)).getTitle());
		View row = adapter.getView(0, null, new ListView(context));
		assertEquals("title15", line(row, android.R.id.text1).getText().toString());
		assertEquals("message15", line(row, android.R.id.text2).getText().toString());
		assertTrue(bold(row));
		// The object from getItem carries the row id, so it can be passed straight back to mark
		// that row seen.
		assertEquals(1, operations.updateNotification((DataProcess) adapter.getItem(0)));
		// A freshly fetched adapter reads the stored state after the update, and its first row is
		// now drawn in the normal style.
		row = operations.getAllNotifications(context).getView(0, null, new ListView(context));
		assertFalse(bold(row));
	}
	
	@Test
	public void listsFifteenNewestProcesses() {
		long newest = 0;
		for(int i = 0; i < 16; i++)
			newest = operations.addProcess(new DataProcess("type", 0, "code" + i, "response" + i, "reference", "new")).getProcessId();
		// Sixteen unseen processes give a count of fifteen, the same bound as for notifications.
		assertEquals(15, operations.getProcessNotSeenCount());
		ProcessAdapter adapter = operations.getAllProcess(context);
		assertEquals(15, adapter.getCount());
		assertEquals(newest, adapter.getItemId(0));
		// Newest first, so position 14 holds code1 and code0 is left out.
		assertEquals("code1", ((DataProcess) adapter.getItem(14)).getCode());
		View row = adapter.getView(0, null, new ListView(context));
		assertEquals("type code15", line(row, android.R.id.text1).getText().toString());
		assertEquals("response15", line(row, android.R.id.text2).getText().toString());
		assertTrue(bold(row));
		assertEquals(1, operations.updateProcess((DataProcess) adapter.getItem(0)));
		// Marking item 0 seen and fetching a new adapter turns its first line normal.
		row = operations.getAllProcess(context).getView(0, null, new ListView(context));
		assertFalse(bold(row));
	}
}
