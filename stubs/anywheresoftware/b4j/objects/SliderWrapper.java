// Stand-in for SliderWrapper of B4J's jFX library (event ValueChange, wired by LayoutBuilder).
package anywheresoftware.b4j.objects;

import javafx.scene.control.Slider;

public class SliderWrapper extends NodeWrapper<Slider> {
}
