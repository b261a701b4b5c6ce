// Stand-in for ImageViewWrapper of B4J's jFX library.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.streams.File;
import java.io.IOException;
import java.io.OutputStream;
import javafx.embed.swing.SwingFXUtils;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javax.imageio.ImageIO;

public class ImageViewWrapper extends NodeWrapper<ImageView> {
    public void SetImage(Image image) {
        getObject().setImage(image);
    }

    public ImageWrapper GetImage() {
        return AbsObjectWrapper.ConvertToWrapper(new ImageWrapper(), getObject().getImage());
    }

    public static class ImageWrapper extends AbsObjectWrapper<Image> {
        public void Initialize(String dir, String fileName) {
            setObject(new Image(File.GetUri(dir, fileName)));
        }

        /** Writes the image as PNG. */
        public void WriteToStream(OutputStream out) throws IOException {
            ImageIO.write(SwingFXUtils.fromFXImage(getObject(), null), "png", out);
        }
    }
}
