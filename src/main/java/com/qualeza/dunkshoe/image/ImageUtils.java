/*
 * Decodes image files into bitmaps sized for memory and display. loadImage and loadOrigImage read
 * the file's bounds first and pick an integer sample size from them. They then decode, and
 * loadImage also center-crops to 3:4 or 4:3, before both scale down to 750 pixels wide.
 * sizeCompressBitmap samples against a 480x800 box, then hands the bitmap to compressAndRotate,
 * which re-encodes it as JPEG until it is under 300 KB and rotates it by the EXIF-derived angle.
 * computeSampleSize rounds calculateInSampleSize for callers that fill BitmapFactory.Options
 * themselves, while getOrientation, rotateImage and saveBitmap stand alone.
 */
package com.qualeza.dunkshoe.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.qualeza.dunkshoe.comm.CommonUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {
	/**
	 * Returns a sample size from the bounds in options, where -1 for targetWidth or maxPixels
	 * means that limit is unused. lowerBound is the smallest factor keeping the pixel count within
	 * maxPixels, and upperBound is the largest keeping both sides at least targetWidth. For
	 * example, 4000x3000 with maxPixels 1000000 and targetWidth 500 gives lower ceil(sqrt(12))=4
	 * and upper min(8,6)=6, so the result is 6.
	 */
	private static int calculateInSampleSize(BitmapFactory.Options options,
			int targetWidth, int maxPixels) {
		double w = options.outWidth;
		double h = options.outHeight;
		int lowerBound = (maxPixels == -1) ? 1 : (int) Math.ceil(Math
				.sqrt(w * h / maxPixels));
		int upperBound = (targetWidth == -1) ? 128 : (int) Math.min(
				Math.floor(w / targetWidth), Math.floor(h / targetWidth));
		// The pixel limit wins when the two bounds conflict.
		if (upperBound < lowerBound) {
			return lowerBound;
		}
		if ((maxPixels == -1) && (targetWidth == -1)) {
			return 1;
		} else if (targetWidth == -1) {
			return lowerBound;
		} else {
			return upperBound;
		}
	}
	
	/**
	 * 图片质量压缩，并按角度旋转
	 */
	private static Bitmap compressAndRotate(Bitmap bitmap,int degrees){

	    ByteArrayOutputStream baos = new ByteArrayOutputStream();
	    // The first pass at quality 100 only measures the size; integer division by 1024 means the
	    // loop starts only at 301 KB or more.
	    bitmap.compress( Bitmap.CompressFormat.JPEG, 100, baos );

	    //可以捕获内存缓冲区的数据，转换成字节数组。
	    byte[] buffer = baos.toByteArray();

	    //如果图片大于300K
	    if( buffer.length / 1024 > 300 ){

	        //重置baos,准备写数据
	        baos.reset();

	        //压缩
	        int quality = 100;
	        // Each pass re-encodes the same source bitmap, so quality goes 100, 90, 80 and so on,
	        // and the loop ends on the first encoding under the limit.
	        while( buffer.length / 1024 > 300 ){
	            //清空baos
	            baos.reset();
	            bitmap.compress( Bitmap.CompressFormat.JPEG, quality, baos );
	            quality -= 10;

	            //更新buffer
	            buffer = baos.toByteArray();
	        }
	    }

	    //因为baos可以写成bitmap。不如就写回去
	    bitmap = BitmapFactory.decodeStream( new ByteArrayInputStream( buffer ), null, null);
	    
	    // Only these three exact angles rotate; any other value, including 0, returns the decoded
	    // bitmap unrotated.
	    if( degrees == 90 || degrees == 180 || degrees == 270 ){
	        Matrix matrix = new Matrix();
			matrix.postRotate( degrees);
	        bitmap = Bitmap.createBitmap( bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true );
	    }

	    return bitmap;
	}
	
	/**
     * 计算合适的压缩比，用于释放部分内存
     */
	public static int computeSampleSize(BitmapFactory.Options options,
			int minSideLength, int maxNumOfPixels) {
		int initialSize = calculateInSampleSize(options, minSideLength,
				maxNumOfPixels);
		int roundedSize;
		// Sizes up to 8 round up to a power of two and larger ones up to a multiple of 8, so 3
		// becomes 4, 6 becomes 8 and 10 becomes 16.
		if (initialSize <= 8) {
			roundedSize = 1;
			while (roundedSize < initialSize) {
				roundedSize <<= 1;
			}
		} else {
			roundedSize = (initialSize + 7) / 8 * 8;
		}

		return roundedSize;
	}
	
	/**
	 * Returns 0 for a null path, for a file whose EXIF can't be read (the exception is printed),
	 * and for any tag other than the three rotations, including flips and a missing tag read as
	 * -1.
	 */
	public static float getOrientation(String filePath) {
		if (filePath == null) {
			return 0;
		}

		int degree = 0;
		float orientation = 0;
		try {
			ExifInterface exif = new ExifInterface(filePath);
			// 读取图片中相机方向信息
			int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					-1);
			switch (ori) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			default:
				degree = 0;
				break;
			}

			orientation = (float) degree;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return orientation;
	}

	/**
	 * 加载图片
	 */
	public static Bitmap loadImage(String path) {
		int w = 750;
		int h = 1050;
		DebugLog.debug("path: " + path);

		// 先获取原大小
		BitmapFactory.Options options = null;
		options = new BitmapFactory.Options();
		// A bounds-only decode fills outWidth and outHeight without allocating pixels; the flag
		// must be false again before the real decode.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		DebugLog.debug("图片原本大小W: " + options.outWidth + "; H: " + options.outHeight);
		options.inJustDecodeBounds = false;
		int be = 1;
		// Both tests must hold, so be grows until the sampled width is at most 1050. For example,
		// outWidth 4000 tries 4000, 2000 and 1333, then 1000 stops it with be 4. Only the width is
		// checked, never outHeight.
		while (options.outWidth / be > w) {// 从小向大试
			if ((options.outWidth / be > w)
					&& (options.outWidth / be > (double) h)) {
				be++;
			} else {
				break;
			}
		}

		be = (be < 1) ? 1 : be;

		DebugLog.debug("inSampleSize: " + be);
		options.inSampleSize = be;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		options.inPurgeable = true;

		Bitmap dst = null;
		try{
			dst = BitmapFactory.decodeFile(path, options);
			float width = dst.getWidth();
			float height = dst.getHeight();
			DebugLog.debug("SampleSize缩放后W: " + width + "; H: " + height);
			if (width < height) {
				// 竖图：高度超出3:4时居中裁剪高度
				float cropHeight = height;
				// Portrait images taller than 4:3 are cut to a height of 4/3 of the width,
				// centered, so 750x1500 gives 1.5 > 1.0, cropHeight 1000, starting at y 250.
				if (height / 1000.0f > width / 750.0f) {
					cropHeight = 1.3333334f * width;
				}
				
				if (cropHeight < height) {
					Bitmap cropped = Bitmap.createBitmap(dst, 0, (int) (height - cropHeight) / 2, (int) width, (int) cropHeight);
					// The uncropped bitmap is recycled once the crop exists, so only dst still
					// holds live pixels.
					dst.recycle();
					dst = cropped;
					System.gc();
					DebugLog.debug("裁剪后W: " + dst.getWidth() + "; H: " + dst.getHeight());
				}
				
			}
			else {
				// 横图：宽度超出4:3时居中裁剪宽度
				float cropWidth = 4.0f * height / 3.0f;
				
				// Square and landscape images wider than 4:3 are cut to a width of 4/3 of the
				// height. 1600x900 becomes 1200x900 from x 200, while 900x900 gives 1200 and stays
				// uncut.
				if (cropWidth < width) {
					Bitmap cropped = Bitmap.createBitmap(dst, (int) (width - cropWidth) / 2, 0, (int) cropWidth, (int) height);
					dst.recycle();
					dst = cropped;
					System.gc();
					DebugLog.debug("裁剪后W: " + dst.getWidth() + "; H: " + dst.getHeight());
				}
				
			}
			
			// 图片圧缩
			float scale = (float)750 / (float)dst.getWidth();
			// Images 750 wide or narrower are returned as they are, and wider ones are scaled
			// uniformly to width 750.
			if (!(scale < 1)) {
				return dst;
			}
			Matrix matrix = new Matrix();
			matrix.setScale(scale, scale);
			Bitmap bm = Bitmap.createBitmap(dst, 0, 0, dst.getWidth(), dst.getHeight(), matrix, true);
			dst.recycle();
			dst = bm;
			DebugLog.debug("最终缩放后W: " + dst.getWidth() + "; H: " + dst.getHeight());
		}
		catch(Throwable e){
			// Any failure, such as a null decode or running out of memory, is printed, and dst is
			// returned as it stood, which can be null or an unscaled bitmap.
			e.printStackTrace();
		}
		
		
		return dst;

	}
	/**
	 * A successful non-zero rotation recycles the input and returns the new bitmap, so callers
	 * must stop using the argument. On failure the original is returned unchanged.
	 */
	public static Bitmap rotateImage(Bitmap bitmap, float rotateDegree) {
		if (bitmap == null) {
			return null;
		}
		
		if (rotateDegree != 0) {
			Bitmap bm = null;
			try {
				Matrix matrix = new Matrix();
				matrix.postRotate(rotateDegree);
				bm = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
				bitmap.recycle();
				bitmap = bm;
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		
		return bitmap;
	}
	public static boolean saveBitmap(Bitmap bitmap, String filePath) {
		return saveBitmap(bitmap, filePath, 100);
	}
	/**
	 * Writes JPEG at picquality whatever the path's extension. It returns false for a null bitmap
	 * or when the file can't be opened or written, and the stream is closed either way.
	 */
	public static boolean saveBitmap(Bitmap bitmap, String filePath, int picquality) {
		if (bitmap == null) {
			return false;
		}
		try {
			BufferedOutputStream bos = new BufferedOutputStream(
					new FileOutputStream(filePath));
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, picquality,
						bos);
				bos.flush();
			} finally {
				bos.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	 public static Bitmap sizeCompressBitmap(String srcPath) {
	        BitmapFactory.Options newOpts = new BitmapFactory.Options();
	        //开始读入图片，此时把options.inJustDecodeBounds 设回true了
	        newOpts.inJustDecodeBounds = true;
	        Bitmap bitmap = BitmapFactory.decodeFile(srcPath,newOpts);//此时返回bm为空

	        newOpts.inJustDecodeBounds = false;
	        int w = newOpts.outWidth;
	        int h = newOpts.outHeight;
	        //现在主流手机比较多是800*480分辨率，所以高和宽我们设置为
	        float hh = 800f;//这里设置高度为800f
	        float ww = 480f;//这里设置宽度为480f
	        //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
	        int be = 1;//be=1表示不缩放
	        /*
	         *  Bitmap位图图片在Android中所占用的内存计算公式是： 内存（Byte） = （图片像素的宽 * 图片像素的高） * 一个像素所占用的字节数
				当程序加载Bitmap显示时，在未对图片进行任何缩放和处理的情况下，Bitmap占用内存的大小和原图片的大小不一定就一样大的。
				如：一张600KB的图片，有可能加载进内存以后占用的内存为8M。

				在不缩放的情况下，Bitmap占用的内存大小和图片像素的宽 * 高（分辨率） * 一个像素所占用的字节数有关：

				Bitmap在Android中指的是一张图片，可以是png，也可以是jpg等其他格式的图片。
				在android中一张图片（bitmap）占用的内存主要是由图片的分辨率决定的，那么一张图片的分辨率如何去衡量呢？它是由 注意是图片所占内存不是图片大小的多少来决定的 ，那么它到底何时占用内存呢？这就是更关键的一点了，在生成一张bitmap时，会分配内存给它， 用于存放bitmap图片

	         *      一个像素所占用的字节数：
	         *		ARGB_8888能够支持32位色，所以一个像素占用32/8=4个字节
					ARGB_4444支持16位色，所以一个像素占用16/8=2个字节
					RGB_565支持16位色，所以一个像素占用16/8=2个字节
					ALPHA_8只支持8位色，所以一个像素占用8/8=1个字节
	         */
	        if (w > ww && h > hh) {//宽高都超出时取较小的缩放比
	            // When both sides exceed the box, the smaller ratio is used, truncated, so
	            // 2000x3000 gives min(4.16, 3.75) and be 3.
	            be = (int) Math.min(w * 1.0f / ww, h * 1.0f / hh);
	        } else if (w > h && w > ww) {//如果宽度大的话根据宽度固定大小缩放
	            be = (int) (newOpts.outWidth / ww);
	        } else if (w < h && h > hh) {//如果高度高的话根据高度固定大小缩放
	            be = (int) (newOpts.outHeight / hh);
	        }
	        // Keeps inSampleSize at least 1 for images that fit the box.
	        if (be <= 0) 
	            be = 1;
	        newOpts.inSampleSize = be;//设置缩放比例
	        //新的压缩图片
	        bitmap = BitmapFactory.decodeFile(srcPath,newOpts);
	        // Null here means the file could not be decoded.
	        if (bitmap == null) {
	            return null;
	        }
	        // compressAndRotate rotates only when this value is 90, 180 or 270.
	        return compressAndRotate( bitmap, CommonUtils.getExifOrientation(srcPath) );//压缩好比例大小后再进行质量压缩
	    }
	 
	 
		/**
		 * 加载图片，不进行裁剪
		 */
		public static Bitmap loadOrigImage(String path) {
			int w = 750;
			int h = 1050;

			// 先获取原大小
			BitmapFactory.Options options = null;
			options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
			DebugLog.debug("图片原本大小W: " + options.outWidth + "; H: " + options.outHeight);
			options.inJustDecodeBounds = false;
			int be = 1;
			while (options.outWidth / be > w) {// 从小向大试
				if ((options.outWidth / be > w)
						&& (options.outWidth / be > (double) h)) {
					be++;
				} else {
					break;
				}
			}

			be = (be < 1) ? 1 : be;

			options.inSampleSize = be;
			// RGB_565 takes 2 bytes per pixel against 4 for ARGB_8888 in loadImage, halving the
			// decoded memory but dropping alpha.
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			options.inPurgeable = true;

			Bitmap dst = null;
			try{
				dst = BitmapFactory.decodeFile(path, options);
				
				// 图片圧缩
				float scale = (float)750 / (float)dst.getWidth();
				if (!(scale < 1)) {
					return dst;
				}
				Matrix matrix = new Matrix();
				matrix.setScale(scale, scale);
				Bitmap bm = Bitmap.createBitmap(dst, 0, 0, dst.getWidth(), dst.getHeight(), matrix, true);
				dst.recycle();
				dst = bm;
				DebugLog.debug("最终缩放后W: " + dst.getWidth() + "; H: " + dst.getHeight());
			}
			catch(Exception e){
				// Only Exception is caught here, unlike loadImage, so an OutOfMemoryError reaches
				// the caller.
				e.printStackTrace();
			}
			
			return dst;

		}

}
