// Stand-in for FxBA of B4J's jFX library: the BA of a JavaFX program.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.BA;
import javafx.application.Application;

public class FxBA extends BA {
    public static Application application;

    public FxBA(String packageName, String className, Object eventsTarget) {
        super(className, eventsTarget);
    }
}
