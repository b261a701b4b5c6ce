// Stand-in for ButtonWrapper of B4J's jFX library (event Action, wired by LayoutBuilder).
package anywheresoftware.b4j.objects;

import javafx.scene.control.Button;

public class ButtonWrapper extends NodeWrapper<Button> {
}
