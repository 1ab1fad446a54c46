/*
 * All edits happen in place on little-endian ByteBuffers that wrap each entry's bytes, so no chunk
 * changes size and offsets stay valid. main copies the resource zip entry by entry into a .tmp
 * file, then moves it over the original. arsc finds package 0x7f and hands it to pkg, which swaps
 * the type names and type ids and passes each type chunk to typeChunk. typeChunk and xml rewrite
 * references through value, swapAt and swap. Finally a regex makes the same 1↔3 swap on the R.java
 * files under the generated sources directory.
 */
import java.io.*;
import java.nio.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step (`java build/SwapTypes.java RESOURCES_AP_ GEN_DIR`): aapt 1 insists that attr is type 1,
 * but the committed R.java has anim at 0x7f01.... and attr at 0x7f03..... public.xml therefore pins
 * anim at 0x7f03 and attr at 0x7f01, and this step swaps the type ids 1 and 3 of package 0x7f in the
 * built resources (resources.arsc and every binary XML) and in the generated library R sources.
 */
public class SwapTypes {

    public static void main(String[] args) throws Exception {
        Path apk = Paths.get(args[0]);
        // The move below runs only after both zip streams have been closed by the try block.
        Path tmp = Paths.get(args[0] + ".tmp");
        try (ZipFile in = new ZipFile(apk.toFile());
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(tmp.toFile()))) {
            for (ZipEntry e : Collections.list(in.entries())) {
                // le wraps this same array, so the edits made by arsc and xml change the bytes
                // written out below.
                byte[] data = in.getInputStream(e).readAllBytes();
                String n = e.getName();
                if (n.equals("resources.arsc")) arsc(le(data));
                else if (n.endsWith(".xml")) xml(le(data), 0, data.length);
                ZipEntry o = new ZipEntry(n);
                // A STORED entry needs its size and CRC before putNextEntry, and the CRC is taken
                // from the edited bytes. Other entries fall back to the stream's default, deflate.
                if (e.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32();
                    crc.update(data);
                    o.setMethod(ZipEntry.STORED);
                    o.setSize(data.length);
                    o.setCrc(crc.getValue());
                }
                out.putNextEntry(o);
                out.write(data);
                out.closeEntry();
            }
        }
        Files.move(tmp, apk, StandardCopyOption.REPLACE_EXISTING);

        // Matches 0x7f01xxxx or 0x7f03xxxx with exactly four more hex digits. For example,
        // 0x7f010004 becomes 0x7f030004.
        Pattern id = Pattern.compile("0x7f0([13])([0-9a-fA-F]{4})\\b");
        try (var walk = Files.walk(Paths.get(args[1]))) {
            // The committed app R.java sits outside this directory, so only the library R sources
            // are rewritten.
            for (Path f : (Iterable<Path>) walk.filter(p -> p.toString().endsWith("R.java"))::iterator) {
                String s = Files.readString(f);
                Matcher m = id.matcher(s);
                StringBuilder sb = new StringBuilder();
                while (m.find()) m.appendReplacement(sb, "0x7f0" + (m.group(1).equals("1") ? "3" : "1") + m.group(2));
                m.appendTail(sb);
                Files.writeString(f, sb.toString());
            }
        }
    }

    static ByteBuffer le(byte[] b) {
        return ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN);
    }

    static int swap(int ref) {
        int t = (ref >>> 16) & 0xff;
        // Only app ids (package byte 0x7f) of type 1 or 3 change, for example 0x7f030010 to
        // 0x7f010010. A framework id such as 0x0101xxxx is returned unchanged.
        if ((ref >>> 24) == 0x7f && (t == 1 || t == 3)) return (ref & 0xff00ffff) | ((4 - t) << 16);
        return ref;
    }

    static void swapAt(ByteBuffer b, int pos) {
        b.putInt(pos, swap(b.getInt(pos)));
    }

    /** A Res_value at pos: size(2) res0(1) dataType(1) data(4). */
    static void value(ByteBuffer b, int pos) {
        int type = b.get(pos + 3) & 0xff;
        // Data types 1, 2, 7 and 8 are reference, attribute, dynamic reference and dynamic
        // attribute in Android's Res_value. These hold resource ids; all other types hold literal
        // data and are left alone.
        if (type == 1 || type == 2 || type == 7 || type == 8) swapAt(b, pos + 4);
    }

    static void arsc(ByteBuffer b) {
        // Each chunk starts with type(2), headerSize(2) and size(4). The first child follows the
        // table header, and every loop steps by the child's size.
        int end = b.getInt(4);
        for (int c = b.getShort(2) & 0xffff; c < end; c += b.getInt(c + 4)) {
            // Type 0x0200 is a package chunk, and its id sits at offset 8; only package 0x7f is
            // changed.
            if ((b.getShort(c) & 0xffff) == 0x0200 && b.getInt(c + 8) == 0x7f) pkg(b, c);
        }
    }

    static void pkg(ByteBuffer b, int p) {
        // The package header holds id(4) and a 128-character UTF-16 name (256 bytes) after the
        // 8-byte chunk header, which puts the type-strings offset at 268.
        int end = p + b.getInt(p + 4);
        // type string pool: swap the strings of entries 0 ("attr") and 2 ("anim")
        int pool = p + b.getInt(p + 268);
        // The offsets array starts right after the string pool header. Entry i is at offs + 4*i,
        // so offs and offs + 8 are entries 0 and 2. Only the offsets are swapped; the string bytes
        // stay where they are.
        int offs = pool + (b.getShort(pool + 2) & 0xffff);
        int o0 = b.getInt(offs), o2 = b.getInt(offs + 8);
        b.putInt(offs, o2);
        b.putInt(offs + 8, o0);
        for (int c = p + (b.getShort(p + 2) & 0xffff); c < end; c += b.getInt(c + 4)) {
            int type = b.getShort(c) & 0xffff;
            // 0x0202 is a type spec chunk and 0x0201 a type chunk; both keep the type id in the
            // byte at offset 8.
            if (type == 0x0202 || type == 0x0201) {
                int id = b.get(c + 8) & 0xff;
                if (id == 1 || id == 3) b.put(c + 8, (byte) (4 - id));
            }
            if (type == 0x0201) typeChunk(b, c);
        }
    }

    static void typeChunk(ByteBuffer b, int c) {
        // entryCount is at offset 12 and entriesStart at 16; the array of entry offsets follows
        // the chunk header.
        int count = b.getInt(c + 12), entries = c + b.getInt(c + 16);
        int index = c + (b.getShort(c + 2) & 0xffff);
        for (int i = 0; i < count; i++) {
            int off = b.getInt(index + 4 * i);
            // An offset of -1 marks an entry that is absent in this configuration.
            if (off == -1) continue;
            int e = entries + off;
            int size = b.getShort(e) & 0xffff, flags = b.getShort(e + 2) & 0xffff;
            // Flag bit 1 marks a complex (bag) entry. A simple entry is followed directly by one
            // Res_value.
            if ((flags & 1) == 0) {
                value(b, e + size);
            } else {
                swapAt(b, e + 8); // parent
                // A complex entry holds a parent at offset 8 and a count at 12, followed by count
                // maps of 12 bytes each: a name id (4) and then a Res_value (8).
                int n = b.getInt(e + 12);
                for (int j = 0, m = e + size; j < n; j++, m += 12) {
                    swapAt(b, m); // attribute (bag key)
                    value(b, m + 4);
                }
            }
        }
    }

    static void xml(ByteBuffer b, int start, int len) {
        // Returns at once for an entry shorter than a chunk header or one that is not binary XML.
        if (len < 8 || (b.getShort(start) & 0xffff) != 0x0003) return;
        int end = start + b.getInt(start + 4);
        for (int c = start + (b.getShort(start + 2) & 0xffff); c < end; c += b.getInt(c + 4)) {
            int type = b.getShort(c) & 0xffff, header = b.getShort(c + 2) & 0xffff, size = b.getInt(c + 4);
            if (type == 0x0180) {
                // The resource map chunk (0x0180) is a plain array of attribute ids, and every one
                // is swapped.
                for (int i = c + header; i < c + size; i += 4) swapAt(b, i);
            } else if (type == 0x0102) {
                int ext = c + header;
                // A start element (0x0102) extension holds ns(4), name(4), attributeStart,
                // attributeSize and attributeCount. Each attribute holds ns, name and rawValue (12
                // bytes) before its Res_value.
                int attrStart = b.getShort(ext + 8) & 0xffff, attrSize = b.getShort(ext + 10) & 0xffff;
                int count = b.getShort(ext + 12) & 0xffff;
                for (int i = 0; i < count; i++) value(b, ext + attrStart + i * attrSize + 12);
            } else if (type == 0x0104) {
                // A CDATA node (0x0104) extension holds a 4-byte data string index and then its
                // Res_value.
                value(b, c + header + 4);
            }
        }
    }
}
