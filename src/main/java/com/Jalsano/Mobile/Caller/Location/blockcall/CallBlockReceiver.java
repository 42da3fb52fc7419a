/*
 * Listens for phone-state broadcasts, ignores every state except ringing, and hangs up through
 * TelecomManager when the caller matches a stored blocked number.
 */
package com.Jalsano.Mobile.Caller.Location.blockcall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telecom.TelecomManager;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;

/**
 * Ends a ringing call when the incoming number is on BlockActivity's list.
 */
public class CallBlockReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive ( Context context, Intent intent )
	{
		String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
		String no = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
		// Broadcasts for other states, and ringing ones that carry no number, return before the
		// preferences are read.
		if ( !TelephonyManager.EXTRA_STATE_RINGING.equals(state) || no == null )
		{
			return;
		}
		for ( String blocked : BlockActivity.getBlockedNumbers(context) )
		{
			// PhoneNumberUtils.compare matches numbers that differ only in formatting, so
			// "555-0100" and "5550100" both match.
			if ( PhoneNumberUtils.compare(no, blocked) )
			{
				TelecomManager telecom = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
				telecom.endCall();
				// The loop stops at the first match, because one endCall is enough.
				return;
			}
		}
	}
}
