// Stand-in for Form of B4J's jFX library: a window whose root pane holds layouts.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.BA;
import javafx.scene.Scene;
import javafx.scene.layout.AnchorPane;
import javafx.scene.paint.Paint;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

/**
 * Wraps one Stage whose scene root is an AnchorPane; initWithStage or Initialize must run first,
 * and SetFormStyle and SetOwner only work before Show.
 */
public class Form {
    public Stage stage;
    private final PaneWrapper.ConcretePaneWrapper rootPane = new PaneWrapper.ConcretePaneWrapper();

    public void initWithStage(BA ba, Stage stage, double width, double height) {
        this.stage = stage;
        AnchorPane root = new AnchorPane();
        root.setPrefSize(width, height);
        rootPane.setObject(root);
        stage.setScene(new Scene(root, width, height));
        stage.setTitle("");
    }

    /**
     * eventName is ignored, so this form raises no events, unlike jFX.
     */
    public void Initialize(BA ba, String eventName, double width, double height) {
        initWithStage(ba, new Stage(), width, height);
    }

    public PaneWrapper.ConcretePaneWrapper getRootPane() {
        return rootPane;
    }

    /** "DECORATED", "UNDECORATED", "TRANSPARENT", "UTILITY" or "UNIFIED". */
    public void SetFormStyle(String style) {
        stage.initStyle(StageStyle.valueOf(style));
    }

    public void setResizable(boolean resizable) {
        stage.setResizable(resizable);
    }

    public void setBackColor(Paint color) {
        stage.getScene().setFill(color);
    }

    public String getTitle() {
        return stage.getTitle();
    }

    public void setTitle(String title) {
        stage.setTitle(title);
    }

    public void SetOwner(Form owner) {
        stage.initOwner(owner.stage);
    }

    public void setWindowWidth(double width) {
        stage.setWidth(width);
    }

    public void Show() {
        stage.show();
    }

    public void Close() {
        stage.close();
    }
}
