/*
 * Checks the state right after launch: the splash is closed, the main window has its title, fixed
 * size and four tabs in order, and both folders exist under the temporary home.
 */
package anime.ygo.cm;

import static anime.ygo.cm.TestApp.fx;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.stream.Collectors;
import javafx.scene.control.Tab;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class StartTest {
    @BeforeAll
    static void start() throws Exception {
        TestApp.start();
    }

    @Test
    void startShowsTheSplashThenTheMainWindowAndMakesTheFolders() throws Exception {
        // TestApp.start returns only once the main stage is showing, and by then the splash is
        // expected to be hidden already.
        assertFalse(fx(() -> main.splashForm.stage.isShowing()));
        assertEquals(600, fx(() -> main.splashForm.stage.getScene().getWidth()));
        // The title starts with " | " and then gives the OS name from os.name, the edition and the
        // version.
        assertEquals(" | " + System.getProperty("os.name") + " | Java Edition | Version 1.0", fx(() -> main.mainForm.getTitle()));
        assertEquals(880, fx(() -> main.mainForm.stage.getScene().getWidth()));
        assertEquals(583, fx(() -> main.mainForm.stage.getScene().getHeight()));
        assertFalse(fx(() -> main.mainForm.stage.isResizable()));
        assertEquals("Card Maker,News Page,Settings,About", fx(() -> main._tabpane1.getObject().getTabs().stream()
                .map(Tab::getText).collect(Collectors.joining(","))));
        assertTrue(Files.isDirectory(TestApp.home.resolve("AYGO Java/Card Library")));
        assertTrue(Files.isDirectory(TestApp.home.resolve("AYGO Java/Configs")));
    }
}
