package com.vp.library;

/**
 * Declared by CallHistoryActivity; nothing in the app calls a member of it yet.
 */
public class ImageLoader
{
}
