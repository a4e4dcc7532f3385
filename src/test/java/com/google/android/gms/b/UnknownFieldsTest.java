/*
 * Tests a message type that knows no fields, built on q, and reads it only through its inherited
 * methods. Empty.parse feeds every tag to a(input, tag), and write sizes its output with a()
 * before filling it. The tests check a byte-for-byte round trip, that a copy taken with c() still
 * writes the first bytes after the original parses more, and what a refused tag leaves behind.
 */
package com.google.android.gms.b;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import java.io.IOException;
import org.junit.Test;

public class UnknownFieldsTest {
    /** A message that knows no fields, so everything it reads is kept as unknown. */
    static final class Empty extends q<Empty> {
        /**
         * Stops at the end of input, where readTag returns 0, or at the first tag that a(input,
         * tag) refuses. It returns this so that it can follow new Empty(), and calling it again on
         * the same object adds to what that object already holds.
         */
        Empty parse(byte[] data) throws IOException {
            CodedInputByteBufferNano input = CodedInputByteBufferNano.newInstance(data);
            while (true) {
                int tag = input.readTag();
                if (tag == 0 || !a(input, tag))
                    return this;
            }
        }

        byte[] write() throws IOException {
            // The array gets exactly a() bytes, so the round trip only holds if a() matches the
            // number of bytes written.
            byte[] out = new byte[a()];
            a(CodedOutputByteBufferNano.newInstance(out));
            return out;
        }
    }

    private static final byte[] FIELDS = {
        0x08, (byte) 0x96, 0x01,                      // 1: varint 150
        0x08, 0x05,                                   // 1: varint 5, same number
        0x15, 0x01, 0x02, 0x03, 0x04,                 // 2: fixed32
        0x19, 1, 2, 3, 4, 5, 6, 7, 8,                 // 3: fixed64
        (byte) 0xE2, 0x12, 0x03, 'a', 'b', 'c'        // 300: length-delimited, two-byte tag
    };

    @Test
    public void unknownFieldsAreWrittenBackByteForByte() throws IOException {
        Empty message = new Empty().parse(FIELDS);

        assertEquals(FIELDS.length, message.a());
        assertArrayEquals(FIELDS, message.write());
    }

    @Test
    public void cloneKeepsItsFieldsWhenTheOriginalChanges() throws Exception {
        Empty original = new Empty().parse(FIELDS);
        Empty copy = original.c();

        original.parse(new byte[] {0x08, 0x07, 0x20, 0x09}); // one more under 1, a new number 4

        // The original grows by exactly the four bytes it parsed second.
        assertEquals(FIELDS.length + 4, original.a());
        // The copy still writes only the first bytes, so it holds no fields that the later parse
        // added to the original.
        assertArrayEquals(FIELDS, copy.write());
    }

    @Test
    public void endGroupTagIsRefused() throws IOException {
        Empty message = new Empty();
        // field 1, end group
        CodedInputByteBufferNano input = CodedInputByteBufferNano.newInstance(new byte[] {0x0C});
        // The tag is read here first, because a(input, tag) takes a tag that has already been
        // read.
        int tag = input.readTag();

        assertFalse(message.a(input, tag));
        assertNull(message.U);
        // After the refusal, U is still null and a() is zero.
        assertEquals(0, message.a());
    }
}
