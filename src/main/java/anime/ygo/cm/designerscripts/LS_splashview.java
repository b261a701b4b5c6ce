/*
 * Stretches imageview1 over the whole layout, from the origin to its full width and height.
 */
package anime.ygo.cm.designerscripts;

public class LS_splashview{

public static void LS_general(anywheresoftware.b4j.objects.LayoutBuilder.LayoutData ld,int Width, int Height, float Scale) {
ld.get("imageview1").setLeft(0d);
ld.get("imageview1").setTop(0d);
ld.get("imageview1").setPrefWidth((int)(1d*Width));
ld.get("imageview1").setPrefHeight((int)(1d*Height));
}
}
