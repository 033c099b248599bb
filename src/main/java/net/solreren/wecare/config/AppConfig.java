/*
 * Gathers app-wide constants: three label strings, three icons, six images and the app's folder on
 * external storage.
 */
package net.solreren.wecare.config;

import android.os.Environment;

import net.solreren.wecare.R;

public class AppConfig {

	public static final int[] labelResIds = new int[]{
			R.string.text_label1, R.string.text_label2, R.string.text_label3
	};

	public static final int[] iconResIds = new int[]{
			R.drawable.ic_profile, R.drawable.ic_homeblog, R.drawable.ic_app
	};

	public static final int[] imageResIds = new int[]{
			R.drawable.ic_img0, R.drawable.ic_img1,
			R.drawable.ic_img2, R.drawable.ic_img3,
			R.drawable.ic_img4, R.drawable.ic_img5
	};

	/**
	 * Built once when the class loads; the trailing slash lets file names be appended directly.
	 */
	public static final String storageDir
			= Environment.getExternalStorageDirectory().getAbsolutePath()+"/wecare/";
}
