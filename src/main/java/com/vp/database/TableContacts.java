/*
 * Wraps a MyDatabase helper and reads its contacts table into a map keyed by phone number.
 */
package com.vp.database;

import android.content.Context;
import android.database.Cursor;

import com.Jalsano.Mobile.Caller.Location.Contact;

import java.util.HashMap;

/**
 * The contacts table of MyDatabase: phone number, name and profile image.
 */
public class TableContacts
{
	private MyDatabase db;

	public TableContacts(Context context)
	{
		// Each TableContacts opens its own helper on the same database file.
		db = new MyDatabase(context);
	}

	/**
	 * Every stored contact, keyed by phone number.
	 */
	public HashMap<String, Contact> getAll()
	{
		HashMap<String, Contact> contacts = new HashMap<String, Contact>();
		Cursor cursor = db.getReadableDatabase().query(MyDatabase.TABLE_CONTACTS, new String[] { "phone_no", "name", "profile_img" }, null, null, null, null, null);
		while (cursor.moveToNext())
		{
			Contact contact = new Contact();
			contact.phoneNo = cursor.getString(0);
			contact.name = cursor.getString(1);
			contact.profileImg = cursor.getString(2);
			// phone_no is the table's primary key, so no two rows collide in the map.
			contacts.put(contact.phoneNo, contact);
		}
		// The cursor is closed before returning; the map holds only the strings read out of it.
		cursor.close();
		return contacts;
	}
}
