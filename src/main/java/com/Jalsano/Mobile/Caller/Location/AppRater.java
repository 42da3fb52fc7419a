/*
 * Shows one of three store-prompt dialogs, each time first adding one to the "launch_count" long
 * in the private "rate_app" preferences. The first dialog opens this app's store details page and,
 * after a delay, starts the second, a prompt that opens another package's store page and can only
 * be left through its buttons; the third is a plain rating request. Each app_launched variant
 * reads the counter, puts the incremented value into an editor, shows its dialog and then commits.
 * The count is only written here, never read to decide whether a dialog appears.
 */
package com.Jalsano.Mobile.Caller.Location;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.view.ContextThemeWrapper;

public class AppRater {


	/**
	 * Entry point for the first prompt; on a fresh install the stored count defaults to 0 so 1 is
	 * written, and each later call adds one more.
	 */
	public static void app_launched(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("rate_app", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		// Increment launch counter
		long launch_count = prefs.getLong("launch_count", 0) + 1;
		editor.putLong("launch_count", launch_count);
		showRateDialog(context, editor);
		// show() returns without waiting for the user, so the new count is saved as soon as the
		// dialog appears, whichever button is pressed later.
		editor.commit();
	}

	
	public static void app_launched2(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("rate_app", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		// Increment launch counter
		long launch_count = prefs.getLong("launch_count", 0) + 1;
		editor.putLong("launch_count", launch_count);
		showRateDialog2(context, editor);
		editor.commit();
	}
	
	
	public static void app_launched3(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("rate_app", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		// Increment launch counter
		long launch_count = prefs.getLong("launch_count", 0) + 1;
		editor.putLong("launch_count", launch_count);
		showRateDialog3(context, editor);
		editor.commit();
	}

	/**
	 * The button labelled "Cancel" has no listener, so it only closes the dialog; the rating
	 * action sits on the negative button.
	 */
	public static void showRateDialog(final Context context,
			final SharedPreferences.Editor editor) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				new ContextThemeWrapper(context,
						android.R.style.Theme_Holo_Light_Dialog));
		String message = "To get the PRO version for free! please Rate the app.";
		// set dialog message
		alertDialogBuilder
				.setMessage(message)
				.setTitle("Get the PRO app for FREE!")
				.setIcon(R.drawable.ic_launcher_mini)
				.setPositiveButton("Cancel", null)
				.setNegativeButton("Yes, Rate",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// If no activity can handle the market URI, startActivity throws
								// before the delayed call is posted, so the follow-up install
								// prompt is skipped and the dialog just closes.
								try {
									context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
											.parse("market://details?id=com.Jalsano.Mobile.Caller.Location")));
									// Three seconds later, counts another launch and shows the install prompt.
									new Handler().postDelayed(new Runnable() {
										public void run() {
											app_launched2(context);
										}
									}, 3000);
								} catch (ActivityNotFoundException e) {
								}
								dialog.dismiss();
							}
						});

		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();
		// show it
		alertDialog.show();
	}
	
	

	/**
	 * Reached from the first dialog's delayed callback; setCancelable(false) keeps back-press and
	 * outside taps from closing it, so the user must pick Cancel or Install Now.
	 */
	public static void showRateDialog2(final Context context,
			final SharedPreferences.Editor editor) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				new ContextThemeWrapper(context,
						android.R.style.Theme_Holo_Light_Dialog));
		String message = "Thanks, Press Install to get the Pro version for FREE!.";
		// set dialog message
		alertDialogBuilder
				.setMessage(message)
				.setTitle("Get the PRO app for FREE!")
				.setCancelable(false)
				.setIcon(R.drawable.ic_launcher_mini)
				.setPositiveButton("Cancel", null)
				.setNegativeButton("Install Now",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								
								
								try {
									context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
											.parse("market://details?id=com.free.phone.number.tracker")));
								} catch (ActivityNotFoundException e) {
									
								}
								dialog.dismiss();
							}
						});

		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();
		// show it
		alertDialog.show();
	}


	
	
	/**
	 * Plain rating request that opens this app's store page; unlike the first dialog it schedules
	 * nothing afterwards.
	 */
	public static void showRateDialog3(final Context context,
			final SharedPreferences.Editor editor) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				new ContextThemeWrapper(context,
						android.R.style.Theme_Holo_Light_Dialog));
		String message = "Love This App..?\nPlease Rate it 5 Stars.";
		// set dialog message
		alertDialogBuilder
				.setMessage(message)
				.setTitle("Rate App")
				.setIcon(R.drawable.ic_launcher_mini)
				.setPositiveButton("No", null)
				.setNegativeButton("YES, Rate",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								try {
									context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
											.parse("market://details?id=com.Jalsano.Mobile.Caller.Location")));
								} catch (ActivityNotFoundException e) {
								}
								dialog.dismiss();
							}
						});

		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();
		// show it
		alertDialog.show();
	}
	
}
