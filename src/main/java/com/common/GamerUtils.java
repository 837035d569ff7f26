/*
 * Loads the native gameui library when the class is initialized, and flags text as encoded when it
 * starts with "z"; decoding runs natively.
 */
package com.common;

import android.text.TextUtils;

public class GamerUtils {
	private final static String TAG = "EncoderUtils";

    static {
        System.loadLibrary("gameui");
    }
    
    public static boolean isEncryptText(String text) {
    	if (TextUtils.isEmpty(text)) {
    		return false;
    	}
    	return text.indexOf("z")==0;
    }

	// Implemented in libgameui
	public native static String stringDecode(String text);
}
