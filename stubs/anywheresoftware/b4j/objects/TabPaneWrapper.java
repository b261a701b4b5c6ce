// Stand-in for TabPaneWrapper of B4J's jFX library.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.BA;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;

public class TabPaneWrapper extends NodeWrapper<TabPane> {
    /** Adds a tab with this title holding the layout. */
    public void LoadLayout(BA ba, String layoutFile, String title) throws Exception {
        TabPane tabs = getObject();
        Tab tab = new Tab(title, LayoutBuilder.LoadLayout(ba, layoutFile, tabs.getPrefWidth(), tabs.getPrefHeight()));
        tab.setClosable(false);
        tabs.getTabs().add(tab);
    }

    public void setSelectedIndex(int index) {
        getObject().getSelectionModel().select(index);
    }
}
