// Starts the stand-in servers before the tests run (surefire's listener property in pom.xml) and stops them after.
package com.calnovan.server;

import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;

public class StubServerListener extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        start();
    }

    /** Also here: a runner may leave testRunStarted out. The first call starts it. */
    @Override
    public void testStarted(Description description) {
        start();
    }

    private static boolean tried;

    private static synchronized void start() {
        if (tried) return;
        tried = true;
        try {
            StubServer.start();
        } catch (Exception e) {
            // the tests run on; those that reach a server fail with the host not found
            System.err.println("stub server: not started: " + e);
        }
    }

    @Override
    public void testRunFinished(Result result) {
        StubServer.stop();
    }
}
