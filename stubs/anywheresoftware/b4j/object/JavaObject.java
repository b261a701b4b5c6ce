// Stand-in for JavaObject of B4J's JavaObject library: calls methods by name through reflection.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class JavaObject extends AbsObjectWrapper<Object> {
    private Class<?> staticClass;

    public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
        staticClass = Class.forName(className);
        return this;
    }

    public Object RunMethod(String method, Object[] args) throws Exception {
        Object[] params = args == null ? new Object[0] : args;
        Object target = staticClass == null ? getObject() : null;
        // look in the public classes above the object's own, since its class may not be accessible
        for (Class<?> c = staticClass == null ? target.getClass() : staticClass; c != null; c = c.getSuperclass()) {
            if (!Modifier.isPublic(c.getModifiers()))
                continue;
            for (Method m : c.getMethods())
                if (m.getName().equals(method) && m.getParameterCount() == params.length)
                    return m.invoke(target, params);
        }
        throw new NoSuchMethodException(method);
    }

    public JavaObject RunMethodJO(String method, Object[] args) throws Exception {
        JavaObject result = new JavaObject();
        result.setObject(RunMethod(method, args));
        return result;
    }
}
