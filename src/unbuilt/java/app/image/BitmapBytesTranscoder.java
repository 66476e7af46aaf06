/*
 * One class whose two fields serve three uses, chosen by constructor: a Bitmap-to-bytes
 * transcoder, a callback a(View) that hands quality to a BottomSheetBehavior's H and returns true,
 * and a fixed-size array filled by add. controller holds the compression format, the bottom sheet
 * or the array, and quality holds the compression quality, the value passed to H or the next free
 * slot. Each method casts controller to the type its constructor stored, so it must only be called
 * on a matching instance.
 */
package app.image;

import B0.D_2;

import I.i;

import M.t_2;

import android.graphics.Bitmap;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.ByteArrayOutputStream;

import s0.h;

import u0.y_2;

import s.b_2;

public final class BitmapBytesTranscoder implements ResourceTranscoder, t_2 {
    public final Object controller;
    public int quality;

    public BitmapBytesTranscoder(int behavior, Object bottomSheetBehavior) {
        this.controller = bottomSheetBehavior;
        this.quality = behavior;
    }

    /**
     * Kind 4 gives a 256-slot array with quality starting at 0; any other value gives JPEG at
     * quality 100.
     */
    public BitmapBytesTranscoder(int quality) {
        switch (quality) {
            case 4:
                this.controller = new Object[256];
                break;
            default:
                this.controller = Bitmap.CompressFormat.JPEG;
                this.quality = 100;
                break;
        }
    }

    /**
     * Takes a ready array and a starting slot index, which add then uses.
     */
    public BitmapBytesTranscoder(int quality, i[] values) {
        this.quality = quality;
        this.controller = values;
    }

    /**
     * Needs the two-argument constructor, so controller is a BottomSheetBehavior.
     */
    @Override
    public boolean a(View view) {
        ((BottomSheetBehavior)this.controller).H(quality);
        return true;
    }

    /**
     * 将Bitmap资源压缩为byte[]数据的转码器实现
     *
     * @param toTranscode   待转码的Bitmap资源
     * @param options       配置选项
     * @return              压缩后的字节数组资源
     */
    @Override
    public y_2 transcode(y_2 toTranscode, h options) {
        // 创建字节输出流用于存储压缩数据
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // 将Bitmap按指定格式和质量压缩到输出流
        ((Bitmap) toTranscode.get()).compress((Bitmap.CompressFormat)this.controller, this.quality, byteArrayOutputStream);
        // 释放原始Bitmap资源
        toTranscode.a();
        // 将压缩后的字节数组封装为资源对象返回
        return new D_2(byteArrayOutputStream.toByteArray());
    }

    /**
     * Stores at the current slot and advances it; once every slot is filled, further calls are
     * silently ignored.
     */
    public void add(b_2 policy) {
        if (this.quality < ((Object[]) this.controller).length) {
            ((Object[]) this.controller)[this.quality] = policy;
            this.quality++;
        }
    }
}
