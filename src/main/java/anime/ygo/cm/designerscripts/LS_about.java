/*
 * Centers imageview1 horizontally and places copyview 102 units above the image's bottom edge.
 */
package anime.ygo.cm.designerscripts;

public class LS_about{

public static void LS_general(anywheresoftware.b4j.objects.LayoutBuilder.LayoutData ld,int Width, int Height, float Scale) {
// Example: width 800 and image width 200 give left 300.
ld.get("imageview1").setLeft((int)(0.5*Width-ld.get("imageview1").getPrefWidth()/2d));
ld.get("copyview").setTop((int)(ld.get("imageview1").getTop()+ld.get("imageview1").getPrefHeight()-102d));
}
}
