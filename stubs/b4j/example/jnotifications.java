// Stand-in for B4J's jNotifications module: a small undecorated window near the screen's corner that
// closes after its duration and raises <event>_action when clicked.
package b4j.example;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.ImageViewWrapper;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.NodeWrapper;
import javafx.animation.PauseTransition;
import javafx.geometry.Insets;
import javafx.geometry.Rectangle2D;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Paint;
import javafx.stage.Screen;
import javafx.util.Duration;

public class jnotifications {
    private Label title, message;
    private ImageView image;
    private HBox box;
    private Form form;
    private double offsetX, offsetY;
    private int duration = 5;

    public String _initialize(BA ba, Object target, String eventName, Form owner) throws Exception {
        BA targetBA = BA.of(target);
        title = new Label();
        message = new Label();
        image = new ImageView();
        box = new HBox(10, image, new VBox(4, title, message));
        form = new Form();
        form.Initialize(ba, eventName, 300, 80);
        form.SetFormStyle("UNDECORATED");
        form.SetOwner(owner);
        title.setStyle("-fx-font-weight: bold");
        message.setWrapText(true);
        box.setPadding(new Insets(10));
        box.setOnMouseClicked(e -> targetBA.raiseEvent(this, eventName + "_action",
                AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.MouseEventWrapper(), e)));
        form.stage.getScene().setRoot(box);
        return "";
    }

    public String _setoffset(double x, double y) {
        offsetX = x;
        offsetY = y;
        return "";
    }

    public Form _form() {
        return form;
    }

    public String _settitle(String text) {
        title.setText(text);
        return "";
    }

    public String _setmessage(String text) {
        message.setText(text);
        return "";
    }

    public String _setimage(ImageViewWrapper.ImageWrapper picture) {
        image.setImage(picture.getObject());
        return "";
    }

    /** How fast the window slides in; this stand-in shows it at once, without sliding. */
    public String _setspeedmultiplier(float multiplier) {
        return "";
    }

    public String _setduration(int seconds) {
        duration = seconds;
        return "";
    }

    public String _setbackcolor(JFX.PaintWrapper color) {
        box.setBackground(new Background(new BackgroundFill(color.getObject(), null, null)));
        return "";
    }

    public String _setmessagecolor(Paint color) {
        message.setTextFill(color);
        return "";
    }

    public String _settitlecolor(Paint color) {
        title.setTextFill(color);
        return "";
    }

    /** Shows the window at the screen's lower right corner, less the offset, and hides it after the duration. */
    public String _show() {
        form.Show();
        Rectangle2D screen = Screen.getPrimary().getVisualBounds();
        form.stage.setX(screen.getMaxX() - form.stage.getWidth() - offsetX);
        form.stage.setY(screen.getMaxY() - form.stage.getHeight() - offsetY);
        PauseTransition close = new PauseTransition(Duration.seconds(duration));
        close.setOnFinished(e -> _hide());
        close.play();
        return "";
    }

    public String _hide() {
        form.stage.hide();
        return "";
    }
}
