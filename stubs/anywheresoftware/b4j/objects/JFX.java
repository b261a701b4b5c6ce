// Stand-in for the JFX object of B4J's jFX library: fonts, images, dialogs and the desktop.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.streams.File;
import java.util.Optional;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonBar.ButtonData;
import javafx.scene.control.ButtonType;
import javafx.scene.image.Image;
import javafx.scene.paint.Color;
import javafx.scene.paint.Paint;
import javafx.scene.text.Font;

public class JFX {
    public final String MSGBOX_WARNING = "WARNING";

    public Font LoadFont(String dir, String fileName, double size) {
        return Font.loadFont(File.GetUri(dir, fileName), size);
    }

    public ImageViewWrapper.ImageWrapper LoadImage(String dir, String fileName) {
        ImageViewWrapper.ImageWrapper image = new ImageViewWrapper.ImageWrapper();
        image.Initialize(dir, fileName);
        return image;
    }

    public ImageViewWrapper.ImageWrapper LoadImageSample(String dir, String fileName, double width, double height) {
        return AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper.ImageWrapper(), new Image(File.GetUri(dir, fileName), width, height, true, true));
    }

    /** Asks the desktop to open the document or web page. */
    public void ShowExternalDocument(String uri) {
        FxBA.application.getHostServices().showDocument(uri);
    }

    /** Returns -1 for the positive button, -2 for the negative one, -3 for cancel or a closed dialog. Empty texts give no button. */
    public int Msgbox2(Form owner, String message, String title, String positive, String cancel, String negative, String icon) {
        Alert alert = new Alert(Alert.AlertType.valueOf(icon), message);
        alert.setTitle(title);
        alert.setHeaderText(null);
        alert.initOwner(owner.stage);
        ButtonType yes = new ButtonType(positive, ButtonData.YES), no = new ButtonType(negative, ButtonData.NO);
        alert.getButtonTypes().clear();
        if (!positive.isEmpty())
            alert.getButtonTypes().add(yes);
        if (!cancel.isEmpty())
            alert.getButtonTypes().add(new ButtonType(cancel, ButtonData.CANCEL_CLOSE));
        if (!negative.isEmpty())
            alert.getButtonTypes().add(no);
        Optional<ButtonType> answer = alert.showAndWait();
        return answer.isEmpty() ? -3 : answer.get() == yes ? -1 : answer.get() == no ? -2 : -3;
    }

    public static class PaintWrapper extends AbsObjectWrapper<Paint> {
    }

    public static class Colors {
        public static final Color White = Color.WHITE, Green = Color.GREEN, Red = Color.RED, Black = Color.BLACK,
                Transparent = Color.TRANSPARENT;
    }
}
