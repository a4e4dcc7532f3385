/*
 * Stand-in for play-services' obfuscated x (the nano MessageNano base): no fields of its own, so
 * it is empty and writes nothing; d() is Object.clone.
 */
package com.google.android.gms.b;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import java.io.IOException;

public abstract class x implements Cloneable {
    protected int a() {
        return 0;
    }

    public void a(CodedOutputByteBufferNano output) throws IOException {
    }

    public x d() throws CloneNotSupportedException {
        return (x) super.clone();
    }
}
