// Stand-in for LabelWrapper of B4J's jFX library.
package anywheresoftware.b4j.objects;

import javafx.scene.control.Label;
import javafx.scene.text.Font;

public class LabelWrapper extends NodeWrapper<Label> {
    public String getText() {
        return getObject().getText();
    }

    public void setText(String text) {
        getObject().setText(text);
    }

    public void setFont(Font font) {
        getObject().setFont(font);
    }
}
