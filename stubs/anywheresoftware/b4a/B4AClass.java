// Stand-in for B4AClass of B4J's jCore library: the base of a B4J class module.
package anywheresoftware.b4a;

public interface B4AClass {
    abstract class ImplB4AClass implements B4AClass {
        public BA ba;
    }
}
