/*
 * Extends BitmapMgrCore with the texture paths and clip names the app uses, each suffixed by the
 * resolution variant it targets (1080a, 1080b, 720a, matching GameApp's RESOLUTION_MODE). The
 * overrides give the base class empty id and path collections and an empty CacheBitmaps, so the
 * loading itself rests on BitmapMgrCore.
 */
package app.mimevan.real_flashlight.bitmapmgr;

import android.util.SparseArray;

import java.util.LinkedList;

public class BitmapMgr extends BitmapMgrCore {
	/**
	 * Full image paths under the tex folder, with the .png extension, unlike the names in Clip.
	 */
	public final static String frame1_1080a = "tex/frame1_1080a.png";
	public final static String frame1_720a = "tex/frame1_720a.png";
	public final static String frame3_1080a = "tex/frame3_1080a.png";
	public final static String frame3_1080b = "tex/frame3_1080b.png";
	public final static String frame3_720a = "tex/frame3_720a.png";
	public final static String frame4_1080a = "tex/frame4_1080a.png";
	public final static String frame4_720a = "tex/frame4_720a.png";
	public final static String strobe_numbers_1080a = "tex/strobe_numbers_1080a.png";
	public final static String strobe_numbers_720a = "tex/strobe_numbers_720a.png";
	public final static String strobe_switch_button_1080a = "tex/strobe_switch_button_1080a.png";
	public final static String strobe_switch_button_720a = "tex/strobe_switch_button_720a.png";
	public final static String white_screen = "tex/white_screen.png";

	/**
	 * Returns a new empty map on each call, so no numeric id is mapped to an image name here.
	 */
	@Override
	protected SparseArray<String> get_id_image_name_map() {
		SparseArray<String> map = new SparseArray<String>();
		return map;
	}

	// -- protected function
	@Override
	protected LinkedList<StringPair> get_path_image_name_list() {
		LinkedList<StringPair> data = new LinkedList<StringPair>();
		
		return data;
	}

	/**
	 * Clip names carry neither the tex/ prefix nor an extension, so they are not file paths like
	 * the constants above.
	 */
	public static class Clip {
		public final static String ad_button_1080a = "ad_button_1080a";
		public final static String ad_button_720a = "ad_button_720a";
		
		public final static String setting_button_1080a = "setting_button_1080a";
		public final static String setting_button_720a = "setting_button_720a";

		public final static String power_switch_button_1080a = "power_switch_button_1080a";
		public final static String power_switch_button_720a = "power_switch_button_720a";

		public final static String frame2_1080a = "frame2_1080a";
		public final static String frame2_720a = "frame2_720a";

		public final static String led_on_1080a = "led_on_1080a";
		public final static String led_on_720a = "led_on_720a";
	}

	@Override
	void CacheBitmaps() {
	}

}
