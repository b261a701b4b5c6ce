// Stand-in for WebViewWrapper of B4J's jFX library (event PageFinished, wired by LayoutBuilder).
package anywheresoftware.b4j.objects;

import javafx.scene.web.WebView;

public class WebViewWrapper extends NodeWrapper<WebView> {
    public void LoadUrl(String url) {
        getObject().getEngine().load(url);
    }
}
