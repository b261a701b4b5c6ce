// Stand-in for Giuseppe Salvi's toast library for B4J: a small window over its owner that closes itself.
package anywheresoftware.giuseppe.salvi.toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.Form;
import javafx.animation.PauseTransition;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import javafx.stage.Window;
import javafx.util.Duration;

public class ToastMessageShowWrapper {
    public static final int TOAST_CENTER = 0;
    private Window owner;
    private double duration = 3, iconSize = 16;
    private int textLocation, location;
    private Color messageColor = Color.WHITE, titleColor = Color.WHITE;

    public void Initialize(BA ba, String eventName) {
    }

    public void setToastNotificationOwner(Form form) {
        owner = form.stage;
    }

    public void ToastIconSize32x32() {
        iconSize = 32;
    }

    public void setToastDuration(double seconds) {
        duration = seconds;
    }

    public void setToastTextLocation(int textLocation) {
        this.textLocation = textLocation;
    }

    public void setToastLocation(int location) {
        this.location = location;
    }

    public void setToastMessageColor(Color color) {
        messageColor = color;
    }

    public void setToastTitleColor(Color color) {
        titleColor = color;
    }

    public void ToastShow(String message) {
        ToastShow2("", message);
    }

    public void ToastShow2(String title, String message) {
        Label titleLabel = new Label(title), messageLabel = new Label(message);
        titleLabel.setTextFill(titleColor);
        titleLabel.setStyle("-fx-font-weight: bold");
        titleLabel.setManaged(!title.isEmpty());
        messageLabel.setTextFill(messageColor);
        VBox box = new VBox(iconSize / 4, titleLabel, messageLabel);
        box.setAlignment(textLocation == 1 ? Pos.CENTER : Pos.CENTER_LEFT);
        box.setPadding(new Insets(iconSize / 2));
        box.setStyle("-fx-background-color: rgba(40,40,40,0.9); -fx-background-radius: 8");
        Stage stage = new Stage(StageStyle.TRANSPARENT);
        stage.initOwner(owner);
        Scene scene = new Scene(box);
        scene.setFill(Color.TRANSPARENT);
        stage.setScene(scene);
        stage.show();
        if (location == TOAST_CENTER && owner != null) {
            stage.setX(owner.getX() + (owner.getWidth() - stage.getWidth()) / 2);
            stage.setY(owner.getY() + (owner.getHeight() - stage.getHeight()) / 2);
        }
        PauseTransition close = new PauseTransition(Duration.seconds(duration));
        close.setOnFinished(e -> stage.close());
        close.play();
    }
}
