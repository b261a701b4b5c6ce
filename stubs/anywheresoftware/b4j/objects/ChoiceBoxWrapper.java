// Stand-in for ChoiceBoxWrapper of B4J's jFX library (event SelectedIndexChanged, wired by LayoutBuilder).
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.objects.collections.List;
import javafx.scene.control.ChoiceBox;

public class ChoiceBoxWrapper extends NodeWrapper<ChoiceBox<Object>> {
    public List getItems() {
        List items = new List();
        items.setObject(getObject().getItems());
        return items;
    }

    public void setSelectedIndex(int index) {
        getObject().getSelectionModel().select(index);
    }
}
