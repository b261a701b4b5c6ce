// Stand-in for the File object of B4J's jCore library. The assets folder is Files/ on the class path.
package anywheresoftware.b4a.objects.streams;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Only GetUri, and through it ReadString, turn the assets name into Files/ on the class path;
 * every other method treats dir as a plain folder on disk.
 */
public class File {
    private static final String ASSETS = "AssetsDir";

    public static String getDirAssets() {
        return ASSETS;
    }

    public static String GetUri(String dir, String fileName) {
        if (ASSETS.equals(dir)) {
            URL url = File.class.getResource("/Files/" + fileName);
            return url == null ? null : url.toString();
        }
        return new java.io.File(dir, fileName).toURI().toString();
    }

    public static String ReadString(String dir, String fileName) throws IOException {
        try (InputStream in = new URL(GetUri(dir, fileName)).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Unlike jCore, which also finds files in the assets, this checks a folder literally named by
     * dir, so the assets name is looked up on disk.
     */
    public static boolean Exists(String dir, String fileName) {
        return new java.io.File(dir, fileName).exists();
    }

    public static boolean IsDirectory(String dir, String fileName) {
        return new java.io.File(dir, fileName).isDirectory();
    }

    public static void MakeDir(String parent, String dir) {
        new java.io.File(parent, dir).mkdirs();
    }

    public static String GetFileParent(String path) {
        String parent = new java.io.File(path).getParent();
        return parent == null ? "" : parent;
    }

    public static String GetName(String path) {
        return new java.io.File(path).getName();
    }

    public static OutputStreamWrapper OpenOutput(String dir, String fileName, boolean append) throws IOException {
        return AbsObjectWrapper.ConvertToWrapper(new OutputStreamWrapper(), new FileOutputStream(new java.io.File(dir, fileName), append));
    }

    /** Reads a file of key=value lines. */
    public static Map ReadMap(String dir, String fileName) throws IOException {
        Map map = new Map();
        map.Initialize();
        for (String line : Files.readAllLines(new java.io.File(dir, fileName).toPath(), StandardCharsets.UTF_8)) {
            int eq = line.indexOf('=');
            if (eq > 0)
                map.Put(line.substring(0, eq), line.substring(eq + 1));
        }
        return map;
    }

    /**
     * Keys and values are written as they are, without the escaping of jCore's properties format.
     */
    public static void WriteMap(String dir, String fileName, Map map) throws IOException {
        StringBuilder text = new StringBuilder();
        for (java.util.Map.Entry<Object, Object> e : map.getObject().entrySet())
            text.append(e.getKey()).append('=').append(e.getValue()).append('\n');
        Files.write(new java.io.File(dir, fileName).toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
    }

    public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
        public void Close() throws IOException {
            getObject().close();
        }
    }
}
