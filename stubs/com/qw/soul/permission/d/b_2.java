/*
 * Stand-in for a permission library's permission set (com.qw.soul.permission.d), shipped under
 * obfuscated names: b(...) makes one from permission names.
 */
package com.qw.soul.permission.d;

public class b_2 {
    private final String[] names;

    private b_2(String[] names) {
        this.names = names;
    }

    public static b_2 b(String... names) {
        return new b_2(names.clone());
    }

    public String[] getNames() {
        return names.clone();
    }
}
