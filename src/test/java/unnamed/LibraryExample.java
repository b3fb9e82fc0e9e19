package unnamed;

import android.view.KeyEvent;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Calls the library as the app's other code would and prints what comes back: DataSourceWrapper
 * copies the file given in -Dsource into the cache folder -Dcache in fragments of -Dfragment
 * bytes, and CompatUtils turns -Dtext into title case, finds the role named -Drole and maps
 * Ctrl+Z to its editing command.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryExample {

    @Test
    public void run() throws IOException {
        byte[] data = Files.readAllBytes(new File(System.getProperty("source", "README.md")).toPath());
        File cache = new File(System.getProperty("cache", "target/cache"));
        cache.mkdirs();
        DataSourceWrapper wrapper = new DataSourceWrapper(new HelperClassesTest.ArraySource(data, data.length),
                new CacheSink(cache, Long.parseLong(System.getProperty("fragment", "1000"))));
        System.out.println("open -> " + wrapper.open(new SourceSpec("source", 0, -1, 4)));
        byte[] buffer = new byte[4096];
        long total = 0;
        for (int count; (count = wrapper.read(buffer, 0, buffer.length)) != -1; ) total += count;
        wrapper.close();
        System.out.println("read " + total + " bytes; cache " + cache + " holds:");
        String[] files = cache.list();
        Arrays.sort(files);
        for (String name : files) System.out.println("  " + name + " " + new File(cache, name).length() + " bytes");

        CompatUtils utils = new CompatUtils();
        String text = System.getProperty("text", "rest your eyes");
        System.out.println("changeCase(" + text + ", CAPITALIZE) -> " + CompatUtils.changeCase(text, TextCase.CAPITALIZE));
        AccessibilityRole role = CompatUtils.roleFromName(System.getProperty("role", "button"));
        System.out.println("roleFromName -> " + role + " -> " + (role == null ? null : CompatUtils.roleToClassName(role)));
        KeyEvent ctrlZ = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_Z, 0, KeyEvent.META_CTRL_ON);
        System.out.println("keyEventToCommand(Ctrl+Z) -> " + utils.keyEventToCommand(ctrlZ));
    }
}
