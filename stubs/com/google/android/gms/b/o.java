/*
 * Stand-in for play-services' obfuscated o (the nano CodedInputByteBufferNano): hands each call on
 * to protobuf-javanano's CodedInputByteBufferNano.
 */
package com.google.android.gms.b;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import java.io.IOException;
import java.io.UncheckedIOException;

public final class o {
    private final CodedInputByteBufferNano input;

    public o(byte[] data) {
        input = CodedInputByteBufferNano.newInstance(data);
    }

    /** The next tag, or 0 at the end of the data. */
    public int a() throws IOException {
        return input.readTag();
    }

    /** The position in the data. */
    public int o() {
        return input.getPosition();
    }

    /**
     * Skips the field the tag opens; false for an end-group tag. q.a(o, int) declares no checked
     * exception, so malformed data comes out as an UncheckedIOException.
     */
    public boolean b(int tag) {
        try {
            return input.skipField(tag);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A copy of the length bytes from position start. */
    public byte[] a(int start, int length) {
        return input.getData(start, length);
    }
}
