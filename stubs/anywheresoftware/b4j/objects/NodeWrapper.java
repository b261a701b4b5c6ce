// Stand-in for NodeWrapper of B4J's jFX library: position, size and visibility of a view.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import javafx.scene.Node;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Region;

/**
 * Moves and sizes a wrapped Node, using the fit size for an ImageView and the Region preferred
 * size for any other node; getWidth and getHeight return those preferred values.
 */
public class NodeWrapper<T extends Node> extends AbsObjectWrapper<T> {
    public double getLeft() {
        return getObject().getLayoutX();
    }

    public void setLeft(double left) {
        getObject().setLayoutX(left);
    }

    public double getTop() {
        return getObject().getLayoutY();
    }

    public void setTop(double top) {
        getObject().setLayoutY(top);
    }

    public double getPrefWidth() {
        Node n = getObject();
        return n instanceof ImageView ? ((ImageView) n).getFitWidth() : ((Region) n).getPrefWidth();
    }

    public double getPrefHeight() {
        Node n = getObject();
        return n instanceof ImageView ? ((ImageView) n).getFitHeight() : ((Region) n).getPrefHeight();
    }

    public void setPrefWidth(double width) {
        Node n = getObject();
        if (n instanceof ImageView)
            ((ImageView) n).setFitWidth(width);
        else
            ((Region) n).setPrefWidth(width);
    }

    public void setPrefHeight(double height) {
        Node n = getObject();
        if (n instanceof ImageView)
            ((ImageView) n).setFitHeight(height);
        else
            ((Region) n).setPrefHeight(height);
    }

    public double getWidth() {
        return getPrefWidth();
    }

    public double getHeight() {
        return getPrefHeight();
    }

    public void setVisible(boolean visible) {
        getObject().setVisible(visible);
    }

    public static class MouseEventWrapper extends AbsObjectWrapper<MouseEvent> {
        public double getX() {
            return getObject().getX();
        }

        public double getY() {
            return getObject().getY();
        }

        public int getClickCount() {
            return getObject().getClickCount();
        }
    }
}
