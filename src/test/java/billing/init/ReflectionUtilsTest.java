/*
 * Checks ReflectionUtils' lookups and invocation. Found classes and methods are returned, and
 * absent ones give null. Invoking a method on an object of the wrong type answers null instead of
 * throwing.
 */
package billing.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Method;

import org.junit.Test;

public class ReflectionUtilsTest {

    @Test
    public void findsAndInvokesOrAnswersNull() {
        assertEquals(String.class, ReflectionUtils.findClass("java.lang.String"));
        assertNull(ReflectionUtils.findClass("no.such.Type"));
        Method length = ReflectionUtils.findMethod(String.class, "length");
        // invokeMethod returns the boxed result, so the length of "abc" compares equal to the
        // Integer 3.
        assertEquals(3, ReflectionUtils.invokeMethod(String.class, length, "abc"));
        assertNull(ReflectionUtils.findDeclaredMethod(String.class, "noSuchMethod"));
        // An object of another class is reported and answered with null.
        assertNull(ReflectionUtils.invokeMethod(String.class, length, 42));
    }
}
