/*
 * Builds shared Glide RequestOptions once, as static fields. Six of them clone optionsDisk before
 * adding a priority or transformation, because RequestOptions setters change and return the same
 * instance; changing optionsDisk directly would alter it for every caller. optionsUser is built on
 * its own with a different placeholder and no animation. BlurTransformation blurs by shrinking and
 * re-enlarging the bitmap, and its equals, hashCode and disk-cache key let Glide's caches
 * recognise its output.
 */
package com.belrivo.qingmozhai.util.GlideUtils;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.belrivo.framework.utils.ScreenUtils;
import com.belrivo.qingmozhai.R;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * 各处加载图片共用的 Glide 选项
 */
public class GlideRequestOptionsUtil {

    /** 一般图片：缓存，占位/出错显示灰底 */
    public static final RequestOptions optionsDisk = new RequestOptions()
            .placeholder(R.color.glide_placeholder)
            .error(R.color.glide_placeholder)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

    /** 书封面 */
    public static final RequestOptions optionsBook = optionsDisk.clone()
            .priority(Priority.HIGH);

    /** 分类图标 */
    public static final RequestOptions optionsCategory = optionsDisk.clone();

    /** 用户头像 */
    public static final RequestOptions optionsUser = new RequestOptions()
            .placeholder(R.color.glide_placeholder_user)
            .error(R.color.glide_placeholder_user)
            .dontAnimate()
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

    /** 圆角 5dp */
    public static final RequestOptions optionsDiskRadius5 = optionsDisk.clone()
            .transforms(new CenterCrop(), new RoundedCorners(ScreenUtils.dpToPxInt(5)));

    /** 圆角 8dp */
    public static final RequestOptions optionsDiskRadius8 = optionsDisk.clone()
            .transforms(new CenterCrop(), new RoundedCorners(ScreenUtils.dpToPxInt(8)));

    /** 书架背景 */
    public static final RequestOptions optionsRackBg = optionsDisk.clone()
            .centerCrop();

    /** 模糊背景（书详情页顶部） */
    public static final RequestOptions optionsBgBlur = optionsDisk.clone()
            .transform(new MultiTransformation<Bitmap>(new CenterCrop(), new BlurTransformation()));

    /**
     * 模糊：缩小到 1/8 后放大回原尺寸，放大时的插值使图片变模糊
     */
    private static class BlurTransformation extends BitmapTransformation {
        /**
         * hashCode and the disk cache key both come from this string, so changing it makes
         * previously cached blurred images unreachable.
         */
        private static final String ID = "com.belrivo.qingmozhai.util.GlideUtils.BlurTransformation";
        /**
         * Downscale factor: an 800x600 bitmap shrinks to 100x75 and is stretched back, so each
         * small pixel covers about an 8x8 block.
         */
        private static final int SAMPLING = 8;

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            int width = toTransform.getWidth();
            int height = toTransform.getHeight();
            Bitmap small = Bitmap.createScaledBitmap(toTransform,
                    Math.max(1, width / SAMPLING), Math.max(1, height / SAMPLING), true);
            // Filtered upscaling produces the blur; the result keeps the input's size rather than
            // outWidth x outHeight.
            return Bitmap.createScaledBitmap(small, width, height, true);
        }

        @Override
        public boolean equals(Object o) {
            // Equality by type alone: the transformation has no parameters, so every instance
            // counts as the same one.
            return o instanceof BlurTransformation;
        }

        @Override
        public int hashCode() {
            return ID.hashCode();
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
        }
    }
}
