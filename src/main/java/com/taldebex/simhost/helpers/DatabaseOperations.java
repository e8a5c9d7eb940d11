/*
 * Runs insert, lookup, listing, unseen-count, mark-seen and delete operations on the two tables
 * defined by DatabaseHelper. All methods share the database field: open() sets it to a readable
 * handle and addNotification or addProcess replaces it with a writable one, while every other
 * method uses it as it stands, so one of those must run before any query, update or delete.
 * Listing methods read rows newest first by descending key, stop after 15, and pass index-aligned
 * column lists to a NotificationAdapter or ProcessAdapter. The count methods use the same 15-row
 * window, and close() closes the helper together with its handle.
 */
package com.taldebex.simhost.helpers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.taldebex.simhost.adapters.NotificationAdapter;
import com.taldebex.simhost.adapters.ProcessAdapter;

import java.util.ArrayList;
import java.util.List;

public class DatabaseOperations {
	private static final String LOGTAG = "NOTIFICATION_SYS";
	private SQLiteOpenHelper dbhandler;
	/**
	 * Null until open() or an add method runs; every query, update and delete goes through
	 * whatever handle it holds.
	 */
	private SQLiteDatabase database;
	/**
	 * Order matters because getNotification reads by position: 0 is the key, then title, message,
	 * subject, ref and seen.
	 */
	private static final String[] allColumns = {DatabaseHelper.COLUMN_ID,DatabaseHelper.COLUMN_TITLE,DatabaseHelper.COLUMN_MESSAGE,DatabaseHelper.COLUMN_SUBJECT,DatabaseHelper.COLUMN_REF,DatabaseHelper.COLUMN_SEEN};
	/**
	 * Order matches getProcess's positional reads: 0 key, 1 type, 2 code, 3 response, 4 reference,
	 * 5 seen.
	 */
	private static final String[] allProcessColumns = {DatabaseHelper.COLUMN_PROCESS_ID,DatabaseHelper.COLUMN_TYPE,DatabaseHelper.COLUMN_CODE,DatabaseHelper.COLUMN_RESPONSE,DatabaseHelper.COLUMN_REFERENCE,DatabaseHelper.COLUMN_PROCESS_SEEN,};
	
	public DatabaseOperations(Context context) {
		dbhandler = new DatabaseHelper(context);
	}
	
	public void open(){
		Log.i(LOGTAG, "Database Opened");
		database = dbhandler.getReadableDatabase();
	}
	
	public void close(){
		Log.i(LOGTAG, "Database Closed");
		dbhandler.close();
	}
	
	/**
	 * Stores a writable handle in the shared field, so later calls also use it. The key returned
	 * by insert, which is -1 if the insert failed, is written onto the passed object before it is
	 * returned.
	 */
	public DataProcess addNotification(DataProcess datapro)
	{
		database = dbhandler.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(DatabaseHelper.COLUMN_TITLE, datapro.getTitle());
		values.put(DatabaseHelper.COLUMN_MESSAGE, datapro.getMessage());
		values.put(DatabaseHelper.COLUMN_SUBJECT, datapro.getSubject());
		values.put(DatabaseHelper.COLUMN_REF, datapro.getRef());
		values.put(DatabaseHelper.COLUMN_SEEN, datapro.getSeen());
		long insertid = database.insert(DatabaseHelper.TABLE_NOTIFICATION, null, values);
		datapro.setNotifId(insertid);
		return datapro;
	}
	
	/**
	 * Looks up one row by key and reads it by column position in allColumns order, parsing the key
	 * text back to a long. A matching row must exist for these reads to have a current row.
	 */
	public DataProcess getNotification(long notifId){
		Cursor cursor = database.query(DatabaseHelper.TABLE_NOTIFICATION, allColumns, DatabaseHelper.COLUMN_ID + "=?", new String[]{String.valueOf(notifId)}, null, null, null, null);
		if(cursor != null)
			cursor.moveToFirst();
		DataProcess process = new DataProcess(Long.parseLong(cursor.getString(0)),cursor.getString(1),cursor.getString(2),cursor.getString(3),cursor.getString(4),cursor.getString(5));
		cursor.close();
		return process;
	}
	
	public NotificationAdapter getAllNotifications(Context context){
		
		int cntr = 0;
		
		List<Long> notificationPid = new ArrayList<Long>();
		List<String> notificationTitle = new ArrayList<String>();
		List<String> notificationMessage = new ArrayList<String>();
		List<String> notificationSubject = new ArrayList<String>();
		List<String> notificationRef = new ArrayList<String>();
		List<Boolean> notificationSeen = new ArrayList<Boolean>();
		
		// Keys autoincrement, so descending key order puts the most recently inserted rows first.
		Cursor cursor = database.query(DatabaseHelper.TABLE_NOTIFICATION, allColumns, null, null, null, null, DatabaseHelper.COLUMN_ID+ " DESC");
		if(cursor.getCount() > 0)
		{
			while(cursor.moveToNext())
			{
				DataProcess process = new DataProcess();
				process.setNotifId(cursor.getLong(cursor.getColumnIndex(DatabaseHelper.COLUMN_ID)));
				process.setTitle(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COLUMN_TITLE)));
				process.setMessage(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COLUMN_MESSAGE)));
				process.setSubject(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COLUMN_SUBJECT)));
				process.setRef(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COLUMN_REF)));
				process.setSeen(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COLUMN_SEEN)));
				
				notificationPid.add(process.getNotifId());
				notificationTitle.add(process.getTitle());
				notificationMessage.add(process.getMessage());
				notificationSubject.add(process.getSubject());
				notificationRef.add(process.getRef());
				notificationSeen.add(process.isSeen());
				
				// The check runs after the row is added, so the loop ends once 15 rows are
				// collected (cntr 15 > 14). With keys 1 to 20 stored, keys 20 down to 6 are
				// returned.
				cntr = cntr + 1;
				if(cntr > 14)
					break;
				
			}
		}
		cursor.close();
		
		// Position i in each of the six lists belongs to the same row.
		return new NotificationAdapter(context, notificationPid, notificationTitle, notificationMessage, notificationSubject, notificationRef, notificationSeen);
	}
	
	/**
	 * Counts unseen rows only among the 15 newest: if the only unseen row is the 16th newest, the
	 * result is 0. Each row is copied into a DataProcess so that isSeen() decides seen status the
	 * same way as the list built in getAllNotifications.
	 */
	public long getNotSeenCount(){

		int cntr = 0; long notSeenCount = 0;
		
		Cursor cursor = database.query(DatabaseHelper.TABLE_NOTIFICATION, allColumns, null, null, null, null, DatabaseHelper.COLUMN_ID+ " DESC");
		if(cursor.getCount() > 0)
		{
			while(cursor.moveToNext())
			{
				DataProcess process = new DataProcess();
				process.setNotifId(cursor.getLong(cursor.getColumnIndex(DatabaseHelper.COLUMN_ID)));
				process.setTitle(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COLUMN_TITLE)));
				process.setMessage(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COLUMN_MESSAGE)));
				process.setSubject(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COLUMN_SUBJECT)));
				process.setRef(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COLUMN_REF)));
				process.setSeen(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COLUMN_SEEN)));
				
				if(!process.isSeen())
					notSeenCount = notSeenCount + 1;
				
				cntr = cntr + 1;
				if(cntr > 14)
					break;
				
			}
		}
		cursor.close();
		
		return notSeenCount;
	}

	/**
	 * Only the key of the passed object is used. The seen column is set to the literal "seen", and
	 * the return is the number of rows changed, 0 when no row has that key.
	 */
	public int updateNotification(DataProcess process){
		ContentValues values = new ContentValues();
		values.put(DatabaseHelper.COLUMN_SEEN, "seen");
		return database.update(DatabaseHelper.TABLE_NOTIFICATION, values, DatabaseHelper.COLUMN_ID + "=?", new String[]{String.valueOf(process.getNotifId())});
	}
	
	/**
	 * The key is a long concatenated into the where clause, so it forms a plain numeric
	 * comparison; when no row matches, nothing is deleted.
	 */
	public void removeNotification(DataProcess process){
		database.delete(DatabaseHelper.TABLE_NOTIFICATION, DatabaseHelper.COLUMN_ID + "=" + process.getNotifId(), null);
	}
	
	
	/**
	 * Mirrors addNotification for the process table and likewise leaves a writable handle in the
	 * shared field; COLUMN_SEEN here names the same "seen" column as COLUMN_PROCESS_SEEN.
	 */
	public DataProcess addProcess(DataProcess datapro)
	{
		database = dbhandler.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(DatabaseHelper.COLUMN_TYPE, datapro.getType());
		values.put(DatabaseHelper.COLUMN_CODE, datapro.getCode());
		values.put(DatabaseHelper.COLUMN_RESPONSE, datapro.getResponse());
		values.put(DatabaseHelper.COLUMN_REFERENCE, datapro.getReference());
		values.put(DatabaseHelper.COLUMN_SEEN, datapro.getProcessSeen());
		long insertid = database.insert(DatabaseHelper.TABLE_PROCESS, null, values);
		datapro.setProcessId(insertid);
		return datapro;
	}
	
	/**
	 * The type string comes before the parsed key here, the reverse of getNotification's argument
	 * order, so a different DataProcess constructor overload is chosen.
	 */
	public DataProcess getProcess(long processId){
		Cursor cursor = database.query(DatabaseHelper.TABLE_PROCESS, allProcessColumns, DatabaseHelper.COLUMN_PROCESS_ID + "=?", new String[]{String.valueOf(processId)}, null, null, null, null);
		if(cursor != null)
			cursor.moveToFirst();
		DataProcess process = new DataProcess(cursor.getString(1), Long.parseLong(cursor.getString(0)),cursor.getString(2),cursor.getString(3),cursor.getString(4),cursor.getString(5));
		cursor.close();
		return process;
	}

	public ProcessAdapter getAllProcess(Context context){
		
		int cntr = 0;
		
		List<Long> processPid = new ArrayList<Long>();
		List<String> processType = new ArrayList<String>();
		List<String> processCode = new ArrayList<String>();
		List<String> processResponse = new ArrayList<String>();
		List<String> processRef = new ArrayList<String>();
		List<Boolean> processSeen = new ArrayList<Boolean>();
		
		// Newest process rows first, the same 15-row window as getAllNotifications.
		Cursor cursor = database.query(DatabaseHelper.TABLE_PROCESS, allProcessColumns, null, null, null, null, DatabaseHelper.COLUMN_PROCESS_ID+ " DESC");
		if(cursor.getCount() > 0)
		{
			while(cursor.moveToNext())
			{
				DataProcess process = new DataProcess();
				process.setProcessId(cursor.getLong(cursor.getColumnIndex(DatabaseHelper.COLUMN_PROCESS_ID)));
				process.setType(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COLUMN_TYPE)));
				process.setCode(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COLUMN_CODE)));
				process.setResponse(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COLUMN_RESPONSE)));
				process.setReference(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COLUMN_REFERENCE)));
				process.setProcessSeen(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COLUMN_PROCESS_SEEN)));
				
				processPid.add(process.getProcessId());
				processType.add(process.getType());
				processCode.add(process.getCode());
				processResponse.add(process.getResponse());
				processRef.add(process.getReference());
				processSeen.add(process.isProcessSeen());
				
				cntr = cntr + 1;
				if(cntr > 14)
					break;
				
			}
		}
		cursor.close();
		
		return new ProcessAdapter(context, processPid, processType, processCode, processResponse, processRef, processSeen);
	}
	
	/**
	 * Applies the same 15-newest window as getNotSeenCount, using isProcessSeen on process rows.
	 */
	public long getProcessNotSeenCount(){

		int cntr = 0; long notSeenCount = 0;
		
		Cursor cursor = database.query(DatabaseHelper.TABLE_PROCESS, allProcessColumns, null, null, null, null, DatabaseHelper.COLUMN_PROCESS_ID+ " DESC");
		if(cursor.getCount() > 0)
		{
			while(cursor.moveToNext())
			{
				DataProcess process = new DataProcess();
				process.setProcessId(cursor.getLong(cursor.getColumnIndex(DatabaseHelper.COLUMN_PROCESS_ID)));
				process.setType(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COLUMN_TYPE)));
				process.setCode(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COLUMN_CODE)));
				process.setResponse(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COLUMN_RESPONSE)));
				process.setReference(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COLUMN_REFERENCE)));
				process.setProcessSeen(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COLUMN_PROCESS_SEEN)));
				
				if(!process.isProcessSeen())
					notSeenCount = notSeenCount + 1;
				
				cntr = cntr + 1;
				if(cntr > 14)
					break;
				
			}
		}
		cursor.close();
		
		return notSeenCount;
	}

	/**
	 * COLUMN_SEEN matches the process table's column name, so this marks the row keyed by the
	 * object's process id as "seen" and returns the number of rows changed.
	 */
	public int updateProcess(DataProcess process){
		ContentValues values = new ContentValues();
		values.put(DatabaseHelper.COLUMN_SEEN, "seen");
		return database.update(DatabaseHelper.TABLE_PROCESS, values, DatabaseHelper.COLUMN_PROCESS_ID + "=?", new String[]{String.valueOf(process.getProcessId())});
	}
	
	public void removeProcess(DataProcess process){
		// Deletes by the object's process id concatenated as a number; a missing id deletes
		// nothing.
		database.delete(DatabaseHelper.TABLE_PROCESS, DatabaseHelper.COLUMN_PROCESS_ID + "=" + process.getProcessId(), null);
	}

}
