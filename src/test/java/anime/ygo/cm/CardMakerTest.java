/*
 * Drives the Card Maker tab of the running program with synthetic mouse events and direct control
 * changes on the JavaFX thread, then reads back the image URLs, label texts, visibility flags and
 * written files that the handlers produced. Every test shares the one program that TestApp.start
 * launches, so whatever one test leaves on the card is still there for the next. The two
 * file-chooser steps go outside the JVM: xdotool finds the native dialog by its title and types
 * into it, while TestApp.mouseLater fires the opening event without blocking, so the test thread
 * is free to answer the dialog. The export tests check the files written under the temporary home
 * folder.
 */
package anime.ygo.cm;

import static anime.ygo.cm.TestApp.fx;
import static anime.ygo.cm.TestApp.mouse;
import static anime.ygo.cm.TestApp.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import anywheresoftware.b4j.objects.ImageViewWrapper;
import javafx.application.Platform;
import javafx.scene.control.Button;
import javafx.scene.control.DialogPane;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.stage.Window;
import javafx.stage.WindowEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The Card Maker tab and the card-resize window, driven through the views' events. */
class CardMakerTest {
    /**
     * Every test class calls this, but only the first call in the JVM launches the program; later
     * calls return at once because TestApp.home is already set.
     */
    @BeforeAll
    static void start() throws Exception {
        TestApp.start();
    }

    /**
     * Null when the view has no image, which the tests use to check that a slot was cleared or
     * never filled.
     */
    private static String url(ImageView view) throws Exception {
        return fx(() -> view.getImage() == null ? null : view.getImage().getUrl());
    }

    /** Runs xdotool on the file chooser: waiting for it to open first, or acting only if it is open. */
    private static int xdotool(boolean waitForIt, String... args) throws Exception {
        // The outer timeout bounds each run to 60 seconds. With waitForIt, "search --sync" blocks
        // until a window titled "Choose an image" exists; without it the search does not wait and
        // fails if no such window is open. "windowfocus --sync" focuses the found window so the
        // keys that follow reach it.
        String[] command = {"timeout", "60", "xdotool", "search", waitForIt ? "--sync" : "--all", "--name", "Choose an image", "windowfocus", "--sync"};
        // Appends the caller's words after the fixed command, so args {"key", "Escape"} give "...
        // windowfocus --sync key Escape".
        String[] all = java.util.Arrays.copyOf(command, command.length + args.length);
        System.arraycopy(args, 0, all, command.length, args.length);
        // The output goes to the test's own console, and the call returns xdotool's exit code once
        // it ends, 0 on success.
        return new ProcessBuilder(all).inheritIO().start().waitFor();
    }

    /** Types into the file chooser once it is open, as a user's keyboard, then presses the key until it closes. */
    private static void inFileChooser(String key, String... typed) throws Exception {
        // The first run waits for the dialog and sends the typed keys; asserting 0 fails the test
        // when the dialog never opened within the timeout.
        assertEquals(0, xdotool(true, typed));
        // While a plain search still finds the dialog (exit code 0), the key is sent again after
        // 100 ms, so a key the dialog missed is repeated; 100 tries give about 10 seconds plus
        // process start-up time.
        for (int i = 0; i < 100 && new ProcessBuilder("xdotool", "search", "--name", "Choose an image").start().waitFor() == 0; i++) {
            xdotool(false, "key", key);
            Thread.sleep(100);
        }
    }

    @Test
    void templateClickPutsItOnTheCardAndHoverPreviewsIt() throws Exception {
        // The templates are read by reflection from the public static fields _card_1 to _card_29
        // of main; getField throws if a number has no field.
        for (int n = 1; n <= 29; n++) {
            ImageView thumbnail = ((ImageViewWrapper) main.class.getField("_card_" + n).get(null)).getObject();
            mouse(thumbnail, MouseEvent.MOUSE_CLICKED, 5, 5, 1);
            // Templates 6, 18 and 19 are exempt from the URL check, so for them the click only has
            // to run without throwing.
            if (n != 6 && n != 18 && n != 19)
                assertEquals(url(thumbnail), url(main._template.getObject()), "template " + n);
        }
        // After the loop the card shows template 29; the clicks below switch to 10, then to 20.
        ImageView spell = main._card_10.getObject(), pendulum = main._card_20.getObject();
        mouse(spell, MouseEvent.MOUSE_CLICKED, 5, 5, 1);
        assertFalse(fx(() -> main._atklbl.getObject().isVisible() || main._attribicon.getObject().isVisible()));
        mouse(pendulum, MouseEvent.MOUSE_CLICKED, 5, 5, 1);
        assertEquals("true true true true", fx(() -> main._redlbl.getObject().isVisible() + " " + main._grad.getObject().isVisible()
                + " " + main._atklbl.getObject().isVisible() + " " + main._levelimage.getObject().isVisible()));

        // A move has click count 0; at (10, 10) over card 2 it shows the preview together with its
        // name.
        mouse(main._card_2.getObject(), MouseEvent.MOUSE_MOVED, 10, 10, 0);
        assertTrue(fx(() -> main._tempcardprev.getObject().isVisible()));
        assertEquals("Effect Monster", fx(() -> main._tempcardlbl.getText()));
        assertEquals(url(main._card_2.getObject()), url(main._tempcardprev.getObject()));
        // This move is at x = 0, on card 14's left edge, and is expected to hide the preview,
        // unlike the move at (10, 10) over card 2.
        mouse(main._card_14.getObject(), MouseEvent.MOUSE_MOVED, 0, 10, 0);
        assertFalse(fx(() -> main._tempcardprev.getObject().isVisible()), "leaving card 14 hides the preview");
        mouse(main._card_3.getObject(), MouseEvent.MOUSE_MOVED, 10, 10, 0);
        // Moving from card 3 onto the preview area both hides the preview and empties its label.
        mouse(main._temppreview.getObject(), MouseEvent.MOUSE_MOVED, 10, 10, 0);
        assertFalse(fx(() -> main._tempcardprev.getObject().isVisible()));
        assertEquals("", fx(() -> main._tempcardlbl.getText()));
    }

    @Test
    void addIconOrDoubleClickChoosesTheCardImage() throws Exception {
        Path art = TestApp.home.resolve("art.png");
        // REPLACE_EXISTING lets the copy succeed when art.png is already in the home folder.
        Files.copy(Path.of("src/main/resources/Files/Earth.png"), art, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        ImageView icon = main._addicon.getObject();
        mouse(icon, MouseEvent.MOUSE_MOVED, 10, 10, 0);
        assertTrue(url(icon).endsWith("/AddIconHighLight.png"));

        // A single click is sent first and must not open the chooser. The double click goes
        // through mouseLater, because its handler stays inside the open dialog and fx would wait
        // for it until its 60-second limit.
        mouse(main._cardimage.getObject(), MouseEvent.MOUSE_CLICKED, 10, 10, 1);
        TestApp.mouseLater(main._cardimage.getObject(), MouseEvent.MOUSE_CLICKED, 2);
        inFileChooser("Escape");
        // A round trip through the JavaFX thread, so work queued before it has run before the
        // checks below.
        waitFor(() -> true);
        assertNull(url(main._cardimage.getObject()), "cancelling changes nothing");
        assertTrue(fx(() -> icon.isVisible()));

        // Pressing the add icon is the second way to open the same chooser.
        TestApp.mouseLater(icon, MouseEvent.MOUSE_PRESSED, 1);
        // ctrl+l opens a path field, the full path of art.png is typed with 30 ms between keys,
        // and Return accepts it.
        inFileChooser("Return", "key", "ctrl+l", "type", "--delay", "30", art.toString());
        waitFor(() -> main._cardimage.getObject().getImage() != null);
        // The image URL is the file's URI, for example file:/tmp/aygo-home123/art.png.
        assertEquals(art.toFile().toURI().toString(), url(main._cardimage.getObject()));
        assertFalse(fx(() -> icon.isVisible()));
        // Releasing the mouse swaps the highlighted icon back to the plain one.
        mouse(icon, MouseEvent.MOUSE_RELEASED, 10, 10, 1);
        assertTrue(url(icon).endsWith("/AddIcon.png"));
    }

    @Test
    void typedValuesShowOnTheCardInTheAssetFonts() throws Exception {
        fx(() -> {
            main._atktext.getObject().setText("2500");
            main._deftext.getObject().setText("2100");
            main._redtext.getObject().setText("4");
            main._bluetext.getObject().setText("8");
        });
        // The labels follow the text fields as soon as their text is set, so the values are read
        // straight after the change, with no waiting.
        assertEquals("2500 2100 4 8", fx(() -> main._atklbl.getText() + " " + main._deflbl.getText() + " "
                + main._redlbl.getText() + " " + main._bluelbl.getText()));
        assertEquals("DejaVu Serif", fx(() -> main._atklbl.getObject().getFont().getName()));
        assertEquals("DejaVu Serif Bold", fx(() -> main._redlbl.getObject().getFont().getName()));
    }

    @Test
    void attributeIconsPutTheirPictureOnTheCardAndHoverShowsTheBlob() throws Exception {
        for (String name : new String[]{"Earth", "Water", "Fire", "Wind", "Dark", "Light", "Divine"}) {
            // The field names use the lower-case names (_att_earth), while the expected icon file
            // keeps the capital (Earth.png) and the blob file is lower case again (earthblob.png).
            ImageView icon = ((ImageViewWrapper) main.class.getField("_att_" + name.toLowerCase()).get(null)).getObject();
            mouse(icon, MouseEvent.MOUSE_CLICKED, 10, 10, 1);
            assertTrue(url(main._attribicon.getObject()).endsWith("/" + name + ".png"), name);
            mouse(icon, MouseEvent.MOUSE_MOVED, 10, 10, 0);
            assertTrue(url(main._colourblob.getObject()).endsWith("/" + name.toLowerCase() + "blob.png"), name);
            assertEquals(name, fx(() -> main._bloblbl.getText()));
            assertTrue(fx(() -> main._bloblbl.getObject().isVisible()));
        }
    }

    @Test
    void levelSliderAndKindPickTheLevelPicture() throws Exception {
        // Setting 7.6 makes the label show 7, so the level is truncated, not rounded.
        fx(() -> main._levelslider.getObject().setValue(7.6));
        assertEquals("7", fx(() -> main._label2.getText()));
        assertTrue(url(main._levelimage.getObject()).endsWith("/Level7.png"));
        // Picking another kind keeps the level and changes only the picture's family, here from
        // Level7 to Rank7.
        mouse(main._type_xyz.getObject(), MouseEvent.MOUSE_CLICKED, 5, 5, 1);
        assertTrue(url(main._levelimage.getObject()).endsWith("/Rank7.png"));
        mouse(main._type_neg.getObject(), MouseEvent.MOUSE_CLICKED, 5, 5, 1);
        fx(() -> main._levelslider.getObject().setValue(12));
        assertTrue(url(main._levelimage.getObject()).endsWith("/Neg12.png"));
        mouse(main._type_norm.getObject(), MouseEvent.MOUSE_CLICKED, 5, 5, 1);
        assertTrue(url(main._levelimage.getObject()).endsWith("/Level12.png"));
        // Level 0 leaves the level picture empty, which shows as a null URL.
        fx(() -> main._levelslider.getObject().setValue(0));
        assertNull(url(main._levelimage.getObject()));
    }

    /** Presses exportbutton, which asks first; answers the dialog with the given action. */
    private static void exportAnswering(java.util.function.Consumer<DialogPane> answer) throws Exception {
        // runLater rather than fx, because fire() does not return while the confirmation dialog is
        // open.
        Platform.runLater(() -> main._exportbutton.getObject().fire());
        // The dialog counts as open once a showing window has a DialogPane as its root.
        waitFor(() -> Window.getWindows().stream().anyMatch(w -> w.isShowing() && w.getScene().getRoot() instanceof DialogPane));
        fx(() -> answer.accept((DialogPane) Window.getWindows().stream().filter(w -> w.getScene().getRoot() instanceof DialogPane)
                .findFirst().orElseThrow().getScene().getRoot()));
    }

    @Test
    void exportWritesTheCardAndAsksBeforeOverwriting() throws Exception {
        Path library = TestApp.home.resolve("AYGO Java/Card Library");
        // Indexes 0, 1 and 2 select the export types whose files end in .png, .jpg and .bmp. None
        // of the files exists yet, so no dialog opens and calling fire() inside fx cannot block.
        for (int type = 0; type < 3; type++) {
            int index = type;
            fx(() -> {
                main._exporttext.getObject().setText("card");
                main._exporttype.getObject().getSelectionModel().select(index);
                main._exportbutton.getObject().fire();
            });
            Path card = library.resolve("card" + new String[]{".png", ".jpg", ".bmp"}[type]);
            // Each file starts with the PNG signature whatever its extension; ISO-8859-1 maps
            // every byte to one char, so the first 4 bytes become 4 chars.
            assertEquals("\u0089PNG", new String(Files.readAllBytes(card), 0, 4, "ISO-8859-1"));
        }
        waitFor(() -> TestApp.shown("Card successfully exported into your Card Library."));

        // card.bmp now exists and holds 3 bytes, so the next export has to ask before overwriting
        // it.
        Path card = library.resolve("card.bmp");
        Files.writeString(card, "old");
        // A close request on the dialog's window answers it as a cancel, so the file keeps "old".
        exportAnswering(dialog -> dialog.getScene().getWindow().fireEvent(
                new WindowEvent(dialog.getScene().getWindow(), WindowEvent.WINDOW_CLOSE_REQUEST)));
        waitFor(() -> TestApp.shown("Export has been cancelled by user."));
        assertEquals("old", Files.readString(card));
        // Firing the dialog's first button overwrites the file; once the image is written it is
        // larger than the 3 bytes of "old".
        exportAnswering(dialog -> ((Button) dialog.lookupButton(dialog.getButtonTypes().get(0))).fire());
        waitFor(() -> Files.size(card) > 3);

        // The type chosen last in the loop (index 2) is still selected, so the target becomes "no
        // folder/card.bmp" inside a folder that does not exist, and the error text includes the
        // I/O message.
        fx(() -> main._exporttext.getObject().setText("no folder/card"));
        fx(() -> main._exportbutton.getObject().fire());
        waitFor(() -> TestApp.shown("An error occured while trying to export your card.\n" + library + "/no folder/card.bmp (No such file or directory)"));
    }

    @Test
    void openLibraryAsksTheDesktopToOpenTheFolder() throws Exception {
        // AYGO_OPENED names the file that is checked for the opened folder; System.getenv gives
        // null when it is unset, and Path.of then throws.
        Path opened = Path.of(System.getenv("AYGO_OPENED"));
        fx(() -> main._button1.getObject().fire());
        String folder = TestApp.home.resolve("AYGO Java/Card Library").toString();
        waitFor(() -> Files.exists(opened) && Files.readString(opened).contains(folder));
    }

    @Test
    void draggingTheBoundsMovesTheBackground() throws Exception {
        // The first child of the background pane is the node that takes the drag.
        javafx.scene.Node bounds = fx(() -> main._cardimagebackground.getObject().getChildren().get(0));
        // The scene point of (30, 40) inside that node is computed before the drag moves anything.
        double sceneX = fx(() -> bounds.localToScene(30, 40).getX()), sceneY = fx(() -> bounds.localToScene(30, 40).getY());
        mouse(bounds, MouseEvent.MOUSE_DRAGGED, 30, 40, 0);
        // The pane's left and top become that scene point minus 120, truncated to int: a point at
        // (250.7, 300.2) gives left 130 and top 180.
        assertEquals((int) sceneX - 120, fx(() -> main._cardimagebackground.getLeft()));
        assertEquals((int) sceneY - 120, fx(() -> main._cardimagebackground.getTop()));
    }

    @Test
    void cardResizeWindowIsBuiltOwnedByTheMainWindow() throws Exception {
        // Built on the JavaFX thread because it creates a window, using the BA and form of the
        // main module.
        editcardimage resize = fx(() -> {
            editcardimage window = new editcardimage();
            window._initialize(main.ba, main.mainForm);
            return window;
        });
        assertEquals(main.mainForm.stage, resize._frm.stage.getOwner());
        assertEquals(382, resize._frm.stage.getScene().getWidth());
        assertEquals(418, resize._frm.stage.getScene().getHeight());
    }
}
