/*
 * Stand-in for play-services' obfuscated aa (the nano WireFormatNano): hands on to
 * protobuf-javanano's WireFormatNano.
 */
package com.google.android.gms.b;

import com.google.protobuf.nano.WireFormatNano;

public final class aa {
    /** The field number of a tag. */
    public static int b(int tag) {
        return WireFormatNano.getTagFieldNumber(tag);
    }
}
