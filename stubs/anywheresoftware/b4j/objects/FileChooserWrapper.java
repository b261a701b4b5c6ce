// Stand-in for FileChooserWrapper of B4J's jFX library.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;
import java.io.File;
import javafx.stage.FileChooser;

public class FileChooserWrapper extends AbsObjectWrapper<FileChooser> {
    public void Initialize() {
        setObject(new FileChooser());
    }

    @SuppressWarnings("unchecked")
    public void SetExtensionFilter(String name, List extensions) {
        getObject().getExtensionFilters().setAll(new FileChooser.ExtensionFilter(name, (java.util.List<String>) (java.util.List<?>) extensions.getObject()));
    }

    public void setTitle(String title) {
        getObject().setTitle(title);
    }

    /** The chosen file's path, or "" when cancelled. */
    public String ShowOpen(Form owner) {
        File file = getObject().showOpenDialog(owner.stage);
        return file == null ? "" : file.getAbsolutePath();
    }
}
