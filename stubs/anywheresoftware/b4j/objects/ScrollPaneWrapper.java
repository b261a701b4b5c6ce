// Stand-in for ScrollPaneWrapper of B4J's jFX library.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.BA;
import javafx.scene.control.ScrollPane;

public class ScrollPaneWrapper extends NodeWrapper<ScrollPane> {
    /** Loads the layout into an inner pane of this size. */
    public void LoadLayout(BA ba, String layoutFile, double width, double height) throws Exception {
        getObject().setContent(LayoutBuilder.LoadLayout(ba, layoutFile, width, height));
    }
}
