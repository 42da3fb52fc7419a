package com.vp.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.Jalsano.Mobile.Caller.Location.dao.Info;

/**
 * The app's database: the number series (loaded from MobileNo1.xls) and the stored contacts.
 */
public class MyDatabase extends SQLiteOpenHelper
{
	private static final String DATABASE_NAME = "caller_location.db";
	private static final int DATABASE_VERSION = 1;

	public static final String TABLE_MOBILE_INFO = "mobile_info";
	public static final String TABLE_CONTACTS = "contacts";

	public MyDatabase(Context context)
	{
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		db.execSQL("CREATE TABLE " + TABLE_MOBILE_INFO + " (series TEXT PRIMARY KEY, company TEXT, city TEXT, country TEXT DEFAULT 'India')");
		db.execSQL("CREATE TABLE " + TABLE_CONTACTS + " (phone_no TEXT PRIMARY KEY, name TEXT, profile_img TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}

	/**
	 * Stores a series; a row with the same series is replaced. Without a country the column's
	 * default applies.
	 */
	public void addMobileNoInfo(Info info)
	{
		ContentValues values = new ContentValues();
		values.put("series", info.seriesNo);
		values.put("company", info.companyName);
		values.put("city", info.cityName);
		if (info.countryName != null)
		{
			values.put("country", info.countryName);
		}
		getWritableDatabase().insertWithOnConflict(TABLE_MOBILE_INFO, null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	/**
	 * The row of this series, or null when it has none.
	 */
	public Info getMobileNoInfo(String series)
	{
		Cursor cursor = getReadableDatabase().rawQuery("SELECT series, company, city, country FROM " + TABLE_MOBILE_INFO + " WHERE series = ?", new String[] { series });
		Info info = null;
		if (cursor.moveToFirst())
		{
			info = new Info(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3));
		}
		cursor.close();
		return info;
	}
}
