/*
 * Stand-in for play-services' obfuscated s_2 (the nano FieldArray, package-private in
 * protobuf-javanano): the unknown fields by field number, kept in field-number order.
 */
package com.google.android.gms.b;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class s_2 {
    private final List<Integer> numbers = new ArrayList<Integer>();
    private final List<t> data = new ArrayList<t>();

    public int a() {
        return numbers.size();
    }

    public t b(int index) {
        return data.get(index);
    }

    /** The fields under fieldNumber, or null. */
    public t a(int fieldNumber) {
        int i = Collections.binarySearch(numbers, fieldNumber);
        return i >= 0 ? data.get(i) : null;
    }

    public void a(int fieldNumber, t fieldData) {
        int i = Collections.binarySearch(numbers, fieldNumber);
        if (i >= 0) {
            data.set(i, fieldData);
        } else {
            i = -i - 1;
            numbers.add(i, fieldNumber);
            data.add(i, fieldData);
        }
    }

    /** A deep copy. */
    s_2 c() {
        s_2 copy = new s_2();
        copy.numbers.addAll(numbers);
        for (t fieldData : data)
            copy.data.add(fieldData.b());
        return copy;
    }
}
