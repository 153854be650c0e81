package com.meldatro.dictionary.main;

import d.c.b.a.a.v.b;
import d.c.b.a.a.v.c_2;

/**
 * Ad SDK initialization callback that deliberately ignores the status.
 */
public final class NoOpInitListener2 implements c_2 {
    public static final NoOpInitListener2 INSTANCE = new NoOpInitListener2();

    @Override
    public final void a(b initStat) {
    }
}
