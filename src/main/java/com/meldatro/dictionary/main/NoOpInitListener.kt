package com.meldatro.dictionary.main

import d.c.b.a.a.v.b
import d.c.b.a.a.v.c_2

/**
 * Listener that ignores the status passed to it, so the call that takes it can run without anyone
 * handling the result.
 */
object NoOpInitListener : c_2 {
    override fun a(status: b?) {

    }
}
