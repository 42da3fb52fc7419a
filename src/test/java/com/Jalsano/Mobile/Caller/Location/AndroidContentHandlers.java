package com.Jalsano.Mobile.Caller.Location;

import java.io.IOException;
import java.net.ContentHandler;
import java.net.ContentHandlerFactory;
import java.net.URLConnection;

/**
 * The host's part: on Android, URL.getContent() hands back the response stream, where the JVM
 * would decode images into AWT objects. install() sets it once for the test JVM.
 */
public class AndroidContentHandlers implements ContentHandlerFactory {

    public static void install() {
        try {
            URLConnection.setContentHandlerFactory(new AndroidContentHandlers());
        } catch (Error alreadyInstalled) {
            // set by an earlier test in this JVM
        }
    }

    @Override
    public ContentHandler createContentHandler(String mimetype) {
        return new ContentHandler() {
            @Override
            public Object getContent(URLConnection connection) throws IOException {
                return connection.getInputStream();
            }
        };
    }
}
