package net.valnelor.request;

import com.android.volley.toolbox.ByteArrayPool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class PooledByteArrayOutputStream extends ByteArrayOutputStream {
    public final ByteArrayPool pool;

    /**
     * Constructs a new {@code ByteArrayOutputStream} whose buffer is taken from the pool and holds
     * at least 256 bytes. If more bytes are written to this instance, the underlying byte array
     * will expand.
     *
     * @param pool the pool that supplies and takes back the buffers
     * @param size the initial size.
     */
    public PooledByteArrayOutputStream(ByteArrayPool pool, int size) {
        this.pool = pool;
        // The buffer is never smaller than 256 bytes: a size of 10 asks the pool for 256.
        buf = pool.getBuf(Math.max(size, 256));
    }

    @Override
    public void close() throws IOException {
        pool.returnBuf(buf);
        // Once the buffer is back in the pool it may be handed out again, so this stream drops its
        // reference. Writing after close fails.
        buf = null;
        super.close();
    }

    @Override
    public void finalize() {
        pool.returnBuf(buf);
    }

    /**
     * For example, with count 200 and extra 100 on a 256-byte buffer, 600 bytes are requested from
     * the pool.
     */
    public final void ensureCapacity(int extra) {
        // Check if writing extra bytes won't overflow the array
        if (count + extra <= buf.length) {
            return;
        }

        // Deal with overflow - reallocate the underlying array such
        // that it fits the request (double the needed capacity)
        byte[] newbuf = pool.getBuf((count + extra) * 2);
        System.arraycopy(buf, 0, newbuf, 0, count);
        pool.returnBuf(buf);
        buf = newbuf;
    }

    @Override
    public synchronized void write(byte[] buffer, int offset, int len) {
        // Growing first means the superclass never has to reallocate, so every buffer comes from
        // the pool.
        ensureCapacity(len);
        super.write(buffer, offset, len);
    }

    @Override
    public synchronized void write(int oneByte) {
        ensureCapacity(1);
        super.write(oneByte);
    }
}
