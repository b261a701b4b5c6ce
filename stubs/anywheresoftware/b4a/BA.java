// Stand-in for the BA class of B4J's jCore library: finds the subs of a module and raises events on them.
package anywheresoftware.b4a;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * Maps each public method whose name starts with an underscore to its lowercased name without that
 * underscore, then calls it by reflection when an event of that name is raised; loadHtSubs must
 * run before subExists or raiseEvent2, which read htSubs.
 */
public abstract class BA {
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<>();
    public HashMap<String, Method> htSubs;
    public final String className;
    public final Object eventsTarget;
    public Exception lastException;

    protected BA(String className, Object eventsTarget) {
        this.className = className;
        this.eventsTarget = eventsTarget;
    }

    /** The ba of an events target: a module class's static ba, or a class instance's ba. */
    public static BA of(Object target) throws Exception {
        return target instanceof Class ? (BA) ((Class<?>) target).getField("ba").get(null)
                : (BA) target.getClass().getField("ba").get(target);
    }

    public void loadHtSubs(Class<?> cls) {
        htSubs = new HashMap<>();
        for (Method m : cls.getMethods())
            if (m.getName().startsWith("_"))
                htSubs.put(m.getName().substring(1).toLowerCase(), m);
    }

    public boolean subExists(String sub) {
        return htSubs.containsKey(sub.toLowerCase());
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /**
     * allowDuringPause and throwErrorIfMissingSub are ignored: a missing sub gives null even when
     * throwErrorIfMissingSub is true, while jCore throws in that case.
     */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
        Method sub = htSubs.get(event.toLowerCase());
        if (sub == null)
            return null;
        senderHolder.set(sender);
        try {
            return sub.invoke(Modifier.isStatic(sub.getModifiers()) ? null : eventsTarget, params);
        } catch (InvocationTargetException e) {
            printException(e.getCause(), true);
        } catch (Exception e) {
            printException(e, true);
        }
        return null;
    }

    public void setLastException(Exception e) {
        lastException = e;
    }

    public static void printException(Throwable t, boolean notUsed) {
        t.printStackTrace();
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public static double ObjectToNumber(Object o) {
        return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
    }

    public static char ObjectToChar(Object o) {
        return o instanceof Character ? (Character) o : String.valueOf(o).charAt(0);
    }

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }

    public static boolean ObjectToBoolean(Object o) {
        return o instanceof Boolean ? (Boolean) o : Boolean.parseBoolean(String.valueOf(o));
    }

    public static String NumberToString(double value) {
        return value == Math.rint(value) && !Double.isInfinite(value) ? Long.toString((long) value) : Double.toString(value);
    }

    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++)
            if (values[i].equals(test))
                return i;
        return -1;
    }

    public static String __b(byte[] data, int key) {
        return new String(data, StandardCharsets.UTF_8);
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();

        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }
}
