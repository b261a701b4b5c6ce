/*
 * Runs a desktop card-making tool as a JavaFX Application: start wraps the primary stage in a Form
 * and raises the appstart event, and _appstart then loads the layouts, stacks the card layers into
 * _pane1, reads or creates the settings file and shows a splash form until a one-shot timer
 * reveals the main form. All state lives in static fields that _process_globals fills once,
 * guarded by processGlobalsRun, before any layout is loaded. The runtime then reaches the
 * underscore-prefixed handlers by event name. Clicking a template thumbnail, attribute icon or
 * level-type icon updates shared fields such as levelType and attribute and redraws the matching
 * layer, and the export button snapshots _pane1 into an image file in the user's card library.
 * Both settings checkboxes write the settings map back at once, and an optional version check
 * downloads a number that _jobdone compares with the bundled version.txt.
 */
package anime.ygo.cm;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;
import anywheresoftware.b4j.objects.ButtonWrapper;
import anywheresoftware.b4j.objects.CheckboxWrapper;
import anywheresoftware.b4j.objects.ChoiceBoxWrapper;
import anywheresoftware.b4j.objects.FileChooserWrapper;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.ImageViewWrapper;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.NodeWrapper;
import anywheresoftware.b4j.objects.PaneWrapper;
import anywheresoftware.b4j.objects.ScrollPaneWrapper;
import anywheresoftware.b4j.objects.SliderWrapper;
import anywheresoftware.b4j.objects.TabPaneWrapper;
import anywheresoftware.b4j.objects.TextInputControlWrapper;
import anywheresoftware.b4j.objects.WebViewWrapper;
import anywheresoftware.giuseppe.salvi.toast.ToastMessageShowWrapper;

import b4j.example.httpjob;
import b4j.example.httputils2service;
import b4j.example.jnotifications;

import javafx.application.Application;
import javafx.scene.image.Image;
import javafx.scene.paint.Color;
import javafx.stage.Screen;
import javafx.stage.Stage;

public class main extends Application {
    /**
     * This class's own methods work only through static members and never read this instance.
     */
    public static main mostCurrent = new main();
    /**
     * Runtime context handed to the layout loads, forms, timer, HTTP job, notification and toast
     * below; it is created in the static block, so it exists before start runs.
     */
    public static BA ba;

    static {
        // Builds the JavaFX runtime context for this class; loadHtSubs then collects the class's
        // methods, so that events raised by name, such as appstart, can be routed to them.
        ba = new FxBA("", "anime.ygo.cm.main", null);
        ba.loadHtSubs(main.class);
        // Only a runtime whose class name ends with ShellBA has the SHELL and CREATE events raised
        // here by hand; a normal launch skips this branch.
        if (ba.getClass().getName().endsWith("ShellBA")) {
            ba.raiseEvent2(null, true, "SHELL", false);
            ba.raiseEvent2(null, true, "CREATE", true, "anime.ygo.cm.main", ba);
        }
    }

    public static Common __c = null;
    /**
     * Shared JFX helper used for fonts, images, message boxes and opening external documents;
     * _process_globals creates it before first use.
     */
    public static JFX javaFx = null;
    /**
     * _appstart replaces this with the Form that start built around the primary stage, so the
     * instance made in _process_globals is discarded.
     */
    public static Form mainForm = null;
    /**
     * Transparent window shown during startup while the main form stays hidden; _timer1_tick
     * closes it.
     */
    public static Form splashForm = null;
    /**
     * The ATK and DEF text fields feed their card labels through the textchanged handlers;
     * selectCardType hides them for templates without stats.
     */
    public static TextInputControlWrapper.TextFieldWrapper _atktext = null;
    public static LabelWrapper _atklbl = null;
    public static ImageViewWrapper _addicon = null;
    public static LabelWrapper _deflbl = null;
    public static TextInputControlWrapper.TextFieldWrapper _deftext = null;
    /**
     * Reusable image wrappers, each re-initialized from an asset file on every use instead of
     * being reallocated, so each one holds the last file loaded into it.
     */
    public static ImageViewWrapper.ImageWrapper addIconImage = null;
    public static ImageViewWrapper.ImageWrapper cardTypeImage = null;
    public static ImageViewWrapper.ImageWrapper levelImageWrapper = null;
    public static ImageViewWrapper.ImageWrapper attribImageWrapper = null;
    /**
     * The user's picture layer; _appstart adds it first, so it draws beneath every other card
     * layer.
     */
    public static ImageViewWrapper _cardimage = null;
    public static ImageViewWrapper _attribicon = null;
    public static ImageViewWrapper _levelimage = null;
    /**
     * Frame layer whose image selectCardType swaps; _appstart adds it after _cardimage, so it
     * draws on top of the picture.
     */
    public static ImageViewWrapper _template = null;
    public static FileChooserWrapper fileChooser = null;
    /**
     * Full path returned by the file chooser; chooseCardImage loads nothing when the path comes
     * back empty.
     */
    public static String selectedImagePath = "";
    /**
     * Extension patterns for the image chooser; chooseCardImage rebuilds the list on each call.
     */
    public static List imageFilters = null;
    /**
     * The three export extensions in the order .PNG, .JPG, .BMP, so index 0, selected at startup,
     * is .PNG.
     */
    public static List exportTypes = null;
    // 0 = level stars, 1 = negative level, 2 = rank
    public static int levelType = 0;
    // 1 earth, 2 water, 3 fire, 4 wind, 5 dark, 6 light, 7 divine
    public static int attribute = 0;
    /**
     * Both values are parsed as doubles in _jobdone: currentVersion comes from assets version.txt
     * and latestVersion from the downloaded text, and a notification appears only when the latest
     * version is strictly greater.
     */
    public static double currentVersion = 0.0d;
    public static double latestVersion = 0.0d;
    /**
     * Mirrors of the CheckUpdates and SwitchTabOnStartup settings; loadSettings fills them and
     * updateSettingsMap copies them back before each save.
     */
    public static boolean checkUpdates = false;
    public static boolean switchTabOnStartup = false;
    /**
     * One-shot splash timer, started in _appstart with a 1750 ms interval and disabled inside its
     * own tick handler.
     */
    public static Timer splashTimer = null;
    /**
     * Key-value settings kept in AYGO Java/Configs/Settings.aygo under the user directory; when
     * that file exists, _appstart replaces this instance with the map read from disk.
     */
    public static Map settings = null;
    /**
     * Pop-up used only for update announcements; showUpdateNotification gives it the event prefix
     * notify, which routes clicks to _notify_action.
     */
    public static jnotifications notifications = null;
    /**
     * Owned by mainForm after _appstart and reconfigured from scratch on each showToast call.
     */
    public static ToastMessageShowWrapper toast = null;
    /**
     * Extension appended to the export file name, lower-cased at use; the ChoiceBox handler sets
     * it from the chosen item.
     */
    public static String exportType = "";
    /**
     * Level chooser; its value-change handler mirrors the whole-number level into _label2.
     */
    public static SliderWrapper _levelslider = null;
    /**
     * Its text holds the current level as a whole number, and the three level-type handlers
     * re-read the level from here rather than from the slider.
     */
    public static LabelWrapper _label2 = null;
    /**
     * Clickable attribute icons; clicking one sets attribute to its code, and hovering previews a
     * colour blob with a caption.
     */
    public static ImageViewWrapper _att_earth = null;
    public static ImageViewWrapper _att_water = null;
    public static ImageViewWrapper _att_fire = null;
    public static ImageViewWrapper _att_light = null;
    public static ImageViewWrapper _att_wind = null;
    public static ImageViewWrapper _att_divine = null;
    public static ImageViewWrapper _att_dark = null;
    /**
     * Level-type selectors: _type_neg sets levelType 1, _type_xyz sets 2 and _type_norm sets 0,
     * and each then redraws the level row.
     */
    public static ImageViewWrapper _type_neg = null;
    public static ImageViewWrapper _type_xyz = null;
    public static ImageViewWrapper _type_norm = null;
    public static ScrollPaneWrapper _scrollpane1 = null;
    /**
     * Template thumbnails: clicking _card_n calls selectCardType(n), and hovering copies the
     * thumbnail's image into _tempcardprev with a caption.
     */
    public static ImageViewWrapper _card_1 = null;
    public static ImageViewWrapper _card_2 = null;
    public static ImageViewWrapper _card_3 = null;
    public static ImageViewWrapper _card_4 = null;
    public static ImageViewWrapper _card_5 = null;
    public static ImageViewWrapper _card_6 = null;
    public static ImageViewWrapper _card_7 = null;
    public static ImageViewWrapper _card_8 = null;
    public static ImageViewWrapper _card_9 = null;
    public static ImageViewWrapper _card_10 = null;
    public static ImageViewWrapper _card_11 = null;
    public static ImageViewWrapper _card_12 = null;
    public static ImageViewWrapper _card_13 = null;
    public static ImageViewWrapper _card_14 = null;
    public static ImageViewWrapper _card_15 = null;
    public static ImageViewWrapper _card_16 = null;
    public static ImageViewWrapper _card_17 = null;
    public static ImageViewWrapper _card_18 = null;
    public static ImageViewWrapper _card_19 = null;
    public static ImageViewWrapper _card_20 = null;
    public static ImageViewWrapper _card_21 = null;
    public static ImageViewWrapper _card_22 = null;
    public static ImageViewWrapper _card_23 = null;
    public static ImageViewWrapper _card_24 = null;
    /**
     * Tabs are added in _appstart as Card Maker, News Page, Settings and About, so index 1 is the
     * news tab.
     */
    public static TabPaneWrapper _tabpane1 = null;
    public static WebViewWrapper _webview1 = null;
    /**
     * Container holding the nine card layers after _appstart re-adds them; the export handler
     * writes its snapshot as the finished card.
     */
    public static PaneWrapper.ConcretePaneWrapper _pane1 = null;
    public static ButtonWrapper _button1 = null;
    /**
     * Overlay that selectCardType shows only for pendulum templates, together with the red and
     * blue scale fields.
     */
    public static ImageViewWrapper _grad = null;
    public static LabelWrapper _redlbl = null;
    public static TextInputControlWrapper.TextFieldWrapper _redtext = null;
    public static LabelWrapper _bluelbl = null;
    public static TextInputControlWrapper.TextFieldWrapper _bluetext = null;
    public static CheckboxWrapper _chk_updates = null;
    /**
     * Hover preview of an attribute colour, with _bloblbl naming the attribute.
     */
    public static ImageViewWrapper _colourblob = null;
    public static LabelWrapper _exportlbl = null;
    public static TextInputControlWrapper.TextFieldWrapper _exporttext = null;
    public static ButtonWrapper _exportbutton = null;
    public static ChoiceBoxWrapper _exporttype = null;
    /**
     * _temppreview's mouse-moved handler hides the template preview, while _tempcardprev is the
     * view that displays it.
     */
    public static ImageViewWrapper _temppreview = null;
    public static ImageViewWrapper _tempcardprev = null;
    public static LabelWrapper _attributelbl = null;
    public static LabelWrapper _leveltypelbl = null;
    public static LabelWrapper _tempcardlbl = null;
    public static LabelWrapper _bloblbl = null;
    public static ImageViewWrapper _card_29 = null;
    public static ImageViewWrapper _card_28 = null;
    public static ImageViewWrapper _card_27 = null;
    public static ImageViewWrapper _card_26 = null;
    public static ImageViewWrapper _card_25 = null;
    public static WebViewWrapper _copyview = null;
    public static ImageViewWrapper _imageview1 = null;
    public static ImageViewWrapper spareImage = null;
    /**
     * Pane moved by _cardimagebounds_mousedragged so that it follows the pointer.
     */
    public static PaneWrapper.ConcretePaneWrapper _cardimagebackground = null;
    public static CheckboxWrapper _chk_newsonstartup = null;
    public static httputils2service httpUtils = null;
    /**
     * Set once by initializeProcessGlobals, so the global setup runs a single time per process.
     */
    private static boolean processGlobalsRun;

    /**
     * Passed to the HTTP job and the notification as the class whose methods receive their events.
     */
    public static Class<?> getObject() {
        return main.class;
    }

    /**
     * Standard JavaFX entry point: launch creates an instance of this class and calls start on the
     * FX application thread.
     */
    public static void main(String[] args) {
        Application.launch(args);
    }

    @Override
    public void start(Stage primaryStage) {
        try {
            // Turns off LCD sub-pixel text smoothing in the JavaFX renderer; it is set before any
            // window is built, so it applies to the text drawn afterwards.
            System.setProperty("prism.lcdtext", "false");
            FxBA.application = this;
            // Scales layout units by the primary screen's DPI.
            Common.setDensity(Screen.getPrimary().getDpi());
            Common.LogDebug("Program started.");
            // Must run before the Form is created and before appstart is raised, because _appstart
            // uses the wrapper fields that _process_globals creates.
            initializeProcessGlobals();
            Form form = new Form();
            // Wraps the stage in an 880 by 583 Form; 583 is also the height of the card template
            // layer placed in _appstart.
            form.initWithStage(ba, primaryStage, 880.0d, 583.0d);
            // Raises appstart with the form and the raw command-line arguments, and the runtime
            // routes it to _appstart.
            ba.raiseEvent(null, "appstart", form, getParameters().getRaw().toArray(new String[0]));
        } catch (Throwable t) {
            BA.printException(t, true);
            System.exit(1);
        }
    }

    /**
     * Hover highlight for the add-picture icon. Its bounds test counts the edges as inside, so x
     * equal to 0 or to the icon width still highlights, whereas the attribute and template
     * handlers use <= and >= and treat the edges as outside.
     */
    public static String _addicon_mousemoved(NodeWrapper.MouseEventWrapper x) throws Exception {
        boolean outside = x.getX() < 0.0d || x.getX() > _addicon.getWidth() || x.getY() < 0.0d || x.getY() > _addicon.getHeight();
        if (!outside) {
            addIconImage.Initialize(File.getDirAssets(), "AddIconHighLight.png");
            _addicon.SetImage(addIconImage.getObject());
        } else {
            addIconImage.Initialize(File.getDirAssets(), "AddIcon.png");
            _addicon.SetImage(addIconImage.getObject());
        }
        return "";
    }

    /**
     * Shows the pressed image and then opens the chooser; the released handler restores the normal
     * image afterwards.
     */
    public static String _addicon_mousepressed(NodeWrapper.MouseEventWrapper x) throws Exception {
        addIconImage.Initialize(File.getDirAssets(), "AddIconPress.png");
        _addicon.SetImage(addIconImage.getObject());
        chooseCardImage();
        return "";
    }

    /**
     * Restores the resting image whatever happened during the press, including a cancelled
     * chooser.
     */
    public static String _addicon_mousereleased(NodeWrapper.MouseEventWrapper x) throws Exception {
        addIconImage.Initialize(File.getDirAssets(), "AddIcon.png");
        _addicon.SetImage(addIconImage.getObject());
        return "";
    }

    /**
     * Handles the appstart event raised by start: builds the UI, prepares folders and settings,
     * and starts the splash timer. The main form is not shown here, because _timer1_tick shows it
     * once the timer fires.
     */
    public static String _appstart(Form firstForm, String[] args) throws Exception {
        // Initialized first so that createSettings has a usable map when no settings file exists;
        // when the file exists, the map read from disk replaces this one.
        settings.Initialize();
        mainForm = firstForm;
        mainForm.SetFormStyle("UNIFIED");
        // Loads the Main layout first; the tab pane, scroll pane and label calls that follow need
        // their views in place.
        mainForm.getRootPane().LoadLayout(ba, "Main");
        mainForm.setResizable(false);
        // Builds the 600 by 374 splash window, makes it transparent and shows it at once.
        splashForm.Initialize(ba, "Splash", 600.0d, 374.0d);
        splashForm.getRootPane().LoadLayout(ba, "SplashView");
        splashForm.SetFormStyle("TRANSPARENT");
        splashForm.setBackColor(JFX.Colors.Transparent);
        splashForm.Show();
        // Filled here so the ChoiceBox below can copy its items.
        exportTypes.Initialize();
        exportTypes.Add(".PNG");
        exportTypes.Add(".JPG");
        exportTypes.Add(".BMP");
        // The order of these calls fixes the tab indices, which _webview1_pagefinished relies on
        // when it selects index 1.
        _tabpane1.LoadLayout(ba, "Tab1", "Card Maker");
        _tabpane1.LoadLayout(ba, "News", "News Page");
        _tabpane1.LoadLayout(ba, "Settings", "Settings");
        _tabpane1.LoadLayout(ba, "About", "About");
        // Loads the template thumbnails into a 225 by 550 scrolling area.
        _scrollpane1.LoadLayout(ba, "TemplateList", 225.0d, 550.0d);
        // Fonts are loaded from asset files: ATK and DEF use the light face at 48, the two scale
        // labels the bold face at 20, and the remaining labels 18 or 14.
        _atklbl.setFont(javaFx.LoadFont(File.getDirAssets(), "ITC_Souvenir_LT_Light.ttf", 48.0d));
        _deflbl.setFont(javaFx.LoadFont(File.getDirAssets(), "ITC_Souvenir_LT_Light.ttf", 48.0d));
        _bluelbl.setFont(javaFx.LoadFont(File.getDirAssets(), "SouvenirBold.ttf", 20.0d));
        _redlbl.setFont(javaFx.LoadFont(File.getDirAssets(), "SouvenirBold.ttf", 20.0d));
        _exportlbl.setFont(javaFx.LoadFont(File.getDirAssets(), "SouvenirBold.ttf", 18.0d));
        _attributelbl.setFont(javaFx.LoadFont(File.getDirAssets(), "SouvenirBold.ttf", 18.0d));
        _leveltypelbl.setFont(javaFx.LoadFont(File.getDirAssets(), "SouvenirBold.ttf", 18.0d));
        _tempcardlbl.setFont(javaFx.LoadFont(File.getDirAssets(), "ITC_Souvenir_LT_Light.ttf", 14.0d));
        _bloblbl.setFont(javaFx.LoadFont(File.getDirAssets(), "ITC_Souvenir_LT_Light.ttf", 14.0d));
        // Copies the extensions into the ChoiceBox and selects index 0.
        _exporttype.getItems().AddAll(exportTypes);
        _exporttype.setSelectedIndex(0);
        // For a title T, OS name N and version.txt text V, the title becomes 'T | N | Java Edition
        // | Version V'.
        mainForm.setTitle(mainForm.getTitle() + " | " + Common.GetSystemProperty("os.name", "") + " | Java Edition | Version " + File.ReadString(File.getDirAssets(), "version.txt"));
        // Re-adds the card layers into _pane1, and later nodes draw on top: picture, frame, level
        // row, gradient, attribute icon, ATK and DEF labels, then the two scale labels. The frame
        // covers the full 400 by 583 pane, while the picture sits inset at 9,9 with size 382 by
        // 416.
        _pane1.AddNode(_cardimage.getObject(), 9.0d, 9.0d, 382.0d, 416.0d);
        _pane1.AddNode(_template.getObject(), 0.0d, 0.0d, 400.0d, 583.0d);
        _pane1.AddNode(_levelimage.getObject(), 0.0d, 454.0d, 400.0d, 30.0d);
        _pane1.AddNode(_grad.getObject(), 9.0d, 376.0d, 382.0d, 52.0d);
        _pane1.AddNode(_attribicon.getObject(), 326.0d, 449.0d, 42.0d, 42.0d);
        _pane1.AddNode(_atklbl.getObject(), 37.0d, 498.0d, 142.0d, 54.0d);
        _pane1.AddNode(_deflbl.getObject(), 220.0d, 498.0d, 142.0d, 54.0d);
        _pane1.AddNode(_bluelbl.getObject(), 10.0d, 395.0d, 30.0d, 40.0d);
        _pane1.AddNode(_redlbl.getObject(), 359.0d, 395.0d, 30.0d, 40.0d);
        // Loads the news page; when it finishes, _webview1_pagefinished may switch to the news
        // tab.
        _webview1.LoadUrl("http://portal.example/html/javanews");
        _copyview.LoadUrl("http://portal.example/html/copyrightinfo");
        // Toasts are attached to the main form so they appear over it.
        toast.setToastNotificationOwner(mainForm);
        // Creates the library and config folders under the user's documents directory when
        // missing; the Configs folder must exist before createSettings writes into it.
        if (!File.IsDirectory(userDirectory(), "AYGO Java/Card Library")) {
            File.MakeDir(userDirectory(), "AYGO Java/Card Library");
        }
        if (!File.IsDirectory(userDirectory(), "AYGO Java/Configs")) {
            File.MakeDir(userDirectory(), "AYGO Java/Configs");
        }
        // When a settings file exists it is read and applied; otherwise createSettings writes
        // defaults with both flags true and then applies them.
        if (File.Exists(userDirectory(), "AYGO Java/Configs/Settings.aygo")) {
            settings = File.ReadMap(userDirectory(), "AYGO Java/Configs/Settings.aygo");
            loadSettings();
        } else {
            createSettings();
        }
        // checkUpdates comes from the settings just applied, so changing the update checkbox takes
        // effect at the next start.
        if (checkUpdates) {
            checkForUpdates();
        }
        // After 1750 ms, the Timer1 tick shows the main form and closes the splash.
        splashTimer.Initialize(ba, "Timer1", 1750L);
        splashTimer.setEnabled(true);
        return "";
    }

    /**
     * Copies the typed ATK text straight onto the card label without validation, so any text
     * appears on the card.
     */
    public static String _atktext_textchanged(String oldText, String newText) throws Exception {
        _atklbl.setText(newText);
        return "";
    }

    /**
     * Sets attribute code 5 and redraws the icon; the other six attribute click handlers follow
     * the same pattern with their own codes.
     */
    public static String _att_dark_mouseclicked(NodeWrapper.MouseEventWrapper x) throws Exception {
        attribute = 5;
        updateAttributeIcon();
        return "";
    }

    /**
     * Shows the dark colour blob and caption only while the pointer is strictly inside the icon; x
     * or y equal to 0, the width or the height counts as outside. None of the attribute handlers
     * hides the blob again.
     */
    public static String _att_dark_mousemoved(NodeWrapper.MouseEventWrapper x) throws Exception {
        if (Common.Not(x.getX() <= 0.0d || x.getY() <= 0.0d || x.getX() >= _att_dark.getWidth() || x.getY() >= _att_dark.getHeight())) {
            _colourblob.SetImage(javaFx.LoadImage(File.getDirAssets(), "darkblob.png").getObject());
            _bloblbl.setText("Dark");
            _bloblbl.setVisible(true);
        }
        return "";
    }

    /**
     * Code 7 is the highest value updateAttributeIcon handles.
     */
    public static String _att_divine_mouseclicked(NodeWrapper.MouseEventWrapper x) throws Exception {
        attribute = 7;
        updateAttributeIcon();
        return "";
    }

    /**
     * The same strict-inside hover test as the other attribute icons, with its own blob image and
     * caption.
     */
    public static String _att_divine_mousemoved(NodeWrapper.MouseEventWrapper x) throws Exception {
        if (Common.Not(x.getX() <= 0.0d || x.getY() <= 0.0d || x.getX() >= _att_divine.getWidth() || x.getY() >= _att_divine.getHeight())) {
            _colourblob.SetImage(javaFx.LoadImage(File.getDirAssets(), "divineblob.png").getObject());
            _bloblbl.setText("Divine");
            _bloblbl.setVisible(true);
        }
        return "";
    }

    /**
     * Code 1 is the lowest value updateAttributeIcon handles; the initial 0 matches none of its
     * cases.
     */
    public static String _att_earth_mouseclicked(NodeWrapper.MouseEventWrapper x) throws Exception {
        attribute = 1;
        updateAttributeIcon();
        return "";
    }

    /**
     * Each hover handler replaces the blob image and caption, so the last icon hovered stays
     * displayed.
     */
    public static String _att_earth_mousemoved(NodeWrapper.MouseEventWrapper x) throws Exception {
        if (Common.Not(x.getX() <= 0.0d || x.getY() <= 0.0d || x.getX() >= _att_earth.getWidth() || x.getY() >= _att_earth.getHeight())) {
            _colourblob.SetImage(javaFx.LoadImage(File.getDirAssets(), "earthblob.png").getObject());
            _bloblbl.setText("Earth");
            _bloblbl.setVisible(true);
        }
        return "";
    }

    /**
     * Sets code 3 and redraws the attribute icon.
     */
    public static String _att_fire_mouseclicked(NodeWrapper.MouseEventWrapper x) throws Exception {
        attribute = 3;
        updateAttributeIcon();
        return "";
    }

    /**
     * Loads the blob image from assets on every mouse move inside the icon, not just on entry.
     */
    public static String _att_fire_mousemoved(NodeWrapper.MouseEventWrapper x) throws Exception {
        if (Common.Not(x.getX() <= 0.0d || x.getY() <= 0.0d || x.getX() >= _att_fire.getWidth() || x.getY() >= _att_fire.getHeight())) {
            _colourblob.SetImage(javaFx.LoadImage(File.getDirAssets(), "fireblob.png").getObject());
            _bloblbl.setText("Fire");
            _bloblbl.setVisible(true);
        }
        return "";
    }

    /**
     * Sets code 6 and redraws the attribute icon.
     */
    public static String _att_light_mouseclicked(NodeWrapper.MouseEventWrapper x) throws Exception {
        attribute = 6;
        updateAttributeIcon();
        return "";
    }

    /**
     * The same bounds test as the other attribute icons, showing the light blob and caption.
     */
    public static String _att_light_mousemoved(NodeWrapper.MouseEventWrapper x) throws Exception {
        if (Common.Not(x.getX() <= 0.0d || x.getY() <= 0.0d || x.getX() >= _att_light.getWidth() || x.getY() >= _att_light.getHeight())) {
            _colourblob.SetImage(javaFx.LoadImage(File.getDirAssets(), "lightblob.png").getObject());
            _bloblbl.setText("Light");
            _bloblbl.setVisible(true);
        }
        return "";
    }

    /**
     * Sets code 2 and redraws the attribute icon.
     */
    public static String _att_water_mouseclicked(NodeWrapper.MouseEventWrapper x) throws Exception {
        attribute = 2;
        updateAttributeIcon();
        return "";
    }

    /**
     * The same bounds test as the other attribute icons, showing the water blob and caption.
     */
    public static String _att_water_mousemoved(NodeWrapper.MouseEventWrapper x) throws Exception {
        if (Common.Not(x.getX() <= 0.0d || x.getY() <= 0.0d || x.getX() >= _att_water.getWidth() || x.getY() >= _att_water.getHeight())) {
            _colourblob.SetImage(javaFx.LoadImage(File.getDirAssets(), "waterblob.png").getObject());
            _bloblbl.setText("Water");
            _bloblbl.setVisible(true);
        }
        return "";
    }

    /**
     * Sets code 4 and redraws the attribute icon.
     */
    public static String _att_wind_mouseclicked(NodeWrapper.MouseEventWrapper x) throws Exception {
        attribute = 4;
        updateAttributeIcon();
        return "";
    }

    /**
     * The same bounds test as the other attribute icons, showing the wind blob and caption.
     */
    public static String _att_wind_mousemoved(NodeWrapper.MouseEventWrapper x) throws Exception {
        if (Common.Not(x.getX() <= 0.0d || x.getY() <= 0.0d || x.getX() >= _att_wind.getWidth() || x.getY() >= _att_wind.getHeight())) {
            _colourblob.SetImage(javaFx.LoadImage(File.getDirAssets(), "windblob.png").getObject());
            _bloblbl.setText("Wind");
            _bloblbl.setVisible(true);
        }
        return "";
    }

    /**
     * Copies the blue scale text onto its card label; that label is visible only for pendulum
     * templates.
     */
    public static String _bluetext_textchanged(String oldText, String newText) throws Exception {
        _bluelbl.setText(newText);
        return "";
    }

    /**
     * Opens the card library folder in the system's file browser through its file URI.
     */
    public static String _button1_action() throws Exception {
        javaFx.ShowExternalDocument(File.GetUri(userDirectory(), "AYGO Java/Card Library"));
        return "";
    }

    /**
     * Each thumbnail click passes its own number to selectCardType; for example, 1 loads
     * normal.png and shows the ATK and DEF fields.
     */
    public static String _card_1_mouseclicked(NodeWrapper.MouseEventWrapper x) throws Exception {
        selectCardType(1);
        return "";
    }

    /**
     * While the pointer is strictly inside the thumbnail, puts the thumbnail's own image into the
     * large preview and captions it; only _temppreview's handler and _card_14's outside branch
     * hide the preview again.
     */
    public static String _card_1_mousemoved(NodeWrapper.MouseEventWrapper x) throws Exception {
        if (Common.Not(x.getX() <= 0.0d || x.getY() <= 0.0d || x.getX() >= _card_1.getWidth() || x.getY() >= _card_1.getHeight())) {
            _tempcardprev.SetImage(_card_1.GetImage().getObject());
            _tempcardlbl.setText("Normal Monster");
            _tempcardprev.setVisible(true);
        }
        return "";
    }

    /**
     * Templates 10 and 11 hide every stat layer and input.
     */
    public static String _card_10_mouseclicked(NodeWrapper.MouseEventWrapper x) throws Exception {
        selectCardType(10);
        return "";
    }

    public static String _card_10_mousemoved(NodeWrapper.MouseEventWrapper x) throws Exception {
        if (Common.Not(x.getX() <= 0.0d || x.getY() <= 0.0d || x.getX() >= _card_10.getWidth() || x.getY() >= _card_10.getHeight())) {
            _tempcardprev.SetImage(_card_10.GetImage().getObject());
            _tempcardlbl.setText("Spell Card");
            _tempcardprev.setVisible(true);
        }
        return "";
    }

    /**
     * Selects template 11, which hides the same stat layers as template 10.
     */
    public static String _card_11_mouseclicked(NodeWrapper.MouseEventWrapper x) throws Exception {
        selectCardType(11);
        return "";
    }

    public static String _card_11_mousemoved(NodeWrapper.MouseEventWrapper x) throws Exception {
        if (Common.Not(x.getX() <= 0.0d || x.getY() <= 0.0d || x.getX() >= _card_11.getWidth() || x.getY() >= _card_11.getHeight())) {
            _tempcardprev.SetImage(_card_11.GetImage().getObject());
            _tempcardlbl.setText("Trap Card");
            _tempcardprev.setVisible(true);
        }
        return "";
    }

    /**
     * Template 12 also hides every stat layer and input.
     */
    public static String _card_12_mouseclicked(NodeWrapper.MouseEventWrapper x) throws Exception {
        selectCardType(12);
        return "";
    }

    public static String _card_12_mousemoved(NodeWrapper.MouseEventWrapper x) throws Exception {
        if (Common.Not(x.getX() <= 0.0d || x.getY() <= 0.0d || x.getX() >= _card_12.getWidth() || x.getY() >= _card_12.getHeight())) {
            _tempcardprev.SetImage(_card_12.GetImage().getObject());
            _tempcardlbl.setText("Legendary Card");
            _tempcardprev.setVisible(true);
        }
        return "";
    }

    /**
     * Template 13 keeps the attribute and level layers but hides ATK and DEF.
     */
    public static String _card_13_mouseclicked(NodeWrapper.MouseEventWrapper x) throws Exception {
        selectCardType(13);
        return "";
    }

    public static String _card_13_mousemoved(NodeWrapper.MouseEventWrapper x) throws Exception {
        if (Common.Not(x.getX() <= 0.0d || x.getY() <= 0.0d || x.getX() >= _card_13.getWidth() || x.getY() >= _card_13.getHeight())) {
            _tempcardprev.SetImage(_card_13.GetImage().getObject());
            _tempcardlbl.setText("Normal 1-Box Monster");
            _tempcardprev.setVisible(true);
        }
        return "";
    }

    /**
     * Template 14 shows the same layer set as 13, with its own frame image.
     */
    public static String _card_14_mouseclicked(NodeWrapper.MouseEventWrapper x) throws Exception {
        selectCardType(14);
        return "";
    }

    /**
     * Unlike the other thumbnails, this handler also clears the caption and hides the preview when
     * the pointer is on or beyond an edge.
     */
    public static String _card_14_mousemoved(NodeWrapper.MouseEventWrapper x) throws Exception {
        if (Common.Not(x.getX() <= 0.0d || x.getY() <= 0.0d || x.getX() >= _card_14.getWidth() || x.getY() >= _card_14.getHeight())) {
            _tempcardprev.SetImage(_card_14.GetImage().getObject());
            _tempcardlbl.setText("Effect 1-Box Monster");
            _tempcardprev.setVisible(true);
            return "";
        }
        _tempcardlbl.setText("");
        _tempcardprev.setVisible(false);
        return "";
    }

    /**
     * Templates 15 and 16 show the full stat set without the pendulum extras.
     */
    public static String _card_15_mouseclicked(NodeWrapper.MouseEventWrapper x) throws Exception {
        selectCardType(15);
        return "";
    }

    public static String _card_15_mousemoved(NodeWrapper.MouseEventWrapper x) throws Exception {
        if (Common.Not(x.getX() <= 0.0d || x.getY() <= 0.0d || x.getX() >= _card_15.getWidth() || x.getY() >= _card_15.getHeight())) {
            _tempcardprev.SetImage(_card_15.GetImage().getObject());
            _tempcardlbl.setText("Alt Ritual Monster");
            _tempcardprev.setVisible(true);
        }
        return "";
    }

    /**
     * Selects template 16, which shows the same layers as 15.
     */
    public static String _card_16_mouseclicked(NodeWrapper.MouseEventWrapper x) throws Exception {
        selectCardType(16);
        return "";
    }

    public static String _card_16_mousemoved(NodeWrapper.MouseEventWrapper x) throws Exception {
        if (Common.Not(x.getX() <= 0.0d || x.getY() <= 0.0d || x.getX() >= _card_16.getWidth() || x.getY() >= _card_16.getHeight())) {
            _tempcardprev.SetImage(_card_16.GetImage().getObject());
            _tempcardlbl.setText("Alt Fusion Monster");
            _tempcardprev.setVisible(true);
        }
        return "";
    }

    /**
     * Template 17 hides every stat layer and input.
     */
    public static String _card_17_mouseclicked(NodeWrapper.MouseEventWrapper x) throws Exception {
        selectCardType(17);
        return "";
    }

    public static String _card_17_mousemoved(NodeWrapper.MouseEventWrapper x) throws Exception {
        if (Common.Not(x.getX() <= 0.0d || x.getY() <= 0.0d || x.getX() >= _card_17.getWidth() || x.getY() >= _card_17.getHeight())) {
            _tempcardprev.SetImage(_card_17.GetImage().getObject());
            _tempcardlbl.setText("Token Monster");
            _tempcardprev.setVisible(true);
        }
        return "";
    }

    /**
     * Template 18 keeps the attribute and level layers but hides ATK and DEF.
     */
    public static String _card_18_mouseclicked(NodeWrapper.MouseEventWrapper x) throws Exception {
        selectCardType(18);
        return "";
    }

    public static String _card_18_mousemoved(NodeWrapper.MouseEventWrapper x) throws Exception {
        if (Common.Not(x.getX() <= 0.0d || x.getY() <= 0.0d || x.getX() >= _card_18.getWidth() || x.getY() >= _card_18.getHeight())) {
            _tempcardprev.SetImage(_card_18.GetImage().getObject());
            _tempcardlbl.setText("Ancient Hieroglyphics");
            _tempcardprev.setVisible(true);
        }
        return "";
    }

    /**
     * Template 19 hides every stat layer and input.
     */
    public static String _card_19_mouseclicked(NodeWrapper.MouseEventWrapper x) throws Exception {
        selectCardType(19);
        return "";
    }

    public static String _card_19_mousemoved(NodeWrapper.MouseEventWrapper x) throws Exception {
        if (Common.Not(x.getX() <= 0.0d || x.getY() <= 0.0d || x.getX() >= _card_19.getWidth() || x.getY() >= _card_19.getHeight())) {
            _tempcardprev.SetImage(_card_19.GetImage().getObject());
            _tempcardlbl.setText("Spell of Orichalcos");
            _tempcardprev.setVisible(true);
        }
        return "";
    }

    /**
     * Template 2 shows the full stat set without the pendulum extras.
     */
    public static String _card_2_mouseclicked(NodeWrapper.MouseEventWrapper x) throws Exception {
        selectCardType(2);
        return "";
    }

    public static String _card_2_mousemoved(NodeWrapper.MouseEventWrapper x) throws Exception {
        if (Common.Not(x.getX() <= 0.0d || x.getY() <= 0.0d || x.getX() >= _card_2.getWidth() || x.getY() >= _card_2.getHeight())) {
            _tempcardprev.SetImage(_card_2.GetImage().getObject());
            _tempcardlbl.setText("Effect Monster");
            _tempcardprev.setVisible(true);
        }
        return "";
    }

    /**
     * Templates 20 and 21 show everything, including the gradient and the red and blue scale
     * fields.
     */
    public static String _card_20_mouseclicked(NodeWrapper.MouseEventWrapper x) throws Exception {
        selectCardType(20);
        return "";
    }

    public static String _card_20_mousemoved(NodeWrapper.MouseEventWrapper x) throws Exception {
        if (Common.Not(x.getX() <= 0.0d || x.getY() <= 0.0d || x.getX() >= _card_20.getWidth() || x.getY() >= _card_20.getHeight())) {
            _tempcardprev.SetImage(_card_20.GetImage().getObject());
            _tempcardlbl.setText("Normal Pendulum Monster");
            _tempcardprev.setVisible(true);
        }
        return "";
    }

    /**
     * Selects template 21, which shows the same layers as 20.
     */
    public static String _card_21_mouseclicked(NodeWrapper.MouseEventWrapper x) throws Exception {
        selectCardType(21);
        return "";
    }

    public static String _card_21_mousemoved(NodeWrapper.MouseEventWrapper x) throws Exception {
        if (Common.Not(x.getX() <= 0.0d || x.getY() <= 0.0d || x.getX() >= _card_21.getWidth() || x.getY() >= _card_21.getHeight())) {
            _tempcardprev.SetImage(_card_21.GetImage().getObject());
            _tempcardlbl.setText("Effect Pendulum Monster");
            _tempcardprev.setVisible(true);
        }
        return "";
    }

    /**
     * Template 22 shows the stats but not the pendulum extras.
     */
    public static String _card_22_mouseclicked(NodeWrapper.MouseEventWrapper x) throws Exception {
        selectCardType(22);
        return "";
    }

    public static String _card_22_mousemoved(NodeWrapper.MouseEventWrapper x) throws Exception {
        if (Common.Not(x.getX() <= 0.0d || x.getY() <= 0.0d || x.getX() >= _card_22.getWidth() || x.getY() >= _card_22.getHeight())) {
            _tempcardprev.SetImage(_card_22.GetImage().getObject());
            _tempcardlbl.setText("ATK/DEF Token Monster");
            _tempcardprev.setVisible(true);
        }
        return "";
    }

    /**
     * Template 23 shows the stats but not the pendulum extras.
     */
    public static String _card_23_mouseclicked(NodeWrapper.MouseEventWrapper x) throws Exception {
        selectCardType(23);
        return "";
    }

    public static String _card_23_mousemoved(NodeWrapper.MouseEventWrapper x) throws Exception {
        if (Common.Not(x.getX() <= 0.0d || x.getY() <= 0.0d || x.getX() >= _card_23.getWidth() || x.getY() >= _card_23.getHeight())) {
            _tempcardprev.SetImage(_card_23.GetImage().getObject());
            _tempcardlbl.setText("Dark Synchro Monster");
            _tempcardprev.setVisible(true);
        }
        return "";
    }

    /**
     * Template 24 hides every stat layer and input.
     */
    public static String _card_24_mouseclicked(NodeWrapper.MouseEventWrapper x) throws Exception {
        selectCardType(24);
        return "";
    }

    public static String _card_24_mousemoved(NodeWrapper.MouseEventWrapper x) throws Exception {
        if (Common.Not(x.getX() <= 0.0d || x.getY() <= 0.0d || x.getX() >= _card_24.getWidth() || x.getY() >= _card_24.getHeight())) {
            _tempcardprev.SetImage(_card_24.GetImage().getObject());
            _tempcardlbl.setText("Duelist Kingdom");
            _tempcardprev.setVisible(true);
        }
        return "";
    }

    /**
     * Templates 25 to 29 all show the pendulum extras along with the full stat set.
     */
    public static String _card_25_mouseclicked(NodeWrapper.MouseEventWrapper x) throws Exception {
        selectCardType(25);
        return "";
    }

    public static String _card_25_mousemoved(NodeWrapper.MouseEventWrapper x) throws Exception {
        if (Common.Not(x.getX() <= 0.0d || x.getY() <= 0.0d || x.getX() >= _card_25.getWidth() || x.getY() >= _card_25.getHeight())) {
            _tempcardprev.SetImage(_card_25.GetImage().getObject());
            _tempcardlbl.setText("Ritual Pendulum Monster");
            _tempcardprev.setVisible(true);
        }
        return "";
    }

    /**
     * Selects template 26, one of the pendulum group.
     */
    public static String _card_26_mouseclicked(NodeWrapper.MouseEventWrapper x) throws Exception {
        selectCardType(26);
        return "";
    }

    public static String _card_26_mousemoved(NodeWrapper.MouseEventWrapper x) throws Exception {
        if (Common.Not(x.getX() <= 0.0d || x.getY() <= 0.0d || x.getX() >= _card_26.getWidth() || x.getY() >= _card_26.getHeight())) {
            _tempcardprev.SetImage(_card_26.GetImage().getObject());
            _tempcardlbl.setText("Fusion Pendulum Monster");
            _tempcardprev.setVisible(true);
        }
        return "";
    }

    /**
     * Selects template 27, one of the pendulum group.
     */
    public static String _card_27_mouseclicked(NodeWrapper.MouseEventWrapper x) throws Exception {
        selectCardType(27);
        return "";
    }

    public static String _card_27_mousemoved(NodeWrapper.MouseEventWrapper x) throws Exception {
        if (Common.Not(x.getX() <= 0.0d || x.getY() <= 0.0d || x.getX() >= _card_27.getWidth() || x.getY() >= _card_27.getHeight())) {
            _tempcardprev.SetImage(_card_27.GetImage().getObject());
            _tempcardlbl.setText("Synchro Pendulum Monster");
            _tempcardprev.setVisible(true);
        }
        return "";
    }

    /**
     * Selects template 28, one of the pendulum group.
     */
    public static String _card_28_mouseclicked(NodeWrapper.MouseEventWrapper x) throws Exception {
        selectCardType(28);
        return "";
    }

    public static String _card_28_mousemoved(NodeWrapper.MouseEventWrapper x) throws Exception {
        if (Common.Not(x.getX() <= 0.0d || x.getY() <= 0.0d || x.getX() >= _card_28.getWidth() || x.getY() >= _card_28.getHeight())) {
            _tempcardprev.SetImage(_card_28.GetImage().getObject());
            _tempcardlbl.setText("XYZ Pendulum Monster");
            _tempcardprev.setVisible(true);
        }
        return "";
    }

    /**
     * Template 29 is the highest number selectCardType handles.
     */
    public static String _card_29_mouseclicked(NodeWrapper.MouseEventWrapper x) throws Exception {
        selectCardType(29);
        return "";
    }

    public static String _card_29_mousemoved(NodeWrapper.MouseEventWrapper x) throws Exception {
        if (Common.Not(x.getX() <= 0.0d || x.getY() <= 0.0d || x.getX() >= _card_29.getWidth() || x.getY() >= _card_29.getHeight())) {
            _tempcardprev.SetImage(_card_29.GetImage().getObject());
            _tempcardlbl.setText("Dark Synchro Pendulum Monster");
            _tempcardprev.setVisible(true);
        }
        return "";
    }

    /**
     * Templates 3 to 9 show the full stat set without the pendulum extras.
     */
    public static String _card_3_mouseclicked(NodeWrapper.MouseEventWrapper x) throws Exception {
        selectCardType(3);
        return "";
    }

    public static String _card_3_mousemoved(NodeWrapper.MouseEventWrapper x) throws Exception {
        if (Common.Not(x.getX() <= 0.0d || x.getY() <= 0.0d || x.getX() >= _card_3.getWidth() || x.getY() >= _card_3.getHeight())) {
            _tempcardprev.SetImage(_card_3.GetImage().getObject());
            _tempcardlbl.setText("Ritual Monster");
            _tempcardprev.setVisible(true);
        }
        return "";
    }

    public static String _card_4_mouseclicked(NodeWrapper.MouseEventWrapper x) throws Exception {
        selectCardType(4);
        return "";
    }

    public static String _card_4_mousemoved(NodeWrapper.MouseEventWrapper x) throws Exception {
        if (Common.Not(x.getX() <= 0.0d || x.getY() <= 0.0d || x.getX() >= _card_4.getWidth() || x.getY() >= _card_4.getHeight())) {
            _tempcardprev.SetImage(_card_4.GetImage().getObject());
            _tempcardlbl.setText("Fusion Monster");
            _tempcardprev.setVisible(true);
        }
        return "";
    }

    public static String _card_5_mouseclicked(NodeWrapper.MouseEventWrapper x) throws Exception {
        selectCardType(5);
        return "";
    }

    public static String _card_5_mousemoved(NodeWrapper.MouseEventWrapper x) throws Exception {
        if (Common.Not(x.getX() <= 0.0d || x.getY() <= 0.0d || x.getX() >= _card_5.getWidth() || x.getY() >= _card_5.getHeight())) {
            _tempcardprev.SetImage(_card_5.GetImage().getObject());
            _tempcardlbl.setText("Synchro Monster");
            _tempcardprev.setVisible(true);
        }
        return "";
    }

    public static String _card_6_mouseclicked(NodeWrapper.MouseEventWrapper x) throws Exception {
        selectCardType(6);
        return "";
    }

    public static String _card_6_mousemoved(NodeWrapper.MouseEventWrapper x) throws Exception {
        if (Common.Not(x.getX() <= 0.0d || x.getY() <= 0.0d || x.getX() >= _card_6.getWidth() || x.getY() >= _card_6.getHeight())) {
            _tempcardprev.SetImage(_card_6.GetImage().getObject());
            _tempcardlbl.setText("XYZ Monster");
            _tempcardprev.setVisible(true);
        }
        return "";
    }

    public static String _card_7_mouseclicked(NodeWrapper.MouseEventWrapper x) throws Exception {
        selectCardType(7);
        return "";
    }

    public static String _card_7_mousemoved(NodeWrapper.MouseEventWrapper x) throws Exception {
        if (Common.Not(x.getX() <= 0.0d || x.getY() <= 0.0d || x.getX() >= _card_7.getWidth() || x.getY() >= _card_7.getHeight())) {
            _tempcardprev.SetImage(_card_7.GetImage().getObject());
            _tempcardlbl.setText("Winged Dragon of Ra");
            _tempcardprev.setVisible(true);
        }
        return "";
    }

    public static String _card_8_mouseclicked(NodeWrapper.MouseEventWrapper x) throws Exception {
        selectCardType(8);
        return "";
    }

    public static String _card_8_mousemoved(NodeWrapper.MouseEventWrapper x) throws Exception {
        if (Common.Not(x.getX() <= 0.0d || x.getY() <= 0.0d || x.getX() >= _card_8.getWidth() || x.getY() >= _card_8.getHeight())) {
            _tempcardprev.SetImage(_card_8.GetImage().getObject());
            _tempcardlbl.setText("Obelisk the Tormentor");
            _tempcardprev.setVisible(true);
        }
        return "";
    }

    public static String _card_9_mouseclicked(NodeWrapper.MouseEventWrapper x) throws Exception {
        selectCardType(9);
        return "";
    }

    public static String _card_9_mousemoved(NodeWrapper.MouseEventWrapper x) throws Exception {
        if (Common.Not(x.getX() <= 0.0d || x.getY() <= 0.0d || x.getX() >= _card_9.getWidth() || x.getY() >= _card_9.getHeight())) {
            _tempcardprev.SetImage(_card_9.GetImage().getObject());
            _tempcardlbl.setText("Slifer the Sky Dragon");
            _tempcardprev.setVisible(true);
        }
        return "";
    }

    /**
     * Only a double click reopens the chooser; single clicks return at once.
     */
    public static String _cardimage_mouseclicked(NodeWrapper.MouseEventWrapper x) throws Exception {
        if (x.getClickCount() != 2) {
            return "";
        }
        chooseCardImage();
        return "";
    }

    /**
     * Reads sceneX and sceneY through reflection, since this handler needs scene coordinates
     * rather than the event's local X and Y, and places the pane so its bottom-right corner
     * follows the pointer. For example, scene x 250 with pane width 100 gives left 150.
     */
    public static String _cardimagebounds_mousedragged(NodeWrapper.MouseEventWrapper x) throws Exception {
        JavaObject event = new JavaObject();
        event.setObject(x.getObject());
        // The int cast truncates fractional coordinates, so 250.8 becomes 250.
        int sceneX = (int) BA.ObjectToNumber(event.RunMethod("getSceneX", (Object[]) Common.Null));
        int sceneY = (int) BA.ObjectToNumber(event.RunMethod("getSceneY", (Object[]) Common.Null));
        _cardimagebackground.setLeft(sceneX - _cardimagebackground.getWidth());
        _cardimagebackground.setTop(sceneY - _cardimagebackground.getHeight());
        return "";
    }

    /**
     * Starts a download named Job1 with this class as the target; the result arrives later in
     * _jobdone, which dispatches on that name.
     */
    public static String checkForUpdates() throws Exception {
        httpjob job = new httpjob();
        job._initialize(ba, "Job1", getObject());
        job._download("http://portal.example/TXT/aygojavaversion.txt");
        return "";
    }

    /**
     * Stores the news-tab flag and rewrites the settings file at once; the flag is read each time
     * the news page finishes loading.
     */
    public static String _chk_newsonstartup_checkedchange(boolean checkStatus) throws Exception {
        if (checkStatus) {
            switchTabOnStartup = true;
            saveSettings();
        } else {
            switchTabOnStartup = false;
            saveSettings();
        }
        return "";
    }

    /**
     * Stores the update flag and saves it; the check itself runs only in _appstart, so the change
     * matters from the next start.
     */
    public static String _chk_updates_checkedchange(boolean checkStatus) throws Exception {
        if (checkStatus) {
            checkUpdates = true;
        } else {
            checkUpdates = false;
        }
        saveSettings();
        return "";
    }

    /**
     * Writes default settings and then applies them through loadSettings, so the checkboxes show
     * the defaults. The Configs folder must already exist.
     */
    public static String createSettings() throws Exception {
        settings.Put("CheckUpdates", true);
        settings.Put("SwitchTabOnStartup", true);
        // The stored path uses forward slashes; loadSettings reads only the two flags, not this
        // key.
        settings.Put("LibraryLocation", userDirectory() + "/AYGO Java/Card Library");
        File.WriteMap(userDirectory(), "AYGO Java/Configs/Settings.aygo", settings);
        loadSettings();
        return "";
    }

    /**
     * Copies the live flags into the map before saveSettings writes it; the library path is
     * recomputed on each call.
     */
    public static String updateSettingsMap() throws Exception {
        settings.Put("CheckUpdates", checkUpdates);
        settings.Put("SwitchTabOnStartup", switchTabOnStartup);
        settings.Put("LibraryLocation", userDirectory() + "/AYGO Java/Card Library");
        return "";
    }

    public static String _deftext_textchanged(String oldText, String newText) throws Exception {
        _deflbl.setText(newText);
        return "";
    }

    /**
     * Reads the platform's file.separator property through reflection and converts the
     * one-character string to a char, such as '/'.
     */
    public static char fileSeparator() throws Exception {
        return BA.ObjectToChar(new JavaObject().InitializeStatic("java.lang.System").RunMethod("getProperty", new Object[]{"file.separator"}));
    }

    // The user's default documents directory, as reported by Swing's FileSystemView
    public static String userDirectory() throws Exception {
        // Each call queries the system again, and the export handler calls it several times per
        // click.
        return BA.ObjectToString(new JavaObject().InitializeStatic("javax.swing.filechooser.FileSystemView").RunMethodJO("getFileSystemView", (Object[]) Common.Null).RunMethodJO("getDefaultDirectory", (Object[]) Common.Null).RunMethod("getAbsolutePath", (Object[]) Common.Null));
    }

    /**
     * Exports the card pane as an image named from the export text plus the lower-cased extension;
     * for example, text Dragon with .PNG selected gives Dragon.png in the card library. An
     * existing file first triggers an overwrite prompt. Success shows a toast with a green title,
     * and failure shows a red one with the exception message.
     */
    public static String _exportbutton_action() throws Exception {
        // The existence check builds the folder path with the platform separator, including a
        // trailing one, and then looks for the file name inside that folder.
        if (File.Exists(userDirectory() + BA.ObjectToString(fileSeparator()) + "AYGO Java" + BA.ObjectToString(fileSeparator()) + "Card Library" + BA.ObjectToString(fileSeparator()), _exporttext.getText() + exportType.toLowerCase())) {
            // Only the Yes label is given; any response other than -1 goes to the cancel branch.
            int response = javaFx.Msgbox2(mainForm, _exporttext.getText() + exportType.toLowerCase() + " already exists.\nWould you like to overwrite it?", "Warning!", "Yes", "", "", javaFx.MSGBOX_WARNING);
            // -1 is the positive ("Yes") dialog response
            if (response == -1) {
                Common.Log("Saving changes...");
                try {
                    // Opens the target with append false, so an existing file is replaced rather
                    // than extended.
                    File.OutputStreamWrapper out = File.OpenOutput(userDirectory() + "/AYGO Java/Card Library/", _exporttext.getText() + exportType.toLowerCase(), false);
                    try {
                        // Renders the pane and its visible layers into an image and writes it to
                        // the stream.
                        _pane1.Snapshot().WriteToStream(out.getObject());
                    } finally {
                        // The finally block closes the stream even when the write throws; the
                        // exception then reaches the catch below.
                        out.Close();
                    }
                    JFX.PaintWrapper messageColour = AbsObjectWrapper.ConvertToWrapper(new JFX.PaintWrapper(), JFX.Colors.White);
                    JFX.PaintWrapper titleColour = AbsObjectWrapper.ConvertToWrapper(new JFX.PaintWrapper(), JFX.Colors.Green);
                    showToast("Card successfully exported into your Card Library.", messageColour, "Success!", titleColour, 1.5d);
                } catch (Exception e) {
                    // Records the exception so that Common.LastException can supply its message to
                    // the log and the toast.
                    ba.setLastException(e);
                    Common.Log(Common.LastException(ba).getMessage());
                    String message = "An error occured while trying to export your card.\n" + Common.LastException(ba).getMessage();
                    JFX.PaintWrapper messageColour = AbsObjectWrapper.ConvertToWrapper(new JFX.PaintWrapper(), JFX.Colors.Red);
                    JFX.PaintWrapper titleColour = AbsObjectWrapper.ConvertToWrapper(new JFX.PaintWrapper(), JFX.Colors.Red);
                    showToast(message, messageColour, "Error", titleColour, 1.5d);
                }
            } else {
                // Cancellation is reported through the same toast, shown for 1 second with a red
                // title.
                Common.Log("Export cancelled by user...");
                JFX.PaintWrapper messageColour = AbsObjectWrapper.ConvertToWrapper(new JFX.PaintWrapper(), JFX.Colors.White);
                JFX.PaintWrapper titleColour = AbsObjectWrapper.ConvertToWrapper(new JFX.PaintWrapper(), JFX.Colors.Red);
                showToast("Export has been cancelled by user.", messageColour, "Error", titleColour, 1.0d);
            }
        } else {
            // No file with that name exists, so the same write and toast sequence runs without a
            // prompt.
            Common.Log("Saving changes...");
            try {
                File.OutputStreamWrapper out = File.OpenOutput(userDirectory() + "/AYGO Java/Card Library/", _exporttext.getText() + exportType.toLowerCase(), false);
                try {
                    _pane1.Snapshot().WriteToStream(out.getObject());
                } finally {
                    out.Close();
                }
                JFX.PaintWrapper messageColour = AbsObjectWrapper.ConvertToWrapper(new JFX.PaintWrapper(), JFX.Colors.White);
                JFX.PaintWrapper titleColour = AbsObjectWrapper.ConvertToWrapper(new JFX.PaintWrapper(), JFX.Colors.Green);
                showToast("Card successfully exported into your Card Library.", messageColour, "Success!", titleColour, 1.5d);
            } catch (Exception e) {
                ba.setLastException(e);
                Common.Log(Common.LastException(ba).getMessage());
                String message = "An error occured while trying to export your card.\n" + Common.LastException(ba).getMessage();
                JFX.PaintWrapper messageColour = AbsObjectWrapper.ConvertToWrapper(new JFX.PaintWrapper(), JFX.Colors.Red);
                JFX.PaintWrapper titleColour = AbsObjectWrapper.ConvertToWrapper(new JFX.PaintWrapper(), JFX.Colors.Red);
                showToast(message, messageColour, "Error", titleColour, 1.5d);
            }
        }
        return "";
    }

    /**
     * Stores the chosen item's text; for example, index 2 gives .BMP, which the export handler
     * lower-cases to .bmp.
     */
    public static String _exporttype_selectedindexchanged(int Index, Object Value) throws Exception {
        exportType = BA.ObjectToString(_exporttype.getItems().Get(Index));
        return "";
    }

    /**
     * Called when an HTTP job finishes. A successful Job1 parses the body and the bundled version
     * as doubles: a body of 1.3 against version.txt 1.2 shows the update notification, while an
     * equal or lower version only logs. A failed job logs its error message, and a body that isn't
     * a number makes parseDouble throw out of this handler.
     */
    public static String _jobdone(httpjob job) throws Exception {
        Common.Log("JobName = " + job._jobname + ", Success = " + BA.ObjectToString(job._success));
        if (job._success) {
            // switchObjectToInt returns the name's position in the list, 0 for Job1; any other
            // name matches no case and is ignored.
            switch (BA.switchObjectToInt(job._jobname, "Job1")) {
                case 0:
                    latestVersion = Double.parseDouble(job._getstring());
                    currentVersion = Double.parseDouble(File.ReadString(File.getDirAssets(), "version.txt"));
                    if (latestVersion > currentVersion) {
                        showUpdateNotification();
                    }
                    Common.Log(job._getstring());
                    break;
            }
        } else {
            Common.Log("Error: " + job._errormessage);
        }
        // Releases the job's resources after it has been handled.
        job._release();
        return "";
    }

    /**
     * Truncates the slider value, so 4.7 becomes 4, shows it in _label2 and redraws the level row
     * from that label text, the same source the level-type handlers read.
     */
    public static String _levelslider_valuechange(double newValue) throws Exception {
        _label2.setText(BA.NumberToString((int) newValue));
        updateLevelImage((int) Double.parseDouble(_label2.getText()));
        return "";
    }

    /**
     * Clicking the update notification opens the download page in the system browser, hides the
     * pop-up and closes its form.
     */
    public static String _notify_action(NodeWrapper.MouseEventWrapper e) throws Exception {
        javaFx.ShowExternalDocument("http://homepage.example/java-edition");
        notifications._hide();
        notifications._form().Close();
        Common.Log("Info on the click event: " + BA.ObjectToString(e));
        return "";
    }

    /**
     * Rebuilds the chooser and its filter list on each call, so filters don't pile up. ShowOpen
     * waits for the dialog and returns an empty path on cancel, in which case the current picture
     * stays.
     */
    public static String chooseCardImage() throws Exception {
        fileChooser.Initialize();
        imageFilters.Initialize();
        imageFilters.Add("*.jpg");
        imageFilters.Add("*.png");
        imageFilters.Add("*.bmp");
        fileChooser.SetExtensionFilter("Image", imageFilters);
        fileChooser.setTitle("Choose an image for the card...");
        selectedImagePath = fileChooser.ShowOpen(mainForm);
        if (!selectedImagePath.equals("")) {
            // Splits the path into folder and file name because LoadImage takes them separately,
            // then hides the add icon.
            _cardimage.SetImage(javaFx.LoadImage(File.GetFileParent(selectedImagePath), File.GetName(selectedImagePath)).getObject());
            _addicon.setVisible(false);
        }
        return "";
    }

    /**
     * One-time setup: the flag is set before the work runs, so even a failed attempt is not
     * retried. Checked exceptions are rethrown unchecked so that start's catch ends the process.
     */
    public static void initializeProcessGlobals() {
        if (!main.processGlobalsRun) {
            main.processGlobalsRun = true;
            try {
                // Sets up the HTTP utility service's globals before this class's own.
                httputils2service._process_globals();
                _process_globals();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Creates fresh wrapper objects for the UI fields, so none of them is null when the layouts
     * load and bind the views to them; scalar state returns to its defaults.
     */
    public static String _process_globals() throws Exception {
        javaFx = new JFX();
        mainForm = new Form();
        splashForm = new Form();
        _atktext = new TextInputControlWrapper.TextFieldWrapper();
        _atklbl = new LabelWrapper();
        _addicon = new ImageViewWrapper();
        _deflbl = new LabelWrapper();
        _deftext = new TextInputControlWrapper.TextFieldWrapper();
        addIconImage = new ImageViewWrapper.ImageWrapper();
        cardTypeImage = new ImageViewWrapper.ImageWrapper();
        levelImageWrapper = new ImageViewWrapper.ImageWrapper();
        attribImageWrapper = new ImageViewWrapper.ImageWrapper();
        _cardimage = new ImageViewWrapper();
        _attribicon = new ImageViewWrapper();
        _levelimage = new ImageViewWrapper();
        _template = new ImageViewWrapper();
        fileChooser = new FileChooserWrapper();
        selectedImagePath = "";
        imageFilters = new List();
        exportTypes = new List();
        levelType = 0;
        attribute = 0;
        currentVersion = 0.0d;
        latestVersion = 0.0d;
        checkUpdates = false;
        switchTabOnStartup = false;
        splashTimer = new Timer();
        settings = new Map();
        notifications = new jnotifications();
        toast = new ToastMessageShowWrapper();
        exportType = BA.__b(new byte[0], 137780);
        _levelslider = new SliderWrapper();
        _label2 = new LabelWrapper();
        _att_earth = new ImageViewWrapper();
        _att_water = new ImageViewWrapper();
        _att_fire = new ImageViewWrapper();
        _att_light = new ImageViewWrapper();
        _att_wind = new ImageViewWrapper();
        _att_divine = new ImageViewWrapper();
        _att_dark = new ImageViewWrapper();
        _type_neg = new ImageViewWrapper();
        _type_xyz = new ImageViewWrapper();
        _type_norm = new ImageViewWrapper();
        _scrollpane1 = new ScrollPaneWrapper();
        _card_1 = new ImageViewWrapper();
        _card_2 = new ImageViewWrapper();
        _card_3 = new ImageViewWrapper();
        _card_4 = new ImageViewWrapper();
        _card_5 = new ImageViewWrapper();
        _card_6 = new ImageViewWrapper();
        _card_7 = new ImageViewWrapper();
        _card_8 = new ImageViewWrapper();
        _card_9 = new ImageViewWrapper();
        _card_10 = new ImageViewWrapper();
        _card_11 = new ImageViewWrapper();
        _card_12 = new ImageViewWrapper();
        _card_13 = new ImageViewWrapper();
        _card_14 = new ImageViewWrapper();
        _card_15 = new ImageViewWrapper();
        _card_16 = new ImageViewWrapper();
        _card_17 = new ImageViewWrapper();
        _card_18 = new ImageViewWrapper();
        _card_19 = new ImageViewWrapper();
        _card_20 = new ImageViewWrapper();
        _card_21 = new ImageViewWrapper();
        _card_22 = new ImageViewWrapper();
        _card_23 = new ImageViewWrapper();
        _card_24 = new ImageViewWrapper();
        _tabpane1 = new TabPaneWrapper();
        _webview1 = new WebViewWrapper();
        _pane1 = new PaneWrapper.ConcretePaneWrapper();
        _button1 = new ButtonWrapper();
        _grad = new ImageViewWrapper();
        _redlbl = new LabelWrapper();
        _redtext = new TextInputControlWrapper.TextFieldWrapper();
        _bluelbl = new LabelWrapper();
        _bluetext = new TextInputControlWrapper.TextFieldWrapper();
        _chk_updates = new CheckboxWrapper();
        _colourblob = new ImageViewWrapper();
        _exportlbl = new LabelWrapper();
        _exporttext = new TextInputControlWrapper.TextFieldWrapper();
        _exportbutton = new ButtonWrapper();
        _exporttype = new ChoiceBoxWrapper();
        _temppreview = new ImageViewWrapper();
        _tempcardprev = new ImageViewWrapper();
        _attributelbl = new LabelWrapper();
        _leveltypelbl = new LabelWrapper();
        _tempcardlbl = new LabelWrapper();
        _bloblbl = new LabelWrapper();
        _card_29 = new ImageViewWrapper();
        _card_28 = new ImageViewWrapper();
        _card_27 = new ImageViewWrapper();
        _card_26 = new ImageViewWrapper();
        _card_25 = new ImageViewWrapper();
        _copyview = new WebViewWrapper();
        _imageview1 = new ImageViewWrapper();
        spareImage = new ImageViewWrapper();
        _cardimagebackground = new PaneWrapper.ConcretePaneWrapper();
        _chk_newsonstartup = new CheckboxWrapper();
        return "";
    }

    /**
     * Applies the loaded map to the flags and their checkboxes. A missing SwitchTabOnStartup key
     * defaults to true, matching createSettings.
     */
    public static String loadSettings() throws Exception {
        checkUpdates = BA.ObjectToBoolean(settings.Get("CheckUpdates"));
        _chk_updates.setChecked(checkUpdates);
        if (settings.Get("SwitchTabOnStartup") == null) {
            switchTabOnStartup = true;
        } else {
            switchTabOnStartup = BA.ObjectToBoolean(settings.Get("SwitchTabOnStartup"));
        }
        _chk_newsonstartup.setChecked(switchTabOnStartup);
        return "";
    }

    public static String _redtext_textchanged(String oldText, String newText) throws Exception {
        _redlbl.setText(newText);
        return "";
    }

    /**
     * Refreshes the map from the flags, then overwrites the whole settings file.
     */
    public static String saveSettings() throws Exception {
        updateSettingsMap();
        File.WriteMap(userDirectory(), "AYGO Java/Configs/Settings.aygo", settings);
        return "";
    }

    /**
     * Loads the icon for attribute codes 1 to 7. Any other value, such as the initial 0, matches
     * no case, so the wrapper keeps whatever image it last held before being set on the icon.
     */
    public static String updateAttributeIcon() throws Exception {
        switch (attribute) {
            case 1:
                attribImageWrapper.Initialize(File.getDirAssets(), "Earth.png");
                break;
            case 2:
                attribImageWrapper.Initialize(File.getDirAssets(), "Water.png");
                break;
            case 3:
                attribImageWrapper.Initialize(File.getDirAssets(), "Fire.png");
                break;
            case 4:
                attribImageWrapper.Initialize(File.getDirAssets(), "Wind.png");
                break;
            case 5:
                attribImageWrapper.Initialize(File.getDirAssets(), "Dark.png");
                break;
            case 6:
                attribImageWrapper.Initialize(File.getDirAssets(), "Light.png");
                break;
            case 7:
                attribImageWrapper.Initialize(File.getDirAssets(), "Divine.png");
                break;
        }
        _attribicon.SetImage(attribImageWrapper.getObject());
        return "";
    }

    /**
     * Builds the asset name from levelType and level: levelType 2 with level 4 loads Rank4.png,
     * and levelType 0 with level 12 loads Level12.png. Level 0 clears the layer instead, and a
     * levelType outside 0 to 2 reuses the previously loaded image.
     */
    public static String updateLevelImage(int level) throws Exception {
        if (level != 0) {
            switch (levelType) {
                case 0:
                    levelImageWrapper.Initialize(File.getDirAssets(), "Level" + BA.NumberToString(level) + ".png");
                    break;
                case 1:
                    levelImageWrapper.Initialize(File.getDirAssets(), "Neg" + BA.NumberToString(level) + ".png");
                    break;
                case 2:
                    levelImageWrapper.Initialize(File.getDirAssets(), "Rank" + BA.NumberToString(level) + ".png");
                    break;
            }
            _levelimage.SetImage(levelImageWrapper.getObject());
        } else {
            _levelimage.SetImage((Image) Common.Null);
        }
        return "";
    }

    /**
     * Applies template n by loading its frame image and choosing which layers and inputs show.
     * Templates 1-9, 15, 16, 22 and 23 show ATK/DEF, attribute and level; 13, 14 and 18 show
     * attribute and level only; 10, 11, 12, 17, 19 and 24 hide them all; 20, 21 and 25-29 add the
     * gradient and scale fields. Hidden inputs keep their text.
     */
    public static String selectCardType(int cardType) throws Exception {
        switch (cardType) {
            case 1:
                cardTypeImage.Initialize(File.getDirAssets(), "normal.png");
                _atktext.setVisible(true);
                _deftext.setVisible(true);
                _atklbl.setVisible(true);
                _deflbl.setVisible(true);
                _attribicon.setVisible(true);
                _levelimage.setVisible(true);
                _grad.setVisible(false);
                _redtext.setVisible(false);
                _bluetext.setVisible(false);
                _redlbl.setVisible(false);
                _bluelbl.setVisible(false);
                break;
            case 2:
                cardTypeImage.Initialize(File.getDirAssets(), "effect.png");
                _atktext.setVisible(true);
                _deftext.setVisible(true);
                _atklbl.setVisible(true);
                _deflbl.setVisible(true);
                _attribicon.setVisible(true);
                _levelimage.setVisible(true);
                _grad.setVisible(false);
                _redtext.setVisible(false);
                _bluetext.setVisible(false);
                _redlbl.setVisible(false);
                _bluelbl.setVisible(false);
                break;
            case 3:
                cardTypeImage.Initialize(File.getDirAssets(), "ritual.png");
                _atktext.setVisible(true);
                _deftext.setVisible(true);
                _atklbl.setVisible(true);
                _deflbl.setVisible(true);
                _attribicon.setVisible(true);
                _levelimage.setVisible(true);
                _grad.setVisible(false);
                _redtext.setVisible(false);
                _bluetext.setVisible(false);
                _redlbl.setVisible(false);
                _bluelbl.setVisible(false);
                break;
            case 4:
                cardTypeImage.Initialize(File.getDirAssets(), "fusion.png");
                _atktext.setVisible(true);
                _deftext.setVisible(true);
                _atklbl.setVisible(true);
                _deflbl.setVisible(true);
                _attribicon.setVisible(true);
                _levelimage.setVisible(true);
                _grad.setVisible(false);
                _redtext.setVisible(false);
                _bluetext.setVisible(false);
                _redlbl.setVisible(false);
                _bluelbl.setVisible(false);
                break;
            case 5:
                cardTypeImage.Initialize(File.getDirAssets(), "synchro.png");
                _atktext.setVisible(true);
                _deftext.setVisible(true);
                _atklbl.setVisible(true);
                _deflbl.setVisible(true);
                _attribicon.setVisible(true);
                _levelimage.setVisible(true);
                _grad.setVisible(false);
                _redtext.setVisible(false);
                _bluetext.setVisible(false);
                _redlbl.setVisible(false);
                _bluelbl.setVisible(false);
                break;
            case 6:
                cardTypeImage.Initialize(File.getDirAssets(), "");
                _atktext.setVisible(true);
                _deftext.setVisible(true);
                _atklbl.setVisible(true);
                _deflbl.setVisible(true);
                _attribicon.setVisible(true);
                _levelimage.setVisible(true);
                _grad.setVisible(false);
                _redtext.setVisible(false);
                _bluetext.setVisible(false);
                _redlbl.setVisible(false);
                _bluelbl.setVisible(false);
                break;
            case 7:
                cardTypeImage.Initialize(File.getDirAssets(), "ra.png");
                _atktext.setVisible(true);
                _deftext.setVisible(true);
                _atklbl.setVisible(true);
                _deflbl.setVisible(true);
                _attribicon.setVisible(true);
                _levelimage.setVisible(true);
                _grad.setVisible(false);
                _redtext.setVisible(false);
                _bluetext.setVisible(false);
                _redlbl.setVisible(false);
                _bluelbl.setVisible(false);
                break;
            case 8:
                cardTypeImage.Initialize(File.getDirAssets(), "obelisk.png");
                _atktext.setVisible(true);
                _deftext.setVisible(true);
                _atklbl.setVisible(true);
                _deflbl.setVisible(true);
                _attribicon.setVisible(true);
                _levelimage.setVisible(true);
                _grad.setVisible(false);
                _redtext.setVisible(false);
                _bluetext.setVisible(false);
                _redlbl.setVisible(false);
                _bluelbl.setVisible(false);
                break;
            case 9:
                cardTypeImage.Initialize(File.getDirAssets(), "slifer.png");
                _atktext.setVisible(true);
                _deftext.setVisible(true);
                _atklbl.setVisible(true);
                _deflbl.setVisible(true);
                _attribicon.setVisible(true);
                _levelimage.setVisible(true);
                _grad.setVisible(false);
                _redtext.setVisible(false);
                _bluetext.setVisible(false);
                _redlbl.setVisible(false);
                _bluelbl.setVisible(false);
                break;
            case 10:
                cardTypeImage.Initialize(File.getDirAssets(), "spell.png");
                _atktext.setVisible(false);
                _deftext.setVisible(false);
                _atklbl.setVisible(false);
                _deflbl.setVisible(false);
                _attribicon.setVisible(false);
                _levelimage.setVisible(false);
                _grad.setVisible(false);
                _redtext.setVisible(false);
                _bluetext.setVisible(false);
                _redlbl.setVisible(false);
                _bluelbl.setVisible(false);
                break;
            case 11:
                cardTypeImage.Initialize(File.getDirAssets(), "trap.png");
                _atktext.setVisible(false);
                _deftext.setVisible(false);
                _atklbl.setVisible(false);
                _deflbl.setVisible(false);
                _attribicon.setVisible(false);
                _levelimage.setVisible(false);
                _grad.setVisible(false);
                _redtext.setVisible(false);
                _bluetext.setVisible(false);
                _redlbl.setVisible(false);
                _bluelbl.setVisible(false);
                break;
            case 12:
                cardTypeImage.Initialize(File.getDirAssets(), "legendary.png");
                _atktext.setVisible(false);
                _deftext.setVisible(false);
                _atklbl.setVisible(false);
                _deflbl.setVisible(false);
                _attribicon.setVisible(false);
                _levelimage.setVisible(false);
                _grad.setVisible(false);
                _redtext.setVisible(false);
                _bluetext.setVisible(false);
                _redlbl.setVisible(false);
                _bluelbl.setVisible(false);
                break;
            case 13:
                cardTypeImage.Initialize(File.getDirAssets(), "normal_card.png");
                _atktext.setVisible(false);
                _deftext.setVisible(false);
                _atklbl.setVisible(false);
                _deflbl.setVisible(false);
                _attribicon.setVisible(true);
                _levelimage.setVisible(true);
                _grad.setVisible(false);
                _redtext.setVisible(false);
                _bluetext.setVisible(false);
                _redlbl.setVisible(false);
                _bluelbl.setVisible(false);
                break;
            case 14:
                cardTypeImage.Initialize(File.getDirAssets(), "orange_card.png");
                _atktext.setVisible(false);
                _deftext.setVisible(false);
                _atklbl.setVisible(false);
                _deflbl.setVisible(false);
                _attribicon.setVisible(true);
                _levelimage.setVisible(true);
                _grad.setVisible(false);
                _redtext.setVisible(false);
                _bluetext.setVisible(false);
                _redlbl.setVisible(false);
                _bluelbl.setVisible(false);
                break;
            case 15:
                cardTypeImage.Initialize(File.getDirAssets(), "ritual1.png");
                _atktext.setVisible(true);
                _deftext.setVisible(true);
                _atklbl.setVisible(true);
                _deflbl.setVisible(true);
                _attribicon.setVisible(true);
                _levelimage.setVisible(true);
                _grad.setVisible(false);
                _redtext.setVisible(false);
                _bluetext.setVisible(false);
                _redlbl.setVisible(false);
                _bluelbl.setVisible(false);
                break;
            case 16:
                cardTypeImage.Initialize(File.getDirAssets(), "fusion1.png");
                _atktext.setVisible(true);
                _deftext.setVisible(true);
                _atklbl.setVisible(true);
                _deflbl.setVisible(true);
                _attribicon.setVisible(true);
                _levelimage.setVisible(true);
                _grad.setVisible(false);
                _redtext.setVisible(false);
                _bluetext.setVisible(false);
                _redlbl.setVisible(false);
                _bluelbl.setVisible(false);
                break;
            case 17:
                cardTypeImage.Initialize(File.getDirAssets(), "token.png");
                _atktext.setVisible(false);
                _deftext.setVisible(false);
                _atklbl.setVisible(false);
                _deflbl.setVisible(false);
                _attribicon.setVisible(false);
                _levelimage.setVisible(false);
                _grad.setVisible(false);
                _redtext.setVisible(false);
                _bluetext.setVisible(false);
                _redlbl.setVisible(false);
                _bluelbl.setVisible(false);
                break;
            case 18:
                cardTypeImage.Initialize(File.getDirAssets(), "");
                _atktext.setVisible(false);
                _deftext.setVisible(false);
                _atklbl.setVisible(false);
                _deflbl.setVisible(false);
                _attribicon.setVisible(true);
                _levelimage.setVisible(true);
                _grad.setVisible(false);
                _redtext.setVisible(false);
                _bluetext.setVisible(false);
                _redlbl.setVisible(false);
                _bluelbl.setVisible(false);
                break;
            case 19:
                cardTypeImage.Initialize(File.getDirAssets(), "");
                _atktext.setVisible(false);
                _deftext.setVisible(false);
                _atklbl.setVisible(false);
                _deflbl.setVisible(false);
                _attribicon.setVisible(false);
                _levelimage.setVisible(false);
                _grad.setVisible(false);
                _redtext.setVisible(false);
                _bluetext.setVisible(false);
                _redlbl.setVisible(false);
                _bluelbl.setVisible(false);
                break;
            case 20:
                cardTypeImage.Initialize(File.getDirAssets(), "pendulum_normal.png");
                _atktext.setVisible(true);
                _deftext.setVisible(true);
                _atklbl.setVisible(true);
                _deflbl.setVisible(true);
                _attribicon.setVisible(true);
                _levelimage.setVisible(true);
                _grad.setVisible(true);
                _redtext.setVisible(true);
                _bluetext.setVisible(true);
                _redlbl.setVisible(true);
                _bluelbl.setVisible(true);
                break;
            case 21:
                cardTypeImage.Initialize(File.getDirAssets(), "pendulum_effect.png");
                _atktext.setVisible(true);
                _deftext.setVisible(true);
                _atklbl.setVisible(true);
                _deflbl.setVisible(true);
                _attribicon.setVisible(true);
                _levelimage.setVisible(true);
                _grad.setVisible(true);
                _redtext.setVisible(true);
                _bluetext.setVisible(true);
                _redlbl.setVisible(true);
                _bluelbl.setVisible(true);
                break;
            case 22:
                cardTypeImage.Initialize(File.getDirAssets(), "token2.png");
                _atktext.setVisible(true);
                _deftext.setVisible(true);
                _atklbl.setVisible(true);
                _deflbl.setVisible(true);
                _attribicon.setVisible(true);
                _levelimage.setVisible(true);
                _grad.setVisible(false);
                _redtext.setVisible(false);
                _bluetext.setVisible(false);
                _redlbl.setVisible(false);
                _bluelbl.setVisible(false);
                break;
            case 23:
                cardTypeImage.Initialize(File.getDirAssets(), "dark_synchro.png");
                _atktext.setVisible(true);
                _deftext.setVisible(true);
                _atklbl.setVisible(true);
                _deflbl.setVisible(true);
                _attribicon.setVisible(true);
                _levelimage.setVisible(true);
                _grad.setVisible(false);
                _redtext.setVisible(false);
                _bluetext.setVisible(false);
                _redlbl.setVisible(false);
                _bluelbl.setVisible(false);
                break;
            case 24:
                cardTypeImage.Initialize(File.getDirAssets(), "custom_normal.png");
                _atktext.setVisible(false);
                _deftext.setVisible(false);
                _atklbl.setVisible(false);
                _deflbl.setVisible(false);
                _attribicon.setVisible(false);
                _levelimage.setVisible(false);
                _grad.setVisible(false);
                _redtext.setVisible(false);
                _bluetext.setVisible(false);
                _redlbl.setVisible(false);
                _bluelbl.setVisible(false);
                break;
            case 25:
                cardTypeImage.Initialize(File.getDirAssets(), "Pendulum_Ritual.png");
                _atktext.setVisible(true);
                _deftext.setVisible(true);
                _atklbl.setVisible(true);
                _deflbl.setVisible(true);
                _attribicon.setVisible(true);
                _levelimage.setVisible(true);
                _grad.setVisible(true);
                _redtext.setVisible(true);
                _bluetext.setVisible(true);
                _redlbl.setVisible(true);
                _bluelbl.setVisible(true);
                break;
            case 26:
                cardTypeImage.Initialize(File.getDirAssets(), "Pendulum_Fusion.png");
                _atktext.setVisible(true);
                _deftext.setVisible(true);
                _atklbl.setVisible(true);
                _deflbl.setVisible(true);
                _attribicon.setVisible(true);
                _levelimage.setVisible(true);
                _grad.setVisible(true);
                _redtext.setVisible(true);
                _bluetext.setVisible(true);
                _redlbl.setVisible(true);
                _bluelbl.setVisible(true);
                break;
            case 27:
                cardTypeImage.Initialize(File.getDirAssets(), "Pendulum_Synchro.png");
                _atktext.setVisible(true);
                _deftext.setVisible(true);
                _atklbl.setVisible(true);
                _deflbl.setVisible(true);
                _attribicon.setVisible(true);
                _levelimage.setVisible(true);
                _grad.setVisible(true);
                _redtext.setVisible(true);
                _bluetext.setVisible(true);
                _redlbl.setVisible(true);
                _bluelbl.setVisible(true);
                break;
            case 28:
                cardTypeImage.Initialize(File.getDirAssets(), "Pendulum_Xyz.png");
                _atktext.setVisible(true);
                _deftext.setVisible(true);
                _atklbl.setVisible(true);
                _deflbl.setVisible(true);
                _attribicon.setVisible(true);
                _levelimage.setVisible(true);
                _grad.setVisible(true);
                _redtext.setVisible(true);
                _bluetext.setVisible(true);
                _redlbl.setVisible(true);
                _bluelbl.setVisible(true);
                break;
            case 29:
                cardTypeImage.Initialize(File.getDirAssets(), "Pendulum_DarkSynchro.png");
                _atktext.setVisible(true);
                _deftext.setVisible(true);
                _atklbl.setVisible(true);
                _deflbl.setVisible(true);
                _attribicon.setVisible(true);
                _levelimage.setVisible(true);
                _grad.setVisible(true);
                _redtext.setVisible(true);
                _bluetext.setVisible(true);
                _redlbl.setVisible(true);
                _bluelbl.setVisible(true);
                break;
        }
        // Set after the switch; a number outside 1 to 29 leaves cardTypeImage unchanged and puts
        // that same image back on the frame.
        _template.SetImage(cardTypeImage.getObject());
        return "";
    }

    /**
     * Configures and shows the update pop-up with event prefix notify, so its click reaches
     * _notify_action; the title and message carry both version numbers, such as 'Update 1.3 is
     * available!'.
     */
    public static String showUpdateNotification() throws Exception {
        notifications._initialize(ba, getObject(), "notify", mainForm);
        notifications._setoffset(25, 25);
        notifications._form().setWindowWidth(400.0d);
        notifications._settitle("Update " + BA.NumberToString(latestVersion) + " is available!");
        notifications._setmessage("Click here to download the new update! (You currently have version " + BA.NumberToString(currentVersion) + ".");
        notifications._setimage(javaFx.LoadImageSample(File.getDirAssets(), "MillenniumPuzzle.png", 64.0d, 64.0d));
        notifications._setspeedmultiplier(1.0f);
        notifications._setduration(10);
        notifications._setbackcolor(AbsObjectWrapper.ConvertToWrapper(new JFX.PaintWrapper(), JFX.Colors.White));
        notifications._setmessagecolor(JFX.Colors.Black);
        notifications._settitlecolor(JFX.Colors.Black);
        notifications._show();
        return "";
    }

    /**
     * Re-initializes the shared toast on each call and centres it. With a title, both colours
     * apply and ToastShow2 shows the title and the message; with an empty title, only the message
     * is shown and titleColour is ignored.
     */
    public static String showToast(String Message, JFX.PaintWrapper messageColour, String Title, JFX.PaintWrapper titleColour, double duration) throws Exception {
        toast.Initialize(ba, "Toast");
        toast.ToastIconSize32x32();
        toast.setToastDuration(duration);
        toast.setToastTextLocation(1);
        toast.setToastLocation(ToastMessageShowWrapper.TOAST_CENTER);
        if (!Title.equals("")) {
            toast.setToastMessageColor((Color) messageColour.getObject());
            toast.setToastTitleColor((Color) titleColour.getObject());
            toast.ToastShow2(Title, Message);
        } else {
            toast.setToastMessageColor((Color) messageColour.getObject());
            toast.ToastShow(Message);
        }
        return "";
    }

    /**
     * Moving over the preview area hides the template preview and clears its caption.
     */
    public static String _temppreview_mousemoved(NodeWrapper.MouseEventWrapper x) throws Exception {
        _tempcardlbl.setText("");
        _tempcardprev.setVisible(false);
        return "";
    }

    /**
     * Shows the main form, closes the splash and disables the timer, so the tick runs only once.
     */
    public static String _timer1_tick() throws Exception {
        mainForm.Show();
        splashForm.Close();
        splashTimer.setEnabled(false);
        return "";
    }

    /**
     * Switches to the negative style and redraws at the level shown in _label2; label text '4'
     * parses to 4.0 and then 4.
     */
    public static String _type_neg_mouseclicked(NodeWrapper.MouseEventWrapper x) throws Exception {
        levelType = 1;
        updateLevelImage((int) Double.parseDouble(_label2.getText()));
        return "";
    }

    /**
     * Switches back to the star style at the same level.
     */
    public static String _type_norm_mouseclicked(NodeWrapper.MouseEventWrapper x) throws Exception {
        levelType = 0;
        updateLevelImage((int) Double.parseDouble(_label2.getText()));
        return "";
    }

    /**
     * Switches to the rank style at the same level; level 0 still clears the row.
     */
    public static String _type_xyz_mouseclicked(NodeWrapper.MouseEventWrapper x) throws Exception {
        levelType = 2;
        updateLevelImage((int) Double.parseDouble(_label2.getText()));
        return "";
    }

    /**
     * Fires whenever the news page finishes loading; with the flag set, it selects tab 1, the News
     * Page added second in _appstart. Later page loads in that view select the tab again.
     */
    public static String _webview1_pagefinished(String Url) throws Exception {
        if (switchTabOnStartup) {
            _tabpane1.setSelectedIndex(1);
        }
        return "";
    }
}
