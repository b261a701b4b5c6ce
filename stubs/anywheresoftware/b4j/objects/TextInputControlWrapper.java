// Stand-in for TextInputControlWrapper of B4J's jFX library (event TextChanged, wired by LayoutBuilder).
package anywheresoftware.b4j.objects;

import javafx.scene.control.TextField;
import javafx.scene.control.TextInputControl;

public class TextInputControlWrapper<T extends TextInputControl> extends NodeWrapper<T> {
    public String getText() {
        return getObject().getText();
    }

    public static class TextFieldWrapper extends TextInputControlWrapper<TextField> {
    }
}
