// Stand-in for the Common keywords of B4J's jCore library.
package anywheresoftware.b4a.keywords;

import anywheresoftware.b4a.BA;

public class Common {
    public static final Object Null = null;
    public static float Density = 1;

    public static boolean Not(boolean value) {
        return !value;
    }

    public static void Log(String message) {
        System.out.println(message);
    }

    public static void LogDebug(String message) {
        System.out.println(message);
    }

    /** The screen's dots per inch; 96 is scale 1. */
    public static void setDensity(double dpi) {
        Density = (float) (dpi / 96);
    }

    public static String GetSystemProperty(String key, String defaultValue) {
        return System.getProperty(key, defaultValue);
    }

    public static Exception LastException(BA ba) {
        return ba.lastException;
    }
}
