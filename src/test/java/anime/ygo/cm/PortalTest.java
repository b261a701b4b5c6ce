/*
 * Checks the settings file and the portal-driven pages against the local HTTP portal that TestApp
 * starts; the JVM's http.proxyHost and http.proxyPort point at it, so the program's plain HTTP
 * requests reach it whatever host they name. The settings test turns both options off and restarts
 * the main form on a new Stage, and the changed settings stay for the tests that run after it,
 * whose order is not fixed. The update tests need the default site to offer a higher version, 1.5.
 * The last test points the proxy at a second portal that offers 1.0, then stops it to make the
 * portal unreachable, and restores the proxy port and System.out in finally.
 */
package anime.ygo.cm;

import static anime.ygo.cm.TestApp.fx;
import static anime.ygo.cm.TestApp.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import javafx.concurrent.Worker;
import javafx.geometry.Rectangle2D;
import javafx.scene.input.MouseEvent;
import javafx.scene.web.WebView;
import javafx.stage.Screen;
import javafx.stage.Stage;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import portal.Portal;

/** The settings file and the portal's pages, through the portal stand-in. */
class PortalTest {
    /**
     * Only the first call in the JVM launches the program; later calls return at once.
     */
    @BeforeAll
    static void start() throws Exception {
        TestApp.start();
    }

    private static Path settingsFile() {
        return TestApp.home.resolve("AYGO Java/Configs/Settings.aygo");
    }

    /**
     * False both while a page is still loading and after it has failed.
     */
    private static boolean loaded(WebView view) {
        return view.getEngine().getLoadWorker().getState() == Worker.State.SUCCEEDED;
    }

    @Test
    void firstStartWritesTheSettings() {
        // TestApp reads this text right after the first launch, so later changes to the file leave
        // it as it was; it expects the three keys in this order, with the library under the
        // temporary home.
        assertEquals("CheckUpdates=true\nSwitchTabOnStartup=true\nLibraryLocation=" + TestApp.home + "/AYGO Java/Card Library\n",
                TestApp.firstSettings);
    }

    @Test
    void settingsTabSavesAtOnceAndALaterStartReadsThemBack() throws Exception {
        // Each fire() flips its checkbox from the true written at first start to false, and the
        // file is expected to be rewritten before the next line reads it.
        fx(() -> main._chk_updates.getObject().fire());
        fx(() -> main._chk_newsonstartup.getObject().fire());
        assertEquals("CheckUpdates=false\nSwitchTabOnStartup=false\nLibraryLocation=" + TestApp.home + "/AYGO Java/Card Library\n",
                Files.readString(settingsFile()));

        // Closing and starting again on a new Stage reads the saved file as a second start does.
        // Returning null makes the lambda a Callable, whose call may throw the checked exception
        // that Application.start declares.
        fx(() -> {
            main.mainForm.Close();
            FxBA.application.start(new Stage());
            return null;
        });
        waitFor(() -> main.mainForm.stage.isShowing());
        assertEquals("false false false false", fx(() -> main.checkUpdates + " " + main.switchTabOnStartup + " "
                + main._chk_updates.getObject().isSelected() + " " + main._chk_newsonstartup.getObject().isSelected()));
        // With SwitchTabOnStartup now false, the news page still loads but the first tab stays
        // selected.
        waitFor(() -> loaded(main._webview1.getObject()));
        assertEquals(0, fx(() -> main._tabpane1.getObject().getSelectionModel().getSelectedIndex()), "Card Maker stays selected");
    }

    @Test
    void newsAndAboutTabsShowThePortalPages() throws Exception {
        waitFor(() -> loaded(main._webview1.getObject()) && loaded(main._copyview.getObject()));
        assertEquals("AYGO Java News", fx(() -> main._webview1.getObject().getEngine().getTitle()));
        // The expected tab follows the current setting, since the settings test may have turned it
        // off before this test runs.
        assertEquals(main.switchTabOnStartup ? 1 : 0, fx(() -> main._tabpane1.getObject().getSelectionModel().getSelectedIndex()));
        assertEquals("Copyright", fx(() -> main._copyview.getObject().getEngine().getTitle()));
        // 880 / 2 - 200 is 240, and 10 + 300 - 102 below is 208.
        assertEquals(880 / 2 - 200, fx(() -> main._imageview1.getLeft()));
        assertEquals(10 + 300 - 102, fx(() -> main._copyview.getTop()));
    }

    @Test
    void higherPortalVersionShowsTheUpdateNotificationWhoseClickOpensTheDownloadPage() throws Exception {
        // The first check, made at start-up, sets latestVersion; a new notification form is then
        // recognised by being a different object from this one.
        waitFor(() -> main.latestVersion != 0);
        Form before = main.notifications._form();
        fx(main::checkForUpdates);
        waitFor(() -> main.notifications._form() != before && main.notifications._form().stage.isShowing());
        Stage notification = main.notifications._form().stage;
        waitFor(() -> TestApp.shown("Update 1.5 is available!")
                && TestApp.shown("Click here to download the new update! (You currently have version 1."));
        Rectangle2D screen = fx(() -> Screen.getPrimary().getVisualBounds());
        assertEquals(400, fx(notification::getWidth));
        // Width 400, placed 25 pixels in from the right edge of the screen's visual bounds: with
        // maxX 1920 the x is 1495.
        assertEquals(screen.getMaxX() - 400 - 25, fx(notification::getX));

        // A click on the notification closes it and asks the desktop to open the download page,
        // which shows up in the AYGO_OPENED file.
        TestApp.mouse(notification.getScene().getRoot(), MouseEvent.MOUSE_CLICKED, 10, 10, 1);
        assertFalse(fx(notification::isShowing));
        Path opened = Path.of(System.getenv("AYGO_OPENED"));
        waitFor(() -> Files.readString(opened).contains("http://homepage.example/java-edition"));
    }

    @Test
    void noNotificationWhenThePortalVersionIsNotHigherOrThePortalIsUnreachable() throws Exception {
        Path site = Files.createTempDirectory("site");
        Files.createDirectories(site.resolve("TXT"));
        Files.writeString(site.resolve("TXT/aygojavaversion.txt"), "1.0");
        // Port 0 lets the system choose a free port; this portal serves "1.0" as its version file.
        HttpServer oldPortal = Portal.start(0, site);
        String port = System.getProperty("http.proxyPort");
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setProperty("http.proxyPort", String.valueOf(oldPortal.getAddress().getPort()));
        try {
            waitFor(() -> main.latestVersion != 0);
            Form before = main.notifications._form();
            fx(main::checkForUpdates);
            // Once 1.0 has been read, the same notification form shows that no new one was made,
            // since 1.0 is not higher.
            waitFor(() -> main.latestVersion == 1.0);
            assertSame(before, main.notifications._form());

            oldPortal.stop(0);
            // After the portal stops, the next check fails to connect and logs the error to
            // System.out, which is captured here.
            System.setOut(new PrintStream(log, true));
            fx(main::checkForUpdates);
            waitFor(() -> log.toString().contains("Error: java.net.ConnectException"));
            assertSame(before, main.notifications._form(), "an unreachable portal is logged and nothing shows");
        } finally {
            // Restoring the output and the proxy port sends the following tests back to the main
            // portal.
            System.setOut(out);
            System.setProperty("http.proxyPort", port);
            oldPortal.stop(0);
        }
    }
}
