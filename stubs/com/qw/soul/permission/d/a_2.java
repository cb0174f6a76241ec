/*
 * Stand-in for a permission library's single permission (com.qw.soul.permission.d), shipped under
 * obfuscated names: the permission's name and whether it is granted.
 */
package com.qw.soul.permission.d;

public class a_2 {
    public final String name;
    public final boolean granted;

    public a_2(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }
}
