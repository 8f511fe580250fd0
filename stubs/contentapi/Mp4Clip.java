// Part of the content API stand-in: the media it serves, generated.
package contentapi;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * The media the content API stand-in serves, generated rather than stored: a tiny MP4 (H.264
 * Baseline, 16x16 pixels, 10 frames a second, a key frame each second, about 1.5 KB for two
 * seconds), also as the fragmented MP4 that an HLS segment carries, and small one-colour PNG images.
 *
 * <p>The video is encoded by hand: each key frame is one I_PCM macroblock (raw samples, a grey
 * that changes every second), each other frame a P frame whose macroblock is skipped.
 */
final class Mp4Clip {

    private static final int WIDTH = 16;
    private static final int HEIGHT = 16;
    private static final int FPS = 10;
    /** Media time units per second; each frame lasts TIMESCALE / FPS. */
    private static final int TIMESCALE = 1000;

    private Mp4Clip() {
    }

    /** An MP4 of {@code seconds} seconds. */
    static byte[] mp4(int seconds) {
        List<byte[]> samples = new ArrayList<>();
        List<Integer> keyFrames = new ArrayList<>();
        frames(seconds, samples, keyFrames);
        return mux(nal(3, 7, sps()), nal(3, 8, pps()), samples, keyFrames);
    }

    /**
     * The same video as a fragmented MP4 (moov without samples, then one moof and its mdat), as an
     * HLS segment carries it.
     */
    static byte[] fragmentedMp4(int seconds) {
        List<byte[]> samples = new ArrayList<>();
        frames(seconds, samples, new ArrayList<>());
        int frameDuration = TIMESCALE / FPS;
        byte[] ftyp = box("ftyp", new Box().ascii("iso6").u32(0).ascii("iso6").ascii("cmfc").ascii("avc1"));
        // the sample tables stay empty: the track's samples come in fragments
        byte[] moov = moov(nal(3, 7, sps()), nal(3, 8, pps()), new ArrayList<>(), new ArrayList<>(), 0, frameDuration, 0);
        Box trex = new Box().u32(0).u32(1).u32(1).u32(0).u32(0).u32(0);
        moov = box("moov", new Box().bytes(Arrays.copyOfRange(moov, 8, moov.length))
                .bytes(box("mvex", new Box().bytes(box("trex", trex)))));
        byte[] moof = moof(samples, frameDuration, 0);
        moof = moof(samples, frameDuration, moof.length + 8);
        Box mdat = new Box();
        for (byte[] sample : samples) mdat.bytes(sample);
        return new Box().bytes(ftyp).bytes(moov).bytes(moof).bytes(box("mdat", mdat)).toByteArray();
    }

    /** The frames of {@code seconds} seconds, length-prefixed, and the 1-based numbers of the key frames. */
    private static void frames(int seconds, List<byte[]> samples, List<Integer> keyFrames) {
        int frames = seconds * FPS;
        for (int i = 0; i < frames; i++) {
            int inGop = i % FPS;
            byte[] nalUnit = inGop == 0
                    ? nal(3, 5, idrSlice((i / FPS) % 2, 60 + 40 * ((i / FPS) % 4)))
                    : nal(2, 1, pSlice(inGop));
            if (inGop == 0) keyFrames.add(i + 1);
            samples.add(lengthPrefixed(nalUnit));
        }
    }

    private static byte[] moof(List<byte[]> samples, int frameDuration, int dataOffset) {
        Box mfhd = new Box().u32(0).u32(1);
        Box tfhd = new Box().u32(0x020000).u32(1);   // default-base-is-moof, track 1
        Box tfdt = new Box().u32(0).u32(0);
        // data offset, then each sample's duration, size and flags (key frame or not)
        Box trun = new Box().u32(0x000701).u32(samples.size()).u32(dataOffset);
        for (int i = 0; i < samples.size(); i++) {
            trun.u32(frameDuration).u32(samples.get(i).length).u32(i % FPS == 0 ? 0x02000000 : 0x01010000);
        }
        byte[] traf = box("traf", new Box().bytes(box("tfhd", tfhd)).bytes(box("tfdt", tfdt)).bytes(box("trun", trun)));
        return box("moof", new Box().bytes(box("mfhd", mfhd)).bytes(traf));
    }

    // ---------------------------------------------------------------------------------------
    // H.264

    private static byte[] sps() {
        Bits b = new Bits();
        b.u(66, 8);         // profile_idc: Baseline
        b.u(0xC0, 8);       // constraint_set0_flag, constraint_set1_flag
        b.u(10, 8);         // level_idc 1.0
        b.ue(0);            // seq_parameter_set_id
        b.ue(0);            // log2_max_frame_num_minus4: frame_num has 4 bits
        b.ue(2);            // pic_order_cnt_type 2: output order is decoding order
        b.ue(1);            // max_num_ref_frames
        b.u(0, 1);          // gaps_in_frame_num_value_allowed_flag
        b.ue(WIDTH / 16 - 1);
        b.ue(HEIGHT / 16 - 1);
        b.u(1, 1);          // frame_mbs_only_flag
        b.u(1, 1);          // direct_8x8_inference_flag
        b.u(0, 1);          // frame_cropping_flag
        b.u(0, 1);          // vui_parameters_present_flag
        return b.trailing();
    }

    private static byte[] pps() {
        Bits b = new Bits();
        b.ue(0);            // pic_parameter_set_id
        b.ue(0);            // seq_parameter_set_id
        b.u(0, 1);          // entropy_coding_mode_flag: CAVLC
        b.u(0, 1);          // bottom_field_pic_order_in_frame_present_flag
        b.ue(0);            // num_slice_groups_minus1
        b.ue(0);            // num_ref_idx_l0_default_active_minus1
        b.ue(0);            // num_ref_idx_l1_default_active_minus1
        b.u(0, 1);          // weighted_pred_flag
        b.u(0, 2);          // weighted_bipred_idc
        b.se(0);            // pic_init_qp_minus26
        b.se(0);            // pic_init_qs_minus26
        b.se(0);            // chroma_qp_index_offset
        b.u(0, 1);          // deblocking_filter_control_present_flag
        b.u(0, 1);          // constrained_intra_pred_flag
        b.u(0, 1);          // redundant_pic_cnt_present_flag
        return b.trailing();
    }

    /** A key frame: every macroblock I_PCM with the given luma. */
    private static byte[] idrSlice(int idrPicId, int luma) {
        Bits b = new Bits();
        b.ue(0);            // first_mb_in_slice
        b.ue(7);            // slice_type: I (all slices of the picture)
        b.ue(0);            // pic_parameter_set_id
        b.u(0, 4);          // frame_num
        b.ue(idrPicId);     // idr_pic_id, different from the previous key frame's
        b.u(0, 1);          // no_output_of_prior_pics_flag
        b.u(0, 1);          // long_term_reference_flag
        b.se(0);            // slice_qp_delta
        int macroblocks = (WIDTH / 16) * (HEIGHT / 16);
        for (int mb = 0; mb < macroblocks; mb++) {
            b.ue(25);       // mb_type I_PCM
            b.align();      // pcm_alignment_zero_bit
            for (int i = 0; i < 256; i++) b.u(luma, 8);
            for (int i = 0; i < 128; i++) b.u(128, 8);   // Cb then Cr, neutral
        }
        return b.trailing();
    }

    /** A frame equal to the one before: every macroblock skipped. */
    private static byte[] pSlice(int frameNum) {
        Bits b = new Bits();
        b.ue(0);            // first_mb_in_slice
        b.ue(5);            // slice_type: P (all slices of the picture)
        b.ue(0);            // pic_parameter_set_id
        b.u(frameNum % 16, 4);
        b.u(0, 1);          // num_ref_idx_active_override_flag
        b.u(0, 1);          // ref_pic_list_modification_flag_l0
        b.u(0, 1);          // adaptive_ref_pic_marking_mode_flag: sliding window
        b.se(0);            // slice_qp_delta
        b.ue((WIDTH / 16) * (HEIGHT / 16));   // mb_skip_run: all of them
        return b.trailing();
    }

    /** A NAL unit: header byte, then the payload with emulation prevention bytes. */
    private static byte[] nal(int refIdc, int type, byte[] rbsp) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write((refIdc << 5) | type);
        int zeros = 0;
        for (byte value : rbsp) {
            int v = value & 0xFF;
            if (zeros >= 2 && v <= 3) {
                out.write(3);
                zeros = 0;
            }
            out.write(v);
            zeros = v == 0 ? zeros + 1 : 0;
        }
        return out.toByteArray();
    }

    private static byte[] lengthPrefixed(byte[] nalUnit) {
        Box b = new Box();
        b.u32(nalUnit.length);
        b.bytes(nalUnit);
        return b.toByteArray();
    }

    /** Writes bits most significant first. */
    private static final class Bits {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();
        private int current;
        private int count;

        void u(int value, int bits) {
            for (int i = bits - 1; i >= 0; i--) bit((value >> i) & 1);
        }

        void bit(int bit) {
            current = (current << 1) | bit;
            if (++count == 8) {
                out.write(current);
                current = 0;
                count = 0;
            }
        }

        /** Exp-Golomb, unsigned. */
        void ue(int value) {
            int v = value + 1;
            int length = 32 - Integer.numberOfLeadingZeros(v);
            u(0, length - 1);
            u(v, length);
        }

        /** Exp-Golomb, signed. */
        void se(int value) {
            ue(value <= 0 ? -2 * value : 2 * value - 1);
        }

        void align() {
            while (count != 0) bit(0);
        }

        /** rbsp_trailing_bits, then the bytes. */
        byte[] trailing() {
            bit(1);
            align();
            return out.toByteArray();
        }
    }

    // ---------------------------------------------------------------------------------------
    // MP4 (ISO base media file), moov before mdat

    private static byte[] mux(byte[] sps, byte[] pps, List<byte[]> samples, List<Integer> keyFrames) {
        int frameDuration = TIMESCALE / FPS;
        int duration = samples.size() * frameDuration;
        byte[] ftyp = box("ftyp", new Box().ascii("isom").u32(512).ascii("isom").ascii("iso2").ascii("avc1").ascii("mp41"));
        // the chunk offset depends on the size of moov, which does not depend on its value
        byte[] moov = moov(sps, pps, samples, keyFrames, duration, frameDuration, 0);
        int mdatStart = ftyp.length + moov.length + 8;
        moov = moov(sps, pps, samples, keyFrames, duration, frameDuration, mdatStart);
        Box mdat = new Box();
        for (byte[] s : samples) mdat.bytes(s);
        Box file = new Box();
        file.bytes(ftyp);
        file.bytes(moov);
        file.bytes(box("mdat", mdat));
        return file.toByteArray();
    }

    private static byte[] moov(byte[] sps, byte[] pps, List<byte[]> samples, List<Integer> keyFrames,
                               int duration, int frameDuration, int chunkOffset) {
        Box mvhd = new Box().u32(0).u32(0).u32(0).u32(TIMESCALE).u32(duration)
                .u32(0x00010000).u16(0x0100).zeros(10).matrix().zeros(24).u32(2);
        Box tkhd = new Box().u32(0x00000003).u32(0).u32(0).u32(1).u32(0).u32(duration)
                .zeros(8).u16(0).u16(0).u16(0).u16(0).matrix().u32(WIDTH << 16).u32(HEIGHT << 16);
        Box mdhd = new Box().u32(0).u32(0).u32(0).u32(TIMESCALE).u32(duration).u16(0x55C4).u16(0);
        Box hdlr = new Box().u32(0).u32(0).ascii("vide").zeros(12).bytes("VideoHandler\0".getBytes(StandardCharsets.US_ASCII));
        Box vmhd = new Box().u32(0x00000001).u16(0).zeros(6);
        Box dref = new Box().u32(0).u32(1).bytes(box("url ", new Box().u32(0x00000001)));
        Box avcC = new Box().u8(1).u8(sps[1] & 0xFF).u8(sps[2] & 0xFF).u8(sps[3] & 0xFF).u8(0xFF)
                .u8(0xE1).u16(sps.length).bytes(sps).u8(1).u16(pps.length).bytes(pps);
        Box avc1 = new Box().zeros(6).u16(1).zeros(16).u16(WIDTH).u16(HEIGHT).u32(0x00480000).u32(0x00480000)
                .u32(0).u16(1).zeros(32).u16(0x0018).u16(0xFFFF).bytes(box("avcC", avcC));
        Box stsd = new Box().u32(0).u32(1).bytes(box("avc1", avc1));
        Box stts = new Box().u32(0).u32(1).u32(samples.size()).u32(frameDuration);
        Box stss = new Box().u32(0).u32(keyFrames.size());
        for (int k : keyFrames) stss.u32(k);
        Box stsc = new Box().u32(0).u32(1).u32(1).u32(samples.size()).u32(1);
        Box stsz = new Box().u32(0).u32(0).u32(samples.size());
        for (byte[] s : samples) stsz.u32(s.length);
        Box stco = new Box().u32(0).u32(1).u32(chunkOffset);
        byte[] stbl = box("stbl", new Box().bytes(box("stsd", stsd)).bytes(box("stts", stts)).bytes(box("stss", stss))
                .bytes(box("stsc", stsc)).bytes(box("stsz", stsz)).bytes(box("stco", stco)));
        byte[] minf = box("minf", new Box().bytes(box("vmhd", vmhd)).bytes(box("dinf", new Box().bytes(box("dref", dref))))
                .bytes(stbl));
        byte[] mdia = box("mdia", new Box().bytes(box("mdhd", mdhd)).bytes(box("hdlr", hdlr)).bytes(minf));
        byte[] trak = box("trak", new Box().bytes(box("tkhd", tkhd)).bytes(mdia));
        return box("moov", new Box().bytes(box("mvhd", mvhd)).bytes(trak));
    }

    private static byte[] box(String type, Box content) {
        byte[] body = content.toByteArray();
        return new Box().u32(body.length + 8).ascii(type).bytes(body).toByteArray();
    }

    /** Big-endian byte writer. */
    private static final class Box {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();

        Box u8(int v) {
            out.write(v);
            return this;
        }

        Box u16(int v) {
            return u8(v >>> 8).u8(v & 0xFF);
        }

        Box u32(int v) {
            return u16(v >>> 16).u16(v & 0xFFFF);
        }

        Box zeros(int n) {
            for (int i = 0; i < n; i++) out.write(0);
            return this;
        }

        Box ascii(String s) {
            return bytes(s.getBytes(StandardCharsets.US_ASCII));
        }

        Box bytes(byte[] b) {
            out.write(b, 0, b.length);
            return this;
        }

        /** The identity transform matrix. */
        Box matrix() {
            return u32(0x00010000).u32(0).u32(0).u32(0).u32(0x00010000).u32(0).u32(0).u32(0).u32(0x40000000);
        }

        byte[] toByteArray() {
            return out.toByteArray();
        }
    }

    // ---------------------------------------------------------------------------------------
    // PNG

    /** A 16x9-ratio (64x36) PNG of one colour picked from {@code seed}. */
    static byte[] png(int seed) {
        int w = 64;
        int h = 36;
        int r = 64 + (seed & 0x7F);
        int g = 64 + ((seed >>> 7) & 0x7F);
        int bl = 64 + ((seed >>> 14) & 0x7F);
        byte[] raw = new byte[h * (1 + 3 * w)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;   // filter: none
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) r;
                raw[i++] = (byte) g;
                raw[i++] = (byte) bl;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) compressed.write(buf, 0, deflater.deflate(buf));
        deflater.end();
        Box png = new Box().bytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        png.bytes(chunk("IHDR", new Box().u32(w).u32(h).u8(8).u8(2).u8(0).u8(0).u8(0).toByteArray()));
        png.bytes(chunk("IDAT", compressed.toByteArray()));
        png.bytes(chunk("IEND", new byte[0]));
        return png.toByteArray();
    }

    private static byte[] chunk(String type, byte[] data) {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        return new Box().u32(data.length).bytes(typeBytes).bytes(data).u32((int) crc.getValue()).toByteArray();
    }
}
