/*
 * Turns each command-line path into a FileMapping from that file to the same path plus
 * ".jetified", for example lib.aar to lib.aar.jetified. It collects them in a set and hands the
 * whole set to one processor, built from the default jetifier config, in a single transform call.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;
import java.io.File;
import java.util.HashSet;
import java.util.Set;

/** Rewrites the old support-library references of the AARs given as arguments to AndroidX, as NAME.jetified. */
public class Jetify {
    public static void main(String[] args) {
        Set<FileMapping> files = new HashSet<>();
        for (String f : args) files.add(new FileMapping(new File(f), new File(f + ".jetified")));
        Processor.Companion.createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true,
                false, false, null, TimestampsPolicy.Companion.getKEEP_PREVIOUS()).transform(files, true);
    }
}
