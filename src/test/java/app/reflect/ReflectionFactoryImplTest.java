/*
 * Checks that the KClass that ReflectionFactoryImpl builds for StringBuilder exposes real members.
 * It scans every member for one named append.
 */
package app.reflect;

import static org.junit.Assert.assertTrue;

import kotlin.reflect.KCallable;
import kotlin.reflect.KClass;

import org.junit.Test;

public class ReflectionFactoryImplTest {

    @Test
    public void theKotlinClassItCreatesReadsTheMembersOfARealClass() {
        KClass<?> kClass = new ReflectionFactoryImpl().createKotlinClass(StringBuilder.class);
        boolean append = false;
        // The flag is OR-ed, so one match among the many append overloads is enough to keep it
        // true.
        for (KCallable<?> member : kClass.getMembers()) {
            append |= member.getName().equals("append");
        }
        assertTrue(append);
    }
}
