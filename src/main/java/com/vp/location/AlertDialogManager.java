package com.vp.location;

/**
 * Constructed by MapActivity; nothing in the app calls a member of it yet.
 */
public class AlertDialogManager
{
}
