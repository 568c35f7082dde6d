/*
 * Loads, shrinks, compresses and saves Android bitmaps. The decode methods first read only the
 * image bounds, derive an inSampleSize from them, and then decode for real at the reduced size.
 * decodeThumbnail adds a center crop and a JPEG re-compression to about 100 KB. Saving goes
 * through saveBitmapToFile, which writes the bitmap at quality 100 and can recycle it afterwards.
 */
package com.jp.mt.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BitmapUtils {
	/**
	 * A bitmap with zero width or height counts as empty, so saveBitmapToFile refuses it just as
	 * it refuses a null bitmap.
	 */
	private static boolean isBitmapEmpty(final Bitmap bitmap) {
		return bitmap == null || bitmap.getWidth() == 0
				|| bitmap.getHeight() == 0;
	}

	/**
	 * Checks if string is null or consists only of whitespace.
	 * 
	 * @param string
	 *            the string to check. May be <code>null</code>.
	 * @return <code>true</code> If string is null, 0 length or whitespace only
	 */
	private static boolean isBlank(final String string) {
		if (string == null) {
			return true;
		}
		for (int i = 0, l = string.length(); i < l; i++) {
			if (!Character.isWhitespace(string.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Save bitmap in a file
	 * 
	 * @param src
	 *            要保存的bitmap
	 * @param saveFilePath
	 *            保存的路径
	 * @param compressFormat
	 *            png or jpg
	 * @param isRecycled
	 *            保存后是否回收bitmap
	 * @return
	 */
	public static boolean saveBitmap(final Bitmap src, final String saveFilePath, final Bitmap.CompressFormat compressFormat,
			final boolean isRecycled) {
		final File destFile = FileUtils.getFile(saveFilePath);
		return saveBitmapToFile(src, destFile, compressFormat, isRecycled);
	}

	/**
	 * Load a sampled bitmap
	 */
	public static Bitmap decodeSampledBitmap(final String pathName,
			final int targetWidth, final int targetHeight) {
		// A null or whitespace-only path returns null before any decoding.
		if (isBlank(pathName)) {
			return null;
		}

		final BitmapFactory.Options options = new BitmapFactory.Options();
		// Bounds-only pass: fills outWidth and outHeight without allocating pixels, so the sample
		// size is known before any memory is spent.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(pathName, options);

		options.inSampleSize = calculateInSampleSize(options, targetWidth,
				targetHeight);
		// Must be reset, or the second decode would again return no pixels.
		options.inJustDecodeBounds = false;

		return BitmapFactory.decodeFile(pathName, options);
	}

	/**
	 * Load a sampled bitmap if too large
	 */
	public static Bitmap decodeSampledRgb(final String pathName,
			final int maxWidth, final int maxHeight) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(pathName, options);

		// RGB_565 uses two bytes per pixel instead of four and has no alpha channel.
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inSampleSize = computeSampleSize(options, maxWidth, maxHeight);
		options.inJustDecodeBounds = false;

		Bitmap bm;
		try {
			bm = BitmapFactory.decodeFile(pathName, options);
		} catch (OutOfMemoryError e) {
			// On running out of memory the limits are halved, which roughly doubles the sample
			// size: a 4000x3000 image with limits 1000x1000 goes from 4 to 8. A second
			// OutOfMemoryError is not caught and reaches the caller.
			options.inSampleSize = computeSampleSize(options, maxWidth / 2, maxHeight / 2);
			options.inJustDecodeBounds = false;
			bm = BitmapFactory.decodeFile(pathName, options);
		}

		return bm;
	}
	
	/**
	 * Same ratio rule as calculateInSampleSize; decodeSampledRgb uses this one.
	 */
	private static int computeSampleSize(BitmapFactory.Options options, int reqWidth,
			int reqHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {
			final int heightRatio = Math.round((float) height / reqHeight);
			final int widthRatio = Math.round((float) width / reqWidth);
			inSampleSize = heightRatio > widthRatio ? heightRatio : widthRatio;
		}
		return inSampleSize;
	}

	/**
	 * Takes the larger of the rounded height and width ratios, so both sides end up near or under
	 * the requested size. For example, 4000x3000 with 1000x1000 gives ratios 3 and 4 and returns
	 * 4. An image within both limits gets 1. Because of rounding, a ratio of 1.4 becomes 1, so the
	 * result can still be slightly over the limit.
	 */
	public static int calculateInSampleSize(final BitmapFactory.Options options,
			final int reqWidth, final int reqHeight) {
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {

			// Calculate ratios of height and width to requested height and
			// width
			final int heightRatio = Math.round((float) height / reqHeight);
			final int widthRatio = Math.round((float) width / reqWidth);

			// Choose the larger ratio as inSampleSize value
			inSampleSize = heightRatio > widthRatio ? heightRatio : widthRatio;
		}

		return inSampleSize;
	}
	
	public static Bitmap compressToSize(Bitmap bitmap, int size) {
		 ByteArrayOutputStream baos = new ByteArrayOutputStream();  
		 int options = 100;  
		 bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);   //  将压缩后的图片保存的baos中  
		 // Lowers JPEG quality by 10 from 100 until the output is at most size KB or quality
		 // reaches 0. Size is compared in whole kilobytes, so with size 100 anything up to 103,423
		 // bytes passes. At quality 0 the loop stops even if the output is still too large.
		 while ( baos.toByteArray().length / 1024 > size && options > 0) {  //  循环判断如果压缩后图片是否大于size kb,大于继续压缩         
			 baos.reset();     //  重置baos即清空baos  
			 options -= 10;      //  每次都减少10  
			 bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);   //  这里压缩options%，把压缩后的数据存放到baos中  
		 }  
		 ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());   //  把压缩后的数据baos存放到ByteArrayInputStream中  
		 // Returns a new bitmap decoded from the compressed bytes. The input bitmap is left as it
		 // was, and JPEG drops any transparency.
		 Bitmap newBitmap = BitmapFactory.decodeStream(isBm, null, null);   //  把ByteArrayInputStream数据生成图片  
		 return newBitmap;
	}

	/**
	 * Save bitmap to a file
	 * 
	 * @param src
	 * @param file
	 * @param compressFormat
	 * @param isRecycled
	 * @return
	 */
	public static boolean saveBitmapToFile(final Bitmap src, final File file,
			final Bitmap.CompressFormat compressFormat, final boolean isRecycled) {
		// Returns false without touching the file for an empty bitmap or for a file that
		// FileUtils.isWritable rejects.
		if (isBitmapEmpty(src) || !FileUtils.isWritable(file)) {
			return false;
		}

		System.out.println(src.getWidth() + ", " + src.getHeight());
		OutputStream os = null;
		boolean isgood = false;
		try {
			os = new BufferedOutputStream(new FileOutputStream(file));
			// Quality 100 matters only for lossy formats; PNG ignores it.
			isgood = src.compress(compressFormat, 100, os);
			// Recycling happens only after compress returns, so src must not be used afterwards
			// when isRecycled is true. After an IOException the bitmap is not recycled.
			if (isRecycled && !src.isRecycled()) {
				src.recycle();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The stream is closed on both the success path and the exception path.
			FileUtils.closeQuietly(os);
		}
		return isgood;
	}

	public static Bitmap decodeThumbnail(String pathName, int max_width, int max_height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(pathName, options);
		options.inJustDecodeBounds = false;
		int sampleSize = 1;
		int imageWidth = options.outWidth;
		int imageHeight = options.outHeight;

		// Samples by the longer side only: 3000x2000 with limits 300x300 gives 3000/300 = 10. A
		// square image matches neither branch and keeps sample size 1.
		if(imageWidth > imageHeight && imageWidth > max_width){
			sampleSize = (int) (imageWidth / (float) max_width);
		}else if(imageWidth < imageHeight && imageHeight > max_height){
			sampleSize = (int) (options.outHeight / (float) max_height);
		}

		options.inSampleSize = sampleSize > 0 ? sampleSize: 1;

		Bitmap bitmap = BitmapFactory.decodeFile(pathName, options);
		// extractThumbnail scales and center-crops to exactly max_width by max_height, and
		// OPTIONS_RECYCLE_INPUT recycles the decoded bitmap when it produces a new one.
		Bitmap thumb = ThumbnailUtils.extractThumbnail(bitmap, max_width, max_height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);

		// A null thumbnail yields null; otherwise the thumbnail is re-compressed to about 100 KB.
		Bitmap map = thumb == null ? null : compressToSize(thumb, 100);
		return map;
	}
}
