// Stand-in for Bugly's Beta upgrade checks (an upgrade service that cannot be had here): there is never a newer version to offer.
package com.tencent.bugly.beta;

public class Beta {
    public static void checkUpgrade() {
    }
}
