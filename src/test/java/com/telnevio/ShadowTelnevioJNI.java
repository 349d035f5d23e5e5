// Stand-in for the native meeting SDK behind telnevioJNI (Robolectric shadow): hands out the main object and its logger, which prints; every other native call answers 0, false or null.
package com.telnevio;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(telnevioJNI.class)
public class ShadowTelnevioJNI {
    private static final long MAIN = 1;
    private static final long LOGGER = 2;

    @Implementation
    protected static long getHioMain() {
        return MAIN;
    }

    @Implementation
    protected static long IHioMain_getLogger(long main, IHioMain self) {
        return LOGGER;
    }

    @Implementation
    protected static void IHioLogger_info(long logger, IHioLogger self, String log) {
        System.out.println(log);
    }
}
