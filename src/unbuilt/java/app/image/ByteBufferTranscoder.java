/*
 * Transcodes a resource by mode. Mode 0, shared as PASSTHROUGH, returns the input unchanged; any
 * other mode takes the bytes of a buffer held deep inside the resource and wraps them in a new
 * byte-array resource, reusing the buffer's backing array when it is covered whole and copying
 * otherwise.
 */
package app.image;

import B0.D_2;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

import s0.h;

import u0.y_2;

public final class ByteBufferTranscoder implements ResourceTranscoder {
    public static final ByteBufferTranscoder PASSTHROUGH = new ByteBufferTranscoder(0);

    public final int mode;

    public ByteBufferTranscoder(int mode) {
        this.mode = mode;
    }

    /**
     * 根据模式转码资源：模式0原样返回，其他模式将资源底层缓冲区的数据转为字节数组资源。
     *
     * @param resource 待转码的输入资源。
     * @param options 配置选项。
     * @return 转码后的输出资源。
     */
    @Override
    public final y_2 transcode(y_2 resource, h options) {
        switch (this.mode) {
            case 0:
                // 模式0：直接返回输入资源，不进行转码。
                return resource;
            default:
                // 其他模式：获取底层缓冲区的只读视图。
                ByteBuffer buffer = ((F0.i) ((F0.d_2) resource.get()).e.b).a.d.asReadOnlyBuffer();
                AtomicReference bufferRef = O0.c_2.a;
                O0.b_2 arrayView = null;

                // 如果缓冲区非只读且可访问数组，记录其数组、偏移和上限。
                if (!buffer.isReadOnly() && buffer.hasArray()) {
                    arrayView = new O0.b_2(buffer.array(), buffer.arrayOffset(), buffer.limit());
                }

                byte[] array = null;
                // 检查视图是否覆盖整个数组且偏移为0，若满足则直接使用原数组。
                if (arrayView != null && arrayView.a == 0 && arrayView.b == ((byte[]) arrayView.c).length) {
                    array = buffer.array();
                }

                // 若无法直接获取数组，则复制缓冲区内容到新数组。
                if (array == null) {
                    ByteBuffer copy = buffer.asReadOnlyBuffer();
                    // The copy always covers position 0 up to the limit, whatever the source
                    // position was, so a buffer with limit 10 yields 10 bytes.
                    byte[] bytes = new byte[copy.limit()];
                    ((Buffer) copy).position(0);
                    copy.get(bytes);
                    array = bytes;
                }

                // 返回封装了字节数组的资源对象。
                return new D_2(array);
        }
    }
}
