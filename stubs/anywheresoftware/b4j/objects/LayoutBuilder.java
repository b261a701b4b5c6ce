// Stand-in for LayoutBuilder of B4J's jFX library. A layout is an FXML file in the assets (<name>.fxml):
// each view with an id is bound to the field _<id> of the module, its events are wired to the subs
// <id>_<event> that exist, and the layout's designer script LS_<name> runs after loading.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.HashMap;
import javafx.concurrent.Worker;
import javafx.event.EventType;
import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.Slider;
import javafx.scene.control.TextInputControl;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;
import javafx.scene.web.WebView;

/**
 * LoadLayout binds and wires each Node in the FXML namespace and collects their wrappers into a
 * LayoutData, keyed by lowercased id, which the designer script reads through get.
 */
public class LayoutBuilder {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Pane LoadLayout(BA ba, String layoutFile, double width, double height) throws Exception {
        // Layouts come from FXML here, whereas jFX's LoadLayout reads designer .bjl files.
        FXMLLoader loader = new FXMLLoader(new URL(File.GetUri(File.getDirAssets(), layoutFile + ".fxml")));
        Pane root = loader.load();
        root.setPrefSize(width, height);
        Class<?> module = Class.forName(ba.className);
        LayoutData data = new LayoutData();
        for (java.util.Map.Entry<String, Object> entry : loader.getNamespace().entrySet()) {
            if (!(entry.getValue() instanceof Node))
                continue;
            String id = entry.getKey().toLowerCase();
            Node view = (Node) entry.getValue();
            data.views.put(id, AbsObjectWrapper.ConvertToWrapper(new NodeWrapper<>(), view));
            try {
                Field field = module.getField("_" + id);
                Object bound = field.get(Modifier.isStatic(field.getModifiers()) ? null : ba.eventsTarget);
                if (bound != null)
                    ((AbsObjectWrapper) bound).setObject(view);
            } catch (NoSuchFieldException e) {
                // a view that the code only handles events of
            }
            wireEvents(ba, id, view);
        }
        String script = module.getPackageName() + ".designerscripts.LS_" + layoutFile.toLowerCase();
        try {
            Class.forName(script).getMethod("LS_general", LayoutData.class, int.class, int.class, float.class)
                    .invoke(null, data, (int) width, (int) height, Common.Density);
        } catch (ClassNotFoundException e) {
            // this layout has no designer script
        }
        return root;
    }

    private static void wireEvents(BA ba, String id, Node view) {
        for (EventType<MouseEvent> type : java.util.List.of(MouseEvent.MOUSE_CLICKED, MouseEvent.MOUSE_MOVED,
                MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_DRAGGED)) {
            String sub = id + "_" + type.getName().replace("_", "").toLowerCase();
            if (ba.subExists(sub))
                view.addEventHandler(type, e -> ba.raiseEvent(view, sub, AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.MouseEventWrapper(), e)));
        }
        if (view instanceof CheckBox)
            ((CheckBox) view).setOnAction(e -> ba.raiseEvent(view, id + "_checkedchange", ((CheckBox) view).isSelected()));
        else if (view instanceof ButtonBase)
            ((ButtonBase) view).setOnAction(e -> ba.raiseEvent(view, id + "_action"));
        else if (view instanceof TextInputControl)
            ((TextInputControl) view).textProperty().addListener((o, oldText, newText) -> ba.raiseEvent(view, id + "_textchanged", oldText, newText));
        else if (view instanceof ChoiceBox) {
            ChoiceBox<?> choice = (ChoiceBox<?>) view;
            choice.getSelectionModel().selectedIndexProperty().addListener((o, oldIndex, index) ->
                    ba.raiseEvent(view, id + "_selectedindexchanged", index.intValue(), choice.getSelectionModel().getSelectedItem()));
        } else if (view instanceof Slider)
            ((Slider) view).valueProperty().addListener((o, oldValue, value) -> ba.raiseEvent(view, id + "_valuechange", value.doubleValue()));
        else if (view instanceof WebView) {
            WebView web = (WebView) view;
            web.getEngine().getLoadWorker().stateProperty().addListener((o, oldState, state) -> {
                if (state == Worker.State.SUCCEEDED)
                    ba.raiseEvent(view, id + "_pagefinished", web.getEngine().getLocation());
            });
        }
    }

    public static class LayoutData {
        private final HashMap<String, NodeWrapper<Node>> views = new HashMap<>();

        public NodeWrapper<Node> get(String id) {
            return views.get(id.toLowerCase());
        }
    }
}
