// Stand-in for PaneWrapper of B4J's jFX library.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import javafx.scene.Node;
import javafx.scene.layout.Pane;

public class PaneWrapper<T extends Pane> extends NodeWrapper<T> {
    public void LoadLayout(BA ba, String layoutFile) throws Exception {
        T pane = getObject();
        pane.getChildren().add(LayoutBuilder.LoadLayout(ba, layoutFile, pane.getPrefWidth(), pane.getPrefHeight()));
    }

    /** Moves the node into this pane, at this place and size. */
    public void AddNode(Node node, double left, double top, double width, double height) {
        if (node.getParent() instanceof Pane)
            ((Pane) node.getParent()).getChildren().remove(node);
        getObject().getChildren().add(node);
        NodeWrapper<Node> view = AbsObjectWrapper.ConvertToWrapper(new NodeWrapper<>(), node);
        view.setLeft(left);
        view.setTop(top);
        view.setPrefWidth(width);
        view.setPrefHeight(height);
    }

    public ImageViewWrapper.ImageWrapper Snapshot() {
        return AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper.ImageWrapper(), getObject().snapshot(null, null));
    }

    public static class ConcretePaneWrapper extends PaneWrapper<Pane> {
    }
}
