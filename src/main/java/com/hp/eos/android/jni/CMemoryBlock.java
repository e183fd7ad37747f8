/*
 * Wraps a block of native memory allocated through JNI, sized at construction and optionally
 * filled from a byte array, and exposes it as Java input and output streams. The available flag
 * records whether the native pointer is live. Every stream operation checks that flag and throws
 * IOException once the block is released. Each stream keeps its own byte position starting at zero
 * and advances it by the count the native read or write reports. finalize calls release, so a
 * block its owner never released is still freed when collected.
 */
package com.hp.eos.android.jni;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CMemoryBlock {

    /**
     * Native address returned by malloc; 0 means the allocation failed and the block cannot be
     * used.
     */
    public final long point;

    public final int size;
    /**
     * Stamp set by the owner; the LRU cache compares it on lookup to decide whether an entry is
     * still current.
     */
    private long timestamp;
    protected boolean available;

    public CMemoryBlock(int size) {
        this.size = size;
        point = malloc(size);
        // A zero pointer leaves the block unavailable, so getInputStream and getOutputStream
        // return null instead of touching memory.
        available = point != 0;
    }

    public CMemoryBlock(byte[] data) {
        this.size = data.length;
        this.point = malloc(size);
        available = point != 0;
        if (available) {
            // Copies the whole array to offset 0, but only when allocation succeeded.
            write(point, 0, data, 0, data.length);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        // The flag checked in release keeps this from freeing memory the owner already released.
        release();
        super.finalize();
    }

    public InputStream getInputStream() {
        if (available) {
            return new CMemoryBlockInputStream();
        } else {
            return null;
        }
    }

    public OutputStream getOutputStream() {
        if (available) {
            return new CMemoryBlockOutputStream();
        } else {
            return null;
        }
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void release() {
        if (available) {
            // The flag is cleared before freeing, so later stream calls fail with IOException
            // instead of using the freed pointer.
            available = false;
            free(point);
        }
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    private static native void free(long point);

    private static native long malloc(int size);

    private static native int read(long point, int offset, byte[] data);

    private static native int write(long point, int offset, byte[] data, int dataOff, int dataSize);

    private class CMemoryBlockInputStream extends InputStream {

        /**
         * Read cursor local to this stream; a second stream on the same block starts again at 0.
         */
        private int location = 0;

        public int available() throws IOException {

            // Bytes left before the cursor reaches size, e.g. size 10 after reading 4 gives 6.
            return size - location;
        }

        @Override
        public int read() throws IOException {
            if (available) {
                if (location >= size) {
                    return -1;
                }
                byte[] data = new byte[1];
                location += CMemoryBlock.read(point, location, data);
                // Masking to 0–255 keeps a stored byte of -1 from being mistaken for end of
                // stream.
                return data[0] & 0xFF;
            } else {
                throw new IOException("block released");
            }
        }

        @Override
        public int read(byte[] buffer) throws IOException {
            if (available) {
                int i = CMemoryBlock.read(point, location, buffer);
                location += i;
                return i;
            } else {
                throw new IOException("block released");
            }
        }

        @Override
        public int read(byte[] buffer, int offset, int length)
                throws IOException {
            if (available) {
                // The native read takes no array offset, so bytes land in a scratch array of the
                // requested length and are then copied to buffer at offset.
                byte[] temp = new byte[length];
                int i = CMemoryBlock.read(point, location, temp);
                if (i > 0) {
                    System.arraycopy(temp, 0, buffer, offset, i);
                }
                location += i;
                return i;
            } else {
                throw new IOException("block released");
            }
        }
    }

    private class CMemoryBlockOutputStream extends OutputStream {

        /**
         * Write cursor; each write lands where the previous one ended.
         */
        private int location = 0;

        @Override
        public void write(byte[] buffer) throws IOException {
            if (available) {
                location += CMemoryBlock.write(point, location, buffer, 0, buffer.length);
            } else {
                throw new IOException("block released");
            }
        }

        @Override
        public void write(byte[] buffer, int offset, int length)
                throws IOException {
            if (available) {
                location += CMemoryBlock.write(point, location, buffer, offset, length);
            } else {
                throw new IOException("block released");
            }
        }

        @Override
        public void write(int oneByte) throws IOException {
            if (available) {
                // The single byte goes into a one-element array; the cast keeps only its low 8
                // bits.
                location += CMemoryBlock.write(point, location, new byte[] { (byte) oneByte },
                        0, 1);
            } else {
                throw new IOException("block released");
            }
        }

    }
}
