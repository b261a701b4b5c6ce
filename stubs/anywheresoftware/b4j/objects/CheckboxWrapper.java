// Stand-in for CheckboxWrapper of B4J's jFX library (event CheckedChange, wired by LayoutBuilder).
package anywheresoftware.b4j.objects;

import javafx.scene.control.CheckBox;

public class CheckboxWrapper extends NodeWrapper<CheckBox> {
    public void setChecked(boolean checked) {
        getObject().setSelected(checked);
    }
}
