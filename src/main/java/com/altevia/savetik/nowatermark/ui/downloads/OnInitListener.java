package com.altevia.savetik.nowatermark.ui.downloads;

import i.c.b.c.a.u.b;
import i.c.b.c.a.u.c;

/**
 * Stateless callback that ignores the status it is given, so a single shared instance is enough.
 */
public final class OnInitListener implements c {

    public static final OnInitListener INSTANCE = new OnInitListener();

    @Override
    public final void a(b status) {
    }
}
