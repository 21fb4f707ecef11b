package cn.telvebex.gamebilling.dialog;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * An image read from the class path, e.g. "/OpeningAnimation/g_divider.png".
 */
final class ImageLoader {
	private final Bitmap bitmap;

	private ImageLoader(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	static ImageLoader load(Context context, String path) throws IOException {
		InputStream in = ImageLoader.class.getResourceAsStream(path);
		if (in == null) {
			throw new FileNotFoundException(path);
		}
		try {
			return new ImageLoader(BitmapFactory.decodeStream(in));
		} finally {
			in.close();
		}
	}

	Bitmap getBitmap() {
		return bitmap;
	}
}
