/*
 * Collects device and environment facts once into static fields so other code can read them later
 * without a Context. load must run first: it records every installed package name, builds a
 * SystemInfo snapshot through querySystemInfo, and sets the tablet, density, mainland-China locale
 * and Google Play flags. querySystemInfo combines Build constants, TelephonyManager values,
 * display metrics and two readers of /proc files that return "Unavailable" when reading fails.
 * isInstalled answers only from the package set filled by load and extended by updateNewApp, so a
 * package installed afterwards is seen only once it is passed to updateNewApp.
 */
package com.prisavan.ad.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class PhoneUtil {
	private static final String TAG = "====PhoneUtil====";
	
	/**
	 * Plain holder filled by querySystemInfo; any field it could not read stays null.
	 */
	static class SystemInfo {
		public String manufacturer;	//Motorola, Samsung	(手机构造商)
		public String brand;
		public String model;	//sholes, bravo, espresso-eng
		
		public String phoneType;	//GSM | CDMA
		public String meidEsn;	//MEID/ESN
		public String simSerial;	//SIM Serial Number
		public String operator;	//SIM Operator
		
		public String firmware;	//2.2, 2.2.1 (固件版本)
		/**
		 * Holds the version token parsed from /proc/version, or "Unavailable".
		 */
		public Object kernel;	//2.6.32.9-perf	(内核版本)
		public String display;	//854x480       (分辨率)
		public String cpuModel;	//Spreadtrum SC6820
		/**
		 * Heap currently allocated to this process's runtime in bytes, not the device's physical
		 * RAM.
		 */
		public long memory;	//JVM总内存(字节)

		@Override
		public String toString() {
			// Pairs are appended with no separator between them, for example "model=Xbrand=Y" runs
			// together.
			StringBuffer buffer = new StringBuffer();
			buffer.append("manufacturer=").append(manufacturer)
					.append("brand=").append(brand)
					.append("model=").append(model)
					.append("phoneType=").append(phoneType)
					.append("meidEsn=").append(meidEsn)
					.append("simSerial=").append(simSerial)
					.append("operator=").append(operator)
					.append("firmware=").append(firmware)
					.append("kernel=").append(kernel)
					.append("display=").append(display)
					.append("cpuModel=").append(cpuModel)
					.append("memory=").append(memory);
			return buffer.toString(); 
		}
		
	}
	
	/**
	 * Null until load has run.
	 */
	public static SystemInfo sSystemInfo; 
	
	/**
	 * Used as a set: key and value are both the package name.
	 */
	private static Map<String, String> sInstalledAppMap = new HashMap<String, String>();
	
	public static boolean sIsPad = false;
	
	public static int sPhoneDensity = DisplayMetrics.DENSITY_DEFAULT;
	
	public static boolean sInChinaPRC = false;
	
	/**
	 * Stays false unless load finds the Play Store package.
	 */
	public static boolean sGooglePlayInstalled = false;

	public static void load(Context context) {
		List<PackageInfo> installedPackageList = context.getPackageManager().getInstalledPackages(0);
		for (PackageInfo pkg : installedPackageList) {
			// Repeated calls to load only add names; nothing is ever removed from the set.
			sInstalledAppMap.put(pkg.packageName, pkg.packageName);
		}
		
		sSystemInfo = querySystemInfo(context);
		//是否为平板
		sIsPad = isPad(context);
		//手机density
		sPhoneDensity = queryPhoneDensity(context);
		//是否为中国大陆区域
		sInChinaPRC = Locale.PRC.equals(Locale.getDefault());
		//是否安装了Google Play
		try {
			context.getPackageManager().getPackageInfo("com.android.vending", 0);
			// Reached only when getPackageInfo returns without throwing, so the flag is never
			// reset to false here.
			sGooglePlayInstalled = true;
		} catch (NameNotFoundException e) {
			LogUtil.i(TAG, "google play not installed");
		}
	}
	
	
	private static boolean isPad(Context context) {
		WindowManager wm=(WindowManager)(context.getSystemService(Context.WINDOW_SERVICE));
		Display mDisplay = wm.getDefaultDisplay();
		DisplayMetrics mMetric = new DisplayMetrics();
		mDisplay.getMetrics(mMetric);
		
		// Uses the shorter side in pixels so the answer is the same in portrait and landscape.
		int width = Math.min(mDisplay.getHeight(), mDisplay.getWidth());
		// Converts pixels to dp, for example 1200 px at density 2.0 gives 600 dp and counts as a
		// pad, while 480 px at density 1.5 gives 320 dp and does not.
		int widthInDp = (int)(width / mMetric.density);
		LogUtil.i(TAG, "width:" + width + "/widthInDp:" + widthInDp + "/density:" + mMetric.density);
		
		//DP层面判断, 与设备无关
		return widthInDp >= 600; 
	}

	private static int queryPhoneDensity(Context context) {
		WindowManager wm=(WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display mDisplay = wm.getDefaultDisplay();
		DisplayMetrics mMetric = new DisplayMetrics();
		mDisplay.getMetrics(mMetric);
		// The dpi bucket value, such as 240 for hdpi, rather than the scale factor used by isPad.
		return mMetric.densityDpi;
	}

	public static boolean isInstalled(String packageName) {
		return sInstalledAppMap.containsKey(packageName);
	}
	
	public static void updateNewApp(String packageName) {
		sInstalledAppMap.put(packageName, packageName);
	}
	
	/**
	 * Builds a new snapshot on every call; only load stores the result in sSystemInfo.
	 */
	public static SystemInfo querySystemInfo(Context context) {
		PackageManager pkgManager = context.getPackageManager();
		SystemInfo systemInfo = new SystemInfo();
		systemInfo.manufacturer = android.os.Build.MANUFACTURER;
		systemInfo.brand = android.os.Build.BRAND;
		systemInfo.model = android.os.Build.MODEL; 
		// Without the telephony feature, phoneType, meidEsn, simSerial and operator all stay null.
		if (pkgManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
			//手机支持电话特性
			TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
			//电话类型
			if (TelephonyManager.PHONE_TYPE_CDMA == telephonyManager.getPhoneType()) {
				systemInfo.phoneType = "CDMA";
				systemInfo.meidEsn = telephonyManager.getDeviceId();
			} else {
				// Every phone type other than CDMA is labelled GSM here.
				systemInfo.phoneType = "GSM";
				systemInfo.meidEsn = telephonyManager.getDeviceId();
			}
			//SIM内容
	        if (TelephonyManager.SIM_STATE_ABSENT != telephonyManager.getSimState()) {
	        	// Read only when a SIM is not reported absent, so these two fields stay null on
	        	// devices with no SIM.
	        	systemInfo.simSerial = telephonyManager.getSimSerialNumber();
	        	systemInfo.operator = telephonyManager.getNetworkOperator();
			}
		}
		systemInfo.firmware = android.os.Build.VERSION.RELEASE;
		systemInfo.kernel = getFormattedKernelVersion();
		// Width and height follow the current orientation, for example "480x854" in portrait.
		systemInfo.display = context.getResources().getDisplayMetrics().widthPixels + "x" + context.getResources().getDisplayMetrics().heightPixels;
		systemInfo.cpuModel = getFormattedCpuInfo();
		systemInfo.memory = Runtime.getRuntime().totalMemory();
		return systemInfo;
	}
	
	/**
	 * Returns the release token from the first line of /proc/version, or "Unavailable" when
	 * reading or matching fails.
	 */
	private static String getFormattedKernelVersion() {
        String procVersionStr;
        try {
            BufferedReader reader = new BufferedReader(new FileReader("/proc/version"), 256);
            try {
                procVersionStr = reader.readLine();
            } finally {
                reader.close();
            }

            final String PROC_VERSION_REGEX =
                "\\w+\\s+" + /* ignore: Linux */
                "\\w+\\s+" + /* ignore: version */
                "([^\\s]+)\\s+" + /* group 1: 2.6.22-omap1 */
                "\\(([^\\s@]+(?:@[^\\s.]+)?)[^)]*\\)\\s+" + /* group 2: (xxxxxx@xxxxx.constant) */
                "\\(.*?(?:\\(.*?\\)).*?\\)\\s+" + /* ignore: (gcc ..) */
                "([^\\s]+)\\s+" + /* group 3: #26 */
                "(?:PREEMPT\\s+)?" + /* ignore: PREEMPT (optional) */
                "(.+)"; /* group 4: date */

            Pattern p = Pattern.compile(PROC_VERSION_REGEX);
            Matcher m = p.matcher(procVersionStr);

            // matches() requires the whole line to fit the pattern, not just a prefix.
            if (!m.matches()) {
                Log.e(TAG, "Regex did not match on /proc/version: " + procVersionStr);
            	procVersionStr = "Unavailable";
            } else if (m.groupCount() < 4) {
                procVersionStr = "Unavailable";
                Log.e(TAG, "Regex match on /proc/version only returned " + m.groupCount()
                        + " groups");
            } else {
                procVersionStr = (new StringBuilder(m.group(1)).toString());
            }
        } catch (IOException e) {
            Log.e(TAG,
                "IO Exception when getting kernel version for Device Info screen",
                e);

            procVersionStr = "Unavailable";
        }
        return procVersionStr;
	}

	/**
	 * Returns the value of the first line whose key is Processor, model name or Hardware,
	 * whichever appears first in the file, or "Unavailable".
	 */
	private static String getFormattedCpuInfo() {
        String cpuInfo;
        try {
            BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"), 256);
            try {
                // the model line: "Processor" (ARM), "model name" (x86) or "Hardware"
                cpuInfo = "Unavailable";
                String line;
                while ((line = reader.readLine()) != null) {
                    // Splits at the first colon only, so "Hardware : Spreadtrum SC6820" gives key
                    // "Hardware" and value "Spreadtrum SC6820" even if the value holds colons.
                    String[] field = line.split(":", 2);
                    String key = field[0].trim();
                    // A line without a colon yields one field and is skipped.
                    if (field.length == 2 && (key.equals("Processor") || key.equals("model name") || key.equals("Hardware"))) {
                        cpuInfo = field[1].trim();
                        break;
                    }
                }
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            Log.e(TAG,
                    "IO Exception when getting kernel version for Device Info screen",
                    e);
            cpuInfo = "Unavailable";
        }
        return cpuInfo;
	}
}
