/*
 * Wraps reflection lookups and calls so that failure comes back as null rather than as an
 * exception. Each method returns null at once if CrashHandler reports the object as crashing. The
 * expected reflection exception of each call is mapped to null. Any other Throwable is passed to
 * CrashHandler before null is returned. A null result therefore does not tell callers whether the
 * target was missing or the call failed.
 */
package billing.init

import android.content.Context
import com.facebook.internal.instrument.crashshield.CrashShieldHandler as CrashHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

object ReflectionUtils {

    /**
     * Class.forName resolves through the caller's class loader and initializes the class; an
     * unknown name yields null.
     */
    @JvmStatic
    fun findClass(className: String): Class<*>? {
        if (CrashHandler.isObjectCrashing(ReflectionUtils::class.java)) return null
        try {
            return try {
                Class.forName(className)
            } catch (e: ClassNotFoundException) {
                null
            }
        } catch (t: Throwable) {
            CrashHandler.handleThrowable(t, ReflectionUtils::class.java)
            return null
        }
    }

    /**
     * Resolves through the given context's class loader; ClassLoader.loadClass does not run static
     * initializers, unlike findClass.
     */
    @JvmStatic
    fun loadClass2(context: Context, className: String): Class<*>? {
        if (CrashHandler.isObjectCrashing(ReflectionUtils::class.java)) return null
        try {
            try {
                return context.classLoader.loadClass(className)
            } catch (e: ClassNotFoundException) {
            }
        } catch (t: Throwable) {
            CrashHandler.handleThrowable(t, ReflectionUtils::class.java)
        }
        return null
    }

    /**
     * getDeclaredMethod sees methods declared on clazz itself, including non-public ones, but not
     * inherited ones.
     */
    @JvmStatic
    fun findDeclaredMethod(clazz: Class<*>, methodName: String, vararg args: Class<*>?): Method? {
        if (CrashHandler.isObjectCrashing(ReflectionUtils::class.java)) return null
        try {
            return try {
                clazz.getDeclaredMethod(methodName, *args)
            } catch (e: NoSuchMethodException) {
                null
            }
        } catch (t: Throwable) {
            CrashHandler.handleThrowable(t, ReflectionUtils::class.java)
            return null
        }
    }

    /**
     * getMethod sees only public methods, including those inherited from superclasses and
     * interfaces.
     */
    @JvmStatic
    fun findMethod(clazz: Class<*>, methodName: String, vararg args: Class<*>?): Method? {
        if (CrashHandler.isObjectCrashing(ReflectionUtils::class.java)) return null
        try {
            return try {
                clazz.getMethod(methodName, *args)
            } catch (e: NoSuchMethodException) {
                null
            }
        } catch (t: Throwable) {
            CrashHandler.handleThrowable(t, ReflectionUtils::class.java)
            return null
        }
    }

    /**
     * Pass null obj for static methods. A void method, an access failure and an exception thrown
     * by the target all return null alike.
     */
    @JvmStatic
    fun invokeMethod(clazz: Class<*>, method: Method, obj: Any?, vararg args: Any?): Any? {
        if (CrashHandler.isObjectCrashing(ReflectionUtils::class.java)) return null
        try {
            // clazz.cast throws ClassCastException when obj is not an instance of clazz; that
            // falls to the outer catch and yields null.
            val _obj: Any? = if (obj != null) clazz.cast(obj) else obj
            try {
                return method.invoke(_obj, *args)
            } catch (e: IllegalAccessException) {
            } catch (e: InvocationTargetException) {
            }
        } catch (t: Throwable) {
            CrashHandler.handleThrowable(t, ReflectionUtils::class.java)
        }
        return null
    }
}
