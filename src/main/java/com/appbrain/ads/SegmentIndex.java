/*
 * Puts several unrelated roles in one class, each set up by its constructor. The roles are a
 * wrapper that shifts an ExtractorInput's positions by a start offset, an ExtractorOutput
 * pass-through, a DASH segment index over a ChunkIndex with a time offset, a bit set kept as a
 * chain of 64-bit words, a 100 ms deadline for rethrowing a first exception, and download
 * callbacks that stream a response body into a file. All roles share the fields next and bits, and
 * each method casts next to the type its role expects. classId is read only by toString.
 */
package com.appbrain.ads;

import android.os.SystemClock;

import androidx.media3.common.util.Log;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.dash.DashSegmentIndex;
import androidx.media3.exoplayer.dash.manifest.RangedUri;
import androidx.media3.extractor.ChunkIndex;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.TrackOutput;
import androidx.media3.extractor.jpeg.StartOffsetExtractorOutput$1;

import com.bykv.vk.openvk.aT.aT.aT.uIh.aT$aT;
import com.bykv.vk.openvk.aT.aT.rHy.aT.rHy.rHy;
import com.bytedance.sdk.component.rHy.aT.Hmc;
import com.bytedance.sdk.component.rHy.aT.Vok;
import com.bytedance.sdk.component.rHy.aT.Zp;
import com.bytedance.sdk.component.rHy.aT.rHy_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;

/**
 * Several small helpers sharing one class, told apart by {@code classId}: an extractor input/output
 * shifted by a start offset, a segment index backed by a chunk index, a chained 64-bit bit set,
 * a retry deadline and a download callback.
 */
public final class SegmentIndex implements DashSegmentIndex, ExtractorInput, ExtractorOutput, Hmc {
    public static SegmentIndex instance;
    /**
     * Holds one of: the wrapped ExtractorInput or ExtractorOutput, a ChunkIndex, the next 64-bit
     * word of the bit set (null at the chain's end), the pending exception of the deadline role,
     * or the rHy object that the download callbacks cast it to.
     */
    public Object next;
    /**
     * Holds one of: the start offset subtracted from positions, a time offset in microseconds for
     * the segment index, the 64 bits of one word (index 0 is the lowest bit), a deadline in
     * elapsedRealtime milliseconds, or the file offset where the download starts writing.
     */
    public long bits;
    public final int classId;

    /**
     * Start-offset wrapper (classId 4); the input must already be at or past startOffset, as
     * checked through Log.checkArgument, so shifted positions start non-negative.
     */
    public SegmentIndex(ExtractorInput input, long startOffset) {
        this.classId = 4;
        this.next = input;
        Log.checkArgument(input.getPosition() >= startOffset);
        this.bits = startOffset;
    }

    @Override
    public final void aT(rHy_2 call, Vok response) {
        long writePosition = bits;
        RandomAccessFile file = null;
        InputStream stream = null;
        Zp body = null;
        try {
            // With no response, this passes code 601 and a fixed message to rHy.aT and returns;
            // the finally block still runs.
            if (response == null) {
                rHy.aT((rHy) next, ((rHy) next).rHy, 601, "Network link failed.");
                return;
            }
            boolean successful = response.Cb();
            if (!successful) {
                rHy.aT((rHy) next, ((rHy) next).rHy, response.Hmc(), response.uIh());
                return;
            }
            body = response.IW();
            long length;
            body = response.IW();
            // length is bits plus body.aT(), or zero without a body; it is later compared with the
            // file's length, and length - bits with the count of bytes read.
            if (successful && body != null) {
                length = bits + body.aT();
                stream = body.Hmc();
            } else {
                length = 0L;
            }
            if (stream == null) {
                rHy.aT((rHy) next, ((rHy) next).rHy, response.Hmc(), response.uIh());
                return;
            }
            file = new RandomAccessFile(((rHy) next).Cb, "rw");
            // Reads fill one 8192-byte buffer: buffered counts the bytes not yet written, and
            // contentLength counts all bytes read in this call.
            byte[] buffer = new byte[8192];
            int buffered = 0;
            long contentLength = 0L;
            while (true) {
                int read = stream.read(buffer, buffered, 8192 - buffered);
                // Finished reading.
                if (read == -1) {
                    // At end of stream, rHy.Cb runs only when rHy.SL() holds and the file length
                    // equals length; the call to aT with the response code happens either way.
                    if (((rHy) next).rHy.SL() && length == ((rHy) next).Cb.length()) {
                        rHy.Cb((rHy) next);
                    }
                    ((rHy) next).aT(((rHy) next).rHy, response.Hmc());
                    break;
                }
                // Hmc_3 is checked after every read, so any bytes read since the last write are
                // dropped on cancel.
                if (((rHy) next).Hmc_3) {
                    // Cancelled: notify the registered listeners and stop.
                    rHy downloader = (rHy) next;
                    com.bykv.vk.openvk.aT.aT.aT.Hmc.Hmc entry = downloader.rHy;
                    int code = response.Hmc();
                    // Listeners in IW are notified while holding the aT$aT class monitor, and null
                    // entries are skipped.
                    synchronized (aT$aT.class) {
                        ArrayList listeners = downloader.IW;
                        int size = listeners.size();
                        for (int index = 0; index < size; index++) {
                            aT$aT listener = (aT$aT) listeners.get(index);
                            if (listener != null) {
                                listener.rHy(entry, code);
                            }
                        }
                    }
                    break;
                }
                buffered += read;
                contentLength += (long) read;
                // Write once a full batch is buffered or everything has been read.
                if (contentLength % 8192L != 0L && contentLength != length - bits) {
                    continue;
                }
                // The offset is narrowed to int, so writePosition must stay below 2^31 for the
                // seek to land where intended.
                int offset = Long.valueOf(writePosition).intValue();
                ((rHy) next).rHy.Ahs();
                try {
                    // A failed seek or write is passed on to the outer handler, which ends the
                    // download.
                    file.seek(offset);
                    file.write(buffer, 0, buffered);
                } catch (Throwable writeError) {
                    throw writeError;
                }
                writePosition += (long) buffered;
                buffered = 0;
            }
        } catch (Throwable e) {
            // Any failure deletes uIh and Cb, ignoring errors from the deletes, then passes the
            // response code (or 601 when there is no response) and the exception's message to
            // rHy.aT.
            try {
                ((rHy) next).uIh.delete();
                ((rHy) next).Cb.delete();
            } catch (Throwable ignored) {
            }
            rHy.aT((rHy) next, ((rHy) next).rHy, response != null ? response.Hmc() : 601, e.getMessage());
        } finally {
            // Runs on every exit, including the early returns, handing the file, stream, body and
            // response to rHy.aT overloads.
            rHy.aT((rHy) next, file);
            rHy.aT((rHy) next, stream);
            rHy.aT((rHy) next, body);
            rHy.aT((rHy) next, response);
            ((rHy) next).rHy.vW();
            ((rHy) next).rHy.Hmc();
            com.bykv.vk.openvk.aT.aT.rHy.aT.rHy.Hmc.aT(((rHy) next).rHy);
        }
    }

    @Override
    public final void advancePeekPosition(int length) {
        ((ExtractorInput) next).advancePeekPosition(length);
    }
    /**
     * An index of 64 or more recurses into the next word with index - 64; past the chain's end,
     * nothing changes and no word is added.
     */
    public final void clear(int index) {
        if (index >= 64) {
            SegmentIndex following = (SegmentIndex) next;
            if (following != null) {
                following.clear(index - 64);
                return;
            }
        } else {
            bits &= ~(1L << index);
        }
    }
    /**
     * Counts set bits strictly below index across the chain. Example: bits 0b1011 with index 2 is
     * masked to 0b11, giving 2; for an index of 64 or more, the whole word counts and the rest
     * comes from the next word, if one exists.
     */
    public final int countOnesBefore(int index) {
        SegmentIndex following = (SegmentIndex) next;
        if (following == null) {
            long value = this.bits;
            if (index >= 64) {
                return Long.bitCount(value);
            }
            return Long.bitCount(value & ((1L << index) - 1));
        } else if (index < 64) {
            return Long.bitCount(this.bits & ((1L << index) - 1));
        } else {
            return following.countOnesBefore(index - 64) + Long.bitCount(this.bits);
        }
    }
    @Override
    public void endTracks() {
        ((ExtractorOutput) next).endTracks();
    }
    /**
     * Appends an empty word when this is the last one; set, get, insert and remove call it for
     * indexes beyond this word.
     */
    public void ensureNext() {
        if (((SegmentIndex) next) == null) {
            next = new SegmentIndex();
        }
    }
    /**
     * Reading past the chain appends empty words, so get can grow the chain and then returns
     * false.
     */
    public final boolean get(int index) {
        if (index >= 64) {
            ensureNext();
            return ((SegmentIndex) next).get(index - 64);
        }
        return ((1L << index) & this.bits) != 0;
    }
    @Override
    public final long getAvailableSegmentCount(long periodDurationUs, long nowUnixTimeUs) {
        // Segment numbers are positions in the ChunkIndex arrays, starting at 0, and the count is
        // the chunk count.
        return ((ChunkIndex) next).length;
    }
    @Override
    public final long getDurationUs(long segmentNum, long periodDurationUs) {
        return ((ChunkIndex) next).durationsUs[(int) segmentNum];
    }
    @Override
    public final long getFirstAvailableSegmentNum(long periodDurationUs, long nowUnixTimeUs) {
        return 0;
    }
    @Override
    public final long getFirstSegmentNum() {
        return 0;
    }
    @Override
    public final long getLength() {
        // Length and positions are reported relative to the start offset, while read, peek and
        // skip calls pass through unchanged.
        return ((ExtractorInput) next).getLength() - bits;
    }
    @Override
    public final long getNextSegmentAvailableTimeUs(long periodDurationUs, long nowUnixTimeUs) {
        // This value is media3's C.TIME_UNSET.
        return -9223372036854775807L;
    }
    @Override
    public final long getPeekPosition() {
        return ((ExtractorInput) next).getPeekPosition() - bits;
    }
    @Override
    public final long getPosition() {
        return ((ExtractorInput) next).getPosition() - bits;
    }
    @Override
    public final long getSegmentCount(long periodDurationUs) {
        return ((ChunkIndex) next).length;
    }
    @Override
    public final long getSegmentNum(long timeUs, long periodDurationUs) {
        ChunkIndex extractor = (ChunkIndex) next;
        // The offset is added back before searching the absolute timesUs, and inclusive true lets
        // an exact start time match its own chunk. Example: bits 2000000 and timeUs 500000 search
        // for 2500000.
        return Util.binarySearchFloor(extractor.timesUs, timeUs + bits, true);
    }
    @Override
    public final RangedUri getSegmentUrl(long segmentNum) {
        int index = (int) segmentNum;
        ChunkIndex extractor = (ChunkIndex) next;
        // Each segment is the byte range given by offsets and sizes, with a null reference string.
        return new RangedUri(null, extractor.offsets[index], extractor.sizes[index]);
    }
    @Override
    public final long getTimeUs(long segmentNum) {
        // Start times are shifted back by the offset, the inverse of the shift in getSegmentNum.
        return ((ChunkIndex) next).timesUs[(int) segmentNum] - bits;
    }
    /**
     * Inserts a bit at index and moves every bit from index upward by one. Example: bits 0b101
     * with insert(1, true) gives low part 0b1 and high part 0b100 shifted to 0b1000; combined,
     * that is 0b1001, and setting bit 1 gives 0b1011.
     */
    public final void insert(int index, boolean value) {
        boolean overflow = false;
        if (index >= 64) {
            ensureNext();
            ((SegmentIndex) next).insert(index - 64, value);
            return;
        }
        long current = this.bits;
        // The shift below pushes bit 63 out, so it is saved first and carried into position 0 of
        // the next word.
        if ((Long.MIN_VALUE & current) != 0) {
            overflow = true;
        }
        long lowMask = (1L << index) - 1;
        this.bits = ((lowMask ^ -1) & current) << 1 | (current & lowMask);
        if (value) {
            set(index);
        } else {
            clear(index);
        }
        // An existing next word must shift by one even without a carry, to keep later indexes
        // aligned; a new word is appended only when the carried bit is set.
        if (overflow || ((SegmentIndex) next) != null) {
            ensureNext();
            ((SegmentIndex) next).insert(0, overflow);
        }
    }
    @Override
    public boolean isExplicit() {
        return true;
    }
    @Override
    public final int peek(int offset, int length, byte[] buffer) {
        return ((ExtractorInput) next).peek(offset, length, buffer);
    }
    @Override
    public final boolean peekFully(byte[] buffer, int offset, int length, boolean allowEndOfInput) {
        return ((ExtractorInput) next).peekFully(buffer, offset, length, allowEndOfInput);
    }
    @Override
    public final int read(byte[] buffer, int offset, int length) {
        return ((ExtractorInput) next).read(buffer, offset, length);
    }
    @Override
    public final boolean readFully(byte[] buffer, int offset, int length, boolean allowEndOfInput) {
        return ((ExtractorInput) next).readFully(buffer, offset, length, allowEndOfInput);
    }
    /**
     * Returns whether the bit was set. Higher bits move down by one, and bit 0 of the next word
     * refills bit 63 before the next word shifts in turn.
     */
    public final boolean remove(int index) {
        if (index >= 64) {
            ensureNext();
            return ((SegmentIndex) next).remove(index - 64);
        }
        long mask = 1L << index;
        long current = this.bits;
        boolean removed = true;
        if ((current & mask) == 0) {
            removed = false;
        }
        long cleared = current & (~mask);
        this.bits = cleared;
        long lowMask = mask - 1;
        // The high part has zeros at index and below, so rotating it right moves bits index+1 and
        // up down by one, leaving bit 63 clear. Example: for bits 0b1101 with remove(2), cleared
        // is 0b1001, low is 0b01, and high 0b1000 rotates to 0b100, giving 0b101 and returning
        // true.
        this.bits = (cleared & lowMask) | Long.rotateRight((~lowMask) & cleared, 1);
        SegmentIndex following = (SegmentIndex) next;
        if (following != null) {
            if (following.get(0)) {
                set(63);
            }
            ((SegmentIndex) next).remove(0);
        }
        return removed;
    }
    /**
     * Clears this word and every following one but keeps the chain's length.
     */
    public final void reset() {
        bits = 0;
        SegmentIndex following = (SegmentIndex) next;
        if (following != null) {
            following.reset();
        }
    }
    @Override
    public final void resetPeekPosition() {
        ((ExtractorInput) next).resetPeekPosition();
    }
    @Override
    public final void seekMap(SeekMap seekMap) {
        ((ExtractorOutput) next).seekMap(new StartOffsetExtractorOutput$1(this, seekMap, seekMap));
    }
    /**
     * Example: set(130) walks two words on, appending them as needed, and sets bit 2 of the third
     * word.
     */
    public final void set(int index) {
        if (index >= 64) {
            ensureNext();
            ((SegmentIndex) next).set(index - 64);
            return;
        }
        bits |= 1L << index;
    }
    @Override
    public final int skip(int length) {
        return ((ExtractorInput) next).skip(length);
    }
    @Override
    public final void skipFully(int length) {
        ((ExtractorInput) next).skipFully(length);
    }
    /**
     * The first exception is kept in next and starts a 100 ms window, with its deadline in bits.
     * Calls before the deadline return; the first call at or after it throws the kept exception,
     * adding that call's exception as suppressed when it differs, and clears next so a new window
     * can start. Example: a first call at 5000 ms sets 5100, a call at 5050 returns, and a call at
     * 5120 throws.
     */
    public void throwExceptionIfDeadlineIsReached(Exception e) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        if (((Exception) next) == null) {
            next = e;
            long timeout = 100;
            bits = timeout + elapsedRealtime;
        }
        if (elapsedRealtime >= bits) {
            Throwable th = (Exception) next;
            if (th != e) {
                th.addSuppressed(e);
            }
            Exception pending = (Exception) next;
            next = null;
            // sneakyThrow never returns, so this throw only marks the end of the method for Java.
            throw sneakyThrow(pending);
        }
    }
    @Override
    public final String toString() {
        // Only classId 6 has its own text: the following words print first, then "xx", then this
        // word in binary without leading zeros, so higher indexes appear on the left.
        switch (this.classId) {
            case 6:
                SegmentIndex following = (SegmentIndex) next;
                if (following == null) {
                    return Long.toBinaryString(bits);
                }
                return following.toString() + "xx" + Long.toBinaryString(bits);
            default:
                return super.toString();
        }
    }
    @Override
    public final TrackOutput track(int id, int type) {
        return ((ExtractorOutput) next).track(id, type);
    }
    @Override
    public final void peekFully(byte[] buffer, int offset, int length) {
        ((ExtractorInput) next).peekFully(buffer, offset, length);
    }
    @Override
    public final void readFully(byte[] buffer, int offset, int length) {
        ((ExtractorInput) next).readFully(buffer, offset, length);
    }
    
    public SegmentIndex(long value, Object obj, int id) {
        this.classId = id;
        this.bits = value;
        this.next = obj;
    }

    public SegmentIndex(Object obj, long value, int id) {
        this.classId = id;
        this.next = obj;
        this.bits = value;
    }

    public SegmentIndex(int id) {
        this.classId = id;
    }

    /**
     * An empty bit-set word with classId 6; ensureNext appends these.
     */
    public SegmentIndex() {
        this.classId = 6;
        this.bits = 0;
    }

    /**
     * On a connection failure, this passes code 601 and the exception's message to rHy.aT, then
     * calls Hmc.aT with the same entry, as the response path's finally block does.
     */
    @Override
    public final void aT(rHy_2 call, IOException exception) {
        rHy downloader = (rHy) next;
        com.bykv.vk.openvk.aT.aT.aT.Hmc.Hmc entry = downloader.rHy;
        rHy.aT(downloader, entry, 601, exception.getMessage());
        com.bykv.vk.openvk.aT.aT.rHy.aT.rHy.Hmc.aT(entry);
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at run time, so the cast checks nothing and the original Throwable is thrown
        // unchanged.
        throw (T) thrown;
    }
}
