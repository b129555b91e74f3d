/*
 * Checks that an SLF4J logger obtained by name is an AndroidLogger and that its calls land in the
 * Android log under a tag that keeps the last name segment and cuts each package segment to its
 * first letter plus an asterisk.
 */
package app.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@RunWith(RobolectricTestRunner.class)
public class AndroidLoggerTest {
    @Test
    public void slf4jLogsReachLogcatUnderTheShortenedName() {
        Logger logger = LoggerFactory.getLogger("com.example.app.MyService1");
        assertTrue(logger instanceof AndroidLogger);
        ShadowLog.clear();
        // ShadowLog answers Log.isLoggable for this tag down to DEBUG, so a logger that checks it
        // records all four calls.
        ShadowLog.setLoggable("c*.e*.a*.MyService1", Log.DEBUG);
        logger.warn("w {}", 1);
        logger.info("i");
        logger.debug("d");
        logger.error("e", new RuntimeException("boom"));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("c*.e*.a*.MyService1");
        // Entries keep call order: index 0 is the warn with its {} filled by 1, and index 3 is the
        // error, whose message carries the exception text.
        assertEquals(4, logs.size());
        assertEquals(Log.WARN, logs.get(0).type);
        assertEquals("w 1", logs.get(0).msg);
        assertEquals(Log.ERROR, logs.get(3).type);
        assertTrue(logs.get(3).msg.contains("boom"));
    }
}
