/*
 * Defines the SQLite schema for one local database file with two tables, notification and process,
 * each holding an auto-incrementing integer key and five text columns. Android calls onCreate the
 * first time the file is opened and onUpgrade when DATABASE_VERSION is higher than the stored
 * version. The column-name constants are package-visible so DatabaseOperations builds its queries
 * from the same names.
 */
package com.taldebex.simhost.helpers;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper{
	/**
	 * Raising this number makes onUpgrade run on existing installs, which discards every stored
	 * row.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "pengassan.db";
	static final String TABLE_NOTIFICATION = "notification";
	static final String TABLE_PROCESS = "process";
	
	/*Column for notification table*/
	static final String COLUMN_ID = "notifId";
	static final String COLUMN_TITLE = "title";
	static final String COLUMN_MESSAGE = "message";
	static final String COLUMN_SUBJECT = "subject";
	static final String COLUMN_REF = "refrence";
	static final String COLUMN_SEEN = "seen";
	
	/*Colunm for process table*/
	static final String COLUMN_PROCESS_ID = "processId";
	static final String COLUMN_TYPE = "type";
	static final String COLUMN_CODE = "code";
	static final String COLUMN_RESPONSE = "response";
	static final String COLUMN_REFERENCE = "processRefrence";
	/**
	 * Holds the same text as COLUMN_SEEN, and CREATE_PROCESS_TABLE uses COLUMN_SEEN, so either
	 * constant names the process table's seen column.
	 */
	static final String COLUMN_PROCESS_SEEN = "seen";
	
	/*create table scripts*/
	private static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NOTIFICATION + " (" + COLUMN_ID
			+ " INTEGER PRIMARY KEY AUTOINCREMENT, " + COLUMN_TITLE + " TEXT, " + COLUMN_MESSAGE + " TEXT, "
			+ COLUMN_SUBJECT + " TEXT, " + COLUMN_REF + " TEXT, " + COLUMN_SEEN + " TEXT )";
	
	private static final String CREATE_PROCESS_TABLE = "CREATE TABLE " + TABLE_PROCESS + " (" + COLUMN_PROCESS_ID
			+ " INTEGER PRIMARY KEY AUTOINCREMENT, " + COLUMN_TYPE + " TEXT, " + COLUMN_CODE + " TEXT, "
			+ COLUMN_RESPONSE + " TEXT, " + COLUMN_REFERENCE + " TEXT, " + COLUMN_SEEN + " TEXT )";

	DatabaseHelper(Context context)
	{
		super(context,DATABASE_NAME,null,DATABASE_VERSION);	
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_TABLE);
		db.execSQL(CREATE_PROCESS_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Each table is dropped and recreated empty rather than migrated, so all notification and
		// process rows are lost on upgrade.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NOTIFICATION);
		db.execSQL(CREATE_TABLE);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_PROCESS);
		db.execSQL(CREATE_PROCESS_TABLE);
	}

}
