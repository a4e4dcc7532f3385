/*
 * Stand-in for play-services' obfuscated t (the nano FieldData, package-private in
 * protobuf-javanano): the unknown fields under one field number, in the order they came.
 */
package com.google.android.gms.b;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class t {
    private final List<z> fields = new ArrayList<z>();

    public void a(z field) {
        fields.add(field);
    }

    public int a() {
        int size = 0;
        for (z field : fields)
            size += field.a();
        return size;
    }

    public void a(CodedOutputByteBufferNano output) throws IOException {
        for (z field : fields)
            field.a(output);
    }

    /** A deep copy. */
    t b() {
        t copy = new t();
        for (z field : fields)
            copy.a(field.b());
        return copy;
    }
}
