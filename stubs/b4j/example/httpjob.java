// Stand-in for B4J's HttpUtils2 HttpJob: downloads off the JavaFX thread with the JDK's HTTP client
// (which follows the JVM's proxy settings), then raises JobDone(job) on the target.
package b4j.example;

import anywheresoftware.b4a.BA;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import javafx.application.Platform;

/**
 * Sets _success or _errormessage on a new thread and then raises JobDone on the JavaFX thread;
 * _getstring needs a successful job that has not been released.
 */
public class httpjob {
    public String _jobname = "";
    public boolean _success;
    public String _errormessage = "";
    private BA target;
    private byte[] body;

    public String _initialize(BA ba, String name, Object target) throws Exception {
        _jobname = name;
        this.target = BA.of(target);
        return "";
    }

    public String _download(String link) {
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(link).openConnection();
                if (connection.getResponseCode() >= 400)
                    throw new java.io.IOException(connection.getResponseCode() + " " + connection.getResponseMessage());
                try (InputStream in = connection.getInputStream()) {
                    body = in.readAllBytes();
                }
                _success = true;
            } catch (Exception e) {
                _errormessage = e.toString();
            }
            Platform.runLater(() -> target.raiseEvent(this, "jobdone", this));
        }, "httpjob " + _jobname).start();
        return "";
    }

    public String _getstring() {
        return new String(body, StandardCharsets.UTF_8);
    }

    public String _release() {
        body = null;
        return "";
    }
}
