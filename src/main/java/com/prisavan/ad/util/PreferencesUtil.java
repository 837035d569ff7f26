/*
 * Stores simple values as whole text files, one file per key, under the directory named by
 * ResourceUtil.sCacheDir. SDCardPreferences maps a key to its file path and reads or writes the
 * entire file content as one string. The static getters and setters build a fresh
 * SDCardPreferences on each call, so no value is cached in memory; putInt writes the decimal text
 * that getInt parses back.
 */
package com.prisavan.ad.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public abstract class PreferencesUtil {
	private static final String TAG = "====SDCardPreferencesUtil====";
	
	public static class SDCardPreferences {
		String preferencesName;
		
		public SDCardPreferences(String preferencesName) {
			// The key is appended directly to the directory string with no separator added.
			this.preferencesName = ResourceUtil.sCacheDir + preferencesName;
		}
		
		/**
		 * Returns the whole file content, or an empty string when the file is missing or cannot be
		 * read.
		 */
		public String getString() {
			String result = "";
			if (new File(preferencesName).exists()) {
				BufferedReader reader = null;
				try {
					reader = new BufferedReader(new FileReader(preferencesName));
					StringBuilder text = new StringBuilder();
					char[] buffer = new char[256];
					for (int n; (n = reader.read(buffer)) != -1; ) {
						text.append(buffer, 0, n);
					}
					result = text.toString();
				} catch (FileNotFoundException e) {
					LogUtil.e(TAG, e.getMessage());
				} catch (IOException e) {
					LogUtil.e(TAG, e.getMessage());
				} finally {
					if (reader != null) {
						try {
							reader.close();
						} catch (IOException e) {
							LogUtil.e(TAG, e.getMessage());
						}
					}
				}
			}
			return result;
		}
		
		public void putString(String preferences) {
			BufferedWriter writer = null;
			try {
				// FileWriter truncates, so each write replaces the previous value entirely.
				writer = new BufferedWriter(new FileWriter(preferencesName));
				writer.write(preferences);
			} catch (IOException e) {
				LogUtil.e(TAG, e.getMessage());
			} finally {
				if (writer != null) {
					try {
						writer.close();
					} catch (IOException e) {
						LogUtil.e(TAG, e.getMessage());
					}
				}
			}
		}
	}
	
	public static int getInt(String key, int defaultValue) {
		SDCardPreferences preferences = new SDCardPreferences(key);
		String value = preferences.getString();
		int result = defaultValue;
		// An empty or missing file yields defaultValue, as does text that does not parse, for
		// example "4 2" rather than "42".
		if (!TextUtils.isEmpty(value)) {
			try {
				result = Integer.parseInt(value);
			} catch (Exception e) {
				LogUtil.e(TAG, e.getMessage());
			}
		}
		return result;
	}
	
	public static void putInt(String key, int value) {
		SDCardPreferences preferences = new SDCardPreferences(key);
		preferences.putString(String.valueOf(value));
	}

	public static String getString(Context context, String key) {
		SDCardPreferences preferences = new SDCardPreferences(key);
		return preferences.getString();
	}

	public static void putString(Context context, String key, String value) {
		SDCardPreferences preferences = new SDCardPreferences(key);
		preferences.putString(value);
	}
}
