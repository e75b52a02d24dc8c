package com.talnovel.fitness.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Screenshots for sharing.
 */
public class ShotScreen {

	/**
	 * Draws the activity's whole window into a PNG on external storage, replacing the previous
	 * shot, and returns the file's path.
	 */
	public static String shoot(Activity activity) {
		View view = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		File file = new File(Environment.getExternalStorageDirectory(), "screenshot.png");
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		bitmap.recycle();
		return file.getPath();
	}
}
