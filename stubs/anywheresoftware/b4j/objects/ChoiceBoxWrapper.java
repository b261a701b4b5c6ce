// Stand-in for ChoiceBoxWrapper of B4J's jFX library (event SelectedIndexChanged, wired by LayoutBuilder).
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;
import javafx.scene.control.ChoiceBox;

public class ChoiceBoxWrapper extends NodeWrapper<ChoiceBox<Object>> {
    public List getItems() {
        return AbsObjectWrapper.ConvertToWrapper(new List(), getObject().getItems());
    }

    public void setSelectedIndex(int index) {
        getObject().getSelectionModel().select(index);
    }
}
