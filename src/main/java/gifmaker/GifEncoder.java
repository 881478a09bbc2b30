package gifmaker;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * Writes Bitmap frames as an animated GIF89a to out. The caller writes the "GIF89a" signature to
 * out itself and then sets started. The first frame fixes the size of the logical screen, which
 * is written together with the global colour table and an endless-loop (NETSCAPE2.0) extension;
 * every frame then gets a graphic control extension carrying the delay, an image descriptor and
 * its LZW-compressed pixels. Frames of another size are scaled to the screen. finish writes the
 * trailer and closes out when closeStream is set.
 *
 * Colours map to the nearest entry of a fixed palette of 6 red, 7 green and 6 blue levels (252
 * colours); alpha is dropped.
 */
public class GifEncoder {
    public OutputStream out;
    public boolean started;
    public boolean closeStream = true;
    /** Delay after each frame, in hundredths of a second. */
    public int delay;

    /**
     * With minimum code size 8, codes 0–255 are pixels, 256 clears the table and 257 ends the
     * data.
     */
    private static final int CLEAR_CODE = 256;
    private static final int END_CODE = 257;
    /**
     * Codes are 12 bits at most, so the table is cleared rather than grown past this.
     */
    private static final int MAX_CODES = 4096;
    /**
     * Twice MAX_CODES and a power of two. Probing can mask with TABLE_SIZE - 1, and the table
     * never fills.
     */
    private static final int TABLE_SIZE = 8192;
    /**
     * It has 256 entries, as the screen's size field declares. The four after the 252 used entries
     * stay black.
     */
    private static final byte[] PALETTE = new byte[256 * 3];

    static {
        for (int r = 0; r < 6; r++) {
            for (int g = 0; g < 7; g++) {
                for (int b = 0; b < 6; b++) {
                    // The index is (r*7+g)*6+b, the same formula addFrame uses. For example, r=1,
                    // g=2, b=3 gives 57.
                    int i = ((r * 7 + g) * 6 + b) * 3;
                    PALETTE[i] = (byte) (r * 51);
                    // This rounds g*255/6: g=1 gives 43, and g=6 gives 255.
                    PALETTE[i + 1] = (byte) ((g * 255 + 3) / 6);
                    PALETTE[i + 2] = (byte) (b * 51);
                }
            }
        }
    }

    private int width;
    private int height;
    private boolean screenWritten;
    // LZW string table: open addressing from (prefix code << 8 | pixel) to code.
    private final int[] tableKeys = new int[TABLE_SIZE];
    private final int[] tableCodes = new int[TABLE_SIZE];
    private final byte[] block = new byte[255];
    private int blockSize;
    private int bitBuffer;
    private int bitCount;

    /** Sets the delay after each frame from milliseconds; GIF keeps hundredths of a second. */
    public void setDelay(int ms) {
        // Rounded to the nearest hundredth: 40 ms gives 4, and 45 ms gives 5.
        this.delay = Math.round(ms / 10.0f);
    }

    public void setFrameDelay(int ms) {
        setDelay(ms);
    }

    public boolean addFrame(Bitmap frame) {
        // Nothing is written while started is unset, so the signature must be written and started
        // set first.
        if (frame == null || !this.started) {
            return false;
        }
        try {
            // The first frame's size fixes the screen for the rest of the file. finish clears
            // screenWritten for the next file.
            if (!this.screenWritten) {
                this.width = frame.getWidth();
                this.height = frame.getHeight();
                writeScreen();
                this.screenWritten = true;
            }
            if (frame.getWidth() != this.width || frame.getHeight() != this.height) {
                // Frames of another size are stretched with filtering, and their aspect ratio is
                // not kept.
                frame = Bitmap.createScaledBitmap(frame, this.width, this.height, true);
            }
            int[] pixels = new int[this.width * this.height];
            frame.getPixels(pixels, 0, this.width, 0, 0, this.width, this.height);
            byte[] indices = new byte[pixels.length];
            for (int i = 0; i < pixels.length; i++) {
                int c = pixels[i];
                // Rounds to 6 red, 7 green and 6 blue levels, and the alpha byte is masked away.
                // Red 128 gives (640+127)/255 = 3.
                int r = (((c >> 16) & 0xff) * 5 + 127) / 255;
                int g = (((c >> 8) & 0xff) * 6 + 127) / 255;
                int b = ((c & 0xff) * 5 + 127) / 255;
                // The highest index is 251. Indices above 127 turn negative in the byte, and
                // writePixels reads them back with & 0xff.
                indices[i] = (byte) ((r * 7 + g) * 6 + b);
            }
            // Graphic control extension: no disposal, no transparency, then the delay.
            this.out.write(new byte[]{0x21, (byte) 0xf9, 4, 0});
            // The delay field is 16 bits, and writeShort keeps only the low 16.
            writeShort(this.delay);
            this.out.write(new byte[]{0, 0});
            // Image descriptor: the whole screen, global colour table, not interlaced.
            this.out.write(0x2c);
            writeShort(0);
            writeShort(0);
            writeShort(this.width);
            writeShort(this.height);
            this.out.write(0);
            writePixels(indices);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public boolean finish() {
        if (!this.started) {
            return false;
        }
        // Cleared before writing, so even a failed write ends this file, and addFrame refuses
        // frames until started is set again.
        this.started = false;
        this.screenWritten = false;
        try {
            this.out.write(0x3b);
            this.out.flush();
            if (this.closeStream) {
                // With closeStream unset, the stream stays open for the caller.
                this.out.close();
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private void writeScreen() throws IOException {
        writeShort(this.width);
        writeShort(this.height);
        // Global colour table of 256 entries, 8 bits per primary; background 0, square pixels.
        this.out.write(new byte[]{(byte) 0xf7, 0, 0});
        // This must be exactly 768 bytes to match the size field in 0xf7.
        this.out.write(PALETTE);
        // Application extension NETSCAPE2.0: loop count 0, i.e. forever.
        this.out.write(new byte[]{0x21, (byte) 0xff, 11});
        this.out.write("NETSCAPE2.0".getBytes("US-ASCII"));
        // A 3-byte sub-block: id 1, loop count 0 as little-endian 16 bits, then the block
        // terminator.
        this.out.write(new byte[]{3, 1, 0, 0, 0});
    }

    private void writeShort(int value) throws IOException {
        // Little-endian, as GIF stores every 16-bit field.
        this.out.write(value & 0xff);
        this.out.write((value >> 8) & 0xff);
    }

    /** Writes the pixels' palette indices as GIF LZW data (minimum code size 8) in sub-blocks. */
    private void writePixels(byte[] indices) throws IOException {
        // Indices use all 8 bits, so the minimum code size is 8 and codes start at 9 bits.
        this.out.write(8);
        // -1 marks a free slot. Keys are never negative, because prefix < 4096 and pixel < 256.
        Arrays.fill(this.tableKeys, -1);
        int codeSize = 9;
        int nextCode = END_CODE + 1;
        // Starting with a clear code makes the decoder's table begin empty.
        writeCode(CLEAR_CODE, codeSize);
        // indices must hold at least one pixel, or this read throws.
        int prefix = indices[0] & 0xff;
        for (int i = 1; i < indices.length; i++) {
            int pixel = indices[i] & 0xff;
            int key = (prefix << 8) | pixel;
            // The multiply scatters the key, and >>> 19 keeps its top 13 bits, one of 8192 slots.
            int slot = (key * 0x9e3779b1) >>> 19;
            while (this.tableKeys[slot] != -1 && this.tableKeys[slot] != key) {
                slot = (slot + 1) & (TABLE_SIZE - 1);
            }
            if (this.tableKeys[slot] == key) {
                // The string is already known, so it is extended to the next pixel without
                // emitting a code.
                prefix = this.tableCodes[slot];
                continue;
            }
            writeCode(prefix, codeSize);
            // Codes stop at 4095. At that point a clear code resets the table, and the width
            // returns to 9 bits.
            if (nextCode < MAX_CODES) {
                this.tableKeys[slot] = key;
                this.tableCodes[slot] = nextCode++;
                // The decoder adds this entry one code later and widens its codes when its table
                // reaches the next power of two, which is this same point in the stream.
                if (nextCode > (1 << codeSize)) {
                    codeSize++;
                }
            } else {
                // Written at the current width, which the decoder is still reading at.
                writeCode(CLEAR_CODE, codeSize);
                Arrays.fill(this.tableKeys, -1);
                codeSize = 9;
                nextCode = END_CODE + 1;
            }
            // The unmatched pixel starts the next string.
            prefix = pixel;
        }
        writeCode(prefix, codeSize);
        // The decoder adds an entry after the last code too, which may widen the end code.
        if (nextCode < MAX_CODES && nextCode + 1 > (1 << codeSize)) {
            codeSize++;
        }
        writeCode(END_CODE, codeSize);
        // Flushes the last partial byte, whose high bits are zero padding.
        if (this.bitCount > 0) {
            writeDataByte(this.bitBuffer & 0xff);
        }
        this.bitBuffer = 0;
        this.bitCount = 0;
        // The last short sub-block, then the zero-length terminator.
        if (this.blockSize > 0) {
            this.out.write(this.blockSize);
            this.out.write(this.block, 0, this.blockSize);
            this.blockSize = 0;
        }
        this.out.write(0);
    }

    private void writeCode(int code, int size) throws IOException {
        // Codes fill from the least significant bit. At most 7 leftover bits plus a 12-bit code
        // fit in the int.
        this.bitBuffer |= code << this.bitCount;
        this.bitCount += size;
        while (this.bitCount >= 8) {
            writeDataByte(this.bitBuffer & 0xff);
            this.bitBuffer >>>= 8;
            this.bitCount -= 8;
        }
    }

    private void writeDataByte(int b) throws IOException {
        this.block[this.blockSize++] = (byte) b;
        // A sub-block holds at most 255 bytes, each block preceded by its length.
        if (this.blockSize == 255) {
            this.out.write(255);
            this.out.write(this.block, 0, 255);
            this.blockSize = 0;
        }
    }
}
