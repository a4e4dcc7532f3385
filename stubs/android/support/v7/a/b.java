/*
 * Stand-in for the support library's older action-bar activity (obfuscated name, no served
 * package has it): the compat activity e under its other name.
 */
package android.support.v7.a;

public class b extends e {
}
