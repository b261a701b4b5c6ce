// Stand-in for B4J's HttpUtils2 service module; the downloads themselves are in httpjob.
package b4j.example;

public class httputils2service {
    public static String _process_globals() {
        return "";
    }
}
