/*
 * Runs StartApp's screen walk with StartTest.AgreedApp as the Application and saves its screens
 * under target/screens/agreed, so the first walk's files are not overwritten.
 */
package com.quavafen.callshow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** The start command's second start, once the privacy policy was agreed: a class, so a process, of its own (StartApp). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = StartTest.AgreedApp.class)
public class StartAppAgreed {

    @Test
    public void startWithThePolicyAgreed() throws Exception {
        StartApp.run(new File("target/screens/agreed"));
    }
}
