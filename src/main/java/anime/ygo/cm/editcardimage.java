/*
 * Wraps a child form that loads the CardResize layout and is owned by a caller's main form.
 * Callers must call _initialize first: it sets up the sub table, runs class globals that create
 * the form object, then sizes, fills and parents the form.
 */
package anime.ygo.cm;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.FxBA;

public class editcardimage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA and the sub lookup table are built once; htSubs is static, so later instances
        // reuse the table already loaded by reflection.
        if (ba == null) {
            ba = new FxBA("anime.ygo.cm", "anime.ygo.cm.editcardimage", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;

        }
        // Class globals must run before _initialize uses _frm, because until then _frm is still
        // null.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", editcardimage.class).invoke(this,new Object[] {null});
		else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4j.objects.JFX _jfx = null;
public anywheresoftware.b4j.objects.Form _frm = null;
public b4j.example.httputils2service _httputils = null;
public anime.ygo.cm.main _main = null;
public String  _class_globals() throws Exception{
_jfx = new anywheresoftware.b4j.objects.JFX();
_frm = new anywheresoftware.b4j.objects.Form();
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ref,anywheresoftware.b4j.objects.Form _mainform) throws Exception{
innerInitialize(_ref);
_frm.Initialize(ba,"frm",382,418);
_frm.getRootPane().LoadLayout(ba,"CardResize");
_frm.SetOwner(_mainform);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// This class exposes no subs for delegated calls.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
