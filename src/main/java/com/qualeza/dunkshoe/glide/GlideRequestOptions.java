/*
 * Extends Glide's RequestOptions so that every builder call returns GlideRequestOptions instead of
 * the base type, letting chains stay on this class. Each override calls the superclass and casts
 * the result. The cast holds because the superclass returns either this object or a clone of it,
 * and a clone keeps the runtime class. The static shortcuts start a chain: most build a fresh
 * object per call. Six common ones are built once, stored in static fields and marked auto-clone,
 * so callers can extend them without altering the shared copy.
 */
package com.qualeza.dunkshoe.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestOptions extends RequestOptions implements Cloneable {

    /**
     * Lazily filled caches shared by the whole process; each holds an auto-clone instance, so a
     * call such as centerCropTransform().placeholder(id) works on a copy and the cached object
     * keeps its single setting.
     */
    private static GlideRequestOptions fitCenterOptions;
    private static GlideRequestOptions centerInsideOptions;
    private static GlideRequestOptions centerCropOptions;
    private static GlideRequestOptions circleCropOptions;
    private static GlideRequestOptions noTransformOptions;
    private static GlideRequestOptions noAnimationOptions;

    /**
     * Builds a new object on every call, unlike the cached shortcuts.
     */
    public static GlideRequestOptions bitmapTransform(Transformation<Bitmap> bitmap) {
        return new GlideRequestOptions().transform(bitmap);
    }

    /**
     * Built on first call and returned as the same object afterwards.
     */
    public static GlideRequestOptions centerCropTransform() {
        if (centerCropOptions == null) {
            centerCropOptions = new GlideRequestOptions().centerCrop().autoClone();
        }
        return centerCropOptions;
    }

    public static GlideRequestOptions centerInsideTransform() {
        if (centerInsideOptions == null) {
            centerInsideOptions = new GlideRequestOptions().centerInside().autoClone();
        }
        return centerInsideOptions;
    }

    public static GlideRequestOptions circleCropTransform() {
        if (circleCropOptions == null) {
            circleCropOptions = new GlideRequestOptions().circleCrop().autoClone();
        }
        return circleCropOptions;
    }

    /**
     * Sets the resource class to decode into, for example Bitmap.class or GifDrawable.class.
     */
    public static GlideRequestOptions decodeTypeOf(Class<?> resource) {
        return new GlideRequestOptions().decode(resource);
    }

    public static GlideRequestOptions diskCacheStrategyOf(DiskCacheStrategy strategy) {
        return new GlideRequestOptions().diskCacheStrategy(strategy);
    }

    public static GlideRequestOptions downsampleOf(DownsampleStrategy strategy) {
        return new GlideRequestOptions().downsample(strategy);
    }

    public static GlideRequestOptions encodeFormatOf(Bitmap.CompressFormat format) {
        return new GlideRequestOptions().encodeFormat(format);
    }

    /**
     * Quality used when bitmaps are compressed for the disk cache; Glide expects a value from 0 to
     * 100.
     */
    public static GlideRequestOptions encodeQualityOf(int value) {
        return new GlideRequestOptions().encodeQuality(value);
    }

    /**
     * Error images show when the load fails; fallback images, set through fallback, show instead
     * when the model is null.
     */
    public static GlideRequestOptions errorOf(int resId) {
        return new GlideRequestOptions().error(resId);
    }

    public static GlideRequestOptions errorOf(Drawable drawable) {
        return new GlideRequestOptions().error(drawable);
    }

    public static GlideRequestOptions fitCenterTransform() {
        if (fitCenterOptions == null) {
            fitCenterOptions =
                    new GlideRequestOptions().fitCenter().autoClone();
        }
        return fitCenterOptions;
    }

    public static GlideRequestOptions formatOf(DecodeFormat format) {
        return new GlideRequestOptions().format(format);
    }

    /**
     * Picks a video frame by time, in microseconds as the override's parameter name says.
     */
    public static GlideRequestOptions frameOf(long value) {
        return new GlideRequestOptions().frame(value);
    }

    /**
     * Cached instance that turns off the transition animation.
     */
    public static GlideRequestOptions noAnimation() {
        if (noAnimationOptions == null) {
            noAnimationOptions = new GlideRequestOptions().dontAnimate().autoClone();
        }
        return noAnimationOptions;
    }

    /**
     * Cached instance with transformations disabled.
     */
    public static GlideRequestOptions noTransformation() {
        if (noTransformOptions == null) {
            noTransformOptions =
                    new GlideRequestOptions().dontTransform().autoClone();
        }
        return noTransformOptions;
    }

    public static <T> GlideRequestOptions option(Option<T> option, T value) {
        return new GlideRequestOptions().set(option, value);
    }

    /**
     * A single size sets both width and height, so overrideOf(200) matches overrideOf(200, 200).
     */
    public static GlideRequestOptions overrideOf(int size) {
        return new GlideRequestOptions().override(size);
    }

    public static GlideRequestOptions overrideOf(int width, int height) {
        return new GlideRequestOptions().override(width,  height);
    }

    public static GlideRequestOptions placeholderOf(int resId) {
        return new GlideRequestOptions().placeholder(resId);
    }

    public static GlideRequestOptions placeholderOf(Drawable drawable) {
        return new GlideRequestOptions().placeholder(drawable);
    }

    public static GlideRequestOptions priorityOf(Priority priority) {
        return new GlideRequestOptions().priority(priority);
    }

    /**
     * The key is mixed into the cache key, so changing it, for example to a file's modified time,
     * makes Glide load afresh instead of using the cached result.
     */
    public static GlideRequestOptions signatureOf(Key key) {
        return new GlideRequestOptions().signature(key);
    }

    /**
     * Scales the target size; Glide accepts values from 0 to 1 and throws outside that range, so
     * 0.5 on a 400-pixel view loads at 200.
     */
    public static GlideRequestOptions sizeMultiplierOf(float value) {
        return new GlideRequestOptions().sizeMultiplier(value);
    }

    /**
     * true skips the memory cache for this load; the disk cache is governed separately by
     * diskCacheStrategy.
     */
    public static GlideRequestOptions skipMemoryCacheOf(boolean skip) {
        return new GlideRequestOptions().skipMemoryCache(skip);
    }

    /**
     * Read and write timeout for Glide's HTTP loads, in milliseconds.
     */
    public static GlideRequestOptions timeoutOf(int value) {
        return new GlideRequestOptions().timeout(value);
    }

    /**
     * Merges o into this object: settings present in o overwrite the same settings here, and the
     * rest stay.
     */
    @Override
    public GlideRequestOptions apply(BaseRequestOptions<?> o) {
        return (GlideRequestOptions) super.apply(o);
    }

    /**
     * Locks this object so that any later builder call returns a modified clone instead of
     * changing it; the cached shortcuts rely on this.
     */
    @Override
    public GlideRequestOptions autoClone() {
        return (GlideRequestOptions) super.autoClone();
    }

    @Override
    public GlideRequestOptions centerCrop() {
        return (GlideRequestOptions) super.centerCrop();
    }

    @Override
    public GlideRequestOptions centerInside() {
        return (GlideRequestOptions) super.centerInside();
    }

    @Override
    public GlideRequestOptions circleCrop() {
        return (GlideRequestOptions) super.circleCrop();
    }

    /**
     * The copy starts unlocked and without auto-clone, so it can be changed freely even when taken
     * from a cached shortcut.
     */
    @Override
    public GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public GlideRequestOptions decode(Class<?> clazz) {
        return (GlideRequestOptions) super.decode(clazz);
    }

    /**
     * Keeps Glide from decoding into hardware bitmaps, whose pixels cannot be read or drawn on a
     * software canvas.
     */
    @Override
    public GlideRequestOptions disallowHardwareConfig() {
        return (GlideRequestOptions) super.disallowHardwareConfig();
    }

    @Override
    public GlideRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public GlideRequestOptions dontAnimate() {
        return (GlideRequestOptions) super.dontAnimate();
    }

    @Override
    public GlideRequestOptions dontTransform() {
        return (GlideRequestOptions) super.dontTransform();
    }

    @Override
    public GlideRequestOptions downsample(DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.downsample(strategy);
    }

    @Override
    public GlideRequestOptions encodeFormat(Bitmap.CompressFormat format) {
        return (GlideRequestOptions) super.encodeFormat(format);
    }

    @Override
    public GlideRequestOptions encodeQuality(int quality) {
        return (GlideRequestOptions) super.encodeQuality(quality);
    }

    @Override
    public GlideRequestOptions error(Drawable drawable) {
        return (GlideRequestOptions) super.error(drawable);
    }

    @Override
    public GlideRequestOptions error(int resourceId) {
        return (GlideRequestOptions) super.error(resourceId);
    }

    @Override
    public GlideRequestOptions fallback(Drawable drawable) {
        return (GlideRequestOptions) super.fallback(drawable);
    }

    @Override
    public GlideRequestOptions fallback(int resourceId) {
        return (GlideRequestOptions) super.fallback(resourceId);
    }

    @Override
    public GlideRequestOptions fitCenter() {
        return (GlideRequestOptions) super.fitCenter();
    }

    /**
     * Preferred bitmap config, such as PREFER_RGB_565, which takes half the memory of ARGB_8888
     * when alpha is not needed.
     */
    @Override
    public GlideRequestOptions format(DecodeFormat format) {
        return (GlideRequestOptions) super.format(format);
    }

    @Override
    public GlideRequestOptions frame(long frameTimeMicros) {
        return (GlideRequestOptions) super.frame(frameTimeMicros);
    }

    /**
     * Returns this itself, the object super.lock() just locked; after locking, builder calls on it
     * throw IllegalStateException, and clone gives an editable copy.
     */
    @Override
    public GlideRequestOptions lock() {
        super.lock();
        return this;
    }

    /**
     * true makes the load fail rather than fetch from the source when the resource is in no cache.
     */
    @Override
    public GlideRequestOptions onlyRetrieveFromCache(boolean flag) {
        return (GlideRequestOptions) super.onlyRetrieveFromCache(flag);
    }

    /**
     * The optional variants apply only to resource types that have a matching transformation and
     * skip the rest, while centerCrop, transform and their siblings fail on an unknown type.
     */
    @Override
    public GlideRequestOptions optionalCenterCrop() {
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public GlideRequestOptions optionalCenterInside() {
        return (GlideRequestOptions) super.optionalCenterInside();
    }

    @Override
    public GlideRequestOptions optionalCircleCrop() {
        return (GlideRequestOptions) super.optionalCircleCrop();
    }

    @Override
    public GlideRequestOptions optionalFitCenter() {
        return (GlideRequestOptions) super.optionalFitCenter();
    }

    @Override
    public GlideRequestOptions optionalTransform(Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.optionalTransform(transformation);
    }

    @Override
    public <T> GlideRequestOptions optionalTransform(Class<T> resourceClass,
                                                     Transformation<T> transformation) {
        return (GlideRequestOptions) super.optionalTransform(resourceClass,
                transformation);
    }

    @Override
    public GlideRequestOptions override(int width, int height) {
        return (GlideRequestOptions) super.override(width, height);
    }

    @Override
    public GlideRequestOptions override(int size) {
        return (GlideRequestOptions) super.override(size);
    }

    @Override
    public GlideRequestOptions placeholder(Drawable drawable) {
        return (GlideRequestOptions) super.placeholder(drawable);
    }

    @Override
    public GlideRequestOptions placeholder(int resourceId) {
        return (GlideRequestOptions) super.placeholder(resourceId);
    }

    @Override
    public GlideRequestOptions priority(Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    @Override
    public <T> GlideRequestOptions set(Option<T> option, T value) {
        return (GlideRequestOptions) super.set(option, value);
    }

    @Override
    public GlideRequestOptions signature(Key key) {
        return (GlideRequestOptions) super.signature(key);
    }

    @Override
    public GlideRequestOptions sizeMultiplier(float sizeMultiplier) {
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public GlideRequestOptions skipMemoryCache(boolean skip) {
        return (GlideRequestOptions) super.skipMemoryCache(skip);
    }

    /**
     * Theme used when resolving placeholder, error and fallback resources given by id.
     */
    @Override
    public GlideRequestOptions theme(Resources.Theme theme) {
        return (GlideRequestOptions) super.theme(theme);
    }

    @Override
    public GlideRequestOptions timeout(int timeout) {
        return (GlideRequestOptions) super.timeout(timeout);
    }

    @Override
    public GlideRequestOptions transform(Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.transform(transformation);
    }

    @Override
    public <T> GlideRequestOptions transform(Class<T> resourceClass,
                                             Transformation<T> transformation) {
        return (GlideRequestOptions) super.transform(resourceClass, transformation);
    }

    @Override
    @SafeVarargs
    public final GlideRequestOptions transforms(Transformation<Bitmap>... transformations) {
        return (GlideRequestOptions) super.transforms(transformations);
    }

    /**
     * Whether animated resources such as GIFs decode on Glide's separate animation thread pool.
     */
    @Override
    public GlideRequestOptions useAnimationPool(boolean flag) {
        return (GlideRequestOptions) super.useAnimationPool(flag);
    }

    /**
     * Whether the request runs on Glide's unbounded cached executor instead of the default bounded
     * one.
     */
    @Override
    public GlideRequestOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (GlideRequestOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

}
