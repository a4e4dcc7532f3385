/*
 * Stand-in for play-services' obfuscated v (the nano InternalNano): copies a message's unknown
 * fields into its clone.
 */
package com.google.android.gms.b;

public final class v {
    /** Gives to a deep copy of from's unknown fields, so later changes to from leave it alone. */
    public static void a(q<?> from, q<?> to) {
        if (from.U != null)
            to.U = from.U.c();
    }
}
