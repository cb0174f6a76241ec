/*
 * Stand-in for a permission library's result listener (com.qw.soul.permission.e), shipped under
 * obfuscated names: a(...) when every permission is granted, b(...) with the denied ones
 * otherwise.
 */
package com.qw.soul.permission.e;

public interface a_2 {

    void a(com.qw.soul.permission.d.a_2[] grantedPermission);

    void b(com.qw.soul.permission.d.a_2[] deniedPermission);
}
