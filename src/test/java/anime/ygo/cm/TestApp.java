package anime.ygo.cm;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import javafx.application.Application;
import javafx.application.Platform;
import javafx.event.Event;
import javafx.geometry.Point2D;
import javafx.event.EventType;
import javafx.scene.Node;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.stage.Window;
import portal.Portal;

/** The program, started once for all tests as a user starts it, with user.home in a temporary folder. */
final class TestApp {
    static Path home;
    static HttpServer portal;
    static String firstSettings;

    /**
     * synchronized, together with the home check, makes start run once per JVM even when several
     * test classes call it.
     */
    static synchronized void start() throws Exception {
        if (home != null)
            return;
        home = Files.createTempDirectory("aygo-home");
        // Set before the launch, so the program's folders and settings are made in the temporary
        // folder.
        System.setProperty("user.home", home.toString());
        // Port 0 takes any free port.
        portal = Portal.start(0, Path.of("stubs/portal/site").toAbsolutePath());
        // Through this proxy, every HTTP request the program makes, whatever the host, reaches the
        // local portal.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(portal.getAddress().getPort()));
        // Application.launch does not return until the application exits, so it runs on its own
        // thread.
        new Thread(() -> Application.launch(main.class)).start();
        // Until the toolkit and the form exist, the check throws; waitFor treats that as not yet
        // and tries again.
        waitFor(() -> main.mainForm.stage != null && main.mainForm.stage.isShowing());
        // Without this, closing the main window in the settings test would end the JavaFX
        // platform.
        fx(() -> Platform.setImplicitExit(false));
        firstSettings = Files.readString(home.resolve("AYGO Java/Configs/Settings.aygo"));
    }

    /** Runs on the JavaFX thread and returns its result. */
    static <T> T fx(Callable<T> task) throws Exception {
        FutureTask<T> future = new FutureTask<>(task);
        Platform.runLater(future);
        // A task that blocks, such as one showing a dialog, fails here with a TimeoutException
        // after 60 seconds.
        return future.get(60, TimeUnit.SECONDS);
    }

    static void fx(Runnable task) throws Exception {
        fx(() -> {
            task.run();
            return null;
        });
    }

    /** Waits, on no clock but a bound against hanging, until the condition holds on the JavaFX thread. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // 1200 tries 50 ms apart: about 60 seconds, plus the time of the checks.
        for (int i = 0; i < 1200; i++) {
            if (Boolean.TRUE.equals(fxOrNull(condition)))
                return;
            Thread.sleep(50);
        }
        // The last try runs outside fxOrNull, so the real exception, or false, fails the test.
        assertTrue(fx(condition), "condition never held");
    }

    private static Boolean fxOrNull(Callable<Boolean> condition) throws Exception {
        try {
            return fx(condition);
        } catch (IllegalStateException | java.util.concurrent.ExecutionException e) { // not started yet, or not ready
            return null;
        }
    }

    /** A mouse event of this type at (x, y) in the node, raised by the node as a user's mouse raises it. */
    static void mouse(Node node, EventType<MouseEvent> type, double x, double y, int clicks) throws Exception {
        // The event goes through the node's dispatch chain as a real one would, but there is no
        // hit test: the node gets it wherever (x, y) lies.
        fx(() -> Event.fireEvent(node, mouseEvent(node, type, x, y, clicks)));
    }

    /** The same, without waiting for the handler: for one that opens a dialog. */
    static void mouseLater(Node node, EventType<MouseEvent> type, int clicks) {
        Platform.runLater(() -> Event.fireEvent(node, mouseEvent(node, type, 10, 10, clicks)));
    }

    private static MouseEvent mouseEvent(Node node, EventType<MouseEvent> type, double x, double y, int clicks) {
        Point2D scene = node.localToScene(x, y), screen = node.localToScreen(x, y);
        // A primary-button event with only the primary button down, no modifier keys, and no pick
        // result.
        return new MouseEvent(type, scene.getX(), scene.getY(), screen.getX(), screen.getY(), MouseButton.PRIMARY, clicks,
                false, false, false, false, true, false, false, false, false, false, null);
    }

    /** Whether a window showing this text is open; on the JavaFX thread. */
    static boolean shown(String text) {
        // Matches a Label's whole text exactly; must run on the JavaFX thread.
        return Window.getWindows().stream().anyMatch(w -> w.isShowing() && w.getScene().getRoot()
                .lookupAll(".label").stream().anyMatch(l -> text.equals(((javafx.scene.control.Label) l).getText())));
    }

}
