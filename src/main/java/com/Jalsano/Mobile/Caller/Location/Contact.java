/*
 * Serializable record of one contact or call-log entry; img is transient, so serialization leaves
 * it out.
 */
package com.Jalsano.Mobile.Caller.Location;

import android.net.Uri;

import java.io.Serializable;

public class Contact implements Serializable
{
	public String name="";
	public transient Uri img=null;
	public String id="";
	public String phoneNo = "";
	public String profileImg="";
	public String imgType="";
	public String message="";
	public String callDate;
	public String callDuration;
	public String callType;
	
	
}
