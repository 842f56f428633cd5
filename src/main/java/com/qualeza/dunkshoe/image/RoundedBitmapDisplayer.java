/*
 * Universal Image Loader display step that shows each loaded bitmap inside a RoundedDrawable built
 * with a fixed corner radius; the no-argument constructor uses radius 0.
 */
package com.qualeza.dunkshoe.image;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

public class RoundedBitmapDisplayer implements BitmapDisplayer {

	protected final int cornerRadius;

	public RoundedBitmapDisplayer() {
		this(0);
	}

	public RoundedBitmapDisplayer(int cornerRadius) {
		this.cornerRadius = cornerRadius;
	}
	@Override
	public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
		// Only ImageViewAware targets are accepted; any other ImageAware throws before anything is
		// shown.
		if (!(imageAware instanceof ImageViewAware)) throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");

		imageAware.setImageDrawable(new RoundedDrawable(bitmap, cornerRadius));
	}
}
