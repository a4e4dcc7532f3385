/*
 * Stand-in for play-services' obfuscated p (the nano CodedOutputByteBufferNano): hands each call
 * on to protobuf-javanano's CodedOutputByteBufferNano.
 */
package com.google.android.gms.b;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import java.io.IOException;

public final class p {
    private final CodedOutputByteBufferNano output;

    public p(byte[] buffer) {
        output = CodedOutputByteBufferNano.newInstance(buffer);
    }

    /** Writes value as a varint. */
    public void b(int value) throws a {
        try {
            output.writeRawVarint32(value);
        } catch (IOException e) {
            throw new a(e);
        }
    }

    /** Writes the bytes as they are. */
    public void a(byte[] bytes) throws a {
        try {
            output.writeRawBytes(bytes);
        } catch (IOException e) {
            throw new a(e);
        }
    }

    /** The output ran out of space (wraps the library's OutOfSpaceException). */
    public static class a extends IOException {
        a(IOException cause) {
            super(cause.getMessage(), cause);
        }
    }
}
