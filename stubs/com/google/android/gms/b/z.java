/*
 * Stand-in for play-services' obfuscated z (the nano UnknownFieldData, package-private in
 * protobuf-javanano): one tag and the bytes that followed it.
 */
package com.google.android.gms.b;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import java.io.IOException;

public final class z {
    private final int tag;
    private final byte[] bytes;

    public z(int tag, byte[] bytes) {
        this.tag = tag;
        this.bytes = bytes;
    }

    /** Byte size: the tag as a varint, then the bytes. */
    public int a() {
        return CodedOutputByteBufferNano.computeRawVarint32Size(tag) + bytes.length;
    }

    public void a(CodedOutputByteBufferNano output) throws IOException {
        output.writeRawVarint32(tag);
        output.writeRawBytes(bytes);
    }

    /** A copy with its own bytes. */
    z b() {
        return new z(tag, bytes.clone());
    }
}
