/*
 * Static helpers for views and contacts: one applies an asset font across a whole view tree by
 * recursion, the other builds the content URI of a contact's photo.
 */
package com.Jalsano.Mobile.Caller.Location;

import android.content.ContentUris;
import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class Utility
{
	/**
	 * Sets the embose.ttf typeface on every TextView in the group, child groups included.
	 */
	public static void changeFonts(ViewGroup root, Context context)
	{
		// The typeface is loaded from assets once per call and shared by every TextView the walk
		// finds.
		setTypeface(root, Typeface.createFromAsset(context.getAssets(), "embose.ttf"));
	}

	private static void setTypeface(ViewGroup root, Typeface typeface)
	{
		for (int i = 0; i < root.getChildCount(); i++)
		{
			View child = root.getChildAt(i);
			if (child instanceof TextView)
			{
				((TextView) child).setTypeface(typeface);
			}
			else if (child instanceof ViewGroup)
			{
				setTypeface((ViewGroup) child, typeface);
			}
		}
	}

	/**
	 * The photo Uri of the contact with this id.
	 */
	public static Uri getPhotoUri(Context context, long contactId)
	{
		Uri person = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
		return Uri.withAppendedPath(person, ContactsContract.Contacts.Photo.CONTENT_DIRECTORY);
	}
}
