/*
 * A Drawable that draws a bitmap it either holds directly or decodes lazily from a file through an
 * LRU cache shared per sandbox. draw() calls getBitmap() on every pass. getBitmap() returns the
 * held bitmap if it is not recycled. Otherwise it looks up the cache by file path and modification
 * time, and on a miss it decodes the file's bytes from a FileCache stream. Paint, gravity, tile
 * modes and size live in the inner RealtimeState, which newDrawable() shares with copies. Setters
 * raise flags that draw() consumes: mRebuildShader for tiling and mApplyGravity for placement.
 */
package com.hp.eos.android.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;

import com.hp.eos.android.cache.BitmapLruCache;
import com.hp.eos.android.cache.FileCache;
import com.hp.eos.android.conf.CAPManager;
import com.hp.eos.android.data.LuaImage;
import com.hp.eos.android.sandbox.GlobalSandbox;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;

import org.apache.commons.io.IOUtils;

@NBSInstrumented
public class RealtimeDrawable extends Drawable {
	/**
	 * Decode options shared by every instance; they are used when the state carries no options of
	 * its own.
	 */
	public final static BitmapFactory.Options options = new BitmapFactory.Options();

	static {
		options.inPurgeable = true;
		options.inInputShareable = true;
	}

	private final static int DEFAULT_PAINT_FLAGS = Paint.FILTER_BITMAP_FLAG
			| Paint.DITHER_FLAG;

	/**
	 * Destination rectangle; it is recomputed on the next draw whenever mApplyGravity or
	 * mRebuildShader is set.
	 */
	private Rect mDstRect = new Rect(); // Gravity.apply() sets this
	private RealtimeState mState;
	private boolean mApplyGravity;
	private int destWidth;
	private int destHeight;
	/**
	 * Caches keyed by the sandbox's hashCode, so every drawable of one sandbox shares one cache,
	 * created once by initBitmapCache.
	 */
	public static final HashMap<Integer, BitmapLruCache> bitmpaCaches = new HashMap<Integer, BitmapLruCache>();
	private BitmapLruCache bitmapCache;
	GlobalSandbox globalSandbox;
	private String currentLoadPath;


	@Override
	public void draw(Canvas canvas) {

		Bitmap bitmap =getBitmap();

		if (bitmap != null) {
			RealtimeState state = mState;
			// Set by setTileModeXY; the shader is rebuilt only after a tile mode changes, not on
			// every frame.
			if (state.mRebuildShader) {
				Shader.TileMode tmx = state.mTileModeX;
				Shader.TileMode tmy = state.mTileModeY;

				// With both modes null the bitmap is drawn scaled rather than tiled; one null mode
				// alone falls back to CLAMP on that axis.
				if (tmx == null && tmy == null) {
					state.mPaint.setShader(null);
				} else {
					state.mPaint.setShader(new BitmapShader(bitmap,
							tmx == null ? Shader.TileMode.CLAMP : tmx,
							tmy == null ? Shader.TileMode.CLAMP : tmy));
					mDstRect = new Rect(0, 0, destWidth, destHeight);
				}
				state.mRebuildShader = false;
				// copyBounds writes the drawable's current bounds into mDstRect.
				copyBounds(mDstRect);
			}

			Paint paint = state.mPaint;
			if (paint.getShader() == null) {
				// Gravity.apply places the intrinsic size inside the bounds. For example, CENTER
				// with bounds 0,0,200,100 and a 50x20 image gives 75,40,125,60; the default FILL
				// gives the bounds themselves.
				if (mApplyGravity) {
					Gravity.apply(state.mGravity, state.width, state.height,
							getBounds(), mDstRect);
					mApplyGravity = false;
				}
				// A null source rect draws the whole bitmap, scaled into mDstRect.
				canvas.drawBitmap(bitmap, null, mDstRect, paint);
			} else {
				if (mApplyGravity) {
					copyBounds(mDstRect);
					mApplyGravity = false;
				}
				// With a shader set, the rect is filled with the tiled bitmap instead.
				canvas.drawRect(mDstRect, paint);
			}
		}
	}

	public Bitmap getBitmap() {
		if (mState.bitmap != null
				&& !mState.bitmap.isRecycled()) {
			return mState.bitmap;
		}
		// Without per-image options the cache key is the absolute path. With options the width is
		// appended, e.g. "/img/a.png" and 120 give "/img/a.png120", so decodes of one file at
		// different sizes get separate entries.
		if (mState.opt == null) {
			Bitmap bitmap = bitmapCache.get(mState.filePath.getAbsolutePath(),
					mState.filePath.lastModified());
			if (bitmap == null || bitmap.isRecycled()) {
				InputStream in = null;
				try {
					in = FileCache.readFileStream(mState.filePath,
							globalSandbox);

					// If no stream can be opened, null is returned and nothing is cached.
					if (in != null) {
						byte[] bt = IOUtils.toByteArray(in);
						bitmap = NBSBitmapFactoryInstrumentation.decodeByteArray(bt, 0, bt.length,
								options);
						bitmapCache.put(mState.filePath.getAbsolutePath(),
								bitmap, mState.filePath.lastModified());
					} else {
						return null;
					}
				} catch (Exception e) {
					e.printStackTrace();
				} catch (OutOfMemoryError err) {
					err.printStackTrace();
					bitmapCache.evictAll();
					System.gc();
					IOUtils.closeQuietly(in);
					try {

						in = FileCache.readFileStream(mState.filePath,
								globalSandbox);

						if (in != null) {
							byte[] bt = IOUtils.toByteArray(in);
							bitmap = NBSBitmapFactoryInstrumentation.decodeByteArray(bt, 0, bt.length,
									options);
							bitmapCache.put(mState.filePath.getAbsolutePath(),
									bitmap, mState.filePath.lastModified());
						} else {
							return null;
						}
					} catch (Throwable e) {
						e.printStackTrace();
					}  finally {
						IOUtils.closeQuietly(in);
					}
				}
				finally {
					// Runs on every path, including the early null returns. closeQuietly tolerates
					// a null or already closed stream.
					IOUtils.closeQuietly(in);
				}
			}

			return bitmap;
		} else {
			Bitmap bitmap = bitmapCache.get(mState.filePath.getAbsolutePath()+mState.width,
					mState.filePath.lastModified());
			if (bitmap == null || bitmap.isRecycled()) {
				InputStream in = null;
				try {
					in = FileCache.readFileStream(mState.filePath,
							globalSandbox);

					if (in != null) {
						byte[] bt = IOUtils.toByteArray(in);
						bitmap = NBSBitmapFactoryInstrumentation.decodeByteArray(bt, 0, bt.length,
								mState.opt);
						bitmapCache.put(mState.filePath.getAbsolutePath()+mState.width,
								bitmap, mState.filePath.lastModified());
					} else {
						return null;
					}
				} catch (Exception e) {
					e.printStackTrace();
				} catch (OutOfMemoryError err) {
					err.printStackTrace();
					bitmapCache.evictAll();
					System.gc();
					IOUtils.closeQuietly(in);
					try {
						in = FileCache.readFileStream(mState.filePath,
								globalSandbox);

						if (in != null) {
							byte[] bt = IOUtils.toByteArray(in);
							bitmap = NBSBitmapFactoryInstrumentation.decodeByteArray(bt, 0, bt.length,
									mState.opt);
							bitmapCache.put(mState.filePath.getAbsolutePath()+mState.width,
									bitmap, mState.filePath.lastModified());
						} else {
							return null;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}  finally {
						IOUtils.closeQuietly(in);
					}
				}
				finally {
					IOUtils.closeQuietly(in);
				}
			}
			return bitmap;
		}
	}

	@Override
	protected void onBoundsChange(Rect bounds) {
		super.onBoundsChange(bounds);
		// Defers placement to the next draw so that Gravity.apply sees the new bounds.
		mApplyGravity = true;
	}

	@Override
	public int getChangingConfigurations() {
		return super.getChangingConfigurations()
				| mState.mChangingConfigurations;
	}

	@Override
	public void setAlpha(int alpha) {
		if (mState != null)
			mState.mPaint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {

	}

	@Override
	public int getOpacity() {
		// 0 is PixelFormat.UNKNOWN.
		return 0;
	}

	@Override
	public final ConstantState getConstantState() {
		// Refreshes the stored configuration mask before handing out the shared state.
		mState.mChangingConfigurations = getChangingConfigurations();
		return mState;
	}

	public int getHeight() {
		return mState.height;
	}

	public int getWidth() {
		return mState.width;
	}

	public void initBitmapCache(GlobalSandbox globalSandbox) {
		// On first use for a sandbox, creates a cache sized by CAPManager.getBitmapCacheSize() and
		// registers it for later drawables.
		bitmapCache = bitmpaCaches.get(globalSandbox.hashCode());
		if (bitmapCache == null) {
			bitmapCache = new BitmapLruCache(CAPManager.getBitmapCacheSize());
			bitmpaCaches.put(globalSandbox.hashCode(), bitmapCache);
		}
	}

	/*
	 * Setting dither to true requests the Drawable to do so, if the Drawable
	 * can dither, such as BitmapDrawable, if it offers it.
	 */
	@Override
	public void setDither(boolean dither) {
		mState.mPaint.setDither(dither);
		invalidateSelf();
	}

	/**
	 * Set the gravity used when drawing the Bitmap.
	 * 
	 * @param gravity
	 * 
	 * @see Gravity
	 */
	public void setGravity(int gravity) {

		// Invalidation and re-placement happen only when the gravity actually changes.
		if (mState.mGravity != gravity) {
			mState.mGravity = gravity;
			mApplyGravity = true;
			invalidateSelf();
		}
	}

	public void setTileModeX(Shader.TileMode mode) {
		setTileModeXY(mode, mState.mTileModeY);

	}

	public final void setTileModeY(Shader.TileMode mode) {

		setTileModeXY(mState.mTileModeX, mode);

	}

	public void setTileModeXY(Shader.TileMode xmode, Shader.TileMode ymode) {
		final RealtimeState state = mState;
		// setTileModeX and setTileModeY both route here, keeping the unchanged axis.
		if (state.mTileModeX != xmode || state.mTileModeY != ymode) {
			state.mTileModeX = xmode;
			state.mTileModeY = ymode;
			state.mRebuildShader = true;
			invalidateSelf();
		}
	}

	/**
	 * Create a drawable from the given bitmap.
	 */
	public RealtimeDrawable(Bitmap bitmap, GlobalSandbox globalSandbox) {

		// A null bitmap leaves mState, globalSandbox and the cache unset; setAlpha is the only
		// method here that checks for that.
		if (bitmap != null) {
			RealtimeState state = new RealtimeState(bitmap);
			mState = state;
			this.globalSandbox = globalSandbox;
			initBitmapCache(globalSandbox);

		}
	}

	/**
	 * Used by newDrawable. The copy shares the same state object, so paint, gravity and tile modes
	 * are shared with the source.
	 */
	private RealtimeDrawable(RealtimeState state,
			GlobalSandbox globalSandbox) {
		mState = state;
		this.globalSandbox = globalSandbox;
		initBitmapCache(globalSandbox);
	}

	public RealtimeDrawable(File filePath, GlobalSandbox globalSandbox) {
		RealtimeState state = new RealtimeState(filePath);
		mState = state;
		this.globalSandbox = globalSandbox;
		initBitmapCache(globalSandbox);

	}

	public RealtimeDrawable(LuaImage luaCanvasImage,
			GlobalSandbox globalSandbox) {
		RealtimeState state = new RealtimeState(luaCanvasImage);
		mState = state;
		this.globalSandbox = globalSandbox;
		initBitmapCache(globalSandbox);
	}

	@NBSInstrumented
	private class RealtimeState extends ConstantState {
		private int mChangingConfigurations;
		public final int width;
		public final int height;
		private final Bitmap bitmap;
		private final File filePath;
		public BitmapFactory.Options opt;

		int mGravity = Gravity.FILL;
		Paint mPaint = new Paint(DEFAULT_PAINT_FLAGS);

		Shader.TileMode mTileModeX = null;
		Shader.TileMode mTileModeY = null;
		int mTargetDensity = DisplayMetrics.DENSITY_DEFAULT;
		boolean mRebuildShader;

		@Override
		public int getChangingConfigurations() {
			return mChangingConfigurations;
		}

		@Override
		public Drawable newDrawable() {
			// Passes the enclosing drawable's sandbox, so the copy uses the same cache.
			return new RealtimeDrawable(this, globalSandbox);
		}

		private RealtimeState(Bitmap bitmap) {
			this.filePath = null;
			this.bitmap = bitmap;
			this.width = bitmap.getWidth();
			this.height = bitmap.getHeight();
		}

		private RealtimeState(LuaImage luaCanvasImage) {
			// The held bitmap is taken only when the image's bit field is set; otherwise getBitmap
			// decodes from path.
			if (luaCanvasImage.bit != null) {
				this.bitmap = luaCanvasImage.getImage();
			} else {
				this.bitmap = null;
			}

			if (luaCanvasImage.path != null) {
				this.filePath = new File((luaCanvasImage).path);
			} else
				this.filePath = null;

			// Options, width and height come from the image as given rather than being measured
			// from the file.
			this.opt = (luaCanvasImage).options;
			this.width = luaCanvasImage.width;
			this.height = luaCanvasImage.height;

			// Sets the flags on the shared static options, which affects every instance decoding
			// with them.
			if (opt != null) {
				RealtimeDrawable.options.inPurgeable = true;
				RealtimeDrawable.options.inInputShareable = true;
			}
		}


		private RealtimeState(File filePath) {
			this.filePath = filePath;
			this.bitmap = null;
			BitmapFactory.Options opt = new BitmapFactory.Options();
			// Reads only the dimensions, without allocating pixels; the pixels are decoded later
			// in getBitmap.
			opt.inJustDecodeBounds = true;
			NBSBitmapFactoryInstrumentation.decodeFile(filePath.getAbsolutePath(), opt);
			this.width = opt.outWidth;
			this.height = opt.outHeight;
		}

		private RealtimeState(String localPath, String filePath) {
			this.filePath = new File(localPath);
			this.bitmap = null;
			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inJustDecodeBounds = true;
			// Dimensions are read from localPath.
			NBSBitmapFactoryInstrumentation.decodeFile(this.filePath.getAbsolutePath(), opt);
			this.width = opt.outWidth;
			this.height = opt.outHeight;
		}
	}

	public void setDestWidth(int destWidth) {
		// Read by draw when it rebuilds the shader.
		this.destWidth = destWidth;
	}

	public void setDestHeight(int destHeight) {
		this.destHeight = destHeight;
	}
	
	public String getCurrentLoadPath() {
		return currentLoadPath;
	}



	public void setCurrentLoadPath(String currentLoadPath) {
		this.currentLoadPath = currentLoadPath;
	}



}
